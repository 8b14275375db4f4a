/*
 * Holds the monthly saving amount needed and an error flag.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity（積立計算(必要な月次積立額)） */
public class OutputTumitateHituyougakuEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 月積立額
	 */
	public double tukiTumitategaku;

	/**
	 * Clears the error flag and sets the monthly amount to 0.
	 */
	public OutputTumitateHituyougakuEntity() {
		error = false;
		tukiTumitategaku = 0;
	}
}
