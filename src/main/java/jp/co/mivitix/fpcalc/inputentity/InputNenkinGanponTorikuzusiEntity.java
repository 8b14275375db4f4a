package jp.co.mivitix.fpcalc.inputentity;

//年金元本取り崩しの画面入力値を格納します
//ライフプランシミュレーション
public class InputNenkinGanponTorikuzusiEntity {

    /**
     * uketoriKikan is a double, and unset fields default to 0.
     */
    public double gensi;//元資
    public double kinri;//金利
    public double uketoriKikan;//受取期間

}
