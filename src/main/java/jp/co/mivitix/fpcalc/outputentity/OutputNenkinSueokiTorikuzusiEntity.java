/*
 * Holds the monthly pension and the annual total for pension funds that are deferred and then
 * drawn down.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity(年金原資の据え置きと取崩し) */
public class OutputNenkinSueokiTorikuzusiEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 月次年金額
	 */
	public double tukiNenkingaku;
	/**
	 * 年間年金額合計
	 */
	public double nenGokeigaku;

	/**
	 * Clears the error flag and zeroes both amounts, so unset results read as 0.
	 */
	public OutputNenkinSueokiTorikuzusiEntity() {
		error = false;
		nenGokeigaku = 0;
		tukiNenkingaku = 0;
	}
}
