/*
 * Loan inputs: amount, interest rate, repayment method code and term.
 */
package jp.co.mivitix.fpcalc.inputentity;

public class InputJutakuDantaiEntity {

	/** 借入額 */
	public double kariiregaku;
	/** 金利 */
	public double kinri;
	/** 返済方法 */
	public int hensaiHouhou;
	/** 期間 */
	public int kikan;
}
