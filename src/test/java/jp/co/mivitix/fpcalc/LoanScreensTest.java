/*
 * Exercises four loan screens in the same way. enter types the inputs in order and presses
 * calculate, and assertTexts compares each result view in order. assertMistake checks the toast
 * and ErrMsg_000 in every result view. Equal payment with a bonus part, equal principal, repayment
 * period and add-on are each covered by one worked case and one refused input.
 */
package jp.co.mivitix.fpcalc;

import static jp.co.mivitix.fpcalc.TestSupport.assertMistake;
import static jp.co.mivitix.fpcalc.TestSupport.assertTexts;
import static jp.co.mivitix.fpcalc.TestSupport.enter;
import static jp.co.mivitix.fpcalc.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The four loan screens: figures worked out by hand from the repayment rules. */
@RunWith(RobolectricTestRunner.class)
public class LoanScreensTest {

    @Test
    public void ganrikintoSplitsTheBonusPartIntoItsOwnHalfYearlyAnnuity() {
        Activity a = Robolectric.setupActivity(LoanGanrikintoHensaigaku.class);
        int[] in = {R.id.kariiregakuedit, R.id.uchibonushensaigakuedit, R.id.hensaikikanedit, R.id.kinriedit};
        int[] out = {R.id.tukihensaigaku, R.id.bonusbun, R.id.bonustukihensaisogaku, R.id.risokusogaku};
        // 3,000,000 of which 600,000 by bonus, 10 years at 2.4%:
        // monthly 2,400,000 × 0.002 / (1 - 1.002^-120) = 22,515.8057
        // bonus     600,000 × 0.012 / (1 - 1.012^-20)  = 33,922.6494
        // interest (22,515.80570 × 12 + 33,922.64939 × 2) × 10 - 3,000,000 = 380,349.6718
        enter(a, R.id.loan_calcbutton, in, "3000000", "600000", "10", "2.4");
        // The third result is the bonus-month payment: 22,515.81 + 33,922.65 = 56,438.46. Amounts
        // show two decimals, rounded.
        assertTexts(a, out, "22,515.81", "33,922.65", "56,438.46", "380,349.67");

        // An empty period is read as 0: the field is rewritten to "0" and the calculation is
        // refused with ErrMsg_002.
        enter(a, R.id.loan_calcbutton, in, "3000000", "600000", "", "2.4");
        assertEquals("0", text(a, R.id.hensaikikanedit));
        assertMistake(a, R.string.ErrMsg_002, out);
    }

    @Test
    public void gankinkintoPaysInterestOnTheBalanceLeftBeforeThatPayment() {
        Activity a = Robolectric.setupActivity(LoanGankinkintoHensaigaku.class);
        int[] in = {R.id.kariiregakuedit, R.id.hensaikikanedit, R.id.kinriedit, R.id.hensainumedit};
        int[] out = {R.id.sokaisu, R.id.kaisu, R.id.tukihensaigaku, R.id.tukigankinhensaigaku,
                R.id.tukishiharairisoku, R.id.risokusogaku};
        // 1,200,000 over 120 months at 3% (0.25% a month): principal 10,000 a month; before the
        // 61st payment 600,000 is left, so its interest is 1,500. Total interest
        // 1,200,000 × 0.0025 × 121 / 2 = 181,500.
        enter(a, R.id.loan_calcbutton, in, "1200000", "10", "3", "61");
        // The total count is 120 and this is payment number 61. That payment is principal 10,000
        // plus interest 1,500, so 11,500.
        assertTexts(a, out, "120", "61", "11,500", "10,000", "1,500", "181,500");

        // A zero rate is refused on this screen with ErrMsg_002.
        enter(a, R.id.loan_calcbutton, in, "1200000", "10", "0", "61");
        assertMistake(a, R.string.ErrMsg_002, out);
    }

    @Test
    public void kikanCountsTheMonthsUntilTheLoanIsRepaid() {
        Activity a = Robolectric.setupActivity(LoanGanrikintoKikan.class);
        int[] in = {R.id.kariiregakuedit, R.id.tukihensaigakuedit, R.id.kinriedit};
        int[] out = {R.id.hensainen, R.id.hensaituki};
        // 1,000,000 at 6% (0.5% a month) paid 30,000 a month:
        // ln(30,000 / (30,000 - 5,000)) / ln(1.005) = 0.182322 / 0.004988 = 36.56, so 37 months
        enter(a, R.id.loan_calcbutton, in, "1000000", "30000", "6");
        // 37 months shows as 3 years and 1 month in the two result views.
        assertTexts(a, out, "3", "1");

        // 5,000 a month only covers the interest: the loan is never repaid.
        enter(a, R.id.loan_calcbutton, in, "1000000", "5000", "6");
        // Both results show ErrMsg_000 in this case. No toast is checked here, unlike the refused
        // inputs.
        assertTexts(a, out, a.getString(R.string.ErrMsg_000), a.getString(R.string.ErrMsg_000));

        // An empty principal is refused with ErrMsg_002.
        enter(a, R.id.loan_calcbutton, in, "", "30000", "6");
        assertMistake(a, R.string.ErrMsg_002, out);
    }

    @Test
    public void addOnChargesInterestOnTheWholeLoanForTheWholeTerm() {
        Activity a = Robolectric.setupActivity(LoanAddOnHosiki.class);
        int[] in = {R.id.kariiregakuedit, R.id.hensaikaisuedit, R.id.kinriedit};
        int[] out = {R.id.tukiHensaigaku, R.id.tukigankingaku, R.id.tukirisokugaku, R.id.risokuSogaku};
        // 1,000,000 in 24 payments at 5%: interest 1,000,000 × 5% × 24 / 12 = 100,000,
        // 4,166.6667 a month; principal 41,666.6667 a month; payment 45,833.3334
        enter(a, R.id.loan_calcbutton, in, "1000000", "24", "5");
        // Results keep two decimals even when the value is whole, as in 100,000.00.
        assertTexts(a, out, "45,833.33", "41,666.67", "4,166.67", "100,000.00");

        // Zero payments are refused with ErrMsg_002, and every result view shows ErrMsg_000.
        enter(a, R.id.loan_calcbutton, in, "1000000", "0", "5");
        assertMistake(a, R.string.ErrMsg_002, out);
    }
}
