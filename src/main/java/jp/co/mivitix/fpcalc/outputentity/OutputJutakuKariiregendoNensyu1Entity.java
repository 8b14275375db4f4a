/*
 * Holds the additional monthly repayment possible, judged from annual income.
 */
package jp.co.mivitix.fpcalc.outputentity;

/**
 * 住宅ローン年収から見る借入限度額Entity
 */
public class OutputJutakuKariiregendoNensyu1Entity {
	/**
	 * The error flag starts false; no constructor changes it.
	 */
	public boolean error = false;
	/**
	 * 追加月次返済可能額
	 */
	public double tuikaTukiHensaiKanogaku;
}
