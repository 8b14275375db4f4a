/*
 * Public, mutable holder for the results of the continued-employment pay calculation after
 * retirement, with every amount kept as an int.
 */
package jp.co.mivitix.fpcalc.outputentity;

/**
 * 退職後継続雇用後給与Entity
 */
public class OutputAtoZaisyokuKoyouKeizokuEntity {
	/**
	 * Error flag; no constructor sets it, so it starts at Java's default of false.
	 */
	public boolean error;
	/**
	 * 変更後月額
	 */
	public int AfterAdjustMoney;
	/**
	 * 年の調整給与合計
	 */
	public int adjustMoney;
	/**
	 * 年の給与合計
	 */
	public int annualPayTotal;
	/**
	 * 月の給与合計
	 */
	public int monthPayTotal;
	/**
	 * 継続雇用給付合計
	 */
	public int continueBenefit;;
}
