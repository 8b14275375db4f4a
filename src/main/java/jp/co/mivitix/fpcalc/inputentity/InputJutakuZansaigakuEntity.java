/*
 * Remaining-balance inputs: rate, monthly and bonus payments, and remaining years, months and
 * bonus count.
 */
package jp.co.mivitix.fpcalc.inputentity;

public class InputJutakuZansaigakuEntity {
	/** 金利% */
	public double nenri;
	/** 毎月返済分 */
	public double tukiHensaigaku;
	/** ボーナス加算額  */
	public double bonusKasangaku;

	/** 返済期間 */
	public double zanHensaiNen;
	/** 月 */
	public double zanHensaiTuki;
	/** ボーナス返済期間 */
	public double zanBonusHensaiKaisu;
}
