/*
 * Holds the employment income deduction amount and an error flag.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity(給与所得控除額計算) */
public class OutputKyuuyoSyotokukoujyoEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 給与所得控除額
	 */
	public double kyuuyosyotokukoujyogaku;

	/**
	 * Starts with no error and a deduction of 0.
	 */
	public OutputKyuuyoSyotokukoujyoEntity() {
		error = false;
		kyuuyosyotokukoujyogaku = 0;
	}
}
