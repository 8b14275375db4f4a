package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity（投資計算(外貨預金)） */
public class OutputTousiGaikaYokinEntity {
	/**
	 * エラー状態
	 */
	public boolean error = false;
	/**
	 * 必要TTB
	 */
	public double hituyouTtb;
	/**
	 * 期間損益
	 */
	public int kikanSoneki;
	/**
	 * 満期受取額
	 */
	public int mankiUketori;
	/**
	 * 年利回り
	 */
	public double nenrimawari;
	/**
	 * 損益(為替)
	 */
	public double sonekiKawase;
	/**
	 * 損益(利息)
	 */
	public double sonekiRisoku;
	/**
	 * 受取利息
	 */
	public int uketoriRisoku;
}
