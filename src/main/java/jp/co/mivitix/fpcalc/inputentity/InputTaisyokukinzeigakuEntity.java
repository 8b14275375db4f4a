package jp.co.mivitix.fpcalc.inputentity;

//退職金税額の画面入力値を格納します
//ライフプランシミュレーション
public class InputTaisyokukinzeigakuEntity {

    /**
     * kinzokunensuu is a double, so fractional years are accepted here.
     */
    public double kinzokunensuu;//勤続年数
    public double taisyokukinsyunyu;//退職金収入

}
