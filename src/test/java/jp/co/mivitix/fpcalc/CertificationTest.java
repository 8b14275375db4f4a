/*
 * Exercises the licence registration screen under Robolectric. Tests that need the licence API
 * start a local HTTP server through TestSupport and stop it in finally, so a failed assertion does
 * not leave it running for later tests. Registration and renewal finish asynchronously, so the
 * tests poll with waitUntil until an alert dialog exists, then read its message. Whether the
 * screen moves on is checked through the next started activity.
 */
package jp.co.mivitix.fpcalc;

import static jp.co.mivitix.fpcalc.TestSupport.click;
import static jp.co.mivitix.fpcalc.TestSupport.type;
import static jp.co.mivitix.fpcalc.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    /**
     * Returns null until an alert dialog exists, so it serves both as the wait condition and as
     * the read of the message view.
     */
    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void registrationIsRefusedByTheLicenceApi() throws Exception {
        HttpServer api = TestSupport.startLicenceApi();
        try {
            Certification activity = Robolectric.setupActivity(Certification.class);
            // With nothing saved in preferences, the update row is hidden and the ID field is
            // shown for a first registration.
            assertEquals(View.GONE, activity.findViewById(R.id.tableRow_update0).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.editId).getVisibility());
            type(activity, R.id.editId, "user1");
            type(activity, R.id.editPw, "secret");
            click(activity, R.id.btnOk);
            waitUntil(() -> dialogMessage() != null);
            assertEquals("IDまたはパスワードが正しくありません。", dialogMessage());
            // A null next activity means the refused user stays on this screen.
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            api.stop(0);
        }
    }

    @Test
    public void registrationWithNoServerShowsTheCommunicationError() throws Exception {
        // No server is started, so the request cannot connect and the communication error resource
        // is expected.
        Certification activity = Robolectric.setupActivity(Certification.class);
        type(activity, R.id.editId, "user1");
        type(activity, R.id.editPw, "secret");
        click(activity, R.id.btnOk);
        waitUntil(() -> dialogMessage() != null);
        assertEquals(activity.getString(R.string.com_err_mssg001), dialogMessage());
    }

    @Test
    public void expiredLicenceIsCheckedAgainAndRefused() throws Exception {
        // commit writes synchronously, so the saved ID, password and past LimitDate exist before
        // setup; the renewal check then starts on its own without any click.
        RuntimeEnvironment.getApplication().getSharedPreferences("system", Context.MODE_PRIVATE).edit()
                .putString("LimitDate", "2020-01-01").putString("ID", "user1").putString("Password", "secret").commit();
        HttpServer api = TestSupport.startLicenceApi();
        try {
            Certification activity = Robolectric.setupActivity(Certification.class);
            waitUntil(() -> dialogMessage() != null);
            assertEquals("ライセンスの有効期限を延長できません。", dialogMessage());
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            api.stop(0);
        }
    }

    @Test
    public void exitButtonEndsTheApp() {
        Certification activity = Robolectric.setupActivity(Certification.class);
        click(activity, R.id.btnExit);
        // ShadowProcess records the process kill instead of ending the test run.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void onlineShopButtonOpensTheShopUrl() {
        Certification activity = Robolectric.setupActivity(Certification.class);
        click(activity, R.id.btnOnline);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The intent's data must equal the URL string resource exactly.
        assertEquals(activity.getString(R.string.fp_online_shop_url), intent.getDataString());
    }
}
