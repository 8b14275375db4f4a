/*
 * Checks Zeikin's calculators directly, with no screen in between. Each test fills an input entity
 * through a small helper, calls one Zeikin method and compares one field of the output with a
 * figure worked out by hand. Most cases sit on a bracket bound and just past it (0.1 or 1 万円
 * above), so a comparison off by one step or a wrong rate on either side of a bound fails. The
 * helpers set only the fields they name and leave every other field as the entity's constructor
 * leaves it. Each test method also gets its own Zeikin.
 */
package jp.co.mivitix.fpcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jp.co.mivitix.fpcalc.calc.Zeikin;
import jp.co.mivitix.fpcalc.inputentity.InputHudousanJyoutoSyotokuzeiEntity;
import jp.co.mivitix.fpcalc.inputentity.InputKoutekinenkintouKoujyogakuEntity;
import jp.co.mivitix.fpcalc.inputentity.InputKyuuyoSyotokukoujyoEntity;
import jp.co.mivitix.fpcalc.inputentity.InputSitugyouhokenEntity;
import jp.co.mivitix.fpcalc.inputentity.InputSouzokuzeiEntity;
import jp.co.mivitix.fpcalc.inputentity.InputSyakaihokenryouEntity;
import jp.co.mivitix.fpcalc.inputentity.InputSyotokuzeiEntity;
import jp.co.mivitix.fpcalc.inputentity.InputTaisyokukinzeigakuEntity;
import jp.co.mivitix.fpcalc.inputentity.InputZeikinSyotokuJyuuminKoujyo;
import jp.co.mivitix.fpcalc.inputentity.InputZouyozeiEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputHudousanJyoutoSyotokuzeiEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputSitugyouhokenEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputSouzokuzeiEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputSyakaihokenryouEntity;
import jp.co.mivitix.fpcalc.outputentity.OutputZeikinSyotokuJyuuminKoujyo;
import jp.co.mivitix.fpcalc.outputentity.OutputZouyozeiEntity;

import org.junit.Test;

/** Zeikin's rules where they branch, in 万円; every expected figure is worked out by hand from the FY2023 rules. */
public class ZeikinRulesTest {

    /**
     * Tolerance for every money assertion, in 万円: 1e-6万円 is 0.01円, so the expected figures must
     * match almost exactly, and any cutting of decimals in the result is pinned down with them.
     */
    private static final double E = 1e-6;
    /**
     * JUnit 4 creates a new instance of the test class for each test method, so each test gets a
     * new Zeikin and nothing carries over from one test to the next.
     */
    private final Zeikin zeikin = new Zeikin();

    /**
     * Puts the whole amount in other income and sets no deductions, so the tests below treat the
     * amount as 課税所得 as it stands. Only the syotokuzei field of the result is read.
     */
    private double syotokuzeiOn(double kazei) {
        InputSyotokuzeiEntity in = new InputSyotokuzeiEntity();
        in.sonotaSyotoku = kazei;
        return zeikin.syotokuzei(in).syotokuzei;
    }

    /**
     * Expected taxes keep two decimals. 695.1 at 23% less 63.6 is 96.273, expected as 96.27.
     * 4000.1 at 45% less 479.6 is 1320.445, expected as 1320.44. So the third decimal is dropped.
     */
    @Test
    public void incomeTaxBracketsAtTheirBounds() {
        // {課税所得, 税額}: each bound, then 0.1万円 above it at the next rate
        double[][] cases = {{195, 9.75}, {195.1, 9.76}, {330, 23.25}, {330.1, 23.27}, {695, 96.25}, {695.1, 96.27},
            {900, 143.4}, {900.1, 143.43}, {1800, 440.4}, {1800.1, 440.44}, {4000, 1320.4}, {4000.1, 1320.44}};
        // The message carries the input, so a failing case shows which bound it is.
        for (double[] c : cases) {
            assertEquals("課税所得 " + c[0], c[1], syotokuzeiOn(c[0]), E);
        }
    }

    /**
     * This path gets the salary as entered. 162.6 gives 162.6*40%-10 = 55.04 with no 4,000円 cut,
     * unlike the 給与所得 figure tested further down.
     */
    private double kyuuyoKoujyo(double syuunyuu, boolean under23) {
        InputKyuuyoSyotokukoujyoEntity in = new InputKyuuyoSyotokukoujyoEntity();
        in.kyuuyosyotokuSyuunyuu1 = syuunyuu;
        in.isUnder23 = under23;
        return zeikin.kyuuyosyotokuKoujyo(in).kyuuyosyotokukoujyogaku;
    }

    @Test
    public void salaryDeductionBracketsAndAdjustment() {
        // At each bound and 0.1 past it: 180.1*30%+8 = 62.03, 360.1*20%+44 = 116.02 and
        // 660.1*10%+110 = 176.01. From 850 upward the deduction stays at 195.
        double[][] cases = {{162.5, 55}, {162.6, 55.04}, {180, 62}, {180.1, 62.03}, {360, 116}, {360.1, 116.02},
            {660, 176}, {660.1, 176.01}, {850, 195}, {850.1, 195}};
        for (double[] c : cases) {
            assertEquals("収入 " + c[0], c[1], kyuuyoKoujyo(c[0], false), E);
        }
        // 所得金額調整控除 (収入(1000まで) - 850) * 10%
        assertEquals(195, kyuuyoKoujyo(850, true), E);
        // With isUnder23 set, 10% of the salary between 850 and 1000 is added. 900 gives 195+5 =
        // 200. For 1200, salary counts only up to 1000, so the result is 195+15 = 210.
        assertEquals(200, kyuuyoKoujyo(900, true), E);
        assertEquals(210, kyuuyoKoujyo(1200, true), E);

        // 給与所得: under 660 the income is first cut to 4,000円 steps: 501.1 -> 500.8 - (500.8*20%+44)
        InputSyotokuzeiEntity in = new InputSyotokuzeiEntity();
        // 501.1万 is 5,011,000円. 5,011,000/4,000 = 1,252.75, cut to 1,252 steps, which is
        // 5,008,000円 = 500.8. Without the cut the result would be 501.1-144.22 = 356.88 rather
        // than 356.64.
        in.kyuuyoSyuunyuu = 501.1;
        assertEquals(356.64, zeikin.syotokuzei(in).kyuuyoSyotoku, E);
        // The same entity is reused, now with the flag set. 900 - (195 + 5) = 700, which agrees
        // with the deduction of 200 the helper gave for 900.
        in.kyuuyoSyuunyuu = 900;
        in.isUnder23 = true;
        assertEquals(700, zeikin.syotokuzei(in).kyuuyoSyotoku, E);
    }

    /**
     * Always marks a spouse as present. Both amounts pass through the salary deduction: the
     * spouse's 103 - 55 = 48, and above 850 the person's own income is 収入 - 195.
     */
    private OutputZeikinSyotokuJyuuminKoujyo koujyo(double honnin, double haiguusya, boolean over70) {
        InputZeikinSyotokuJyuuminKoujyo in = new InputZeikinSyotokuJyuuminKoujyo();
        in.masterIncome = honnin;
        in.isSpouse = true;
        in.spouseIncome = haiguusya;
        in.spouse70u = over70;
        return zeikin.syotokuJyuuminKoujyo(in);
    }

    @Test
    public void spouseDeductionAndItsCaps() {
        // 配偶者の給与収入 103 -> 所得 48: 配偶者控除; 103.1 -> 48.1: 配偶者特別控除
        assertEquals(38, koujyo(500, 103, false).spouse, E);
        assertEquals(48, koujyo(500, 103, true).spouse, E);
        assertEquals(0, koujyo(500, 103.1, false).spouse, E);
        assertEquals(38, koujyo(500, 103.1, false).spouseSpecial, E);
        // 201.2 -> 所得 201.2*70%-8 = 132.84: 3; 201.6 -> 133.12: none
        assertEquals(3, koujyo(500, 201.2, false).spouseSpecial, E);
        assertEquals(0, koujyo(500, 201.6, false).spouseSpecial, E);
        // 本人の合計所得 (収入 - 195): 900 / 900.1 / 950.1 / 1000.1
        assertEquals(38, koujyo(1095, 0, false).spouse, E);
        assertEquals(26, koujyo(1095.1, 0, false).spouse, E);
        assertEquals(13, koujyo(1145.1, 0, false).spouse, E);
        assertEquals(0, koujyo(1195.1, 0, false).spouse, E);
        // 基礎控除: ConstClass 38 up to 2400, then 32 / 16 / 0
        assertEquals(38, koujyo(2595, 0, false).base, E);
        assertEquals(32, koujyo(2595.1, 0, false).base, E);
        assertEquals(16, koujyo(2645.1, 0, false).base, E);
        assertEquals(0, koujyo(2695.1, 0, false).base, E);

        // 贈与税の配偶者控除は 2,000 まで: 2500 - 2000 - 110 = 390 -> 390*20%-25
        InputZouyozeiEntity in = new InputZouyozeiEntity();
        // A spouse gift of 2500 is deducted only up to 2000. The 53 is the tax on what remains,
        // and the effective rate is 53/2500*100 = 2.12 per cent.
        in.haiguusyazouyogaku = 2500;
        OutputZouyozeiEntity out = zeikin.zouyozei(in);
        assertEquals(2000, out.haiguusyakoujyo, E);
        assertEquals(53, out.zouyozeigakugoukei, E);
        assertEquals(2.12, out.jikkouzeiritu, E);
    }

    @Test
    public void otherDeductionsHitTheirLimits() {
        InputZeikinSyotokuJyuuminKoujyo in = new InputZeikinSyotokuJyuuminKoujyo();
        in.masterIncome = 200; // 所得 200*70%-8 = 132
        // Every premium lies above its own ceiling. The two old-rule amounts give 5 each and
        // yearCarPremium24 gives 4, so the sum of 14 is held at 12. The 3 of yearDmgPremium
        // becomes 1.5.
        in.yearInsPremium23 = 20;
        in.yearPenPremium23 = 20;
        in.yearCarPremium24 = 20;
        in.yearEarthquake = 4;
        in.yearDmgPremium = 3;
        in.yearMedPremium = 20;
        OutputZeikinSyotokuJyuuminKoujyo out = zeikin.syotokuJyuuminKoujyo(in);
        assertEquals(12, out.insurance, E); // 5 + 5 + 4, at most 12
        assertEquals(5, out.earthquake, E); // 4 + 1.5, at most 5
        assertEquals(13.4, out.medical, E); // 20 - 132*5%
        // A second round on the same entity. The old 1 counts in full and the new 10 alone gives
        // 4; together they would be 5, but they stay at 4. Medical 300 less 6.6 is 293.4, held at
        // 200.
        in.yearInsPremium23 = 1;
        in.yearInsPremium24 = 10;
        in.yearPenPremium23 = 0;
        in.yearCarPremium24 = 0;
        in.yearMedPremium = 300;
        out = zeikin.syotokuJyuuminKoujyo(in);
        assertEquals(4, out.insurance, E); // 旧と新の合計は 4 まで
        assertEquals(200, out.medical, E);
    }

    /**
     * Sends general and special gifts in the same call and returns only the total tax.
     */
    private double zouyozei(double ippan, double tokurei) {
        InputZouyozeiEntity in = new InputZouyozeiEntity();
        in.zouyogaku = ippan;
        in.tokureizouyogaku = tokurei;
        return zeikin.zouyozei(in).zouyozeigakugoukei;
    }

    @Test
    public void giftTaxGeneralAndSpecialRates() {
        // 課税価格 = 贈与額 - 110
        assertEquals(20, zouyozei(310, 0), E); // 200*10%
        assertEquals(20.15, zouyozei(311, 0), E); // 201*15%-10
        assertEquals(55, zouyozei(510, 0), E); // 一般 400*20%-25
        assertEquals(55.3, zouyozei(511, 0), E); // 401*30%-65
        assertEquals(50, zouyozei(0, 510), E); // 特例 400*15%-10
        assertEquals(50.2, zouyozei(0, 511), E); // 401*20%-30
        assertEquals(1835, zouyozei(0, 4610), E); // 4500*50%-415
        assertEquals(1835.55, zouyozei(0, 4611), E); // 4501*55%-640
        assertEquals(0, zouyozei(100, 0), E);
    }

    /**
     * Sets only the net estate, the number of children and whether a spouse survives.
     */
    private OutputSouzokuzeiEntity souzokuzei(double zaisan, int ko, boolean haiguusya) {
        InputSouzokuzeiEntity in = new InputSouzokuzeiEntity();
        in.syoumiSouzokuZaisan = zaisan;
        in.childCount = ko;
        in.haveHaiguusya = haiguusya;
        return zeikin.souzokuzei(in);
    }

    @Test
    public void inheritanceLegalSharesWithAndWithoutSpouse() {
        // 子2人だけ: 10000 - (3000+600*2) = 5800, 各 2900*15%-50 = 385
        OutputSouzokuzeiEntity children = souzokuzei(10000, 2, false);
        assertEquals(0, children.houteisouzokuwariaiHaiguusya, E);
        assertEquals(50, children.houteisouzokuwariaiChild, E);
        assertEquals(5800, children.kazeiisansougaku, E);
        assertEquals(385, children.nouzeigakuChild, E);
        assertEquals(770, children.goukeizeigaku, E);
        // 配偶者だけ: 6400*30%-700 = 1220 は配偶者の税額軽減で納付 0
        OutputSouzokuzeiEntity spouse = souzokuzei(10000, 0, true);
        assertEquals(100, spouse.houteisouzokuwariaiHaiguusya, E);
        assertEquals(6400, spouse.kazeiisansougaku, E);
        assertEquals(0, spouse.nouzeigakuHaiguusya, E);
        assertEquals(0, spouse.goukeizeigaku, E);
        // 配偶者と子3人: 1/2 と 1/6
        OutputSouzokuzeiEntity both = souzokuzei(10000, 3, true);
        // With a spouse present, the children share the other half, so each of three gets 50/3 per
        // cent.
        assertEquals(50, both.houteisouzokuwariaiHaiguusya, E);
        assertEquals(50.0 / 3, both.houteisouzokuwariaiChild, E);
        // 速算表の 1,000 の区切り: 子1人 4600 -> 1000*10% ; 4600.1 -> 1000.1*15%-50
        assertEquals(100, souzokuzei(4600, 1, false).nouzeigakuChild, E);
        assertEquals(100.01, souzokuzei(4600.1, 1, false).nouzeigakuChild, E);
        // With neither a spouse nor a child, the result reports error instead of a tax.
        assertTrue(souzokuzei(10000, 0, false).error);
    }

    /**
     * Per the comments below, jyoutosisansyurui 1 is a home and 2 is other land or buildings.
     * hoyuukikan 0, 1 and 2 are short, long and over ten years.
     */
    private OutputHudousanJyoutoSyotokuzeiEntity jyouto(int syurui, int kikan, double syuunyuu, double syutoku) {
        InputHudousanJyoutoSyotokuzeiEntity in = new InputHudousanJyoutoSyotokuzeiEntity();
        in.jyoutosisansyurui = syurui;
        in.hoyuukikan = kikan;
        in.jyoutoSyuunyuu = syuunyuu;
        in.syutokuHiyou = syutoku;
        return zeikin.hudousanjyoutosyotokuzei(in);
    }

    @Test
    public void realEstateShortAndLongTerm() {
        // その他の土地・建物 (2): 5000 - 3000 = 2000
        assertEquals(600, jyouto(2, 0, 5000, 3000).syotokuzeigaku, E); // 短期 30%
        assertEquals(180, jyouto(2, 0, 5000, 3000).jyuuminzei, E); // 9%
        assertEquals(300, jyouto(2, 1, 5000, 3000).syotokuzeigaku, E); // 長期 15%
        assertEquals(100, jyouto(2, 1, 5000, 3000).jyuuminzei, E); // 5%
        assertEquals(300, jyouto(2, 2, 5000, 3000).syotokuzeigaku, E); // 10年超でも居住用でなければ 15%
        // 居住用 (1): 3,000 の特別控除が先
        assertEquals(2000, jyouto(1, 0, 5000, 3000).tokubetukoujyogaku, E);
        assertEquals(0, jyouto(1, 0, 5000, 3000).goukeizeigaku, E);
        // 取得費 0 -> 概算 5% = 500: 9500 - 3000 = 6500; 軽減税率 6000*10% + 500*15%, 6000*4% + 500*5%
        OutputHudousanJyoutoSyotokuzeiEntity home = jyouto(1, 2, 10000, 0);
        assertEquals(675, home.syotokuzeigaku, E);
        assertEquals(265, home.jyuuminzei, E);
    }

    /**
     * riyuu 0 is the own-reason case and 1 the company-reason case, matching the columns of the
     * table below. gessyuu is monthly pay in 万円.
     */
    private OutputSitugyouhokenEntity situgyou(int age, int kikan, int riyuu, double gessyuu) {
        InputSitugyouhokenEntity in = new InputSitugyouhokenEntity();
        in.age = age;
        in.hihokensyaKikan = kikan;
        in.risyokuriyuu = riyuu;
        in.gessyuu = gessyuu;
        return zeikin.situgyouhoken(in);
    }

    @Test
    public void unemploymentOwnReasonAndCompanyReason() {
        // {年齢, 期間, 自己都合の日数, 会社都合の日数}
        int[][] cases = {{35, 0, 0, 90}, {35, 12, 120, 240}, {50, 25, 150, 330}, {28, 3, 90, 90}, {62, 8, 90, 180}};
        // Each row is run once for each reason, so every age and period pair checks both day
        // counts.
        for (int[] c : cases) {
            assertEquals("自己都合 " + c[0] + "/" + c[1], c[2], situgyou(c[0], c[1], 0, 30).kyuuhuNissuu);
            assertEquals("会社都合 " + c[0] + "/" + c[1], c[3], situgyou(c[0], c[1], 1, 30).kyuuhuNissuu);
        }
        // With no insured period and an own reason there are 0 days, so the total is 0 as well.
        assertEquals(0, situgyou(35, 0, 0, 30).jyukyuuSougaku, E);
        // 60〜64歳: w = 10000, min(0.8w-0.35*(w-5110)/6190*w = 5235.0, 0.05w+4520 = 5020)
        assertEquals(5020, situgyou(62, 8, 1, 30).kihonNitigaku, E);
        // 上限 (30歳未満 13890 * 50%) と下限 (2746 * 80%)
        assertEquals(13890, situgyou(25, 3, 1, 60).tinginNitigaku, E);
        assertEquals(6945, situgyou(25, 3, 1, 60).kihonNitigaku, E);
        // 5万 a month gives 50000*6/180 ≈ 1667円, raised to 2746. 80% of that is 2196.8, expected as
        // 2196, so the fraction of a yen is dropped.
        assertEquals(2746, situgyou(25, 3, 1, 5).tinginNitigaku, E);
        assertEquals(2196, situgyou(25, 3, 1, 5).kihonNitigaku, E);
    }

    /**
     * Calls taisyokukinzeigaku three times on the same input. It returns {deduction, retirement
     * income, income tax}, read as [0], [1] and [2] below.
     */
    private double[] taisyoku(double nensuu, double syuunyuu) {
        InputTaisyokukinzeigakuEntity in = new InputTaisyokukinzeigakuEntity();
        in.kinzokunensuu = nensuu;
        in.taisyokukinsyunyu = syuunyuu;
        return new double[] {zeikin.taisyokukinzeigaku(in).taisyokukinSyotokukoujyo,
            zeikin.taisyokukinzeigaku(in).taisyokuSyotokukingaku, zeikin.taisyokukinzeigaku(in).syotokuzeigaku};
    }

    @Test
    public void retirementShortServiceAndMinimumDeduction() {
        // 4.2年 -> 5年: 控除 200, 800-200 = 600: 短期は 150 + (600-300) = 450 -> 450*20%-42.75
        assertEquals(200, taisyoku(4.2, 800)[0], E);
        assertEquals(450, taisyoku(4.2, 800)[1], E);
        assertEquals(47.25, taisyoku(4.2, 800)[2], E);
        // 6年: 控除 240, (800-240)/2 = 280 -> 280*10%-9.75
        assertEquals(280, taisyoku(6, 800)[1], E);
        assertEquals(18.25, taisyoku(6, 800)[2], E);
        // One year would give a deduction of 40, but the test expects it never to fall below 80.
        assertEquals(80, taisyoku(1, 800)[0], E);
    }

    /**
     * syouyo is added once to twelve monthly amounts, so it is treated as a yearly bonus.
     */
    private OutputSyakaihokenryouEntity hoken(int age, double gessyuu, double syouyo) {
        InputSyakaihokenryouEntity in = new InputSyakaihokenryouEntity();
        in.age = age;
        in.gessyuu = gessyuu;
        in.syouyo = syouyo;
        return zeikin.syakaihokenryou(in);
    }

    @Test
    public void socialInsuranceByAgeAndCaps() {
        // 標準報酬 30 * 12 = 360
        assertEquals(32.94, hoken(39, 30, 0).kouseinenkinHokenryou, E); // 18.3% の折半
        assertEquals(18, hoken(39, 30, 0).kenkouhokenryou, E);
        assertEquals(0, hoken(39, 30, 0).kaigohokenryou, E);
        // From age 40 the care premium 360*0.91% = 3.276 is added. At 65 it is 0 again.
        assertEquals(3.276, hoken(40, 30, 0).kaigohokenryou, E);
        assertEquals(0, hoken(65, 30, 0).kaigohokenryou, E);
        // At 70 the pension premium stops while health stays at 18. At 75 health stops, but
        // employment insurance, 360*0.6% = 2.16, goes on.
        assertEquals(0, hoken(70, 30, 0).kouseinenkinHokenryou, E);
        assertEquals(18, hoken(70, 30, 0).kenkouhokenryou, E);
        assertEquals(0, hoken(75, 30, 0).kenkouhokenryou, E);
        assertEquals(2.16, hoken(75, 30, 0).koyouhoken, E);
        // 上限: 厚年 65 / 賞与 150, 健保 98 (95.5〜100.5) / 賞与 573 まで
        assertEquals((65 * 12 + 150) * 0.0915, hoken(30, 100, 200).kouseinenkinHokenryou, E);
        assertEquals((98 * 12 + 200) * 0.05, hoken(30, 100, 200).kenkouhokenryou, E);
    }

    /**
     * age is a double. The tests pass 64 for the under-65 table and 65 for the 65-and-over one.
     */
    private double nenkin(double syuunyuu, double age) {
        InputKoutekinenkintouKoujyogakuEntity in = new InputKoutekinenkintouKoujyogakuEntity();
        in.koutekinenkinSyuunyuu = syuunyuu;
        in.age = age;
        return zeikin.koutekinenkinkoujyogaku(in).koutekinenkinKoujyogaku;
    }

    @Test
    public void pensionDeductionUnderAndOver65() {
        // Under 65, the minimum is 60 up to 130. For 131 the result is 32.75 + 27.5 = 60.25.
        assertEquals(60, nenkin(130, 64), E);
        assertEquals(60.25, nenkin(131, 64), E); // 25% + 27.5
        // From 65, the minimum is 110 up to 330. 331*25%+27.5 = 110.25, and 410 gives 130 on that
        // same line before the 15% line starts.
        assertEquals(110, nenkin(330, 65), E);
        assertEquals(110.25, nenkin(331, 65), E);
        assertEquals(130, nenkin(410, 65), E);
        assertEquals(130.15, nenkin(411, 65), E); // 15% + 68.5
        // Under 65 again: 770*15%+68.5 = 184 and 771*5%+145.5 = 184.05. 1001 is held at
        // 1000*5%+145.5 = 195.5.
        assertEquals(184, nenkin(770, 64), E);
        assertEquals(184.05, nenkin(771, 64), E); // 5% + 145.5
        assertEquals(195.5, nenkin(1001, 64), E);
    }
}
