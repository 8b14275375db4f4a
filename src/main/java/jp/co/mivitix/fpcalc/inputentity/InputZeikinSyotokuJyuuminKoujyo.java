package jp.co.mivitix.fpcalc.inputentity;

/**
 * Every field starts at false or 0, so an input that is never set counts as absent. The 23 fields
 * hold old-scheme premiums and the 24 fields hold new-scheme premiums. Nothing here checks whether
 * handicapSpecialLivingTogether overlaps with handicapSpecial.
 */
public class InputZeikinSyotokuJyuuminKoujyo {
    public boolean master70u = false;         // 本人が70歳以上であれば true、それ以外は false
    public double masterIncome = 0;           // 本人の年収入
    public boolean isSpouse = false;          // 配偶者がいれば true、それ以外は false
    public boolean spouse70u = false;         // 配偶者が70歳以上であれば true、それ以外は false
    public double spouseIncome = 0;           // 配偶者の年収入
    public double socialIns = 0;              // 社会保険料控除金額
    public int dependent = 0;                 // 扶養親族の数
    public int dependentAged = 0;             // 年齢70歳以上である老人扶養親族の登録数
    public int dependentSpecial = 0;          // 特定扶養親族の登録数
    public int handicap = 0;                  // 障害者の登録数
    public int handicapSpecial = 0;           // 特別障害者の登録数
    public int handicapSpecialLivingTogether = 0; // 同居している特別障害者の登録数
    public double yearInsPremium23 = 0;          // 生命保険料の支払金額
    public double yearPenPremium23 = 0;          // 個人年金保険料の支払金額
    public double yearInsPremium24 = 0;       // 新生命保険料の支払金額
    public double yearCarPremium24 = 0;       // 介護医療保険料の支払金額
    public double yearPenPremium24 = 0;       // 新個人年金保険料の支払金額
    public double yearEarthquake = 0;         // 地震保険料の支払金額
    public double yearDmgPremium = 0;        // 損害保険料の支払金額
    public double yearMedPremium = 0;        // 医療費の支払金額

}
