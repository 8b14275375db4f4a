package jp.co.mivitix.fpcalc.inputentity;

//所得税の画面入力値を格納します
//ライフプランシミュレーション
public class InputSyotokuzeiEntity {
    /**
     * This uses the same isUnder23 flag as the salary-deduction input, and it defaults to false.
     */
    public boolean isUnder23;//23歳未満かどうか
    public double kyuuyoSyuunyuu;//給与収入
    public double sonotaSyotoku;//その他所得
    public double syotokukoujyoGoukei;//所得控除合計

}
