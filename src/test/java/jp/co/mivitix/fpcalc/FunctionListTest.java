/*
 * Checks, under Robolectric, that each function-list screen shows one row per entry of its string
 * array and that tapping a row starts the activity that entry names. It then checks how
 * UtilMenuList splits "~"-separated entries into menu fields. An entry is read as
 * name~subtitle~icon~activity~url. The fourth field is a class name relative to the app package,
 * and an optional fifth field is expected as the "url" extra of the started intent.
 */
package jp.co.mivitix.fpcalc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FunctionListTest {

    /**
     * Shows the list and taps every entry: each one starts the activity its array names.
     */
    static void checkList(Class<? extends Activity> listClass, int listId, int arrayId) {
        // setupActivity runs the activity through create, start and resume, so its list adapter is
        // in place before it is read.
        Activity activity = Robolectric.setupActivity(listClass);
        ListView list = activity.findViewById(listId);
        String[] entries = activity.getResources().getStringArray(arrayId);
        assertEquals(entries.length, list.getAdapter().getCount());
        for (int i = 0; i < entries.length; i++) {
            // Every entry in these arrays must have at least four fields, or fields[3] below
            // throws ArrayIndexOutOfBoundsException.
            String[] fields = entries[i].split("~");
            android.view.View row = list.getAdapter().getView(i, null, list);
            assertEquals(fields[0], ((TextView) row.findViewById(R.id.item_name)).getText().toString());
            shadowOf(list).performItemClick(i);
            // This reads back the intent that this tap started, so each row is checked against its
            // own intent.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(activity.getPackageName() + "." + fields[3], started.getComponent().getClassName());
            // With only four fields, no "url" extra is expected (null). For example,
            // "D~d~data_icon~FpPocketbook~tax/a.html" would expect "tax/a.html".
            assertEquals(fields.length > 4 ? fields[4] : null, started.getStringExtra("url"));
        }
    }

    @Test
    public void everyListShowsItsEntriesAndOpensThem() {
        checkList(FunctionListZeikin.class, R.id.zeikin, R.array.zeikin_list);
        checkList(FunctionListJyuutaku.class, R.id.jyuutaku, R.array.jyuutaku_list);
        checkList(FunctionListLoan.class, R.id.loan, R.array.loan_list);
        checkList(FunctionListHoken.class, R.id.hokenlist, R.array.hoken_list);
        checkList(FunctionListSisanunyou.class, R.id.sisanunyou, R.array.sisanunyou_list);
        checkList(FunctionListKoutekinenkin.class, R.id.koutekinenkin, R.array.koutekinenkin_list);
        checkList(FunctionListLifeplan.class, R.id.lifeplanlist, R.array.lifeplan_list);
        checkList(FunctionListHukurikeisan.class, R.id.hukurikeisan, R.array.hukurikeisan_list);
        checkList(FunctionListTumitatekeisan.class, R.id.tumitatekeisan, R.array.tumitatekeisan_list);
        checkList(FunctionListNenkinkeisan.class, R.id.nenkinkeisan, R.array.nenkinkeisan_list);
        checkList(FunctionListTousi.class, R.id.tousi, R.array.tousi_list);
    }

    @Test
    public void menuEntriesParseTwoToFiveFields() {
        // The six inputs cover one field, spaces around "~", three fields, four fields, five
        // fields, and trailing empty fields in "E~e~~".
        UtilMenuListData[] list = new UtilMenuList(new String[] {
                "only", "A ~ a", "B~b~calc_icon", "C~c~calc_icon~Fpcalc", "D~d~data_icon~FpPocketbook~tax/a.html",
                "E~e~~"}).getList();
        // A single-field entry is expected to leave even the title empty, rather than yield
        // "only".
        assertEquals("", list[0].getMenuTitle());
        // Spaces around the separator are trimmed: "A ~ a" gives "A" and "a".
        assertEquals("A", list[1].getMenuTitle());
        assertEquals("a", list[1].getSubTitle());
        assertEquals("", list[1].getIcon());
        assertEquals("calc_icon", list[2].getIcon());
        assertEquals("", list[2].getActivity());
        assertEquals("Fpcalc", list[3].getActivity());
        assertEquals("", list[3].getUrl());
        assertEquals("tax/a.html", list[4].getUrl());
        // Trailing separators with nothing between them are expected to give empty strings, not an
        // error.
        assertEquals("", list[5].getIcon());
    }
}
