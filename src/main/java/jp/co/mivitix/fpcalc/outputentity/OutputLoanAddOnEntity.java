/*
 * Holds add-on loan results: the monthly principal, interest and total payment, plus the total
 * interest, with an error flag.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity(アドオン方式ローン返済額計算) */
public class OutputLoanAddOnEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 月次返済額(元金分)
	 */
	public double tukiGankingaku;
	/**
	 * 月次返済額(利息分)
	 */
	public double tukiRisokugaku;
	/**
	 * 月次返済額
	 */
	public double tukiHensaigaku;
	/**
	 * 利息総額
	 */
	public double risokuSogaku;
	/**
	 * Clears the error flag and zeroes all four amounts, so fields the calculation does not set
	 * read as 0.
	 */
	public OutputLoanAddOnEntity() {
		error = false;
		tukiGankingaku = 0;
		tukiRisokugaku = 0;
		tukiHensaigaku = 0;
		risokuSogaku = 0;
	}
}
