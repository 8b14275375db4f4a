package jp.co.mivitix.fpcalc.inputentity;

//失業保険の画面入力値を格納します
//ライフプランシミュレーション
public class InputSitugyouhokenEntity {

    /**
     * risyokuriyuu is a plain int, and there is no range check on it here.
     */
    public int age;//年齢
    public int risyokuriyuu;//離職理由
    public int hihokensyaKikan;//被保険者期間
    public double gessyuu;//月収

}
