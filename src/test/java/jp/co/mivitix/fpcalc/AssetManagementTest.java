/*
 * Drives each asset-management screen under Robolectric. calc opens a screen, types alternating
 * (id, text) pairs and presses the calculate button. shows compares displayed texts, and mistake
 * retypes one field on the same activity and presses again, so the earlier valid inputs stay and
 * only that field is wrong. The expected strings cut digits beyond two decimals instead of
 * rounding them: 112.616… is expected as 112.61 and 98.148… as 98.14. Amounts carry thousands
 * separators.
 */
package jp.co.mivitix.fpcalc;

import static jp.co.mivitix.fpcalc.TestSupport.click;
import static jp.co.mivitix.fpcalc.TestSupport.text;
import static jp.co.mivitix.fpcalc.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 資産運用の16画面: 入力して計算ボタンを押し、手計算の値と比べる。続けて画面が検査する入力ミスを1つ入れ、
 * そのメッセージと結果欄の「計算できません」を確かめる。
 */
@RunWith(RobolectricTestRunner.class)
public class AssetManagementTest {

    /** 画面を開き、(id, 値) の組を入力して button を押す。 */
    private static Activity calc(Class<? extends Activity> screen, int button, Object... idValues) {
        // setupActivity runs the activity through create, start and resume, so its views exist
        // before anything is typed.
        Activity activity = Robolectric.setupActivity(screen);
        enter(activity, button, idValues);
        return activity;
    }

    /**
     * Even entries must be Integer view ids and odd entries String texts; an odd length or a wrong
     * type throws, which fails the test instead of skipping a field.
     */
    private static void enter(Activity activity, int button, Object... idValues) {
        for (int i = 0; i < idValues.length; i += 2) {
            type(activity, (Integer) idValues[i], (String) idValues[i + 1]);
        }
        click(activity, button);
    }

    /** (id, 表示) の組を確かめる。 */
    private static void shows(Activity activity, Object... idTexts) {
        // The expected String must equal the displayed text exactly, including separators,
        // trailing zeros and minus signs.
        for (int i = 0; i < idTexts.length; i += 2) {
            assertEquals(idTexts[i + 1], text(activity, (Integer) idTexts[i]));
        }
    }

    /** field に value を入れて押すと message が出て、result に「計算できません」が出る。 */
    private static void mistake(Activity activity, int button, int field, String value, int message, int result) {
        // Only the one field is retyped; the other inputs keep the values of the preceding
        // calculation.
        enter(activity, button, field, value);
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.ErrMsg_000), text(activity, result));
    }

    // ---- 複利 ----

    @Test
    public void hukuriGanriGokei() {
        // 100万円・年4%・半年複利・3年: 100 × 1.02^6 = 112.616… → 112.61; (112.61 - 100) / 3 = 4.203… %
        Activity a = calc(HukuriGanriGokei.class, R.id.hukuri_calcbutton,
                R.id.gankinedit, "100", R.id.kinriedit, "4", R.id.kikanedit, "6", R.id.jikiedit, "3");
        shows(a, R.id.ganrigokeigaku, "112.61", R.id.nenheikinnrimawari, "4.20");
        // A negative rate gets its own message, ErrMsg_026, rather than the generic ErrMsg_002,
        // and the next line checks that the second result is cleared too.
        mistake(a, R.id.hukuri_calcbutton, R.id.kinriedit, "-1", R.string.ErrMsg_026, R.id.ganrigokeigaku);
        assertEquals(a.getString(R.string.ErrMsg_000), text(a, R.id.nenheikinnrimawari));
    }

    @Test
    public void hukuriHituyoGankin() {
        // 3年後に200万円・年4%・半年複利: 200 / 1.02^6 = 177.594… → 177.59; (200 - 177.59) / 3 / 177.59 = 4.206… %
        Activity a = calc(HukuriHituyoGankin.class, R.id.hukuri_calcbutton, R.id.mokuhyojikiedit, "3",
                R.id.mokuhyokingakuedit, "200", R.id.rirituedit, "4", R.id.hukurikikanedit, "6");
        shows(a, R.id.gankingaku, "177.59", R.id.nenheikinnrimawari, "4.20");
        mistake(a, R.id.hukuri_calcbutton, R.id.mokuhyokingakuedit, "", R.string.ErrMsg_002, R.id.gankingaku);
        // After the empty entry is rejected, the field shows 0, so the screen writes the parsed
        // value back into the input.
        assertEquals("0", text(a, R.id.mokuhyokingakuedit));
    }

    @Test
    public void hukuriUnyoKikan() {
        // 1600 → 1681 を年10%・3か月複利: 1.025^2 = 1.050625 = 1681/1600、2期 = 6か月
        Activity a = calc(HukuriUnyoKikan.class, R.id.hukuri_calcbutton, R.id.gankinedit, "1600",
                R.id.mokuhyokingakuedit, "1681", R.id.unyorirituedit, "10", R.id.hukurikikanedit, "3");
        // The two 3-month periods give 6 months, shown as 0 years and 6 months.
        shows(a, R.id.unyounen, "0", R.id.unyoutuki, "6");
        mistake(a, R.id.hukuri_calcbutton, R.id.unyorirituedit, "0", R.string.ErrMsg_002, R.id.unyoutuki);
    }

    @Test
    public void hukuriUnyoRiritu() {
        // 100 → 200 を3年・半年複利: 2^(1/6) = 1.122462…, 0.122462 / 6 × 1200 = 24.49 %; 100 / 3 = 33.33 %
        Activity a = calc(HukuriUnyoRiritu.class, R.id.hukuri_calcbutton, R.id.gankinedit, "100",
                R.id.unyokikanedit, "3", R.id.mokuhyokingakuedit, "200", R.id.hukurikikanedit, "6");
        shows(a, R.id.hituyonenri, "24.49", R.id.nenheikinnrimawari, "33.33");
        mistake(a, R.id.hukuri_calcbutton, R.id.hukurikikanedit, "", R.string.ErrMsg_002, R.id.hituyonenri);
    }

    // ---- 積立 (期首払い) ----

    @Test
    public void tumitateTumitategoukei() {
        // 月2万円・2年・年6%: r = 0.005, (1.005^24 - 1) / 0.005 × 1.005 = 25.559115… → 511,182.30
        Activity a = calc(TumitateTumitategoukei.class, R.id.tumitate_calcbutton,
                R.id.tukitumitategakuedit, "20000", R.id.tumitatekikanedit, "2", R.id.kinriedit, "6");
        // Two decimals and grouping appear together, so this result uses a grouped two-decimal
        // format.
        shows(a, R.id.tumitategokeigaku, "511,182.30");
        mistake(a, R.id.tumitate_calcbutton, R.id.kinriedit, "0", R.string.ErrMsg_002, R.id.tumitategokeigaku);
    }

    @Test
    public void tumitateHituyouTumitategaku() {
        // 2年で100万円・年6%: 1,000,000 / 25.559115… = 39,124.985… → 39,124.98
        Activity a = calc(TumitateHituyouTumitategaku.class, R.id.tumitate_calcbutton,
                R.id.mokuhyoujikiedit, "2", R.id.mokuhyougakuedit, "1000000", R.id.kinriedit, "6");
        shows(a, R.id.tukitumitategaku, "39,124.98");
        mistake(a, R.id.tumitate_calcbutton, R.id.mokuhyougakuedit, "", R.string.ErrMsg_002, R.id.tukitumitategaku);
    }

    @Test
    public void tumitateTumitatekikan() {
        // 月2万円で30万円・年6%: n = ln(1 + 300000 × 0.005 / (20000 × 1.005)) / ln 1.005 = 14.43 → 15か月
        Activity a = calc(TumitateTumitatekikan.class, R.id.tumitate_calcbutton,
                R.id.tukitumitategakuedit, "20000", R.id.mokuhyougakuedit, "300000", R.id.kinriedit, "6");
        // The 14.43 months are rounded up to 15, so the target is reached, and shown as 1 year and
        // 3 months.
        shows(a, R.id.nen, "1", R.id.tuki, "3");
        mistake(a, R.id.tumitate_calcbutton, R.id.tukitumitategakuedit, "0", R.string.ErrMsg_002, R.id.nen);
    }

    // ---- 年金 ----

    @Test
    public void nenkinGensi() {
        // 月10万円を10年・年3%: 100000 × (1 - 1.0025^-120) / 0.0025 = 10,356,175.30…
        Activity a = calc(NenkinGensi.class, R.id.nenkin_calcbutton,
                R.id.uketorikikanedit, "10", R.id.tukiuketorigakuedit, "100000", R.id.kinriedit, "3");
        shows(a, R.id.nenkingensi, "10,356,175.30");
        mistake(a, R.id.nenkin_calcbutton, R.id.uketorikikanedit, "", R.string.ErrMsg_002, R.id.nenkingensi);
    }

    @Test
    public void nenkinGanponsueoki() {
        // 1200万円の利息だけ・年2%: 12,000,000 × 2 / 1200 = 20,000
        Activity a = calc(NenkinGanponsueoki.class, R.id.nenkin_calcbutton,
                R.id.gensiedit, "12000000", R.id.kinriedit, "2");
        // The whole amount 20,000 is still shown with two decimals.
        shows(a, R.id.tukinenkingaku, "20,000.00");
        mistake(a, R.id.nenkin_calcbutton, R.id.kinriedit, "", R.string.ErrMsg_002, R.id.tukinenkingaku);
    }

    @Test
    public void nenkinGanpontorikuzusi() {
        // 1000万円を10年・年3%: 月利 1.03^(1/12) - 1 = 0.0024663, 1 - 1.03^-10 = 0.255906
        // 月 96,374.018… → 96,374.01; 年 1,156,488.219… → 1,156,488.21
        Activity a = calc(NenkinGanpontorikuzusi.class, R.id.nenkin_calcbutton,
                R.id.gensiedit, "10000000", R.id.uketorikikanedit, "10", R.id.kinriedit, "3");
        // The yearly 1,156,488.21 is not the cut monthly 96,374.01 × 12, which would be
        // 1,156,488.12, so here it is calculated on its own.
        shows(a, R.id.tukinenkingaku, "96,374.01", R.id.nengokeigaku, "1,156,488.21");
        mistake(a, R.id.nenkin_calcbutton, R.id.gensiedit, "0", R.string.ErrMsg_002, R.id.nengokeigaku);
    }

    @Test
    public void nenkinSueokitorikuzusi() {
        // 同じ1000万円を5年据え置き (× 1.03^5 = 1.159274) のあと10年: 月 111,723.90; 年 111,723.90 × 12
        Activity a = calc(NenkinSueokitorikuzusi.class, R.id.nenkin_calcbutton, R.id.gensiedit, "10000000",
                R.id.sueokikikanedit, "5", R.id.sueokigouketorikikanedit, "10", R.id.kinriedit, "3");
        // Here the yearly figure is exactly 111,723.90 × 12 = 1,340,686.80, unlike the previous
        // test.
        shows(a, R.id.tukinenkingaku, "111,723.90", R.id.nengokeigaku, "1,340,686.80");
        mistake(a, R.id.nenkin_calcbutton, R.id.sueokikikanedit, "", R.string.ErrMsg_002, R.id.tukinenkingaku);
    }

    @Test
    public void nenkinUketorikikan() {
        // 1000万円から月10万円・年3%: ln(100000 / (100000 - 25000)) / ln 1.0025 = 115.2 → 116か月
        Activity a = calc(NenkinUketorikikan.class, R.id.nenkin_calcbutton,
                R.id.gensiedit, "10000000", R.id.tukiuketorigakuedit, "100000", R.id.kinriedit, "3");
        // 116 months is 9 years and 8 months.
        shows(a, R.id.nen, "9", R.id.tuki, "8");
        // 月2.5万円は利息 (25,000) 以下で、いつまでも減らない
        enter(a, R.id.nenkin_calcbutton, R.id.tukiuketorigakuedit, "25000");
        // No toast is expected, so this case is not treated as an input error; only the results
        // show the cannot-calculate text.
        assertNull(ShadowToast.getTextOfLatestToast());
        shows(a, R.id.nen, a.getString(R.string.ErrMsg_000), R.id.tuki, a.getString(R.string.ErrMsg_000));
    }

    // ---- 投資 ----

    @Test
    public void tohsiSaikenkakaku() {
        // 表面1.5%・利回り2%・残存4年: (1.5 × 4 + 100) / (2 × 4 + 100) × 100 = 98.148… → 98.14
        Activity a = calc(TohsiSaikenkakaku.class, R.id.tohsi_calcbutton,
                R.id.hyomenedit, "1.5", R.id.saisyurimawariedit, "2", R.id.zanzonkikanedit, "4");
        shows(a, R.id.saikenkakaku, "98.14");
        mistake(a, R.id.tohsi_calcbutton, R.id.zanzonkikanedit, "0", R.string.ErrMsg_002, R.id.saikenkakaku);
    }

    @Test
    public void tohsiSaikenrimawari() {
        // 表面1%・97円で買い・3年・100円償還: (1 + 3 / 3) / 97 × 100 = 2.0618… → 2.06
        Activity a = calc(TohsiSaikenrimawari.class, R.id.tohsi_calcbutton, R.id.hyomenedit, "1",
                R.id.konyukakakuedit, "97", R.id.syoyukikanedit, "3", R.id.syokankakakuedit, "100");
        shows(a, R.id.saisyurimawari, "2.06");
        mistake(a, R.id.tohsi_calcbutton, R.id.konyukakakuedit, "", R.string.ErrMsg_002, R.id.saisyurimawari);
    }

    @Test
    public void tohsiGaikayokin() {
        // 100万円を TTS 100 で 10,000 ドル・年3%・12か月、税20%: 利息 10000 × 0.03 × 0.8 = 240 ドル
        // TTB 104: 利息 24,960円、満期 104 × 10,240 = 1,064,960円、損益 64,960円
        // 円での利息分 1,000,000 × 0.03 × 0.8 = 24,000、為替分 64,960 - 24,000 = 40,960
        // 損益分岐 TTB 1,000,000 / 10,240 = 97.656 → 97.65、年利回り 64,960 / 1,000,000 / 12 × 1200 = 6.496 %
        Activity a = calc(TohsiGaikayokin.class, R.id.tohsi_calcbutton, R.id.yokinedit, "1000000",
                R.id.hyoumenkinriedit, "3", R.id.yokinkikanedit, "12", R.id.ttsedit, "100", R.id.ttbedit, "104");
        // Yen amounts of the deposit show no decimals, while the breakdown rows and rates keep
        // two.
        shows(a, R.id.uketoririsoku, "24,960", R.id.mankiuketori, "1,064,960", R.id.kikansoneki, "64,960",
                R.id.sonekirisoku, "24,000.00", R.id.sonekikawase, "40,960.00", R.id.hituyouttb, "97.65",
                R.id.nenrimawari, "6.49");
        // TTB 95: 満期 95 × 10,240 = 972,800円、損益 −27,200円、為替分 −27,200 − 24,000 = −51,200
        enter(a, R.id.tohsi_calcbutton, R.id.ttbedit, "95");
        // Losses are expected with a leading minus, in both the no-decimal and the two-decimal
        // formats.
        shows(a, R.id.mankiuketori, "972,800", R.id.kikansoneki, "-27,200", R.id.sonekikawase, "-51,200.00");
        mistake(a, R.id.tohsi_calcbutton, R.id.ttbedit, "", R.string.ErrMsg_002, R.id.mankiuketori);
    }

    @Test
    public void tohsiPortfolio() {
        // 100万円を年2%、200万円を年5%で2年: 加重平均 (200 + 1000) / 300 = 4%
        // 100 × 1.02^2 = 104.04、200 × 1.05^2 = 220.50、計 324.54、(24.54 / 300) / 2 = 4.09 %
        Activity a = calc(TohsiPortfolio.class, R.id.tohsi_calcbutton, R.id.shikin1edit, "100",
                R.id.ritu1edit, "2", R.id.shikin2edit, "200", R.id.ritu2edit, "5", R.id.kikanedit, "2");
        // The third fund was never typed and shows 0.00, so an empty row counts as zero in the
        // totals.
        shows(a, R.id.maegoukei, "300.00", R.id.kajuheikin, "4.00", R.id.kekkakinngaku1, "104.04",
                R.id.kekkakinngaku2, "220.50", R.id.kekkakinngaku3, "0.00", R.id.kekkagoukei, "324.54",
                R.id.rimawari, "4.09");
        // A zero period gets the specific ErrMsg_028, and the total shows the cannot-calculate
        // text.
        mistake(a, R.id.tohsi_calcbutton, R.id.kikanedit, "0", R.string.ErrMsg_028, R.id.kekkagoukei);
        // With the period restored, fund 1 empty, fund 2 zero and fund 3 never typed, all capital
        // is zero, which gives ErrMsg_027.
        enter(a, R.id.tohsi_calcbutton, R.id.kikanedit, "2", R.id.shikin1edit, "", R.id.shikin2edit, "0");
        assertEquals(a.getString(R.string.ErrMsg_027), ShadowToast.getTextOfLatestToast());
    }
}
