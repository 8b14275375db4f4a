/*
 * Holds a bond's final yield and an error flag.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity（投資計算(債券の最終利回り)） */
public class OutputTousiSaikenRimawariEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 最終利回り
	 */
	public double saisyuRimawari;

	/**
	 * Clears the error flag and sets the yield to 0.
	 */
	public OutputTousiSaikenRimawariEntity() {
		error = false;
		saisyuRimawari = 0;
	}
}
