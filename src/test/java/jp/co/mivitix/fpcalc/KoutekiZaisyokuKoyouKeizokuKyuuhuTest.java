/*
 * Drives the two-screen in-work pension flow end to end through Robolectric. The first screen
 * takes the annual pension, the monthly wage and the annual bonus and works out the stopped
 * amount. Only after that does it enable the button that starts the second screen, with its result
 * carried in the intent. The second screen adds the wage at 60 and shows the benefit, the pension
 * adjustment and the monthly and yearly totals. A mistake on either screen shows a toast and puts
 * ErrMsg_000 in the result views. The second screen is also fed a first-screen result built by
 * hand.
 */
package jp.co.mivitix.fpcalc;

import static jp.co.mivitix.fpcalc.TestSupport.click;
import static jp.co.mivitix.fpcalc.TestSupport.text;
import static jp.co.mivitix.fpcalc.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import jp.co.mivitix.fpcalc.outputentity.OutputMaeZaisyokuKoyouKeizokuEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 在職老齢年金（前半）と高年齢雇用継続給付（後半）の画面。金額は円。 */
@RunWith(RobolectricTestRunner.class)
public class KoutekiZaisyokuKoyouKeizokuKyuuhuTest {

    /**
     * 年金180万円、賃金30万円（標準報酬月額30万円）、賞与1,200,900円（標準賞与額120万円）:
     * 30万 + 120万/12 + 180万/12 = 55万、47万を超える8万の半分4万が月の停止額、年48万。
     * 60歳時賃金70万円は上限486,300円に収まり、低下率61.7%で給付金は
     * (-183×30万 + 137.25×486,300)/280 = 42,302円、併給調整はその6/15 = 16,920円（年203,040円）。
     */
    @Test
    public void inWorkPensionThenBenefitOnTheNextScreen() {
        Activity mae = Robolectric.setupActivity(KoutekiMaeZaisyokuKoyouKeizokuKyuuhu.class);
        type(mae, R.id.mae_nenkinnengaku, "1800000");
        type(mae, R.id.mae_sikyuutaisyoutukichingin, "300000");
        type(mae, R.id.mae_nenkansyouyo, "1200900");
        click(mae, R.id.yes);
        // The next button stays disabled until a calculation succeeds, so the second screen cannot
        // start without first-screen results.
        assertFalse(mae.findViewById(R.id.koyoukeizoku_next_calcbutton).isEnabled());
        click(mae, R.id.zaisyokukoyou_calcbutton);
        // The monthly pension of 150,000 less the 40,000 stop leaves 110,000 a month, which is
        // 1,320,000 a year.
        assertEquals("480,000", text(mae, R.id.mae_sikyuuteisyigaku));
        assertEquals("1,320,000", text(mae, R.id.mae_zaisyokunenkin_nengaku));
        assertEquals("110,000", text(mae, R.id.mae_zaisyokunenkin_getugaku));

        assertTrue(mae.findViewById(R.id.koyoukeizoku_next_calcbutton).isEnabled());
        click(mae, R.id.koyoukeizoku_next_calcbutton);
        // Robolectric records the started intent instead of launching it. Building the next
        // activity from that same intent carries the first screen's results across.
        Intent next = shadowOf(mae).getNextStartedActivity();
        assertEquals(KoutekiAtoZaisyokuKoyouKeizokuKyuuhu.class.getName(), next.getComponent().getClassName());

        Activity ato = Robolectric.buildActivity(KoutekiAtoZaisyokuKoyouKeizokuKyuuhu.class, next).setup().get();
        type(ato, R.id.ato_just60income, "700000");
        click(ato, R.id.zaisyokukoyou_calcbutton);
        assertEquals("203,040", text(ato, R.id.ato_chouseigaku));
        // 110,000 − 16,920 = 93,080. The month total is 300,000 + 93,080 + 42,302 = 435,382, and
        // times 12 that is 5,224,584.
        assertEquals("93,080", text(ato, R.id.ato_chouseigozaisyokunenkin_getugaku));
        assertEquals("42,302", text(ato, R.id.ato_koyoukeizokukyuuhukin));
        assertEquals("435,382", text(ato, R.id.ato_sikyuugakukei_tuki));
        assertEquals("5,224,584", text(ato, R.id.ato_sikyuugakukei_nen));
    }

    @Test
    public void zeroWageAndZeroWageAt60ShowTheirMessages() {
        Activity mae = Robolectric.setupActivity(KoutekiMaeZaisyokuKoyouKeizokuKyuuhu.class);
        type(mae, R.id.mae_nenkinnengaku, "1800000");
        type(mae, R.id.mae_sikyuutaisyoutukichingin, "0");
        click(mae, R.id.yes);
        click(mae, R.id.zaisyokukoyou_calcbutton);
        // A zero wage is refused with ErrMsg_040, the yearly result shows ErrMsg_000 and the next
        // button stays disabled.
        assertEquals(mae.getString(R.string.ErrMsg_040), ShadowToast.getTextOfLatestToast());
        assertEquals(mae.getString(R.string.ErrMsg_000), text(mae, R.id.mae_zaisyokunenkin_nengaku));
        assertFalse(mae.findViewById(R.id.koyoukeizoku_next_calcbutton).isEnabled());

        // The second screen is tested on its own: a first-screen result object is passed under the
        // "OUTPUT" extra instead of going through the first screen.
        OutputMaeZaisyokuKoyouKeizokuEntity maeData = new OutputMaeZaisyokuKoyouKeizokuEntity();
        maeData.chingin = 260000;
        maeData.sikyuTaisyouTukiChingin = 250000;
        maeData.zaisyokuNenkinTuki = 130000;
        Intent intent = new Intent().putExtra("OUTPUT", maeData);
        Activity ato = Robolectric.buildActivity(KoutekiAtoZaisyokuKoyouKeizokuKyuuhu.class, intent).setup().get();
        type(ato, R.id.ato_just60income, "0");
        click(ato, R.id.zaisyokukoyou_calcbutton);
        // A zero wage at 60 is refused with ErrMsg_002, and the benefit view then shows
        // ErrMsg_000.
        assertEquals(ato.getString(R.string.ErrMsg_002), ShadowToast.getTextOfLatestToast());
        assertEquals(ato.getString(R.string.ErrMsg_000), text(ato, R.id.ato_koyoukeizokukyuuhukin));
    }
}
