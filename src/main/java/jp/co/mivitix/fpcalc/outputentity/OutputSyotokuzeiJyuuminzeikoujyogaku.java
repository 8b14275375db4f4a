package jp.co.mivitix.fpcalc.outputentity;

/**
 * 所得税住民税控除額計算
 */
public class OutputSyotokuzeiJyuuminzeikoujyogaku {
	/**
	 * 基礎控除
	 */
	public double kisokoujyo;
	/**
	 * 配偶者控除
	 */
	public double haiguusyakoujyo;
	/**
	 * 特別障害者控除
	 */
	public double syougaisyaTokubetukoujyo;
	/**
	 * 扶養控除
	 */
	public double huyoukoujyo;
	/**
	 * 障害者控除
	 */
	public double syougaisyakoujyo;
	/**
	 * 老人者控除
	 */
	public double rounensyakoujyo;
	/**
	 * 損害保険料控除
	 */
	public double songaihokenryouKoujyo;
	/**
	 * 生命保険料控除
	 */
	public double seimeihokenryouKoujyo;
	/**
	 * 社会保険料控除
	 */
	public double nenkinhokenryouKoujyo;
	/**
	 * 医療費控除
	 */
	public double iryouhiKoujyo;
	/**
	 * 所得金額調整控除
	 */
	public double syotokuKoujyo;
}
