package jp.co.mivitix.fpcalc.outputentity;

/**
 * Holds results for both repayment types, kikan_ fields for period shortening and hensaigaku_
 * fields for payment reduction; every amount is an int, so only whole values fit.
 */
public class OutputJutakuKuriagehensaiEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 期間短縮型 繰上返済額
	 */
	public int kikan_kuriagehensaigaku;
	/**
	 * 期間短縮型 短縮期間（年）
	 */
	public int kikan_tansyukuKikanNen;
	/**
	 * 期間短縮型 短縮期間（月）
	 */
	public int kikan_tansyukuKikanTuki;
	/**
	 * 期間短縮型 返済終了年（西暦）
	 */
	public int kikan_hensaiSyuuryouSeirekiNen;
	/**
	 * 期間短縮型 返済終了月
	 */
	public int kikan_hensaiSyuuryouTuki;
	/**
	 * 期間短縮型 繰上返済後利息総額
	 */
	public int kikan_kuriagegoRisokuSogaku;
	/**
	 * 期間短縮型 当初利息総額
	 */
	public int kikan_tousyoRisokuSogaku;
	/**
	 * 期間短縮型 節約利息総額
	 */
	public int kikan_setuyakuRisokuSogaku;
	/**
	 * 返済額軽減型 月次返済軽減額
	 */
	public int hensaigaku_tukiHensaiKeigengaku;
	/**
	 * 返済額軽減型 繰上後の月次返済額
	 */
	public int hensaigaku_kuriagegoTukihensaigaku;
	/**
	 * 返済額軽減型 ボーナス返済軽減額
	 */
	public int hensaigaku_bonusHensaiKeigengaku;
	/**
	 * 返済額軽減型 繰上後のボーナス返済額
	 */
	public int hensaigaku_kuriagegoBonushensaigaku;
	/**
	 * 返済額軽減型 当初利息総額
	 */
	public int hensaigaku_tousyoRisokuSogaku;
	/**
	 * 返済額軽減型 繰上げ後の利息総額
	 */
	public int hensaigaku_kuriagegoRisokuSogaku;
	/**
	 * 返済額軽減型 節約利息総額
	 */
	public int hensaigaku_setuyakuRisokuSogaku;


	/**
	 * Only error is set here; every int field still starts at zero by Java default.
	 */
	public OutputJutakuKuriagehensaiEntity() {
		error = false;
	}
}
