/*
 * Holds the total of a savings plan and an error flag.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity（積立計算(積立元本合計額)） */
public class OutputTumitateGokeigakuEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 合計額
	 */
	public double gokeigaku;

	/**
	 * Starts with no error and a total of 0.
	 */
	public OutputTumitateGokeigakuEntity() {
		error = false;
		gokeigaku = 0;
	}
}
