/*
 * Drives each tax Activity under Robolectric the way a user would. It builds the Activity, types
 * into its input views, clicks options and the calculate button, then reads the result views back
 * as the exact strings shown. The expected strings therefore fix both Zeikin's figures and each
 * screen's formatting: grouping commas, and a fixed number of decimals per field. typeAll and
 * assertShown take parallel arrays of view ids and strings. The error cases read the latest Toast
 * and the ErrMsg_000 text left in a result field instead.
 */
package jp.co.mivitix.fpcalc;

import static jp.co.mivitix.fpcalc.TestSupport.click;
import static jp.co.mivitix.fpcalc.TestSupport.text;
import static jp.co.mivitix.fpcalc.TestSupport.type;
import static org.junit.Assert.assertArrayEquals;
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

/** Each tax screen as its user runs it: type, press 計算, read what Zeikin computed (figures worked out by hand). */
@RunWith(RobolectricTestRunner.class)
public class ZeikinScreensTest {

    /**
     * Pairs ids[i] with values[i]. values needs at least ids.length entries, and any extra values
     * are ignored.
     */
    private static void typeAll(Activity a, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) {
            type(a, ids[i], values[i]);
        }
    }

    /**
     * Reads every view before comparing, so a failure shows all displayed strings together and the
     * first position that differs.
     */
    private static void assertShown(Activity a, int[] ids, String... expected) {
        String[] shown = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            shown[i] = text(a, ids[i]);
        }
        assertArrayEquals(expected, shown);
    }

    @Test
    public void zouyozeiApportionsGeneralAndSpecialRates() {
        // setupActivity takes the Activity through create, start and resume, so its views exist
        // and accept input before the first type call.
        Activity a = Robolectric.setupActivity(ZeikinZouyozei.class);
        typeAll(a, new int[] {R.id.zouyozei_zouyogaku, R.id.zouyozei_haiguusyazouyogaku, R.id.zouyozei_tokureizouyogaku},
                "100", "0", "400");
        // The gift total is 500. The two apportioned taxes sum to 10.6 + 38.8 = 49.4, and 49.4/500
        // = 9.88 per cent. Tax and rate show two decimals; the other amounts show none.
        click(a, R.id.zouyozei_calcbutton);
        // 500 - 110 = 390: 一般 390*20%-25 = 53 * 100/500 = 10.6, 特例 390*15%-10 = 48.5 * 400/500 = 38.8
        assertShown(a, new int[] {R.id.zouyozei_souzouyogaku, R.id.zouyozei_haiguusyakoujyo, R.id.zouyozei_kisokoujyogaku,
                R.id.zouyozei_zouyozeigakugoukei, R.id.zouyozei_jikkouzeiritu}, "500", "0", "110", "49.40", "9.88");
    }

    @Test
    public void souzokuzeiSharesTheTotalByLegalShares() {
        Activity a = Robolectric.setupActivity(ZeikinSouzokuzei.class);
        typeAll(a, new int[] {R.id.souzokuzei_syoumisouzokuzaisan, R.id.souzokuzei_childcount}, "10000", "2");
        // Marks a surviving spouse, which adds a third heir to the 3000 + 600 per heir deduction.
        click(a, R.id.souzokuzei_havehaiguusya);
        // The payable total 315 is the two children's 157.5 each. 315/10000 gives the rate 3.15,
        // and 5,200 shows a grouping comma.
        click(a, R.id.souzoku_calcbutton);
        // 基礎控除 3000+600*3 = 4800, 課税遺産 5200; 配偶者 2600*15%-50 = 340, 子 1300*15%-50 = 145 x2: 総額 630.
        // 配偶者 315 は税額軽減で 0、子 630/4 = 157.5
        assertShown(a, new int[] {R.id.souzokuzei_wariaihaiguusya, R.id.souzokuzei_wariaichild,
                R.id.souzokuzei_kazeiisansougaku, R.id.souzokuzei_nouzeigakuhaiguusya, R.id.souzokuzei_nouzeigakuchild,
                R.id.souzokuzei_goukeizeigaku, R.id.souzokuzei_jikkouzeiritu}, "50", "25", "5,200", "0", "157.50", "315", "3.15");
    }

    @Test
    public void souzokuzeiWithoutHeirsSaysSo() {
        Activity a = Robolectric.setupActivity(ZeikinSouzokuzei.class);
        typeAll(a, new int[] {R.id.souzokuzei_syoumisouzokuzaisan, R.id.souzokuzei_childcount}, "10000", "0");
        click(a, R.id.souzokuzei_havenothaiguusya);
        click(a, R.id.souzoku_calcbutton);
        // With no spouse and 0 children there is no heir. The screen reports this in a Toast, and
        // the total keeps ErrMsg_000 instead of a figure.
        assertEquals(a.getString(R.string.ErrMsg_030), ShadowToast.getTextOfLatestToast());
        assertEquals(a.getString(R.string.ErrMsg_000), text(a, R.id.souzokuzei_goukeizeigaku));
    }

    @Test
    public void syotokuzeiJyuuminzeiFromSalary() {
        Activity a = Robolectric.setupActivity(ZeikinSyotokuzeiJyuuminzei.class);
        typeAll(a, new int[] {R.id.syotokjyuuminzei_kyuuyoSyuunyuu, R.id.syotokjyuuminzei_sonotaSyotoku,
                R.id.syotokjyuuminzei_syotokukoujyoGoukei}, "500", "0", "100");
        click(a, R.id.syotokjyuuminzei_under23_f);
        // Incomes show one decimal and taxes two. The total 41.70 is 15.85 + 25.85.
        click(a, R.id.syotokjyuuminzei_calcbutton);
        // 給与所得 500-(500*20%+44) = 356, 課税 256: 所得税 25.6-9.75 = 15.85;
        // 住民税 課税 356-(100-5) = 261: 26.1 - 調整控除 0.25 = 25.85
        assertShown(a, new int[] {R.id.syotokjyuuminzei_kyuuyoSyotoku, R.id.syotokjyuuminzei_goukeiSyotoku,
                R.id.syotokjyuuminzei_kazeiSyotoku, R.id.syotokjyuuminzei_syotokuzei, R.id.syotokjyuuminzei_jyuuminnzei,
                R.id.syotokjyuuminzei_goukeizei}, "356.0", "356.0", "256.0", "15.85", "25.85", "41.70");
    }

    @Test
    public void kyuuyosyotokuKoujyoOfBothSalaries() {
        Activity a = Robolectric.setupActivity(ZeikinKyuuyosyotokukoujyo.class);
        typeAll(a, new int[] {R.id.kyuuyosyotokukoujyo_kyuuyosyotoku1, R.id.kyuuyosyotokukoujyo_kyuuyosyotoku2}, "400", "100");
        // The two salaries are added before the deduction, 400 + 100 = 500, and the result shows
        // no decimals.
        click(a, R.id.kyuuyosyotokukoujyo_calcbutton);
        // 500*20%+44
        assertEquals("144", text(a, R.id.kyuuyosyotokukoujyo_kyuuyosyotokukoujyogaku));
    }

    @Test
    public void kasyobunsyotokuLeavesIncomeAfterInsuranceAndTaxes() {
        // Social insurance of 75 counts twice here: as a deduction, which lowers taxable income to
        // 233, and as a payment taken from the gross 500 for what remains.
        Activity a = Robolectric.setupActivity(ZeikinKasyobunsyotoku.class);
        typeAll(a, new int[] {R.id.kasyobun_inp_salary, R.id.kasyobun_inp_other, R.id.kasyobun_inp_deductn,
                R.id.kasyobun_inp_social}, "500", "0", "48", "75");
        click(a, R.id.kasyobunsyotoku_calcbutton);
        // 課税 356-123 = 233: (23.3-9.75)*1.021 = 13.83455 -> 13.83; 住民税 (356-118)*10%-0.25 = 23.55;
        // 500-75-13.83-23.55 = 387.62
        assertShown(a, new int[] {R.id.kasyobun_out_tax, R.id.kasyobun_out_remain}, "13.83", "387.62");
    }

    @Test
    public void hudousanJyoutozeiOfAHomeHeldOverTenYears() {
        Activity a = Robolectric.setupActivity(ZeikinHudousanJyoutozei.class);
        // Picks the first asset type, then position 2 of the period spinner. That is the
        // hoyuukikan 2 case of the rules test, where a home gets reduced rates.
        click(a, R.id.hudousanjyouto_type1);
        ((Spinner) a.findViewById(R.id.hudousanjyouyo_term)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle(); // the period's selection callback runs before the user types
        typeAll(a, new int[] {R.id.hudousanjyouto_income, R.id.hudousanjyouto_cost, R.id.hudousanjyouto_buy},
                "10000", "300", "2000");
        // All of the 4,700 taxable amount lies below 6,000, so the whole amount gets the reduced
        // rates. Amounts show commas and two decimals, and the total is 470 + 188 = 658.
        click(a, R.id.hudousanjyouto_calcbutton);
        // 10000-2000-300 = 7700, 特別控除 3000, 課税 4700: 軽減税率 10% / 4%
        assertShown(a, new int[] {R.id.hudousanjyouto_tokubetukoujyogaku, R.id.hudousanjyouto_syotokuzeigaku,
                R.id.hudousanjyouto_jyuuminzeigaku, R.id.hudousanjyouto_goukeizeigaku}, "3,000", "470.00", "188.00", "658.00");
    }

    @Test
    public void koutekinenkinKoujyoAt65AndOver() {
        Activity a = Robolectric.setupActivity(ZeikinKoutekinenkin.class);
        typeAll(a, new int[] {R.id.koutekinenkin_koutekinenkinSyuunyuu, R.id.koutekinenkin_age}, "300", "70");
        // 300 of pension at age 70 is below 330, so the 65-and-over minimum of 110 applies. It
        // shows with no decimals.
        click(a, R.id.koutekinenkin_calcbutton);
        assertEquals("110", text(a, R.id.koutekinenkin_Koujyogaku));
    }

    @Test
    public void taisyokukinZeigakuAfterThirtyYears() {
        Activity a = Robolectric.setupActivity(ZeikinTaisyokukinZeigaku.class);
        typeAll(a, new int[] {R.id.taisyokukinzeigaku_kinzokunensuu, R.id.taisyokukinzeigaku_taisyokukinsyuunyuu}, "30", "2500");
        // Thirty years puts the deduction on the over-20-years line, and the income is half of
        // what exceeds it. Resident tax is 10% of 500, and the total is 57.25 + 50 = 107.25.
        click(a, R.id.taisyokukinzeigaku_calcbutton);
        // 控除 800+70*10 = 1500, 所得 (2500-1500)/2 = 500: 所得税 500*20%-42.75, 住民税 10%
        assertShown(a, new int[] {R.id.taisyokukinzeigaku_taisyokukinsyoyuukoujyogaku,
                R.id.taisyokukinzeigaku_taisyokusyotokukingaku, R.id.taisyokukinzeigaku_syotokuzeigaku,
                R.id.taisyokukinzeigaku_jyuuminzeigaku, R.id.taisyokukinzeigaku_goukeizeigaku},
                "1,500.00", "500.00", "57.25", "50.00", "107.25");
    }

    @Test
    public void syakaihokenryouOfAFortyFiveYearOld() {
        Activity a = Robolectric.setupActivity(ZeikinSyakaihokenryou.class);
        typeAll(a, new int[] {R.id.syakaihokenryou_age, R.id.syakaihokenryou_gesyu, R.id.syakaihokenryou_syouyo},
                "45", "30.5", "60");
        // Age 45 adds the care premium. 30.5 falls in the 30 grade for pension and health, while
        // employment insurance uses the real 30.5. Each figure shows one decimal: 38.43 becomes
        // 38.4 and 2.556 becomes 2.6.
        click(a, R.id.syakaihokenryou_calcbutton);
        // 標準報酬 30 (29〜31): (30*12+60) = 420; 厚年 420*18.3%/2 = 38.43; 健保+介護 420*(5%+0.91%) = 24.822;
        // 雇用 (30.5*12+60)*0.6% = 2.556; 計 65.808
        assertShown(a, new int[] {R.id.syakaihokenryou_kouseinenkin, R.id.syakaihokenryou_hoken,
                R.id.syakaihokenryou_koyouhoken, R.id.syakaihokenryou_siharaigoukeigaku}, "38.4", "24.8", "2.6", "65.8");
    }

    @Test
    public void situgyouhokenForACompanyDismissal() {
        Activity a = Robolectric.setupActivity(ZeikinSitugyouhokenjyukyuu.class);
        typeAll(a, new int[] {R.id.situgyouhoken_age, R.id.situgyouhoken_hihokensyakikan, R.id.situgyouhoken_gesyuu},
                "35", "12", "30");
        // The company reason gives 240 days, where the same age and period give 120 for an own
        // reason in the rules test.
        click(a, R.id.situgyouhoken_riyuu_kaiko);
        // 6036.1 × 240 = 1,448,664円, shown in 万円 as 144.9. The daily amounts show as whole yen
        // with commas.
        click(a, R.id.situgyouhoken_calcbutton);
        // 賃金日額 300000*6/180 = 10000; 0.8w-0.3*(w-5110)/7470*w = 6036.1; 35〜44歳 10〜20年 240日
        assertShown(a, new int[] {R.id.situgyouhoken_tinginnitigaku, R.id.situgyouhoken_kihonnitigaku,
                R.id.situgyouhoken_kyuuhunissuu, R.id.situgyouhoken_jyukyuusougaku}, "10,000", "6,036", "240", "144.9");
    }

    @Test
    public void situgyouhokenChecksAgeThenPeriod() {
        Activity a = Robolectric.setupActivity(ZeikinSitugyouhokenjyukyuu.class);
        typeAll(a, new int[] {R.id.situgyouhoken_age, R.id.situgyouhoken_hihokensyakikan, R.id.situgyouhoken_gesyuu},
                "65", "10", "30");
        // Age 65 is one past the limit named in the message. The Toast text is compared as a
        // literal string, and the daily amount keeps ErrMsg_000.
        click(a, R.id.situgyouhoken_calcbutton);
        assertEquals("年齢は64歳以下で入力してください", ShadowToast.getTextOfLatestToast());
        assertEquals(a.getString(R.string.ErrMsg_000), text(a, R.id.situgyouhoken_kihonnitigaku));
        // Typing over the same fields with age 40 and period 100 leaves only the period out of
        // range. Period 100 is one past its limit.
        type(a, R.id.situgyouhoken_age, "40");
        type(a, R.id.situgyouhoken_hihokensyakikan, "100");
        click(a, R.id.situgyouhoken_calcbutton);
        assertEquals("被保険者期間は99年以下で入力してください", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void syotokuJyuuminKoujyoFoldsEachDeduction() {
        Activity a = Robolectric.setupActivity(ZeikinSyotokuJyuuminKoujyo.class);
        // Ids are looked up by name, prefix plus names[i], through getIdentifier, which returns 0
        // for a name that does not exist. values must hold an entry for each of the 17 names, in
        // the same order.
        String p = "syotokujyuuminkoujyo_";
        String[] names = {"master_income", "spouse_income", "social_ins", "dependent", "dependent_aged", "dependent_special",
            "handicap", "handicap_special", "handicap_special_living_together", "year_ins_premium23", "year_pen_premium23",
            "year_ins_premium24", "year_car_premium24", "year_pen_premium24", "year_earthquake", "year_dmg_premium",
            "year_med_premium"};
        String[] values = {"500", "100", "0", "1", "1", "1", "1", "0", "1", "10", "0", "0", "6", "0", "3", "0", "20"};
        for (int i = 0; i < names.length; i++) {
            type(a, a.getResources().getIdentifier(p + names[i], "id", a.getPackageName()), values[i]);
        }
        // With spouse_70d clicked, 38 is expected rather than the 48 the rules test gets with the
        // over-70 flag.
        click(a, R.id.syotokujyuuminkoujyo_spouse_t);
        click(a, R.id.syotokujyuuminkoujyo_spouse_70d);
        // Base, spouse, dependent and handicap show as whole numbers. The other four show one
        // decimal. Insurance 8.5 is 5 + 3.5, and dependents 149 is 38 + 48 + 63.
        click(a, R.id.syotokujyuuminkoujyo_calcbutton);
        // 配偶者 100-55 = 45 <= 48: 38; 扶養 38+48+63; 障害 27+75; 生命 旧10/4+2.5 = 5, 介護医療 6/4+2 = 3.5;
        // 医療費 20-10 (本人所得356*5% = 17.8 > 10)
        assertShown(a, new int[] {R.id.syotokujyuuminkoujyo_deduction_base, R.id.syotokujyuuminkoujyo_deduction_spouse,
                R.id.syotokujyuuminkoujyo_deduction_spouse_special, R.id.syotokujyuuminkoujyo_deduction_dependent,
                R.id.syotokujyuuminkoujyo_deduction_handicap, R.id.syotokujyuuminkoujyo_deduction_insurance,
                R.id.syotokujyuuminkoujyo_deduction_earthquake, R.id.syotokujyuuminkoujyo_deduction_medical,
                R.id.syotokujyuuminkoujyo_deduction_imcome}, "38", "38", "0", "149", "102", "8.5", "3.0", "10.0", "0.0");
    }
}
