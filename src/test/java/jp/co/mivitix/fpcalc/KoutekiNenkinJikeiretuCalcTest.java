package jp.co.mivitix.fpcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jp.co.mivitix.fpcalc.calc.KoutekiNenkinCommonCalc;
import jp.co.mivitix.fpcalc.calc.KoutekiNenkinJikeiretuCalc;
import jp.co.mivitix.fpcalc.inputentity.InputKoutekiNenkinBaseEntity;
import jp.co.mivitix.fpcalc.inputentity.InputKoutekiNenkinChuukanInputDataEntity;
import jp.co.mivitix.fpcalc.inputentity.InputKoutekiNenkinGoukeichiEntity;
import jp.co.mivitix.fpcalc.inputentity.InputKoutekiNenkinKeiretuDataEntity;

import org.junit.Test;

/**
 * The yearly series rules, with ages fixed in the input (no clock). FY2023 figures:
 * 加給年金 228,700 + 特別加算 168,800 (head born 1943/4/2 or later) = 397,500;
 * 振替加算 228,700 × 0.067 (spouse born 1961/4/2–1966/4/1) = 15,322.9 → 15,323.
 */
public class KoutekiNenkinJikeiretuCalcTest {

    /** One person; periods in years, average pay in 万円, income after 60 in 万円 a month. */
    private static InputKoutekiNenkinChuukanInputDataEntity person(boolean head, String bir, int age, int sex, int teinen,
            double income, int kouYears, double kouPay, int kou2Years, double kou2Pay, int kokuYears) {
        InputKoutekiNenkinChuukanInputDataEntity p = new InputKoutekiNenkinChuukanInputDataEntity();
        p.isSetainusi = head;
        p.is_koutekinenkin = true;
        p.bir = bir;
        p.nenrei = age;
        p.seibetu = sex;
        p.syokugyou = teinen > 0 ? 1 : 4; // 1 = 勤め人 (retires at teinen), 4 = not working
        p.teinen = teinen;
        p.six_syunyu = income;
        p.kou_nen = kouYears;
        p.s_beforeKouseiNenkinHeikin = kouPay;
        p.kou_nen2 = kou2Years;
        p.s_afterKouseiNenkinHeikin = kou2Pay;
        p.koku_nen = kokuYears;
        return p;
    }

    private static InputKoutekiNenkinBaseEntity series(InputKoutekiNenkinChuukanInputDataEntity head,
            InputKoutekiNenkinChuukanInputDataEntity spouse) {
        InputKoutekiNenkinBaseEntity base = new KoutekiNenkinCommonCalc().OutputDataKoutekinenkin(head, spouse);
        return new KoutekiNenkinJikeiretuCalc().CalcJikeiretu(base, 1);
    }

    /**
     * Head: man born 1961/6/1, 60 now, 厚生年金 15 years at 30万 + 10 years at 40万, still employed at
     * 65万 a month until 67 (so 300 + 60 = 360 months by 65). Wife born 1965/6/1, 4 years younger.
     */
    private static InputKoutekiNenkinChuukanInputDataEntity head() {
        return person(true, "1961/6/1", 60, 1, 67, 65, 15, 30, 10, 40, 0);
    }

    @Test
    public void kakyuuPaidWhileSpouseUnder65StoppedByFullZaisyokuStopThenHurikaeFrom65() {
        // Wife: 国民年金 30 years + 厚生年金 5 years at 20万 (60 months, under 240), not working.
        InputKoutekiNenkinBaseEntity b = series(head(), person(false, "1965/6/1", 56, 2, 0, 0, 5, 20, 0, 0, 30));
        InputKoutekiNenkinKeiretuDataEntity k = b.kouseinenkinKeiretuData;
        InputKoutekiNenkinGoukeichiEntity g = b.kouseinenkinGoukeiData;

        // rows: one a year from 60, at least 29; the spouse's age in the same year
        assertTrue(k.keiretu1.length >= 29);
        for (int j = 0; j < k.keiretu1.length; j++) {
            assertEquals(60 + j, k.keiretu1[j]);
            assertEquals(56 + j, k.keiretu2[j]);
        }
        // head index j = age - 60; the wife is age - 4
        // 64: no pension yet, no 加給
        assertEquals(0, k.keiretu11[4], 0);
        // 65, 66: still employed at 65万; 標準報酬 650,000 alone is over the 在職 threshold, so the whole 報酬比例 is stopped;
        // only 経過的加算 (1,657 × 360 − 795,000 × 300/480 = 99,645 → 99,600) is left, and 加給 is stopped too
        for (int j = 5; j <= 6; j++) {
            assertEquals(k.keiretu5[j], k.keiretu9[j], 0);
            assertEquals(99600, k.keiretu10[j], 0);
            assertEquals(397500, k.keiretu11[j], 0);
            assertEquals(397500, k.keiretu12[j], 0);
            assertEquals(0, k.keiretu13[j], 0);
        }
        // 67, 68 (wife 63, 64): retired, 加給 paid; at 64 the wife has her own 報酬比例 (60 months: not stopping it)
        for (int j = 7; j <= 8; j++) {
            assertEquals(397500, k.keiretu11[j], 0);
            assertEquals(0, k.keiretu12[j], 0);
            assertEquals(397500, k.keiretu13[j], 0);
        }
        // wife's 特別支給 at 64: 200,000 × 0.0075 × 60 × 1.014 = 91,260 → 91,300
        assertEquals(91300, k.keiretu22[8], 0);
        assertEquals(0, k.keiretu15[8], 0);
        // 69 (wife 65): 加給 ends, 振替加算 starts and stays
        assertEquals(0, k.keiretu11[9], 0);
        assertEquals(0, k.keiretu13[9], 0);
        for (int j = 9; j < k.keiretu1.length; j++) {
            assertEquals(15323, k.keiretu15[j], 0);
        }
        // totals at 67: head 基礎 795,000 × 300/480 = 496,875 → 496,900; 厚生年金 after retiring at 67:
        // 300,000 × 0.0075 × 180 × 1.014 + 400,000 × 0.005769 × (120 + 84) × 1.014 + 99,645 = 987,656 → 987,700
        assertEquals(496900 + 987700 + 397500, g.kei1[7], 0);
        assertEquals(0, g.kei2[7], 0);
        // at 69: wife 基礎 795,000 × 468/480 = 775,125 → 775,100, + 振替加算 + 厚生年金 91,260 + 45 → 91,300
        assertEquals(496900 + 987700, g.kei1[9], 0);
        assertEquals(775100 + 15323 + 91300, g.kei2[9], 0);
        assertEquals(g.kei1[9] + g.kei2[9], g.kei3[9], 0);
    }

    @Test
    public void spouseWith240MonthsStopsKakyuuOnceEntitledAndGetsNoHurikae() {
        // Wife: 厚生年金 20 years (240 months) + 国民年金 10 years; her own 報酬比例 starts at 64.
        InputKoutekiNenkinKeiretuDataEntity k = series(head(), person(false, "1965/6/1", 56, 2, 0, 0, 20, 20, 0, 0, 10))
                .kouseinenkinKeiretuData;
        // 67 (wife 63): not yet entitled to her own pension, 加給 paid
        assertEquals(397500, k.keiretu13[7], 0);
        // 68 (wife 64): entitled to a 240-month 老齢厚生年金: 加給 stopped
        assertTrue(k.keiretu17[8] > 0);
        assertEquals(397500, k.keiretu11[8], 0);
        assertEquals(397500, k.keiretu12[8], 0);
        assertEquals(0, k.keiretu13[8], 0);
        // from 65: her 基礎年金, no 振替加算
        assertTrue(k.keiretu14[9] > 0);
        assertEquals(0, k.keiretu15[9], 0);
    }

    @Test
    public void withoutSpouseRowsStartAtCurrentAgeAndSpouseSeriesAreZero() {
        InputKoutekiNenkinBaseEntity b = series(person(true, "1961/6/1", 63, 1, 0, 0, 15, 30, 10, 40, 0), null);
        InputKoutekiNenkinKeiretuDataEntity k = b.kouseinenkinKeiretuData;
        InputKoutekiNenkinGoukeichiEntity g = b.kouseinenkinGoukeiData;
        assertTrue(k.keiretu1.length >= 29);
        assertEquals(63, k.keiretu1[0]);
        double[][] zero = {k.keiretu11, k.keiretu12, k.keiretu13, k.keiretu14, k.keiretu15, k.keiretu17, k.keiretu18,
                k.keiretu19, k.keiretu21, k.keiretu22, g.kei2};
        for (double[] a : zero) {
            assertTrue(a.length >= k.keiretu1.length);
            for (double v : a) {
                assertEquals(0, v, 0);
            }
        }
        for (int j = 0; j < k.keiretu1.length; j++) {
            assertEquals(0, k.keiretu2[j]);
            assertEquals(g.kei1[j], g.kei3[j], 0);
        }
        // every series exists (create_suii reads them all)
        double[][] all = {k.keiretu3, k.keiretu4, k.keiretu5, k.keiretu6, k.keiretu7, k.keiretu8, k.keiretu9, k.keiretu10,
                k.keiretu16, k.keiretu20};
        for (double[] a : all) {
            assertTrue(a.length >= k.keiretu1.length);
        }
        // from 65: 基礎 795,000 × 300/480 → 496,900, 厚生年金 410,670 + 400,000 × 0.005769 × 120 × 1.014 (280,789)
        // + 経過的加算 1,657 × 300 − 496,875 (225) → 691,700, no 加給
        assertEquals(0, g.kei1[1], 0);
        assertEquals(496900 + 691700, g.kei1[2], 0);
    }
}
