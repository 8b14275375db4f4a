package jp.co.mivitix.fpcalc.inputentity;

/**
 * 不動産譲渡所得税モデルクラス
 *
 */
public class InputHudousanJyoutoSyotokuzeiEntity {

	/** 土地家屋種類 */
	public int jyoutosisansyurui;
	/** 譲渡収入 */
	public double jyoutoSyuunyuu;
	/** 保有期間 */
	public int hoyuukikan;
	/** 取得費 */
	public double syutokuHiyou;
	/** 譲渡費用 */
	public double jyoutoHiyou;
	/** 課税譲渡所得金額 */
	public double kazeisyotokukingaku;
}
