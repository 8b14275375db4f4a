package jp.co.mivitix.fpcalc.inputentity;

//債券利回りの画面入力値を格納します
//ライフプランシミュレーション
public class InputTousiSaikenRimawariEntity {

    /**
     * kounyuKakaku and syokanKakaku are held separately, and nothing checks that they are
     * positive.
     */
    public double syoyuKikan;//所有期間
    public double hyoumenRiritu;//表面利率
    public double kounyuKakaku;//購入価格
    public double syokanKakaku;//償還価格

}
