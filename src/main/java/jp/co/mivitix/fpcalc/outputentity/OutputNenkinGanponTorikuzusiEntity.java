/*
 * Holds the monthly pension and the annual total from drawing down pension principal, with an
 * error flag.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity(年金原本の取り崩し計算) */
public class OutputNenkinGanponTorikuzusiEntity {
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
	 * Clears the error flag and zeroes both amounts before a calculation writes them.
	 */
	public OutputNenkinGanponTorikuzusiEntity() {
		error = false;
		nenGokeigaku = 0;
		tukiNenkingaku = 0;
	}
}
