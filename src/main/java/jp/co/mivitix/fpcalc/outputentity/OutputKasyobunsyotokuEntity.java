/*
 * Holds the disposable income result, the tax and the remaining amount, with an error flag.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity(可処分所得計算) */
public class OutputKasyobunsyotokuEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 税額
	 */
	public double tax;
	/**
	 * 残額
	 */
	public double remain;
	/**
	 * Starts with no error and both amounts at 0.
	 */
	public OutputKasyobunsyotokuEntity() {
		error = false;
		tax = 0;
		remain = 0;
	}
}
