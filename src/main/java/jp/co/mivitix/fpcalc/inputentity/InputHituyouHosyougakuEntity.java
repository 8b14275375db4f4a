package jp.co.mivitix.fpcalc.inputentity;

/**
 * Plain input holder. The int fields are ages and the double fields are amounts, per the field
 * comments. Unset fields read as zero.
 */
public class InputHituyouHosyougakuEntity {

	// 夫年齢
	public int husband_age;

	// 妻年齢
	public int wife_age;

	// 子供１年齢
	public int child1_age;

	// 子供２年齢
	public int child2_age;

	// 子供３年齢
	public int child3_age;

	// 妻就労開始までの年齢
	public int wife_afterIncomeEndAge;

	// 夫年収
	public double husband_annualIncome;

	// 妻年収
	public double wife_annualIncome;

	// 現在の貯蓄
	public double annualSavings;

	// 妻就労開始以降の年収
	public double wife_afterIncome;

	// 非常時にかかる費用（一時的に）
	public double emergencyCost;

	// 亡くなった方の退職金（一時的に）
	public double emergencyRetirmentAllowance;

	// 亡くなった場合の残債
	public double houseLoan;

	// 教育費総額
	public double nowEducationExpenditure;

	// 非常時獲得可能年金総額
	public double survivorPensionTotal;

	// 現在の負債
	public double nowCredit;
}
