package jp.co.mivitix.fpcalc.inputentity;

//Part timer計画の画面入力値を格納します。
public class InputParttimerEntity {

	/**
	 * These are plain public doubles, so an unset deduction stays 0.
	 */
	public double nensyuu;//年収
	public double syakaihokenryou;//社会保険料
	public double buttekikoujyo;//物的控除
}
