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
     * 年金180万円、賃金25万円（標準報酬月額26万円）、賞与1,200,900円（標準賞与額120万円）:
     * 26万 + 120万/12 + 180万/12 = 51万、47万を超える4万の半分2万が月の停止額、年24万。
     * 60歳時賃金50万円は上限478,500円に収まり、低下率52%で給付金は賃金の15% = 37,500円、
     * 併給調整は標準報酬月額の6% = 15,600円（年187,200円）。
     */
    @Test
    public void inWorkPensionThenBenefitOnTheNextScreen() {
        Activity mae = Robolectric.setupActivity(KoutekiMaeZaisyokuKoyouKeizokuKyuuhu.class);
        type(mae, R.id.mae_nenkinnengaku, "1800000");
        type(mae, R.id.mae_sikyuutaisyoutukichingin, "250000");
        type(mae, R.id.mae_nenkansyouyo, "1200900");
        click(mae, R.id.yes);
        assertFalse(mae.findViewById(R.id.koyoukeizoku_next_calcbutton).isEnabled());
        click(mae, R.id.zaisyokukoyou_calcbutton);
        assertEquals("240,000", text(mae, R.id.mae_sikyuuteisyigaku));
        assertEquals("1,560,000", text(mae, R.id.mae_zaisyokunenkin_nengaku));
        assertEquals("130,000", text(mae, R.id.mae_zaisyokunenkin_getugaku));

        assertTrue(mae.findViewById(R.id.koyoukeizoku_next_calcbutton).isEnabled());
        click(mae, R.id.koyoukeizoku_next_calcbutton);
        Intent next = shadowOf(mae).getNextStartedActivity();
        assertEquals(KoutekiAtoZaisyokuKoyouKeizokuKyuuhu.class.getName(), next.getComponent().getClassName());

        Activity ato = Robolectric.buildActivity(KoutekiAtoZaisyokuKoyouKeizokuKyuuhu.class, next).setup().get();
        type(ato, R.id.ato_just60income, "500000");
        click(ato, R.id.zaisyokukoyou_calcbutton);
        assertEquals("187,200", text(ato, R.id.ato_chouseigaku));
        assertEquals("114,400", text(ato, R.id.ato_chouseigozaisyokunenkin_getugaku));
        assertEquals("37,500", text(ato, R.id.ato_koyoukeizokukyuuhukin));
        assertEquals("401,900", text(ato, R.id.ato_sikyuugakukei_tuki));
        assertEquals("4,822,800", text(ato, R.id.ato_sikyuugakukei_nen));
    }

    @Test
    public void zeroWageAndZeroWageAt60ShowTheirMessages() {
        Activity mae = Robolectric.setupActivity(KoutekiMaeZaisyokuKoyouKeizokuKyuuhu.class);
        type(mae, R.id.mae_nenkinnengaku, "1800000");
        type(mae, R.id.mae_sikyuutaisyoutukichingin, "0");
        click(mae, R.id.yes);
        click(mae, R.id.zaisyokukoyou_calcbutton);
        assertEquals(mae.getString(R.string.ErrMsg_040), ShadowToast.getTextOfLatestToast());
        assertEquals(mae.getString(R.string.ErrMsg_000), text(mae, R.id.mae_zaisyokunenkin_nengaku));
        assertFalse(mae.findViewById(R.id.koyoukeizoku_next_calcbutton).isEnabled());

        OutputMaeZaisyokuKoyouKeizokuEntity maeData = new OutputMaeZaisyokuKoyouKeizokuEntity();
        maeData.chingin = 260000;
        maeData.sikyuTaisyouTukiChingin = 250000;
        maeData.zaisyokuNenkinTuki = 130000;
        Intent intent = new Intent().putExtra("OUTPUT", maeData);
        Activity ato = Robolectric.buildActivity(KoutekiAtoZaisyokuKoyouKeizokuKyuuhu.class, intent).setup().get();
        type(ato, R.id.ato_just60income, "0");
        click(ato, R.id.zaisyokukoyou_calcbutton);
        assertEquals(ato.getString(R.string.ErrMsg_002), ShadowToast.getTextOfLatestToast());
        assertEquals(ato.getString(R.string.ErrMsg_000), text(ato, R.id.ato_koyoukeizokukyuuhukin));
    }
}
