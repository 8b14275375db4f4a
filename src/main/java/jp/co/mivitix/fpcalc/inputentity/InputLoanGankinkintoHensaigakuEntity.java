package jp.co.mivitix.fpcalc.inputentity;

//元金均等返済額の画面入力値を格納します
//ライフプランシミュレーション
public class InputLoanGankinkintoHensaigakuEntity {

    /**
     * This holds both hensaiKikan and hensaiNum, and nothing here keeps the two consistent.
     */
    public double kinri;//金利
    public double hensaiKikan;//返済期間
    public double hensaiNum;//返済回数
    public double kariiregaku;//借入金額

}
