package jp.co.mivitix.fpcalc.inputentity;

//元利均等返済額の画面入力値を格納します
//ライフプランシミュレーション
public class InputLoanGanrikintoHensaigakuEntity {

    /**
     * There is no repayment-count field; hensaiKikan alone gives the term.
     */
    public double kinri;//金利
    public double hensaiKikan;//返済期間
    public double BonusHensaibun;//ボーナス返済分
    public double kariiregaku;//借入金額

}
