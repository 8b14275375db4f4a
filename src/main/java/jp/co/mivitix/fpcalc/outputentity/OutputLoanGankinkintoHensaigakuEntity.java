/*
 * Holds equal-principal loan results: the monthly principal, interest and payment, the total
 * interest, and two month counts.
 */
package jp.co.mivitix.fpcalc.outputentity;

public class OutputLoanGankinkintoHensaigakuEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 月次元金部分
	 */
	public double tukiGankingaku;
	/**
	 * 月次利息部分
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
	 * 全額払う為の月数
	 */
	public double soCount;
	/**
	 * 回数
	 */
	public double count;
	/**
	 * Resets the flag and four of the amounts. The two fields it skips, tukiRisokugaku and count,
	 * still start at Java's default of 0.0.
	 */
	public OutputLoanGankinkintoHensaigakuEntity() {
		error = false;
		tukiGankingaku = 0;
		tukiHensaigaku = 0;
		risokuSogaku = 0;
		soCount = 0;
	}
}
