/*
 * Checks half-up rounding away from zero at positive, zero and negative scales, with an exact
 * delta of 0.
 */
package jp.co.mivitix.fpcalc;

import static org.junit.Assert.assertEquals;

import jp.co.mivitix.fpcalc.util.CalcUtil;

import org.junit.Test;

public class CalcUtilTest {

    @Test
    public void roundsHalfUpAtPositiveAndNegativeScales() {
        // 2.345 becomes 2.35 because BigDecimal.valueOf works from the double's shortest decimal
        // text, not its slightly lower binary value.
        assertEquals(2.35, CalcUtil.roundWithScale(2.345, 2), 0);
        assertEquals(-2.35, CalcUtil.roundWithScale(-2.345, 2), 0);
        assertEquals(1234568.0, CalcUtil.roundWithScale(1234567.5, 0), 0);
        assertEquals(1234600.0, CalcUtil.roundWithScale(1234550.0, -2), 0);
        assertEquals(1200000.0, CalcUtil.roundWithScale(1249999.0, -5), 0);
    }
}
