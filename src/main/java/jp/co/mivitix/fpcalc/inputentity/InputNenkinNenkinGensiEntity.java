package jp.co.mivitix.fpcalc.inputentity;

//年金現資の画面入力値を格納します
//ライフプランシミュレーション
public class InputNenkinNenkinGensiEntity {

    /**
     * This class holds no gensi field, unlike the sibling annuity inputs.
     */
    public double kinri;//金利
    public double uketoriKikan;//受取期間
    public double tukiUketorigaku;//月受取額

}
