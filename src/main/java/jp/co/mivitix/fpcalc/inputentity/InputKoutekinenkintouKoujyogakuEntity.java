package jp.co.mivitix.fpcalc.inputentity;

//公的年金等控除の画面入力値を格納します
//ライフプランシミュレーション
public class InputKoutekinenkintouKoujyogakuEntity {

    /**
     * Both fields are doubles, so an unset field reads as 0 rather than as absent.
     */
    public double age;//年齢
    public double koutekinenkinSyuunyuu;//公的年金収入

}
