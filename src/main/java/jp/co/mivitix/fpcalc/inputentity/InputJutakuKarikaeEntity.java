package jp.co.mivitix.fpcalc.inputentity;

/**
 * The current loan's original terms plus the refinanced period and rate. The borrowing date is
 * split into year and month ints.
 */
public class InputJutakuKarikaeEntity {
	/**現住の借入の借入年（西暦） */
	public int genKariireSeirekiNen;
	/**現住の借入の借入月 */
	public int genKariireTuki;
	/**現住の借入で最初に借りた額
	(借入時の住宅ローンの当初借入額) */
	public double genKariiregaku;
	/**現住の借入で最初に借りた金利
	(住宅ローンの当初設定金利) */
	public double genKinri;
	/**現住の借入での最初の借入期間
	(住宅ローンの当初設定借入期間) */
	public double genTousyohensaiKikan;
	/**現住の借入での最初のボーナス組み込み額
	(住宅ローンの当初設定ボーナス組み込み額） */
	public double genBonushensaibun;
	/**借り換え後の借入期間 */
	public double karikaeKikan;
	/**借り換え後の金利 */
	public double karikaeKinri;

}
