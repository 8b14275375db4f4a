/*
 * Tests the main menu activity against a local content server that @Before starts and @After stops
 * for every test. On setup the menu downloads a news page into the private html directory and
 * loads it from there into a WebView, and startWithNews waits for that load so later checks see a
 * settled screen. Further tests cover the category buttons, a calendar button shown only when a
 * calendar app is installed, and the two-step licence cancellation against the licence API server.
 */
package jp.co.mivitix.fpcalc;

import static jp.co.mivitix.fpcalc.TestSupport.click;
import static jp.co.mivitix.fpcalc.TestSupport.text;
import static jp.co.mivitix.fpcalc.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FpcalcTest {

    private HttpServer content;

    @Before
    public void startContentServer() throws Exception {
        content = TestSupport.startContentServer();
    }

    @After
    public void stopContentServer() {
        content.stop(0);
    }

    /**
     * Assumes the news WebView is child 0 of linearLayout1; every news check depends on that
     * position.
     */
    static WebView newsView(Fpcalc activity) {
        return (WebView) ((LinearLayout) activity.findViewById(R.id.linearLayout1)).getChildAt(0);
    }

    /** Starts the menu and waits until the news page is downloaded and shown. */
    static Fpcalc startWithNews() throws Exception {
        Fpcalc activity = Robolectric.setupActivity(Fpcalc.class);
        // The last loaded URL stays null until the WebView is loaded, so this blocks until the
        // download has been shown.
        waitUntil(() -> shadowOf(newsView(activity)).getLastLoadedUrl() != null);
        return activity;
    }

    @Test
    public void menuShowsVersionAndTheDownloadedNews() throws Exception {
        Fpcalc activity = startWithNews();
        // The expected text is fixed and must follow the version the menu displays.
        assertEquals("ver1.9.2", text(activity, R.id.textViewVer));
        File news = new File(activity.getDir("html", Context.MODE_PRIVATE), "news/index.html");
        assertTrue(news.isFile());
        assertEquals("file://" + news.getPath(), shadowOf(newsView(activity)).getLastLoadedUrl());
        // The -1 default makes the check fail when ContentVer was never stored.
        assertTrue(activity.getSharedPreferences("content", Context.MODE_PRIVATE).getInt("ContentVer", -1) >= 0);
    }

    @Test
    public void updateButtonFetchesTheNewsAgain() throws Exception {
        Fpcalc activity = startWithNews();
        File news = new File(activity.getDir("html", Context.MODE_PRIVATE), "news/index.html");
        // Deleting the file and blanking the WebView make the next wait pass only after a new
        // download reloads news/index.html.
        assertTrue(news.delete());
        newsView(activity).loadUrl("about:blank");
        click(activity, R.id.menu_update_btn);
        waitUntil(() -> shadowOf(newsView(activity)).getLastLoadedUrl().endsWith("news/index.html"));
        assertTrue(news.isFile());
    }

    @Test
    public void failedNewsFetchSaysSo() throws Exception {
        // Stopping the server before setup makes the first news download fail.
        content.stop(0);
        Fpcalc activity = Robolectric.setupActivity(Fpcalc.class);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.news_error), ShadowToast.getTextOfLatestToast());
        // On failure the WebView is never loaded.
        assertEquals(null, shadowOf(newsView(activity)).getLastLoadedUrl());
        // Starts a new server and keeps it in content, so @After stops a running one.
        content = TestSupport.startContentServer();
    }

    @Test
    public void categoryButtonsOpenTheirLists() throws Exception {
        Fpcalc activity = startWithNews();
        int[] buttons = {R.id.button_zeikin, R.id.button_jyutaku, R.id.button_loan, R.id.button_hoken,
                R.id.button_sisanunyou, R.id.button_koutekinenkin, R.id.button_lifeplan};
        Class<?>[] lists = {FunctionListZeikin.class, FunctionListJyuutaku.class, FunctionListLoan.class,
                FunctionListHoken.class, FunctionListSisanunyou.class, FunctionListKoutekinenkin.class,
                FunctionListLifeplan.class};
        // buttons and lists are parallel arrays; each click must start the list at the same index,
        // and each getNextStartedActivity call consumes one started intent, so earlier clicks
        // cannot satisfy a later check.
        for (int i = 0; i < buttons.length; i++) {
            click(activity, buttons[i]);
            assertEquals(lists[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void calendarButtonIsHiddenWithoutACalendarAndOpensOne() throws Exception {
        Fpcalc without = startWithNews();
        assertEquals(View.GONE, without.findViewById(R.id.button_fp_techou).getVisibility());
        assertEquals(View.GONE, without.findViewById(R.id.button_text_fp_techou).getVisibility());

        ComponentName calendar = new ComponentName("com.android.calendar", "com.android.calendar.LaunchActivity");
        // Registers a launchable calendar activity; a second menu is then created because the
        // button's visibility is checked again at setup.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(calendar);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(calendar, new IntentFilter(Intent.ACTION_MAIN));
        Fpcalc with = Robolectric.setupActivity(Fpcalc.class);
        assertEquals(View.VISIBLE, with.findViewById(R.id.button_fp_techou).getVisibility());
        click(with, R.id.button_fp_techou);
        assertEquals(calendar, shadowOf(with).getNextStartedActivity().getComponent());
    }

    @Test
    public void cancelAfterTwoConfirmationsShowsTheRefusal() throws Exception {
        HttpServer api = TestSupport.startLicenceApi();
        try {
            Fpcalc activity = startWithNews();
            click(activity, R.id.btnCancel);
            AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.crtf_cancel_cnf), shadowOf(first).getMessage().toString());
            // Confirming the first dialog leads to a second one; the wait compares dialog
            // references, so it waits for a new dialog, not for a changed message.
            first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
            AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.crtf_cancel_cnf2), shadowOf(second).getMessage().toString());
            second.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != second);
            AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(answer);
            // The final dialog's message is read from its message view and must be the refusal
            // text.
            assertEquals("ライセンスを解除できません。", ((TextView) answer.findViewById(android.R.id.message)).getText().toString());
        } finally {
            api.stop(0);
        }
    }
}
