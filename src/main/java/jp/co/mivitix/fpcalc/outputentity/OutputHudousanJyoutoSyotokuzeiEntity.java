/*
 * Holds the results of the transfer income tax calculation (income tax, resident tax, their total
 * and the special deduction) together with an error flag.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity(譲渡所得税計算) */
public class OutputHudousanJyoutoSyotokuzeiEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 所得税額
	 */
	public double syotokuzeigaku;
	/**
	 * 住民税の金額
	 */
	public double jyuuminzei;
	/**
	 * 合計税額
	 */
	public double goukeizeigaku;
	/**
	 * 特別控除
	 */
	public double tokubetukoujyogaku;
	/**
	 * Sets the flag to false and all four amounts to 0, so any result left unfilled reads as zero.
	 */
	public OutputHudousanJyoutoSyotokuzeiEntity() {
		error = false;
		syotokuzeigaku = 0;
		jyuuminzei = 0;
		goukeizeigaku = 0;
		tokubetukoujyogaku = 0;
	}
}
