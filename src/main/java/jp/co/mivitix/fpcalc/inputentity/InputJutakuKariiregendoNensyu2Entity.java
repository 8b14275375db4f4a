/*
 * Further income-based limit inputs: annual rate percent and term in years.
 */
package jp.co.mivitix.fpcalc.inputentity;

public class InputJutakuKariiregendoNensyu2Entity {
	/** 年利（％） */
	public double nenri;
	/** 返済期間（年） */
	public double hensaiKikan;
}
