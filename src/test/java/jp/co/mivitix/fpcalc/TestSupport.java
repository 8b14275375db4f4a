package jp.co.mivitix.fpcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubs.ContentServerStub;
import stubs.LicenceApiStub;

/** Helpers shared by the Robolectric tests: the stand-ins, waiting for AsyncTasks, typing and reading. */
final class TestSupport {

    private TestSupport() {
    }

    static HttpServer startLicenceApi() throws Exception {
        return LicenceApiStub.start(8180);
    }

    static HttpServer startContentServer() throws Exception {
        return ContentServerStub.start(8181, Paths.get("stubs/content"));
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the values into the fields in order, then presses the button. */
    static void enter(Activity activity, int button, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) {
            type(activity, ids[i], values[i]);
        }
        click(activity, button);
    }

    static void assertTexts(Activity activity, int[] ids, String... expected) {
        for (int i = 0; i < ids.length; i++) {
            assertEquals("view " + i, expected[i], text(activity, ids[i]));
        }
    }

    /** A mistake shows its message in a toast and ErrMsg_000 in each given result. */
    static void assertMistake(Activity activity, int message, int... results) {
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
        for (int id : results) {
            assertEquals(activity.getString(R.string.ErrMsg_000), text(activity, id));
        }
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
