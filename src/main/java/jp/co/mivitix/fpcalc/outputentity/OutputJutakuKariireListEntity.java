/*
 * Holds the housing-loan schedule arrays (payment, remaining balance, principal part and interest
 * part), each kept as a monthly and a yearly series.
 */
package jp.co.mivitix.fpcalc.outputentity;

import java.io.Serializable;

/**
 * 住宅ローン一覧格納エンティティ
 */
public class OutputJutakuKariireListEntity implements Serializable {
	/**
	 * The fixed serialVersionUID lets stored instances keep deserializing as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every array below stays null until it is assigned, so check it before indexing.
	 */
	public double[] getsugaku;
	public double[] nengaku;
	public double[] getsuZanGankin;
	public double[] nenZanGankin;
	public double[] getsuGankinbun;
	public double[] nenGankinbun;
	public double[] getsuRisokubun;
	public double[] nenRisokubun;
	public boolean error = false;
}
