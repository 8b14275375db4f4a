/*
 * Borrowing-limit inputs from repayment: annual rate, term, and monthly and bonus amounts.
 */
package jp.co.mivitix.fpcalc.inputentity;

public class InputJutakuKariiregendoHensaigakuEntity {
	/** 金利% */
	public double nenri;
	/** 返済期間 */
	public double hensaiKikan;
	/** 毎月返済額 */
	public int tukiHensaigaku;
	/** ボーナス加算額  */
	public int bonusTukiKasangaku;
}
