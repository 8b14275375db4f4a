/*
 * Pairs the earlier calculation's output with the monthly wage at age 60.
 */
package jp.co.mivitix.fpcalc.inputentity;

import jp.co.mivitix.fpcalc.outputentity.OutputMaeZaisyokuKoyouKeizokuEntity;

public class InputAtoZaisyokuKoyouKeizokuEntity {
	public OutputMaeZaisyokuKoyouKeizokuEntity maeData;
    public int Age60JustIncome;//60歳到達時月額賃金

}
