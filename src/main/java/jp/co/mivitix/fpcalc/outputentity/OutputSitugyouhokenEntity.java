/*
 * Holds unemployment insurance results: the number of benefit days, the daily wage, the basic
 * daily amount and the total received.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity(失業保険の給付計算) */
public class OutputSitugyouhokenEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 給付日数
	 */
	public int kyuuhuNissuu;
	/**
	 * 賃金日額
	 */
	public double tinginNitigaku;
	/**
	 * 基本日額
	 */
	public double kihonNitigaku;
	/**
	 * 受給総額
	 */
	public double jyukyuuSougaku;

	/**
	 * Clears the error flag and zeroes the day count and all three amounts before a calculation
	 * fills them.
	 */
	public OutputSitugyouhokenEntity() {
		error = false;
		kyuuhuNissuu = 0;
		tinginNitigaku = 0;
		kihonNitigaku = 0;
		jyukyuuSougaku = 0;
	}
}
