/*
 * Holds the repayment period needed for an equal principal-and-interest loan, in months and in
 * years.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity(元利均等ローン：返済期間計算) */
public class OutputLoanGanrikintoHensaikikanEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 必要返済期間（月）
	 */
	public int hituyouHensaiTuki;
	/**
	 * 必要返済期間（年）
	 */
	public int hituyouHensaiNen;

	/**
	 * Clears the error flag and sets both period fields to 0.
	 */
	public OutputLoanGanrikintoHensaikikanEntity() {
		error = false;
		hituyouHensaiTuki = 0;
		hituyouHensaiNen = 0;
	}
}
