/*
 * Holds the principal needed to reach a target through compound interest, and the average annual
 * yield.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity(複利計算（満期に必要な元金）) */
public class OutputHukuriHituyoGankinEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 必要元金
	 */
	public double hituyoGankin;
	/**
	 * 年間平均利回り
	 */
	public double nenHeikinRimawari;
	/**
	 * Clears the error flag and zeroes both results before a calculation writes them.
	 */
	public OutputHukuriHituyoGankinEntity() {
		error = false;
		hituyoGankin = 0;
		nenHeikinRimawari = 0;
	}
}
