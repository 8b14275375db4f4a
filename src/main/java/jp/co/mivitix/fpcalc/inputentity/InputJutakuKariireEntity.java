package jp.co.mivitix.fpcalc.inputentity;

/**
 * Holds up to three initial periods, with kikanN paired to kinriN. Pairs left unset stay zero.
 */
public class InputJutakuKariireEntity {
	/** 借入年数 */
	public double kariireNensu;
	/** 現在の年収 */
	public double nensyu;
	/** 当初返済期間1 */
	public int kikan1;
	/** 当初金利1 */
	public double kinri1;
	/** 当初返済期間２ */
	public int kikan2;
	/** 当初金利２ */
	public double kinri2;
	/** 当初返済期間３ */
	public int kikan3;
	/** 当初金利３ */
	public double kinri3;
	/** 当初ボーナス支払分 */
	public double bonusSiharaibun;
	/** 当初返済方法 */
	public int hensaiHouhou;
	/** 借入総額、トータル金額 */
	public double kariireSogaku;
	/** 当初金利 */
	public double tousyoKinri;

}
