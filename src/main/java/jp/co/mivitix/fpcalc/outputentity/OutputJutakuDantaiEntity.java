package jp.co.mivitix.fpcalc.outputentity;

/**
 * 住宅融資⇒団体信用生命保険Entity
 */
public class OutputJutakuDantaiEntity {
	/**
	 * エラー状態
	 */
	public boolean error = false;
	/**
	 * 保証あり
	 */
	public double hoshoAri = 0D;
	/**
	 * 保証なし
	 */
	public double hoshoNashi = 0D;
}
