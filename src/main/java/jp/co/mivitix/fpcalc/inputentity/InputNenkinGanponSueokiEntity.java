package jp.co.mivitix.fpcalc.inputentity;

//年金元本据置の画面入力値を格納します
//ライフプランシミュレーション
public class InputNenkinGanponSueokiEntity {

    /**
     * Only the rate and the principal are held here, with no period field.
     */
    public double kinri;//金利
    public double gensi;//元資

}
