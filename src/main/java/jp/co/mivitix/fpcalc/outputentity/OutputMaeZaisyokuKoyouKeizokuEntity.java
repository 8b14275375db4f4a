/*
 * Holds pay and in-service pension results before retirement: wages, the monthly and annual
 * pension, an under-65 flag, the suspended amount, and the wage for the benefit month.
 */
package jp.co.mivitix.fpcalc.outputentity;

import java.io.Serializable;

/**
 * 退職前雇用継続給与Entity
 */
public class OutputMaeZaisyokuKoyouKeizokuEntity
		implements Serializable {
	/**
	 * A fixed serialVersionUID keeps stored instances readable while the fields remain compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * No initializer is present, so the error flag starts at Java's default of false.
	 */
	public boolean error;
	/**
	 * 賃金
	 */
	public int chingin;
	/**
	 * 在職年金（月）
	 */
	public int zaisyokuNenkinTuki;
	/**
	 * 在職年金（年）
	 */
	public int zaisyokuNenkinNen;
	/**
	 * 65歳未満かどうか
	 */
	public boolean isUnder65Age;
	/**
	 * 支給停止額
	 */
	public int sikyuTeisigaku;
	/**
	 * 支給対象月の賃金
	 */
	public int sikyuTaisyouTukiChingin;
}
