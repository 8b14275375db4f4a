package jp.co.mivitix.fpcalc.outputentity;

/**
 * 収入⇒社会保険料計算結果格納Entity
 */
public class OutputSyakaihokenryouEntity {
	/**
	 * エラー状態
	 */
	public boolean error = false;
	/**
	 * 厚生年金保険料
	 */
	public double kouseinenkinHokenryou;
	/**
	 * 健康保険料
	 */
	public double kenkouhokenryou;
	/**
	 * 介護保険料
	 */
	public double kaigohokenryou;
	/**
	 * 雇用保険
	 */
	public double koyouhoken;
	/**
	 * 社会保険支払い合計
	 */
	public double syakaihokensiharaigoukei;
}
