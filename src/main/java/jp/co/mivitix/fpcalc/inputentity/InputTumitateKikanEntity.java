package jp.co.mivitix.fpcalc.inputentity;

//積立期間の画面入力値を格納します
//ライフプランシミュレーション
public class InputTumitateKikanEntity {

    /**
     * There is no period field; the inputs are rate, monthly amount and target amount.
     */
    public double kinri;//金利
    public double tukiTumitategaku;//月積立額
    public double mokuhyouGaku;//目標額

}
