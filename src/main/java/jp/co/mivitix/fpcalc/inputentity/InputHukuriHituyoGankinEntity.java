/*
 * Inputs for the required principal: target amount, timing, compounding period, rate.
 */
package jp.co.mivitix.fpcalc.inputentity;

public class InputHukuriHituyoGankinEntity {

	public double mokuhyoKingaku;	// 目標金額
	public double mokuhyoJiki;		// 目標時期
	public double hukuriKikan;		// 複利期間
	public double riritu;			// 利率
}
