package jp.co.mivitix.fpcalc.inputentity;

//ポートフォリオの画面入力値を格納します
//ライフプランシミュレーション
public class InputTousiPortfolioEntity {

    /**
     * There are five capital and rate pairs: motosikinN goes with unyoRituN, and the fields are
     * declared out of pair order.
     */
    public double motosikin1;//元資金1
    public double kikan;//期間
    public double unyoRitu1;//運用利率1
    public double unyoRitu2;//運用利率2
    public double unyoRitu3;//運用利率3
    public double unyoRitu4;//運用利率4
    public double unyoRitu5;//運用利率5
    public double motosikin2;//元資金2
    public double motosikin3;//元資金3
    public double motosikin4;//元資金4
    public double motosikin5;//元資金5

}
