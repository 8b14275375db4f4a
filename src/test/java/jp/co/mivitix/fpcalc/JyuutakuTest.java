/*
 * Runs each housing-loan screen through TestSupport helpers. enter fills the listed fields in
 * order with the given strings and presses the given button. assertTexts compares shown results
 * field by field. assertMistake is given an error string and a result field. Most tests check one
 * hand-worked normal case and then a bad input. The schedule test follows the intent from the loan
 * screen to the list screen. The refinance test builds its borrowing dates from the current clock,
 * so the number of payments already made is known whatever day the test runs.
 */
package jp.co.mivitix.fpcalc;

import static jp.co.mivitix.fpcalc.TestSupport.assertMistake;
import static jp.co.mivitix.fpcalc.TestSupport.assertTexts;
import static jp.co.mivitix.fpcalc.TestSupport.click;
import static jp.co.mivitix.fpcalc.TestSupport.enter;
import static jp.co.mivitix.fpcalc.TestSupport.text;
import static jp.co.mivitix.fpcalc.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The housing-loan screens, run as a user would: type a loan, press the button, read the results.
 * Expected figures are worked out from the rules in the comments (annuity A = P·i / (1 − (1+i)^−n),
 * balance after k payments B_k = P(1+i)^k − A((1+i)^k − 1) / i, present value A(1 − (1+i)^−n) / i).
 */
@RunWith(RobolectricTestRunner.class)
public class JyuutakuTest {

    @Test
    public void syohiyouSplitsTheFundsNeeded() {
        JyuutakuSyohiyou a = Robolectric.setupActivity(JyuutakuSyohiyou.class);
        int[] in = {R.id.bukkenEdit, R.id.tochiEdit, R.id.shikinEdit};
        // The inputs are property price 2345, land 1000 and own funds 1000, all in 万円.
        enter(a, R.id.jutakusyohiyou_calcbutton, in, "2345", "1000", "1000");
        // funds = ceil(3345 / 0.8) = ceil(4181.25) = 4182; building 10% of 2345 = 234.5 → 235;
        // other 7% of 3345 = 234.15 → 234; works 4182 − 3345 − 234.15 − 234.5 = 368.35 → 368;
        // loan 4182 − 1000 = 3182.
        assertTexts(a, new int[] {R.id.bukken, R.id.tochi, R.id.buildingCost, R.id.otherKoujiCost, R.id.otherCost,
                R.id.necessaryFunds, R.id.shikin, R.id.debt},
                "約2,345", "約1,000", "約235", "約368", "約234", "約4,182", "約1,000", "約3,182");

        // Own funds of 2400 exceed the property price of 2345, so they fall outside 0 to the
        // price. A toast names the range, and the loan result shows ErrMsg_000 in place of a
        // figure.
        enter(a, R.id.jutakusyohiyou_calcbutton, in, "2345", "1000", "2400");
        assertEquals("自己資金は0～物件価格の範囲で入力してください", ShadowToast.getTextOfLatestToast());
        assertEquals(a.getString(R.string.ErrMsg_000), text(a, R.id.debt));
    }

    @Test
    public void kariireShowsInitialAndChangedRatePayments() {
        JyuutakuLoanKariire a = Robolectric.setupActivity(JyuutakuLoanKariire.class);
        int[] in = {R.id.kariireTukisiharaibunedit, R.id.kariireBonusharaibunedit, R.id.kariirenensuedit,
                R.id.tousyokinriedit, R.id.kikan1edit, R.id.kinri1edit, R.id.zeikominensyuedit};
        // The loan is 3000万, with 600万 repaid at bonuses, over 35 years at 1.2%. The rate changes
        // to 2.0% from year 11, and taxed income is 600万.
        enter(a, R.id.jutaku_calcbutton, in, "3000", "600", "35", "1.2", "11", "2.0", "600");
        // Monthly part 24,000,000 at 0.1%/month over 420: A1 = 70,008.55. Bonus part 6,000,000 at
        // 0.6%/half-year over 70: B1 = 105,223.75. Bonus month A1 + B1 = 175,232.30; year 12A1 + 2B1
        // = 1,050,550.08. From year 11 (month 121, bonus 21) at 2.0%: B_120 of the monthly part
        // re-amortized over 300 at 1/600 gives A2 = 76,875.16; B_20 of the bonus part over 50 at
        // 1% gives B2 = 115,666.94; bonus month 192,542.10; year 1,153,835.83.
        // Total 120A1 + 300A2 + 20B1 + 50B2 = 39,351,396.5 yen; interest − 30,000,000; ratio
        // 1,050,550.08 / 6,000,000 = 17.51%.
        assertTexts(a, new int[] {R.id.tousyoTukihensaigaku, R.id.tousyoBonustukihensaigaku, R.id.tousyoNenhensaigaku,
                R.id.kekkaKikan1, R.id.kikan1Tukihensaigaku, R.id.kikan1Bonustukihensaigaku, R.id.kikan1Nenhensaigaku,
                R.id.hensaigakuWariai, R.id.hensaiSogaku, R.id.risokuSogaku},
                "70,009", "175,232", "1,050,550", "11", "76,875", "192,542", "1,153,836", "17.51", "3,935.14", "935.14");
        // No second change period was typed, so its result slot is expected to hold the ErrMsg_000
        // placeholder.
        assertEquals(a.getString(R.string.ErrMsg_000), text(a, R.id.kekkaKikan2));
        // A successful calculation enables the schedule button.
        assertTrue(a.findViewById(R.id.jutaku_listbutton).isEnabled());

        // A second change period not after the first
        enter(a, R.id.jutaku_calcbutton, new int[] {R.id.kikan2edit, R.id.kinri2edit}, "11", "2.5");
        // A second period starting in year 11, the same as the first, is not after it, so
        // ErrMsg_022 is expected in place of the first result.
        assertMistake(a, R.string.ErrMsg_022, R.id.tousyoTukihensaigaku);

        // The second period is cleared first, so that only the bonus-share input can trigger the
        // next error.
        type(a, R.id.kikan2edit, "");
        type(a, R.id.kariireBonusharaibunedit, "1600");
        click(a, R.id.jutaku_calcbutton);
        // A bonus share of 1600 on a 3000 loan is rejected with ErrMsg_018.
        assertMistake(a, R.string.ErrMsg_018, R.id.tousyoTukihensaigaku);
        // After a failed calculation the schedule button is expected to be disabled.
        assertFalse(a.findViewById(R.id.jutaku_listbutton).isEnabled());
    }

    @Test
    public void scheduleListsOneRowAMonthUnderTheHeader() {
        JyuutakuLoanKariire a = Robolectric.setupActivity(JyuutakuLoanKariire.class);
        ((Spinner) a.findViewById(R.id.houhou)).setSelection(1); // 元金均等返済
        // The selection listener runs on the main looper, so it is idled before the values are
        // entered, or the calculation would still use the default method.
        shadowOf(Looper.getMainLooper()).idle();
        int[] in = {R.id.kariireTukisiharaibunedit, R.id.kariireBonusharaibunedit, R.id.kariirenensuedit,
                R.id.tousyokinriedit, R.id.zeikominensyuedit};
        // 120万 over one year at 1.2% with no bonus part gives twelve monthly payments at 0.1%
        // interest.
        enter(a, R.id.jutaku_calcbutton, in, "120", "0", "1", "1.2", "500");
        // Equal principal: 100,000 a month; interest 0.1% of the balance before, 1,200 … 100;
        // interest in all 0.001 × 7,800,000 = 7,800; the year 1,207,800 = 24.156% of 5,000,000.
        assertTexts(a, new int[] {R.id.tousyoTukihensaigaku, R.id.tousyoNenhensaigaku, R.id.hensaigakuWariai,
                R.id.hensaiSogaku, R.id.risokuSogaku}, "101,200", "1,207,800", "24.16", "120.78", "0.78");

        click(a, R.id.jutaku_listbutton);
        // The list screen is opened only by the intent the loan screen starts, so it is rebuilt
        // from that same intent to carry whatever the calculation put in it.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(JyuutakuLoanKariireList.class.getName(), intent.getComponent().getClassName());
        JyuutakuLoanKariireList list = Robolectric.buildActivity(JyuutakuLoanKariireList.class, intent).setup().get();
        ListView view = list.findViewById(R.id.syoukan_list);
        ListAdapter adapter = view.getAdapter();
        // One header row plus one row per month: 1 + 12.
        assertEquals(1 + 12, adapter.getCount());
        // rows[r] holds the expected cells of adapter position positions[r]. The year appears only
        // on the first month of each year, and each balance ends with a space.
        String[][] rows = {
            {"年", "月", "返済額", "元金", "利息", "残高"},
            {"1", "1", "101,200", "100,000", "1,200", "1,100,000 "},
            {"", "6", "100,700", "100,000", "700", "600,000 "},
            {"", "12", "100,100", "100,000", "100", "0 "}};
        int[] positions = {0, 1, 6, 12};
        int[] cells = {R.id.jyuutakuloankariirelist_y, R.id.jyuutakuloankariirelist_m,
                R.id.jyuutakuloankariirelist_gaku, R.id.jyuutakuloankariirelist_gankin,
                R.id.jyuutakuloankariirelist_risoku, R.id.jyuutakuloankariirelist_zan};
        // Indexed by row parity. Positions 0, 6 and 12 write slot 0 (the last one written wins),
        // and position 1 writes slot 1.
        int[] backgrounds = new int[2];
        for (int r = 0; r < positions.length; r++) {
            View row = adapter.getView(positions[r], null, view);
            for (int c = 0; c < cells.length; c++) {
                assertEquals("row " + positions[r], rows[r][c], ((TextView) row.findViewById(cells[c])).getText().toString());
            }
            // The payment cell's background must be a ColorDrawable here, or the cast throws
            // ClassCastException.
            backgrounds[positions[r] % 2] = ((ColorDrawable) row.findViewById(cells[2]).getBackground()).getColor();
        }
        assertNotEquals("even and odd rows differ", backgrounds[0], backgrounds[1]);
    }

    @Test
    public void kariiregendogakuFromPayments() {
        JyuutakuKariiregendogakuhensaigaku a = Robolectric.setupActivity(JyuutakuKariiregendogakuhensaigaku.class);
        int[] in = {R.id.tukihensaigakuedit, R.id.bonustukiKasangakuedit, R.id.hensaiKikanedit, R.id.nenrirituedit};
        // The inputs are 100,000 a month plus 200,000 at each bonus, over 10 years at 1.2%. That
        // gives 120 payments at 0.1% and 20 bonus payments at 0.6%.
        enter(a, R.id.jutaku_calcbutton, in, "100000", "200000", "10", "1.2");
        // Present values: 100,000 × (1 − 1.001^−120) / 0.001 = 11,302,638 and
        // 200,000 × (1 − 1.006^−20) / 0.006 = 3,758,716; paid 12,000,000 + 4,000,000 (万円 shown).
        assertTexts(a, new int[] {R.id.kariireGendogaku, R.id.tukiGendogaku, R.id.bonusGendogaku, R.id.siharaiSogaku,
                R.id.tukiSiharaibun, R.id.bonusSiharaibun}, "1,506.14", "1,130.26", "375.87", "1,600", "1,200", "400");

        // A term of 0.5 years is rejected with ErrMsg_005.
        enter(a, R.id.jutaku_calcbutton, in, "100000", "200000", "0.5", "1.2");
        assertMistake(a, R.string.ErrMsg_005, R.id.kariireGendogaku);
    }

    @Test
    public void kariiregendogakuFromIncomeNeedsTheFirstStep() {
        JyuutakuKariiregendogakunensyuu a = Robolectric.setupActivity(JyuutakuKariiregendogakunensyuu.class);
        type(a, R.id.hensaikikanedit, "30");
        type(a, R.id.nenrirituedit, "1.5");
        // The second button needs the monthly amount from the first step. Pressed before that
        // step, it only raises the ErrMsg_036 toast.
        click(a, R.id.jutaku_calcbutton2);
        assertEquals(a.getString(R.string.ErrMsg_036), ShadowToast.getTextOfLatestToast());

        // First step: income 500万, existing repayments of 30,000 a month and 100,000 at bonuses,
        // and a 30% repayment limit.
        enter(a, R.id.jutaku_calcbutton, new int[] {R.id.zeikominensyuedit, R.id.gentukihensaigakuedit,
                R.id.genbonushensaigakuedit, R.id.hensaigendorituedit}, "500", "30000", "100000", "30");
        // (5,000,000 × 30% − 30,000 × 12 − 100,000 × 2) / 12 = 940,000 / 12 = 78,333.33 a month.
        assertEquals("78,333", text(a, R.id.tuikahensaikanougaku));
        // The second step reuses the 30 years at 1.5% typed earlier, which is 0.00125 a month over
        // 360 payments.
        click(a, R.id.jutaku_calcbutton2);
        // 78,333.33 × (1 − 1.00125^−360) / 0.00125 = 22,697,405; 78,333.33 × 360 = 28,200,000.
        assertTexts(a, new int[] {R.id.tuikagendogaku, R.id.nenkanhensaigendogaku, R.id.hensaigendoritu,
                R.id.tuikasiharaisogaku}, "2,270", "150", "30", "2,820");
    }

    @Test
    public void zansaigakuIsThePresentValueOfWhatIsLeft() {
        JyuutakuLoanZansaigaku a = Robolectric.setupActivity(JyuutakuLoanZansaigaku.class);
        int[] in = {R.id.tukiHensaigakuedit, R.id.zanhensaiNenedit, R.id.zanhensaiTukiedit, R.id.bonusKasangakuedit,
                R.id.zanBonushensaiCountedit, R.id.nenriedit};
        // 20 years and 6 months left gives 246 monthly payments, along with 41 bonus payments, at
        // 1.8%: 0.0015 a month and 0.009 a half-year.
        enter(a, R.id.jutakuloan_calcbutton, in, "80000", "20", "6", "150000", "41", "1.8");
        // 80,000 × (1 − 1.0015^−246) / 0.0015 = 16,447,115; 150,000 × (1 − 1.009^−41) / 0.009 =
        // 5,123,873; paid 80,000 × 246 = 19,680,000 and 150,000 × 41 = 6,150,000.
        assertTexts(a, new int[] {R.id.loanZansaigaku, R.id.zansaiTukibun, R.id.zansaiBonusbun, R.id.siharaiSogaku,
                R.id.sogakuTukibun, R.id.sogakuBonusbun},
                "2,157.10", "1,644.71", "512.39", "2,583.00", "1,968.00", "615.00");

        // A remaining-month value of 12 is outside the accepted range, so ErrMsg_048 is expected.
        enter(a, R.id.jutakuloan_calcbutton, in, "80000", "20", "12", "150000", "41", "1.8");
        assertMistake(a, R.string.ErrMsg_048, R.id.loanZansaigaku);
    }

    @Test
    public void kuriageShortensTheTermOrLowersThePayment() {
        JyuutakuKuriagehensai a = Robolectric.setupActivity(JyuutakuKuriagehensai.class);
        int[] in = {R.id.kariirekingakuedit, R.id.uchiTukihensaibunedit, R.id.kariireSeirekiNenedit,
                R.id.kariireTukiedit, R.id.nenBonusHensaiCountedit, R.id.hensaiKikanedit, R.id.rirituedit,
                R.id.kuriageYoteiSeirekiNenedit, R.id.kuriageYoteiTukiedit, R.id.kuriageYoteiKingakuedit};
        // The loan is 2000万, all repaid monthly, taken in April 2020 over 20 years at 1.2%. A
        // prepayment of 200万 is planned for April 2025.
        enter(a, R.id.jutakuloan_calcbutton, in, "2000", "0", "2020", "4", "0", "20", "1.2", "2025", "4", "200");
        // A = ⌊20,000,000 × 0.001 / (1 − 1.001^−240)⌋ = 93,774; interest 93,774 × 240 − 20,000,000.
        // Paid May 2020 – Mar 2025: 59; B_59 = 15,518,674.42, less 2,000,000 = 13,518,674.42.
        // Keeping A: n = ⌈−ln(1 − 13,518,674.42 × 0.001 / 93,774) / ln 1.001⌉ = 156 payments, so
        // 240 − 59 − 156 = 25 months saved and the last falls 59 + 156 = 215 months after Apr 2020:
        // Mar 2038. Interest saved 93,774 × 181 − 2,000,000 − (155 × 93,774 + 70,558.12).
        // Keeping the term: A' = 13,518,674.42 × 0.001 / (1 − 1.001^−181) = 81,689.18; interest
        // 181A' − 13,518,674.42 + interest paid so far (93,774 × 59 − 4,481,325.58).
        assertTexts(a, new int[] {R.id.kikan_kuriageHensaigaku, R.id.kikan_hensaiSyuuryouSeirekiNen,
                R.id.kikan_hensaiSyuuryouTuki, R.id.kikan_tansyukuKikanNen, R.id.kikan_tansyukuKikanTuki,
                R.id.kikan_tousyoRisokuSogaku, R.id.kikan_kuriagegoRisokuSogaku, R.id.kikan_setuyakuRisokuSogaku,
                R.id.hensaigaku_kiriagegoTukiHensaigaku, R.id.hensaigaku_tukiHensaiKeigengaku,
                R.id.hensaigaku_kiriagegoBonusHensaigaku, R.id.hensaigaku_bonusHensaiKeigengaku,
                R.id.hensaigaku_tousyoRisokuSogaku, R.id.hensaigaku_kuriagegoRisokuSogaku,
                R.id.hensaigaku_setuyakuRisokuSogaku},
                "2,000,000", "2,038", "3", "2", "1", "2,505,760", "2,138,194", "367,565",
                "81,689", "12,085", "0", "0", "2,505,760", "2,318,406", "187,354");

        // In January 2025 the payments made are May 2020 – Dec 2024: 56; B_56 = 15,752,971.64, less
        // 2,000,000, over the 184 left: A' = 81,868.92 → 81,868, and 93,774 − 81,868 = 11,906 less.
        type(a, R.id.kuriageYoteiTukiedit, "1");
        // Only the prepayment month changes; the earlier inputs stay in their fields.
        click(a, R.id.jutakuloan_calcbutton);
        assertTexts(a, new int[] {R.id.hensaigaku_kiriagegoTukiHensaigaku, R.id.hensaigaku_tukiHensaiKeigengaku},
                "81,868", "11,906");

        // Month 13 is rejected with ErrMsg_009.
        type(a, R.id.kuriageYoteiTukiedit, "13");
        click(a, R.id.jutakuloan_calcbutton);
        assertMistake(a, R.string.ErrMsg_009, R.id.kikan_kuriageHensaigaku);
    }

    @Test
    public void karikaeComparesTheLoansAndTheirCosts() {
        // The calc counts payments up to today, so the loan is taken two months back: two paid.
        Calendar borrowed = Calendar.getInstance();
        // Calendar.add rolls the year over, so a January or February run borrows in the previous
        // year and still has two payments made.
        borrowed.add(Calendar.MONTH, -2);
        JyuutakuLoanKarikae a = Robolectric.setupActivity(JyuutakuLoanKarikae.class);
        int[] in = {R.id.genKariiregakuedit, R.id.genBonushensaibunedit, R.id.genKinriedit, R.id.tousyoHensaikikanedit,
                R.id.kariireSeirekiNenedit, R.id.kariireSeirekiTukiedit, R.id.karikaeKinriedit, R.id.karikaeHensaikikanedit};
        // Calendar months are zero-based, so one is added before typing the month.
        enter(a, R.id.jutakuloan_calcbutton, in, "3000", "0", "2.0", "30", String.valueOf(borrowed.get(Calendar.YEAR)),
                String.valueOf(borrowed.get(Calendar.MONTH) + 1), "1.0", "25");
        // A = ⌊30,000,000 × (1/600) / (1 − (601/600)^−360)⌋ = 110,885; B_2 = 29,878,128.52.
        // Still due: 357 payments, the last B_359 × (601/600): 39,697,244.78 (interest 9,819,116.25).
        // Refinanced over 300 at 1/1200: A' = 112,602.44, 300A' = 33,780,730.88 (interest 3,902,602.35).
        // Saving 39,697,245 − 33,780,730.88 = 5,916,514.12. Costs: stamp 20,000 (1,000–5,000万),
        // guarantee 1.8754% × B_2 + 30,000 = 590,334, mortgage 0.4% × B_2 = 119,513, scrivener 29,800.
        assertTexts(a, new int[] {R.id.genloanZansaigaku, R.id.genloanRisokusogaku, R.id.genHensaisogaku,
                R.id.norikaegoSiharairisoku, R.id.norikaegoHensaisogaku, R.id.hikakuHensaiKeigen, R.id.hikakuSyohiyou,
                R.id.hikakuJussitukouka, R.id.insi, R.id.hosyouryou, R.id.teitouken, R.id.sihousyosi, R.id.goukei},
                "29,878,128", "9,819,116", "39,697,245", "3,902,602", "33,780,731", "5,916,514", "759,647",
                "5,156,867", "20,000", "590,334", "119,513", "29,800", "759,647");
        // For this case the message field is expected to show Str_007.
        assertEquals(a.getString(R.string.Str_007), text(a, R.id.message));

        // Borrowed last January with 1,000万 repaid at bonuses: 30 whole years hold 60 bonuses, the
        // first in June. k = 11 + this month payments are made, and k / 6 bonuses; each bonus
        // interest is truncated to the yen, so the balance may be a few yen under the formula.
        Calendar now = Calendar.getInstance();
        // MONTH is zero-based, so k = 12 + MONTH equals 11 + the month's number. For example, in
        // March, MONTH is 2 and k is 14.
        int k = 12 + now.get(Calendar.MONTH);
        enter(a, R.id.jutakuloan_calcbutton, in, "3000", "1000", "2.0", "30", String.valueOf(now.get(Calendar.YEAR) - 1),
                "1", "1.0", "25");
        // The monthly rate is 2% / 12 = 1/600, and the bonus rate is 1% a half-year. k / 6 is
        // integer division, so k = 14 gives 2 bonuses.
        double i = 1 / 600.0, r = 0.01, grow = Math.pow(1 + i, k), growBonus = Math.pow(1 + r, k / 6);
        // Payments are floored to the yen as the screen does: the 2000万 monthly part over 360
        // payments and the 1000万 bonus part over 60 bonuses.
        double monthly = Math.floor(20_000_000 * i / (1 - Math.pow(1 + i, -360)));
        double bonus = Math.floor(10_000_000 * r / (1 - Math.pow(1 + r, -60)));
        // The balance is the B_k formula applied to each part separately and then added.
        double balance = 20_000_000 * grow - monthly * (grow - 1) / i + 10_000_000 * growBonus - bonus * (growBonus - 1) / r;
        // The 5-yen tolerance covers the per-bonus truncation of interest, which can leave the
        // shown balance slightly below this formula.
        assertEquals(balance, Double.parseDouble(text(a, R.id.genloanZansaigaku).replace(",", "")), 5);

        // Month 13 of the borrowing date is rejected with ErrMsg_049.
        type(a, R.id.kariireSeirekiTukiedit, "13");
        click(a, R.id.jutakuloan_calcbutton);
        assertMistake(a, R.string.ErrMsg_049, R.id.genloanZansaigaku);
    }

    @Test
    public void dantaiAddsTheYearlyPremiums() {
        JyuutakuDantai a = Robolectric.setupActivity(JyuutakuDantai.class);
        int[] in = {R.id.kariiregakuEdit, R.id.kikanEdit, R.id.kinriEdit};
        // The inputs are a 2000万 loan over 3 years at a 1.825% yearly rate.
        enter(a, R.id.jutakudantai_calcbutton, in, "2000", "3", "1.825");
        // 元利均等 under 40 years: 20,000,000 / 10,000,000 × 35,800 = 71,600. Monthly rate
        // 1.825 / 36500 × 30 = 0.0015; average balance of months 12–23 is 10,407,573 → 10,400,000
        // × 0.0036 = 37,440 → 37,400; months 24–35: 3,686,356 → 3,700,000 → 13,320 → 13,300; then 0.
        // Sum 122,300 → 120,000; × 1.53 = 187,119 → 190,000.
        assertTexts(a, new int[] {R.id.hoshoNashi, R.id.hoshoAri}, "120,000", "190,000");

        // A blank rate is rejected with ErrMsg_034 in place of the first premium.
        enter(a, R.id.jutakudantai_calcbutton, in, "2000", "3", "");
        assertMistake(a, R.string.ErrMsg_034, R.id.hoshoNashi);
    }
}
