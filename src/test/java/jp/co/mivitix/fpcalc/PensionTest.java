/*
 * Walks the pension estimate flow in Robolectric. fill sets the birth date through the date
 * picker, and the spinners and pay fields that both input screens share. The spouse buttons decide
 * whether the partner screen comes in between, and next follows each started intent to the
 * following screen. On the result screen, each person's row is stepped to a given age with arrow
 * buttons, and its views are joined into one string for comparison. The first row depends on the
 * current date, so some checks run only while he is under 65.
 */
package jp.co.mivitix.fpcalc;

import static jp.co.mivitix.fpcalc.TestSupport.click;
import static jp.co.mivitix.fpcalc.TestSupport.text;
import static jp.co.mivitix.fpcalc.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import java.time.LocalDate;
import java.time.Period;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 年金見込額: Pension → (PensionPartner →) PrevewResult. Amounts are shown in 万円 a year.
 *
 * The householder throughout: a man born 1965/1/1 (60 or over now, so no future 国民年金 months are
 * added), not working after 60 ("--"), 国民年金 3 years, 厚生年金 15 years to 2003/3 at 30万 and 20 years
 * from 2003/4 at 40万. His row keikasotihyou 1964/4/2–1965/4/1: pension from 65. By hand (FY2023):
 * - 老齢基礎年金 795,000 × (36 + 180 + 240) / 480 = 755,250 → 755,300 (75.53)
 * - 報酬比例 300,000 × 0.0075 × 180 × 1.014 + 400,000 × 0.005769 × 240 × 1.014 = 410,670 + 561,578 = 972,248 (97.22)
 * - 経過的加算 1,657 × 420 − 795,000 × 420 / 480 = 695,940 − 695,625 = 315 (0.03)
 * - 老齢厚生年金 972,248 + 315 = 972,563 → 972,600 (97.26); total 755,300 + 972,600 = 1,727,900 (172.79)
 */
@RunWith(RobolectricTestRunner.class)
public class PensionTest {

    /**
     * row joins these views in this order, so each expected string lists its values in the same
     * order. The last view holds the householder's sum, for example 75.53 + 97.26 = 172.79.
     */
    private static final int[] SETAI = {R.id.setai_kiso_kei, R.id.setai_kousei_kei, R.id.setai_kousei_hirei,
            R.id.setai_kousei_keika, R.id.setai_kousei_stop, R.id.setai_kakyu_kei, R.id.setai_kakyu_haiguusyakakyu,
            R.id.setai_kakyu_stop, R.id.setai_goukeigaku123};
    private static final int[] HAIGU = {R.id.haigu_kiso_kei, R.id.haigu_kiso_kiso, R.id.haigu_kiso_hurikae,
            R.id.haigu_kousei_kei, R.id.haigu_kousei_hirei, R.id.haigu_kousei_keika, R.id.haigu_kousei_stop,
            R.id.haigu_goukeigaku56};
    /**
     * The household's yearly total and its monthly figure, both in 万円.
     */
    private static final int[] HOUSEHOLD = {R.id.parent_nenGoukeigaku47, R.id.parent_sankouGetugakuGoukei};

    /**
     * Joins the views' texts with single spaces and no leading space, so an expected row reads
     * like "0.00 0.00".
     */
    private static String row(Activity a, int[] ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(s.length() == 0 ? "" : " ").append(text(a, id));
        }
        return s.toString();
    }

    /**
     * Selects the first spinner item equal to the given string. It fails the test if none matches,
     * so a mistyped value is caught instead of silently keeping the old selection.
     */
    private static void select(Activity a, int id, String value) {
        Spinner spinner = a.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (value.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                return;
            }
        }
        fail(value + " is not in the spinner");
    }

    /** Picks the birth date with the screen's date picker. */
    private static void birth(Activity a, int year, int month, int day) {
        click(a, R.id.pension_calc_select_birthdate);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker counts months from 0, hence month − 1. Idling the main looper lets the
        // positive button's handler update the shown date. That date must read year/month/day
        // without zero padding.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(year + "/" + month + "/" + day, text(a, R.id.pension_calc_birthdate));
    }

    /** Fills the inputs both screens share: periods in years, pay in 万円. */
    private static void fill(Activity a, int year, String retire, String before, String beforePay, String after,
            String afterPay, String koku) {
        // Each person is born on the first day of the year, which ageNow relies on.
        birth(a, year, 1, 1);
        select(a, R.id.retire_plan_age, retire);
        select(a, R.id.welfare_beforeH15march_year, before);
        type(a, R.id.welfare_beforeH15march_avg_salary, beforePay);
        select(a, R.id.welfare_afterH15april_year, after);
        type(a, R.id.welfare_afterH15april_avg_salary, afterPay);
        select(a, R.id.people_pension_year, koku);
    }

    /**
     * The householder from the class comment, left on the input screen so each test presses the
     * spouse button itself.
     */
    private static Pension householder() {
        Pension p = Robolectric.setupActivity(Pension.class);
        fill(p, 1965, "--", "15", "30", "20", "40", "3");
        return p;
    }

    /**
     * Asserts that the intent targets the expected screen, then builds that screen with the intent
     * so the extras from the previous screen reach it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Presses the right arrow until the row of that age shows. */
    private static void stepTo(Activity a, int right, int ageView, int age) {
        // At most 30 presses, stopping as soon as the age shows. The assertion after the loop
        // fails if the age is never reached.
        for (int i = 0; i < 30 && !text(a, ageView).equals(age + "歳"); i++) {
            click(a, right);
        }
        assertEquals(age + "歳", text(a, ageView));
    }

    /**
     * Whole years from his birthday to today, so the result screen's first row moves with the day
     * the tests run.
     */
    private static int ageNow(int year) {
        return Period.between(LocalDate.of(year, 1, 1), LocalDate.now()).getYears();
    }

    @Test
    public void singleHouseholderSeesHisYearlyRowsAndStepsThroughThem() {
        Pension p = householder();
        click(p, R.id.pension_calc_spouse_not_exists_button);
        PrevewResult r = next(p, PrevewResult.class);

        // first row: his present age (or 60); before 65 nothing is paid yet
        int first = Math.max(60, ageNow(1965));
        assertEquals(first + "歳", text(r, R.id.setai_kikan_age));
        // This is checked only while he is under 65, since from 65 onward the first row already
        // holds his pension.
        if (first < 65) {
            assertEquals("0.00 0.00 0.00 0.00 0.00 0.00 0.00 0.00 0.00", row(r, SETAI));
            assertEquals("0.00 0.00", row(r, HOUSEHOLD));
        }
        stepTo(r, R.id.pension_calc_result_setai_right_button, R.id.setai_kikan_age, 65);
        // At 65 the class comment's figures appear. The spousal addition columns stay zero because
        // there is no spouse.
        assertEquals("75.53 97.26 97.22 0.03 0.00 0.00 0.00 0.00 172.79", row(r, SETAI));
        // no spouse: the household is his alone; 1,727,900 / 12 = 143,992 a month
        assertEquals("0 0 0 0 0 0 0 0", row(r, HAIGU));
        assertEquals("172.79 14.40", row(r, HOUSEHOLD));

        // One press of the left arrow from the 65 row is expected to land on the first row, so no
        // row lies between them.
        click(r, R.id.pension_calc_result_setai_left_button);
        assertEquals(first + "歳", text(r, R.id.setai_kikan_age));
    }

    /**
     * Wife born 1966/1/1 (60 or over now): 国民年金 30 years, 厚生年金 5 years to 2003/3 at 20万, not working.
     * Row 1965/4/2–1966/4/1: her own 報酬比例 from 64, 振替加算 rate 0.067.
     * - 64: 報酬比例 200,000 × 0.0075 × 60 × 1.014 = 91,260 (9.13), total 91,300 (9.13)
     * - 65: 基礎 795,000 × 420 / 480 = 695,625 → 695,600 (69.56), 振替加算 228,700 × 0.067 = 15,323 (1.53),
     *   厚生年金 91,260 + 経過的加算 (1,657 × 60 − 99,375 = 45) → 91,300; total 802,223 (80.22)
     * - his 加給年金 while she is under 65 (he is 65, she 64): 228,700 + 168,800 = 397,500 (39.75)
     */
    @Test
    public void withSpouseThePartnerScreenTakesHerDataAndTheResultShowsBothAndTheHousehold() {
        Pension p = householder();
        click(p, R.id.pension_calc_spouse_exists_button);
        PensionPartner partner = next(p, PensionPartner.class);
        // The wife has "0" later employees' years and an empty pay for them, so only her earlier 5
        // years at 20万 count.
        fill(partner, 1966, "--", "5", "20", "0", "", "30");
        // The partner screen's own button starts the result screen, taking both people's data with
        // it.
        click(partner, R.id.pension_parent_calc_exists_button);
        PrevewResult r = next(partner, PrevewResult.class);

        stepTo(r, R.id.pension_calc_result_setai_right_button, R.id.setai_kikan_age, 65);
        // Her row is stepped separately with its own arrows. Her 64 pairs with his 65, the age gap
        // when his spousal addition is paid.
        stepTo(r, R.id.pension_calc_result_haigu_right_button, R.id.haigu_kikan_age, 64);
        // His sum rises with the spousal addition: 172.79 + 39.75 = 212.54.
        assertEquals("75.53 97.26 97.22 0.03 0.00 39.75 39.75 0.00 212.54", row(r, SETAI));
        assertEquals("0.00 0.00 0.00 9.13 9.13 0.00 0.00 9.13", row(r, HAIGU));
        // 2,125,400 + 91,300
        assertEquals("221.67", text(r, R.id.parent_nenGoukeigaku47));

        stepTo(r, R.id.pension_calc_result_setai_right_button, R.id.setai_kikan_age, 66);
        stepTo(r, R.id.pension_calc_result_haigu_right_button, R.id.haigu_kikan_age, 65);
        // At 66, with her at 65, the spousal addition is gone and his row falls back to 172.79.
        assertEquals("75.53 97.26 97.22 0.03 0.00 0.00 0.00 0.00 172.79", row(r, SETAI));
        // Her basic total is 69.56 + 1.53 = 71.09. Adding the 9.13 employees' pension gives her
        // 80.22.
        assertEquals("71.09 69.56 1.53 9.13 9.13 0.00 0.00 80.22", row(r, HAIGU));
        // 1,727,900 + 802,223 = 2,530,123 a year, 210,844 a month
        assertEquals("253.01 21.08", row(r, HOUSEHOLD));
    }

    @Test
    public void inputMistakesShowTheirMessages() {
        // retiring at 60 when he is already older
        Pension p = householder();
        // The spouse-absent button refuses with ErrMsg_041, and no screen starts.
        select(p, R.id.retire_plan_age, "60");
        click(p, R.id.pension_calc_spouse_not_exists_button);
        assertEquals(p.getString(R.string.ErrMsg_041), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(p).getNextStartedActivity());

        // a spouse born before 1959
        select(p, R.id.retire_plan_age, "--");
        // Retirement was reset to "--" on the line above, so the input screen passes and the
        // partner screen opens.
        click(p, R.id.pension_calc_spouse_exists_button);
        PensionPartner partner = next(p, PensionPartner.class);
        // A wife born too early is refused on the partner screen with ErrMsg_031, and no result
        // screen starts.
        birth(partner, 1950, 1, 1);
        click(partner, R.id.pension_parent_calc_exists_button);
        assertEquals(partner.getString(R.string.ErrMsg_031), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(partner).getNextStartedActivity());
    }
}
