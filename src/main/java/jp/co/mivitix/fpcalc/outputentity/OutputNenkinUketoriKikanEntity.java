/*
 * Holds the pension receipt period needed, in months and in years, both as doubles.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity(年金受け取り期間) */
public class OutputNenkinUketoriKikanEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 必要受取期間(月)
	 */
	public double uketoriTuki;
	/**
	 * 必要受取期間(年)
	 */
	public double uketoriNen;

	/**
	 * Starts with no error and both periods at 0.
	 */
	public OutputNenkinUketoriKikanEntity() {
		error = false;
		uketoriTuki = 0;
		uketoriNen = 0;
	}
}
