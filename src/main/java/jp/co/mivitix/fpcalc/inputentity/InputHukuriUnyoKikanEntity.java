/*
 * Inputs for holding period: principal, rate, compounding period, target amount.
 */
package jp.co.mivitix.fpcalc.inputentity;

public class InputHukuriUnyoKikanEntity {

	public double gankin;			// 元金
	public double unyoRiritu;		// 運用利率
	public double hukuriKikan;		// 複利期間
	public double mokuhyoKingaku;	// 目標金額
}
