/*
 * Holds a compound-interest investment period, split into whole years and months, with an error
 * flag.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity(複利計算（運用期間）) */
public class OutputHukuriUnyoKikanEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 年
	 */
	public int kikanNen;
	/**
	 * 月
	 */
	public int kikanTuki;
	/**
	 * Starts with no error and a period of 0 years and 0 months.
	 */
	public OutputHukuriUnyoKikanEntity() {
		error = false;
		kikanNen = 0;
		kikanTuki = 0;
	}
}
