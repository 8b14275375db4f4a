package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity(所得税・住民税計算) */
public class OutputSyotokuzeiEntity {
	/**
	 * エラー状態
	 */
	public boolean error = false;
	/**
	 * 給与所得
	 */
	public double kyuuyoSyotoku;
	/**
	 * 所得合計
	 */
	public double goukeiSyotoku;
	/**
	 * 課税所得
	 */
	public double kazeiSyotoku;
	/**
	 * 所得税額
	 */
	public double syotokuzei;
	/**
	 * 住民税額
	 */
	public double jyuuminzei;
	/**
	 * 合計税額
	 */
	public double goukeizei;
}
