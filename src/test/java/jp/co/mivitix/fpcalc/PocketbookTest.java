/*
 * Checks the pocketbook screens by replaying list taps on the ListView shadow and following each
 * started intent, down to the page viewer. One page is downloaded first by starting the app
 * against the local content server. The viewer then loads that page from the app's private html
 * folder. A page that was never downloaded gives a notice and loads nothing.
 */
package jp.co.mivitix.fpcalc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PocketbookTest {

    /** Taps the row of the list and returns the intent it starts. */
    private static Intent tap(Activity activity, int listId, int position) {
        // The click goes through the list's item-click handling. The returned intent is the one
        // that handler started, or null if none was started.
        shadowOf((ListView) activity.findViewById(listId)).performItemClick(position);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Fails early if the tap led to a different screen than expected.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void downloadedPageOpensFromTheLifePlanList() throws Exception {
        // The content server runs only while FpcalcTest.startWithNews completes the startup. The
        // finally block stops it even if startup fails, so its port is freed for later tests.
        HttpServer content = TestSupport.startContentServer();
        try {
            FpcalcTest.startWithNews();
        } finally {
            content.stop(0);
        }
        Activity lifeplan = Robolectric.setupActivity(FunctionListLifeplan.class);
        // Row 1 of the life plan list opens the pocketbook list. Its row 0 opens the tax list,
        // whose row 0 opens a page.
        Activity books = open(FunctionListPocketbook.class, tap(lifeplan, R.id.lifeplanlist, 1));
        Activity tax = open(FunctionListPocketbookTax.class, tap(books, R.id.fpbooklist, 0));
        Intent page = tap(tax, R.id.fpbooklisttax, 0);
        assertEquals("tax/syotokuzei.html", page.getStringExtra("url"));
        FpPocketbook book = open(FpPocketbook.class, page);
        // The viewer is expected to load the downloaded copy by a file URL, built from the app's
        // private "html" directory and the page path.
        File file = new File(book.getDir("html", Context.MODE_PRIVATE), "tax/syotokuzei.html");
        assertEquals("file://" + file.getPath(), shadowOf((WebView) book.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void pageNotYetDownloadedGivesItsNotice() {
        Activity pension = Robolectric.setupActivity(FunctionListPocketbookPension.class);
        FpPocketbook book = open(FpPocketbook.class, tap(pension, R.id.fpbooklistpension, 0));
        // This test downloads nothing, so the page is missing. The toast shows the page path
        // followed by " comming soon", and the WebView loads no URL.
        assertEquals("pension/kokuminnenkin.html comming soon", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf((WebView) book.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void everyPocketbookListShowsItsEntriesAndOpensThem() {
        // FunctionListTest.checkList runs for each pocketbook list activity, with its list view
        // and the string array whose entries it should show.
        FunctionListTest.checkList(FunctionListPocketbook.class, R.id.fpbooklist, R.array.fpbook_list);
        FunctionListTest.checkList(FunctionListPocketbookTax.class, R.id.fpbooklisttax, R.array.fpbooktax_list);
        FunctionListTest.checkList(FunctionListPocketbookEstate.class, R.id.fpbooklistestate, R.array.fpbookestate_list);
        FunctionListTest.checkList(FunctionListPocketbookFinance.class, R.id.fpbooklistfinance, R.array.fpbookfinance_list);
        FunctionListTest.checkList(FunctionListPocketbookInsurance.class, R.id.fpbooklistinsurance, R.array.fpbookinsurance_list);
        FunctionListTest.checkList(FunctionListPocketbookLife.class, R.id.fpbooklistlife, R.array.fpbooklife_list);
        FunctionListTest.checkList(FunctionListPocketbookPension.class, R.id.fpbooklistpension, R.array.fpbookpension_list);
    }
}
