package jp.co.mivitix.fpcalc.inputentity;

//積立必要額の画面入力値を格納します
//ライフプランシミュレーション
public class InputTumitateHituyougakuEntity {

    /**
     * mokuhyouJiki is a double, and unset fields default to 0.
     */
    public double kinri;//金利
    public double mokuhyouJiki;//目標時期
    public double mokuhyouGaku;//目標額

}
