/*
 * Holds the income tax and resident tax deductions, one double for each kind, from the basic
 * deduction through the income adjustment deduction, with an error flag.
 */
package jp.co.mivitix.fpcalc.outputentity;

/**
 * Callers read and write the fields directly; the constructor is the only code here.
 */
public class OutputZeikinSyotokuJyuuminKoujyo {
	public boolean error;// エラー状態
	/**
	 * 基礎控除
	 */
	public double base;
	/**
	 * 配偶者控除
	 */
	public double spouse;
	/**
	 * 配偶者特別控除
	 */
	public double spouseSpecial;
	/**
	 * 扶養控除
	 */
	public double dependent;
	/**
	 * 老人者控除
	 */
	public double aged;
	/**
	 * 障害者控除
	 */
	public double handicap;
	/**
	 * 特別障害者控除
	 */
	public double handicapSpecial;
	/**
	 * 保険料控除
	 */
	public double insurance;
	/**
	 * 地震保険料控除
	 */
	public double earthquake;
	/**
	 * 医療費控除
	 */
	public double medical;
	/**
	 * 所得金額調整控除
	 */
	public double incomeAdjustment;


	/**
	 * Resets the error flag and every deduction to 0, so a deduction a calculation skips shows as
	 * zero instead of keeping an earlier value.
	 */
	public OutputZeikinSyotokuJyuuminKoujyo() {
		error = false;// エラー状態
		base = 0;
		spouse = 0;
		spouseSpecial = 0;
		dependent = 0;
		aged = 0;
		handicap = 0;
		handicapSpecial = 0;
		insurance = 0;
		earthquake = 0;
		medical = 0;
		incomeAdjustment = 0;
	}
}
