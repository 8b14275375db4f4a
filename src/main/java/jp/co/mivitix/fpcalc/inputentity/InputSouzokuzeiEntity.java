package jp.co.mivitix.fpcalc.inputentity;

//相続税の画面入力値を格納します
//ライフプランシミュレーション
public class InputSouzokuzeiEntity {

    /**
     * childCount is an int, and nothing here rejects a negative count.
     */
    public int childCount;//子の人数
    public boolean haveHaiguusya;//配偶者がいるか
    public double syoumiSouzokuZaisan;//正味相続財産

}
