/*
 * Checks the remaining-life screen. A typed age and the calculate button give the male and female
 * remaining years from the table, plus the age each reaches. An age outside 0 to 90 gives a range
 * toast and clears all four results.
 */
package jp.co.mivitix.fpcalc;

import static jp.co.mivitix.fpcalc.TestSupport.click;
import static jp.co.mivitix.fpcalc.TestSupport.text;
import static jp.co.mivitix.fpcalc.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LifeAvgRemainingDaysTest {

    /**
     * Reads the four results in a fixed order: male years, male age, female years, female age.
     * This matches the columns of each case below.
     */
    private static String[] results(LifeAvgRemainingDays activity) {
        return new String[] {
                text(activity, R.id.lifeavgremainingdays_male_year), text(activity, R.id.lifeavgremainingdays_male_age),
                text(activity, R.id.lifeavgremainingdays_female_year), text(activity, R.id.lifeavgremainingdays_female_age)};
    }

    /**
     * 令和4年簡易生命表の平均余命（男・女）: 0歳 81.05・87.09, 40歳 41.97・47.77, 90歳 4.14・5.47.
     * The reached age is age + years: 40 + 41.97 = 81.97. Ages 0 and 90 are the table's ends.
     */
    @Test
    public void anAgeShowsTheTablesYearsAndTheAgeReached() {
        LifeAvgRemainingDays activity = Robolectric.setupActivity(LifeAvgRemainingDays.class);
        // Each case is the age, then the male years and reached age, then the female years and
        // reached age.
        String[][] cases = {
                {"40", "41.97", "81.97", "47.77", "87.77"},
                {"0", "81.05", "81.05", "87.09", "87.09"},
                {"90", "4.14", "94.14", "5.47", "95.47"}};
        for (String[] c : cases) {
            // Toasts are reset for each case, so the null check below proves that this age raised
            // no toast, not an earlier one.
            ShadowToast.reset();
            type(activity, R.id.lifeavgremainingdays_age, c[0]);
            click(activity, R.id.lifeavgremainingdays_calcbutton);
            assertNull(c[0], ShadowToast.getTextOfLatestToast());
            // Joining with spaces compares all four results at once, and using the age as the
            // message names the failing case.
            assertEquals(c[0], String.join(" ", c[1], c[2], c[3], c[4]), String.join(" ", results(activity)));
        }
    }

    /** 91 is past the table, and an empty entry reads as -1: both give the range message and no results. */
    @Test
    public void anAgeOutsideTheTableShowsTheRange() {
        LifeAvgRemainingDays activity = Robolectric.setupActivity(LifeAvgRemainingDays.class);
        // A valid age fills the results first. The checks below then show that a mistake clears
        // them, rather than the views simply being empty from the start.
        type(activity, R.id.lifeavgremainingdays_age, "40");
        click(activity, R.id.lifeavgremainingdays_calcbutton);
        String none = activity.getString(R.string.ErrMsg_000);
        for (String age : new String[] {"91", ""}) {
            type(activity, R.id.lifeavgremainingdays_age, age);
            click(activity, R.id.lifeavgremainingdays_calcbutton);
            assertEquals("年齢は0歳から90歳までの範囲で入力してください", ShadowToast.getTextOfLatestToast());
            assertEquals(String.join(" ", none, none, none, none), String.join(" ", results(activity)));
        }
    }
}
