package jp.co.mivitix.fpcalc.inputentity;

/**
 * The borrowing and prepayment dates are each split into a year int and a month int. riritu is in
 * percent.
 */
public class InputJutakuKuriagehensaiEntity {
	/** 借入年月　西暦 */
	public int kariireSeirekiNen;
	/** 借入年月　月 */
	public int kariireTuki;
	/** 現在の借入総額 */
	public double kariiregaku;

	/**	 金利% */
	public double riritu ;
	/** 毎月返済分 */
	public double Tukihensaibun ;

	/** ボーナス返済月（1～6月） */
	public int bonusHensaiTuki ;
	/** 残り返済期間 */
	public double hensaiKikan ;

	/** 繰上げ予定年月　西暦 */
	public int kuriageyoteiSeirekiNen;
	/** 繰上げ予定年月　月 */
	public int kuriageyoteiTuki ;
	/** 繰上げ予定金額 */
	public double kuriageyoteiKingaku ;

}
