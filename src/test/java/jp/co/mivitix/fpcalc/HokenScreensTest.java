/*
 * Drives the two insurance screens as a user would: TestSupport helpers type values into fields,
 * press the calculate button and read the shown results. The cumulative premium screen is checked
 * once for each payment method in its spinner. The required-cover screen is checked against a
 * family budget worked by hand. It is then re-run with a newborn second child, and finally with a
 * blank age to check the error toast and the error placeholder in the result.
 */
package jp.co.mivitix.fpcalc;

import static jp.co.mivitix.fpcalc.TestSupport.click;
import static jp.co.mivitix.fpcalc.TestSupport.text;
import static jp.co.mivitix.fpcalc.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The two insurance screens: figures worked out by hand. */
@RunWith(RobolectricTestRunner.class)
public class HokenScreensTest {

    @Test
    public void cumulativePremiumCountsThePaymentsOfEachPaymentMethod() {
        Activity a = Robolectric.setupActivity(HokenShiharaiHokenryou.class);
        Spinner haraikata = a.findViewById(R.id.haraikata);
        type(a, R.id.hokenryouEdit, "12345");
        type(a, R.id.shiharaiKikanEdit, "10");
        // 12,345 yen × payments a year × 10 years, in 万円 to one decimal:
        // 月払 148.14, 半年払 24.69, 年払 12.345
        String[] labels = {"月払", "半年払", "年払"};
        // The expected values are in 万円, rounded to one decimal. For the monthly method, 12,345 ×
        // 12 × 10 = 1,481,400 yen, which is 148.14 and shows as "148.1".
        String[] expected = {"148.1", "24.7", "12.3"};
        // The loop below depends on the spinner holding exactly these three methods in this order.
        assertEquals(3, haraikata.getCount());
        for (int i = 0; i < 3; i++) {
            haraikata.setSelection(i);
            // Spinner selection callbacks go through the main looper, so it is idled before the
            // button press to let the screen see the newly chosen method.
            shadowOf(Looper.getMainLooper()).idle();
            click(a, R.id.hokenshiharaihokenryou_calcbutton);
            // Checks that the label order assumed by expected[] matches the spinner's own order,
            // so a reordered spinner fails here and not as a wrong figure.
            assertEquals(labels[i], haraikata.getSelectedItem().toString());
            assertEquals(labels[i], expected[i], text(a, R.id.ruikeigaku));
        }
    }

    @Test
    public void requiredCoverIsWhatTheFamilyNeedsLessWhatItWillHave() {
        Activity a = Robolectric.setupActivity(HokenHituyouHosyougaku.class);
        // The wife and children start as -1 (none).
        assertEquals("-1", text(a, R.id.child2AgeEdit));
        int[] in = {R.id.husbandAgeEdit, R.id.wifeAgeEdit, R.id.child1AgeEdit, R.id.husbandIncomeEdit,
                R.id.wifeIncomeEdit, R.id.annualSavingsEdit, R.id.nowEducationCostEdit, R.id.houseLoanEdit,
                R.id.nowCreditEdit, R.id.emergencyCostEdit, R.id.emergencyRetirmentAllowanceEdit,
                R.id.afterWifeIncomeEndAgeEdit, R.id.afterWifeIncomeEdit, R.id.survivorPensionTotalEdit};
        // Values pair with in[] by index. Ages are in years and money is in 万円.
        String[] values = {"40", "38", "10", "600", "100", "50", "50", "100", "500", "300", "1000", "60", "100",
                "1500"};
        for (int i = 0; i < in.length; i++) {
            type(a, in[i], values[i]);
        }
        click(a, R.id.hituyouhosyougaku_calcbutton);
        // Living costs: 70% of (600 + 100 - 50 - 50 - 100) = 350 a year until the only child is 22
        // (12 years), then 70% of that for the rest of the 38-year-old wife's 50 years:
        // 350 × 12 + 245 × 38 = 13,510. Education from age 10: 10,838,275 yen = 1,084 万円.
        // Reserve: half a year, 175. Needed: 13,510 + 1,084 + 300 + 175 = 15,069.
        // Available: wife 100 × (60 - 38) = 2,200, + 1,500 + 1,000 + 500 = 5,200.
        int[] out = {R.id.totalNecessaryFunds, R.id.bereavedFamilyTotalLivingExpenses,
                R.id.totalEducationExpenditure, R.id.emergencyCost, R.id.reserveMoney, R.id.totalAllowance,
                R.id.wifeTotalIncome, R.id.survivorPensionTotal, R.id.emergencyRetirmentAllowance, R.id.credit,
                R.id.hituyouHosyougaku};
        String[] expected = {"15,069", "13,510", "1,084", "300", "175", "5,200", "2,200", "1,500", "1,000",
                "500", "9,869"};
        for (int i = 0; i < out.length; i++) {
            // Results are shown as whole 万円 with comma grouping and no unit text.
            assertEquals(expected[i], text(a, out[i]));
        }
        // A newborn second child is the youngest: 350 × 22 + 245 × (50 − 22) = 14,560.
        type(a, R.id.child2AgeEdit, "0");
        click(a, R.id.hituyouhosyougaku_calcbutton);
        assertEquals("14,560", text(a, R.id.bereavedFamilyTotalLivingExpenses));

        // Blanking a required age makes the calculation fail with the ErrMsg_037 toast. The final
        // result field then shows ErrMsg_000 instead of a figure.
        type(a, R.id.husbandAgeEdit, "");
        click(a, R.id.hituyouhosyougaku_calcbutton);
        assertEquals(a.getString(R.string.ErrMsg_037), ShadowToast.getTextOfLatestToast());
        assertEquals(a.getString(R.string.ErrMsg_000), text(a, R.id.hituyouHosyougaku));
    }
}
