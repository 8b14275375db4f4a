/*
 * Holds reference figures for checking a housing-loan repayment against the limit: the borrowing
 * limit with its monthly and bonus parts, and the total payment with its monthly and bonus parts.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity(住宅ローン返済額が限度額内かチェック) */
public class OutputJutakuKariiregendoHensaigakuEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 借入限度額（参考）
	 */
	public double kariireGendogaku;
	/**
	 * 借入限度額（月次部分）（参考）
	 */
	public double tukiKariireGendogaku;
	/**
	 * 借入限度額（ボーナス返済部分）（参考）
	 */
	public double bonusKariireGendogaku;
	/**
	 * 総支払額（参考）
	 */
	public double siharaiSogaku;
	/**
	 * 月次返済部分（参考）
	 */
	public double tukiSiharaibun;
	/**
	 * ボーナス返済部分（参考）
	 */
	public double bonusSiharaibun;
	/**
	 * Clears the error flag and sets all six reference amounts to 0, so a figure the calculation
	 * leaves unset shows as zero.
	 */
	public OutputJutakuKariiregendoHensaigakuEntity() {
		error = false;
		kariireGendogaku = 0;
		tukiKariireGendogaku = 0;
		bonusKariireGendogaku = 0;
		siharaiSogaku = 0;
		tukiSiharaibun = 0;
		bonusSiharaibun = 0;
	}
}
