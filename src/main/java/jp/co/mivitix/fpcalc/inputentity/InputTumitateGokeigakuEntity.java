package jp.co.mivitix.fpcalc.inputentity;

//積立合計額の画面入力値を格納します
//ライフプランシミュレーション
public class InputTumitateGokeigakuEntity {

    /**
     * kikan is a double, and unset fields stay 0.
     */
    public double kinri;//金利
    public double tukiTumitategaku;//月積立額
    public double kikan;//期間

}
