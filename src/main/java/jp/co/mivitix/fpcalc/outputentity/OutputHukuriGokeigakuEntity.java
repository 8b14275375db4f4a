/*
 * Holds the compound-interest total at maturity and the average annual yield, with an error flag.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity(複利計算（満期合計額）) */
public class OutputHukuriGokeigakuEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 合計額
	 */
	public double gokeigaku;
	/**
	 * 年平均利回り
	 */
	public double nenHeikinRimawari;
	/**
	 * Starts the object in a clean state: no error and zero amounts.
	 */
	public OutputHukuriGokeigakuEntity() {
		error = false;
		gokeigaku = 0;
		nenHeikinRimawari = 0;
	}
}
