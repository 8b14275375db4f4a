package jp.co.mivitix.fpcalc.inputentity;

//給与所得控除の画面入力値を格納します
//ライフプランシミュレーション
public class InputKyuuyoSyotokukoujyoEntity {

    /**
     * isUnder23 defaults to false when it is left unset.
     */
    public boolean isUnder23;//23歳未満かどうか
    public double kyuuyosyotokuSyuunyuu1;//給与所得収入1
    public double kyuuyosyotokuSyuunyuu2;//給与所得収入2

}
