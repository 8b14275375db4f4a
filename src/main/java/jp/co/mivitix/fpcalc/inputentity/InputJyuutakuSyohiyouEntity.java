package jp.co.mivitix.fpcalc.inputentity;

/**
 * 住宅購入初期費用モデルクラス
 *
 */
public class InputJyuutakuSyohiyouEntity {

	/** 物件価格 */
	public double bukken;
	/** 自己資金 */
	public double shikin;
	/** 土地取得の場合 */
	public double tochi;
}
