/*
 * Tests the calculation class directly, without screens. mae builds the first-stage input and
 * returns its checked output. ato builds a first-stage output by hand, with a 100,000 monthly
 * pension, and runs the second stage on it. The inputs sit on each side of the limits: no stop
 * below the threshold, a stop capped at the whole pension, benefit rates by fall in wage, the
 * minimum amount and the ceiling on the wage at 60. Fractions of a yen are dropped.
 */
package jp.co.mivitix.fpcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import jp.co.mivitix.fpcalc.calc.ZaisyokuKoyouKeizokuKyuuhuCalc;
import jp.co.mivitix.fpcalc.inputentity.InputAtoZaisyokuKoyouKeizokuEntity;
import jp.co.mivitix.fpcalc.inputentity.InputMaeZaisyokuKoyouKeizokuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputAtoZaisyokuKoyouKeizokuEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputMaeZaisyokuKoyouKeizokuEntity;

import org.junit.Test;

/** 在職停止と高年齢雇用継続給付の分かれ目（金額は円）。 */
public class ZaisyokuKoyouKeizokuKyuuhuCalcTest {

    /**
     * JUnit makes a new test object for each test, so each test gets its own calculator.
     */
    private final ZaisyokuKoyouKeizokuKyuuhuCalc calc = new ZaisyokuKoyouKeizokuKyuuhuCalc();

    /**
     * Sets the under-65 flag and requires no error, so every case built here goes through the
     * normal calculation.
     */
    private OutputMaeZaisyokuKoyouKeizokuEntity mae(int nenkin, int chingin, int syouyo) {
        InputMaeZaisyokuKoyouKeizokuEntity in = new InputMaeZaisyokuKoyouKeizokuEntity();
        in.nenkinNengaku = nenkin;
        in.sikyuutaisyoutukiChingin = chingin;
        in.annualBonus = syouyo;
        in.under65Age = true;
        OutputMaeZaisyokuKoyouKeizokuEntity out = calc.getMaeZaisyokuKoyouKeizokuKyuuhu(in);
        assertFalse(out.error);
        return out;
    }

    /** 標準報酬月額・支給対象月の賃金を同じ額とし、在職年金は月10万円。 */
    private OutputAtoZaisyokuKoyouKeizokuEntity ato(int chingin, int age60) {
        // The wage at 60 is compared with this same wage, so the fall rate is chingin / age60.
        OutputMaeZaisyokuKoyouKeizokuEntity mae = new OutputMaeZaisyokuKoyouKeizokuEntity();
        mae.chingin = chingin;
        mae.sikyuTaisyouTukiChingin = chingin;
        mae.zaisyokuNenkinTuki = 100000;
        InputAtoZaisyokuKoyouKeizokuEntity in = new InputAtoZaisyokuKoyouKeizokuEntity();
        in.maeData = mae;
        in.Age60JustIncome = age60;
        OutputAtoZaisyokuKoyouKeizokuEntity out = calc.getAtoZaisyokuKoyouKeizokuKyuuhu(in);
        assertFalse(out.error);
        return out;
    }

    @Test
    public void inWorkStopIsZeroBelowTheThresholdAndCappedAtThePension() {
        // 30万 + 60万/12 + 120万/12 = 45万: 停止なし
        OutputMaeZaisyokuKoyouKeizokuEntity below = mae(1200000, 300000, 600000);
        // The derived outputs show no stop: 1,200,000 a year, 100,000 a month, and the wage kept
        // at 300,000.
        assertEquals(0, below.sikyuTeisigaku);
        assertEquals(1200000, below.zaisyokuNenkinNen);
        assertEquals(100000, below.zaisyokuNenkinTuki);
        assertEquals(300000, below.chingin);

        // 標準報酬月額65万 + 5万 = 70万: 月11.5万の停止は基本月額5万を超えるので年金全額を停止
        OutputMaeZaisyokuKoyouKeizokuEntity capped = mae(600000, 650000, 0);
        // 650,000 + 50,000 − 470,000 = 230,000, and half of that is 115,000 a month. This is more
        // than the 50,000 monthly pension, so the stop is the full 600,000.
        assertEquals(600000, capped.sikyuTeisigaku);
        assertEquals(0, capped.zaisyokuNenkinNen);
        assertEquals(0, capped.zaisyokuNenkinTuki);
    }

    @Test
    public void benefitRateByFallInWage() {
        // 60歳時40万円。低下率50%: 給付率15%、併給調整6%
        OutputAtoZaisyokuKoyouKeizokuEntity under61 = ato(200000, 400000);
        // 200,000 / 400,000 = 50%, and 15% of 200,000 is 30,000. The 6% adjustment is 12,000 a
        // month, leaving 100,000 − 12,000 = 88,000 of pension.
        assertEquals(30000, under61.continueBenefit);
        assertEquals(12000 * 12, under61.adjustMoney);
        assertEquals(88000, under61.AfterAdjustMoney);

        // 低下率65%: -183/280×26万 + 137.25/280×40万 = 26,142.857…、併給調整はその6/15 = 10,457.14…
        OutputAtoZaisyokuKoyouKeizokuEntity between = ato(260000, 400000);
        // Fractions are dropped: 26,142.857 becomes 26,142 and 10,457.14 becomes 10,457. The
        // pension left is therefore 100,000 − 10,457 = 89,543.
        assertEquals(26142, between.continueBenefit);
        assertEquals(10457 * 12, between.adjustMoney);
        assertEquals(89543, between.AfterAdjustMoney);
        assertEquals(260000 + 89543 + 26142, between.monthPayTotal);
        assertEquals((260000 + 89543 + 26142) * 12, between.annualPayTotal);

        // 低下率75%: 給付も調整もなし
        OutputAtoZaisyokuKoyouKeizokuEntity at75 = ato(300000, 400000);
        assertEquals(0, at75.continueBenefit);
        assertEquals(0, at75.adjustMoney);
        // With no benefit and no adjustment, the month total is just the wage of 300,000 plus the
        // 100,000 pension.
        assertEquals(400000, at75.monthPayTotal);

        // 低下率74.75%: 算定額653円は最低限度額2,196円以下なので支給なし
        assertEquals(0, ato(299000, 400000).continueBenefit);

        // 60歳時70万円は上限486,300円で計算: 低下率61.7%、(-183×30万 + 137.25×486,300)/280 = 42,302.4…、
        // 併給調整はその6/15 = 16,920.9…
        OutputAtoZaisyokuKoyouKeizokuEntity capped = ato(300000, 700000);
        // A wage at 60 of 700,000 enters as 486,300. The fall rate is therefore 300,000 / 486,300
        // = 61.7%, not 300,000 / 700,000 = 42.9%.
        assertEquals(42302, capped.continueBenefit);
        assertEquals(16920 * 12, capped.adjustMoney);
    }
}
