package jp.co.mivitix.fpcalc.inputentity;

//社会保険料の画面入力値を格納します
//ライフプランシミュレーション
public class InputSyakaihokenryouEntity {

    /**
     * job is a plain int code, and there is no range check on it here.
     */
    public int age;//年齢
    public int job;//職業
    public double gessyuu;//月収
    public double syouyo;//賞与

}
