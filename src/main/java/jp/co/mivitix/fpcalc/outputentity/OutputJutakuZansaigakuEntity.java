/*
 * Holds the loan balance results for a prepayment under equal principal-and-interest repayment:
 * the total paid and the remaining balance, each also split into a monthly part and a bonus part.
 */
package jp.co.mivitix.fpcalc.outputentity;

/** @brief 出力Entity(住宅ローン:繰上げ返済時のローン残高(元利均等)) */
public class OutputJutakuZansaigakuEntity {
	/**
	 * エラー状態
	 */
	public boolean error;
	/**
	 * 支払総額
	 */
	public double siharaiSogaku;
	/**
	 * うち月返済分
	 */
	public double siharaiSogakuTukibun;
	/**
	 * うちボーナス返済分
	 */
	public double siharaiSogakuBonusbun;
	/**
	 * ローン残額
	 */
	public double loanZansaigaku;
	/**
	 * うち月返済分
	 */
	public double zansaigakuTukibun;
	/**
	 * うちボーナス返済分
	 */
	public double zansaigakuBonusbun;
	/**
	 * Resets the error flag and all six amounts so that a new result starts at zero.
	 */
	public OutputJutakuZansaigakuEntity() {
		error = false;
		siharaiSogaku = 0;
		siharaiSogakuTukibun = 0;
		siharaiSogakuBonusbun = 0;
		loanZansaigaku = 0;
		zansaigakuTukibun = 0;
		zansaigakuBonusbun = 0;
	}
}
