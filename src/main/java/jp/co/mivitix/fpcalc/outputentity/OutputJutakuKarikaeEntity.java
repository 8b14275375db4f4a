package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity（住宅ローン:借り換えの適当性計算） */
public class OutputJutakuKarikaeEntity {
	/**
	 * エラー状態
	 */
	public boolean error = false;
	/**
	 * メリットあり
	 */
	public boolean isMerit = true;
	/**
	 * 現在のローン残債
	 */
	public int genLoanZansaigaku;
	/**
	 * 実質効果
	 */
	public int hikakuJissituKouka;
	/**
	 * 保証料
	 */
	public int hosyouryou;
	/**
	 * 印紙代
	 */
	public int insizei;
	/**
	 * 司法書士報酬
	 */
	public int sihousyosi;
	/**
	 * 諸費用
	 */
	public int hikakuSyohiyou;
	/**
	 * 抵当権
	 */
	public int teitouken;
	/**
	 * 返済軽減額
	 */
	public int hikakuHensaiKeigengaku;
	/**
	 * 現在返済額
	 */
	public int  genHensaiSogaku;
	/**
	 * 借り換え後返済総額
	 */
	public int afterHensaiSogaku;
	/**
	 * 現在支払い利息額
	 */
	public int genRisokuSiharaigaku;
	/**
	 * 借り換え後支払い利息額
	 */
	public int afterSiharaiRisoku;
}
