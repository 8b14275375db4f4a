/*
 * Holds a premium, its payment method code and payment period.
 */
package jp.co.mivitix.fpcalc.inputentity;

public class InputHokenShiharaiHokenryouEntity {
	/** 保険料 */
	public double hokenryou;
	/** 払込方法 */
	public int haraikata;
	/** 支払期間 */
	public int shiharaiKikan;
}
