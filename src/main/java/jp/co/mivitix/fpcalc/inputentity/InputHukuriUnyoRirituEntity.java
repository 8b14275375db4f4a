package jp.co.mivitix.fpcalc.inputentity;

// 複利 運用利率
public class InputHukuriUnyoRirituEntity {
	/**
	 * These are uninitialized doubles, so an unset value reads as 0.0.
	 */
	public double gankin;			// 元金
	public double hukuriKikan;		// 複利期間
	public double mokuhyoKingaku;	// 目標金額
	public double unyoKikan;		// 運用期間
}
