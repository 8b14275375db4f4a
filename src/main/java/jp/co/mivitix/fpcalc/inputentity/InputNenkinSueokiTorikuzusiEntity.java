package jp.co.mivitix.fpcalc.inputentity;

//年金据置受取取り崩しの画面入力値を格納します
//ライフプランシミュレーション
public class InputNenkinSueokiTorikuzusiEntity {

    /**
     * There are two periods, sueokiKikan followed by sueokigoUketoriKikan, and both are doubles.
     */
    public double kinri;//金利
    public double gensi;//元資
    public double sueokiKikan;//据置期間
    public double sueokigoUketoriKikan;//据置後受取期間

}
