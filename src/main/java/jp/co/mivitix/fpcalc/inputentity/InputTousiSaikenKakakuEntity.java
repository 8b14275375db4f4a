package jp.co.mivitix.fpcalc.inputentity;

//債券価格の画面入力値を格納します
//ライフプランシミュレーション
public class InputTousiSaikenKakakuEntity {

    /**
     * All three values are plain doubles with no range check.
     */
    public double zanzonKikan;//残存期間
    public double hyoumenRiritu;//表面利率
    public double saisyuuRimawari;//最終利回り

}
