package jp.co.mivitix.fpcalc.inputentity;

//年金受取期間の画面入力値を格納します
//ライフプランシミュレーション
public class InputNenkinUketoriKikanEntity {

    /**
     * This class holds no period field, unlike InputNenkinGanponTorikuzusiEntity.
     */
    public double kinri;//金利
    public double gensi;//元資
    public double tukiUketorigaku;//月受取額

}
