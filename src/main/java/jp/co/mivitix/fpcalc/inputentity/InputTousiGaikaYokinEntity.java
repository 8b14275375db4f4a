package jp.co.mivitix.fpcalc.inputentity;

//外貨預金の画面入力値を格納します
//ライフプランシミュレーション
public class InputTousiGaikaYokinEntity {

    /**
     * ttb and tts are separate rates, and nothing here orders one above the other.
     */
    public double ttb;//ＴＴＢ
    public double tts;//ＴＴＳ
    public double hyoumenKinri;//表面金利
    public double yokingaku;//預金額
    public double yokinKikan;//預金期間

}
