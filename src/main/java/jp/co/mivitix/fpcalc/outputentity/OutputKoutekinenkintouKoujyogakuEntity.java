/*
 * Holds the public pension deduction amount and an error flag.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity(公的年金等控除所得額計算) */
public class OutputKoutekinenkintouKoujyogakuEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 公的年金等控除額
	 */
	public double koutekinenkinKoujyogaku;

	/**
	 * Clears the error flag and sets the deduction to 0 before a calculation fills it.
	 */
	public OutputKoutekinenkintouKoujyogakuEntity() {
		error = false;
		koutekinenkinKoujyogaku = 0;
	}
}
