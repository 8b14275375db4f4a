/*
 * Holds gift tax results: the gift amount, the effective rate and the tax total, plus two
 * deduction amounts.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity(贈与税) */
public class OutputZouyozeiEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 贈与額
	 */
	public double souzouyogaku;
	/**
	 * 税率
	 */
	public double jikkouzeiritu;
	/**
	 * 贈与税額
	 */
	public double zouyozeigakugoukei;
	/**
	 * These two deductions are not set in the constructor, so they start at Java's default of 0.0.
	 */
	public double kisokoujyogaku;
	public double haiguusyakoujyo;
	/**
	 * Clears the error flag and zeroes the amount, the rate and the tax total.
	 */
	public OutputZouyozeiEntity() {
		error = false;
		souzouyogaku = 0;
		jikkouzeiritu = 0;
		zouyozeigakugoukei = 0;
	}
}
