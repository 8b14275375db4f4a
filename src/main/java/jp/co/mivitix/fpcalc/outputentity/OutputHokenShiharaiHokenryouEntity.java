/*
 * Carries a running premium total and an error flag; the constructor resets both before a
 * calculation fills them.
 */
package jp.co.mivitix.fpcalc.outputentity;

public class OutputHokenShiharaiHokenryouEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 累計額
	 */
	public double ruikeigaku;

	public OutputHokenShiharaiHokenryouEntity() {
		error = false;
		ruikeigaku = 0;
	}
}
