/*
 * Submenu screen. UtilMenuList is given this activity, R.array.koutekinenkin_list and the
 * R.id.koutekinenkin ListView, and a tap on a row starts the activity named by that row's entry. A
 * non-empty URL for the row is passed as the "url" extra, and a class that cannot be loaded only
 * shows a short toast.
 */
package jp.co.mivitix.fpcalc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

public class FunctionListKoutekinenkin extends Activity {
    private UtilMenuList mMenuList = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.functionlistkoutekinenkin);

        mMenuList = new UtilMenuList(this, R.array.koutekinenkin_list, R.id.koutekinenkin);

        final ListView listView = (ListView) findViewById(R.id.koutekinenkin);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside the menu array are ignored.
                if (position >= 0 && position < mMenuList.getList().length) {
                    // Example: an entry activity "X" resolves to "<app package>.X", so the class
                    // must sit directly in the app's package.
                    String className = getPackageName() + "." + mMenuList.getList()[position].getActivity();
                    try {
                        Class<?> cls = Class.forName(className);
                        Intent intent = new Intent(parent.getContext(), cls);
                        String url = mMenuList.getList()[position].getUrl();
                        // The URL must be non-null here; an empty string means no extra is added.
                        if(url.length() != 0){
                            intent.putExtra("url", url);
                        }
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        Toast.makeText(parent.getContext(), className + " not found", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
