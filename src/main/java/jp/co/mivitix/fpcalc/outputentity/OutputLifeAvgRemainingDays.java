/*
 * Holds the expected remaining years of life for a male and for a female, with an error flag.
 */
package jp.co.mivitix.fpcalc.outputentity;

public class OutputLifeAvgRemainingDays {
	public boolean error = false;
	/**
	 * 男性の余命予想
	 */
	public double yearMale = -1;
	/**
	 * 女性の余命予想
	 */
	public double yearFemale = -1;
}
