/*
 * Holds the pension funding needed, with an error flag.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity(年金原資計算) */
public class OutputNenkinNenkinGensiEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 必要原資
	 */
	public double hituyouGensi;

	/**
	 * Starts with no error and a required amount of 0.
	 */
	public OutputNenkinNenkinGensiEntity() {
		error = false;
		hituyouGensi = 0;
	}
}
