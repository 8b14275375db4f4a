/*
 * Income-based limit inputs: annual income, burden ratio percent, monthly and bonus repayments.
 */
package jp.co.mivitix.fpcalc.inputentity;

public class InputJutakuKariiregendoNensyu1Entity {
	/** 年収（万円） */
	public double nensyu;
	/** 返済負担率（％） */
	public double hensaiGendoRitu;
	/** 毎月返済額（円） */
	public double tukigenHensaigaku;
	/** ボーナス月返済額（円） */
	public double bonusgenHensaigaku;
}
