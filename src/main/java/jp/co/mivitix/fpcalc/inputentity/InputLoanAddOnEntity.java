package jp.co.mivitix.fpcalc.inputentity;

//毎月返済額の画面入力値を格納します
//ライフプランシミュレーション
public class InputLoanAddOnEntity {

    /**
     * hensaiKaisu is a double, and nothing here restricts it to whole numbers.
     */
    public double kinri;//金利
    public double hensaiKaisu;//返済回数
    public double kariiregaku;//借入金額

}
