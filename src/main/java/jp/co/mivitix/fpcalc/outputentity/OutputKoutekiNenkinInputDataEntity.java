/*
 * Gathers the public pension inputs and per-year results for the head of household and the spouse:
 * birthdays, ages, job codes, retirement ages, enrolment months and years, and average standard
 * remuneration. Alongside these it holds parallel double arrays of pension components, per-person
 * totals and couple totals. Callers write the public fields directly, and this object gives no
 * order of filling. The only field with an initializer is the error flag.
 */
package jp.co.mivitix.fpcalc.outputentity;

import java.io.Serializable;

/**
 * 公的年金入力データEntity
 */
public class OutputKoutekiNenkinInputDataEntity implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The Haiguusya fields belong to the spouse and the Setainusi fields to the head of household,
	 * following the naming in the field comments below. No array has an initializer, so each one
	 * is null until it is assigned and must be checked or allocated before indexing.
	 */
	public double[] kisonenkinGoukeiArrayHaiguusya;
	public double[] kisoNenkinArrayHaiguusya;
	public double[] kouseinenkinGoukeiArrayHaiguusya;
	public double[] haiguusyaKakyuunenkinArraySetainusi;
	public double[] kakyuunenkinsiharaiteisigakuArraySetainusi;
	public double[] kakyuunenkinGoukeigakuArraySetainusi;
	public double[] kouseinenkinGoukeiArraySetainusi;
	public double[] kouseinenkinKeikatekiKasanArraySetainusi;
	public double[] setainusiGoukeiArray;
	public double[] haiguusyaGoukeiArray;
	/**
	 * 平均標準報酬額(報酬月額) 世帯主
	 */
	public double heikinHyoujyunHousyuuGetugakuSetainusi;
	public double heikinHyoujyunHousyuuGakuSetainusi;
	/**
	 * Birthdays are held as Strings. Their format is whatever the filling and reading code agree
	 * on, and nothing here parses them.
	 */
	public String birthdaySetainusi;
	public String birthdayHaiguusya;
	public double salary60AgeOberSetainusi;
	public double salary60AgeOberHaiguusya;
	public int jobSetainusi;
	public int jobHaiguusya;
	public int ageSetainusi;
	/**
	 * Age arrays hold ints while the amount arrays hold doubles; nothing here makes arrays of the
	 * same person share a length.
	 */
	public int[] ageArraySetainusi;
	public int retirAgeSetainusi;
	public int kouseinenkinJoiningMonthBeforeSouhousyuuSetainusi;
	public int kouseinenkinJoiningYearsBeforeSouhousyuuSetainusi;
	public int kouseinenkinJoiningMonthAfterSouhousyuuSetainusi;
	public int kouseinenkinJoiningYearsAfterSouhousyuuSetainusi;
	public int kokuminnenkinJoiningMonthSetainusi;
	public int kokuminnenkinJoiningYearsSetainusi;
	public int ageHaiguusya;
	public int[] ageArrayHaiguusya;
	public double heikinHyoujyunHousyuuGetugakuHaiguusya;
	public double heikinHyoujyunHousyuuGakuHaiguusya;
	public int retirAgeHaiguusya;
	public int kouseinenkinJoiningMonthBeforeSouhousyuuHaiguusya;
	public int kouseinenkinJoiningYearsBeforeSouhousyuuHaiguusya;
	public int kouseinenkinJoiningMonthAfterSouhousyuuHaiguusya;
	public int kouseinenkinJoiningYearsAfterSouhousyuuHaiguusya;
	public int kokuminnenkinJoiningMonthHaiguusya;
	public int kokuminnenkinJoiningYearsHaiguusya;
	public double[] kouseinenkinKeikatekikasanArrayHaiguusya;
	public double[] kouseinenkinHousyuuhireibuArraySetainusi;
	public double[] kouseinenkinHousyuuhireibuArrayHaiguusya;
	public double[] kouseinenkinSiharaiteisigakuArraySetainusi;
	public double[] kouseinenkinSiharaiteisigakuArrayHaiguusya;
	public double[] huuhuNengakuArray;
	public int[] BougurahuArray;
	/**
	 * A single int year that sits beside the per-year arrays.
	 */
	public int year;
	/**
	 * 振替加算Array 配偶者
	 */
	public double[] hurikaekasanArrayHaiguusya;
	public double nenkinJyukyuugakuSetainusi;
	public double nenkinJyukyuugakuHaiguusya;
	public int nenkinJyukyuuKaisiNenreiSetainusi;
	public int nenkinJyukyuuKaisiNenreiHaiguusya;
	/**
	 * 厚生年金ー定額部分Array 世帯主
	 */
	public double[] kouseinenkinTeigakubuArraySetainusi;
	/**
	 * 厚生年金ー定額部分Array 配偶者
	 */
	public double[] kouseinenkinTeigakubuArrayHaiguusya;
	/**
	 * 基礎年金Array 世帯主
	 */
	public double[] KisoNenkinArraySetainusi;
	public double[] huuhuTukigakuArray;
	public double[] jikeiretuGetugaku;
	public double[] jikeiretuNengaku;
	public String[] jikeiretuSeireki;
	public int[] jikeiretuSetainusi;
	public int[] jikeiretuHaiguusya;
	public double[] jikeiretuHuuhuNenkinGoukei;
	/**
	 * Error state starts false; the calculation sets it when a result cannot be produced.
	 */
	public boolean error = false;
}
