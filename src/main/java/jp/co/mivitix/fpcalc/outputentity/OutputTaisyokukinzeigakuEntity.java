/*
 * Holds retirement allowance tax results: income tax, resident tax, their total, the retirement
 * income amount and the retirement income deduction, with an error flag.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity(退職金の税額計算) */
public class OutputTaisyokukinzeigakuEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 所得税額
	 */
	public double syotokuzeigaku;
	/**
	 * 住民税額
	 */
	public double jyuuminzeigaku;
	/**
	 * 税額合計
	 */
	public double goukeizeigaku;
	/**
	 * 退職金所得金額
	 */
	public double taisyokuSyotokukingaku;
	/**
	 * 退職所得控除額
	 */
	public double taisyokukinSyotokukoujyo;

	/**
	 * Clears the error flag and sets all five amounts to 0, so anything not computed shows as
	 * zero.
	 */
	public OutputTaisyokukinzeigakuEntity() {
		error = false;
		syotokuzeigaku = 0;
		jyuuminzeigaku = 0;
		goukeizeigaku = 0;
		taisyokuSyotokukingaku = 0;
		taisyokukinSyotokukoujyo = 0;
	}
}
