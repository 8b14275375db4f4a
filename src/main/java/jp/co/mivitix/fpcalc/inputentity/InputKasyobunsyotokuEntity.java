package jp.co.mivitix.fpcalc.inputentity;

/**
 * 可処分所得モデル
 *
 */
public class InputKasyobunsyotokuEntity {

	/** 給与所得の収入金額 */
	public double kyuuyoSyuunyuu;
	/** 年齢が23歳未満か判別 */
	public boolean isUnder23;
	/** 所得控除の合計額  */
	public double syotokukoujyoGoukei;
	/** その他の所得 */
	public double sonotaSyotoku;
	/** 社会保険料金額 */
	public double syakaihokenryou;
}
