/*
 * Holds a savings period, in months and in years, with an error flag.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity（積立計算(積立期間)） */
public class OutputTumitateKikanEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 積立期間(月)
	 */
	public int tumitateTuki;
	/**
	 * 積立期間(年)
	 */
	public int tumitateNen;

	/**
	 * Starts with no error and both period fields at 0.
	 */
	public OutputTumitateKikanEntity() {
		error = false;
		tumitateTuki = 0;
		tumitateNen = 0;
	}
}
