/*
 * Holds the compound-interest annual rate and the average annual yield, with an error flag.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity(複利計算（運用利率）) */
public class OutputHukuriUnyoRirituEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 年利
	 */
	public double nenRiritu;
	/**
	 * 年間平均利回り
	 */
	public double nenHeikinRimawari;
	/**
	 * Clears the error flag and zeroes both rates so that unset results read as 0.
	 */
	public OutputHukuriUnyoRirituEntity() {
		error = false;
		nenRiritu = 0;
		nenHeikinRimawari = 0;
	}
}
