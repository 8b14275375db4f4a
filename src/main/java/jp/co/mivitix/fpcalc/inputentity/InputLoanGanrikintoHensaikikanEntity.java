package jp.co.mivitix.fpcalc.inputentity;

//元利均等返済期間の画面入力値を格納します
//ライフプランシミュレーション
public class InputLoanGanrikintoHensaikikanEntity {

    /**
     * There is no period field; the inputs are rate, monthly payment and loan amount.
     */
    public double kinri;//金利
    public double tukiHensaigaku;//月返済額
    public double kariiregaku;//借入金額

}
