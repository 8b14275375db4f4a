/*
 * Holds equal principal-and-interest loan results: the monthly payment, the bonus payment, the
 * monthly payment including the bonus share, and the total interest.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity(元利均等ローン返済額計算) */
public class OutputLoanGanrikintoHensaigakuEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 月次返済額
	 */
	public double tukiHensaigaku;
	/**
	 * ボーナス返済額
	 */
	public double bonusHensaigaku;
	/**
	 * ボーナス返済分を含む月次返済額
	 */
	public double bonusTukiHensaigaku;
	/**
	 * 利息総額
	 */
	public double risokuSogaku;
	/**
	 * Starts with no error and all four amounts at 0.
	 */
	public OutputLoanGanrikintoHensaigakuEntity() {
		error = false;
		tukiHensaigaku = 0;
		bonusHensaigaku = 0;
		bonusTukiHensaigaku = 0;
		risokuSogaku = 0;
	}
}
