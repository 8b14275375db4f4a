/*
 * Shows the tax menu and opens the screen chosen from it. The menu is built from zeikin_list for
 * the zeikin view in onCreate, and the click listener reads it on each tap. The entry's activity
 * name, prefixed with the app's package name, is resolved and started with an optional "url"
 * extra. Two failures are told apart: a class that cannot be found and an activity that cannot be
 * started.
 */
package jp.co.mivitix.fpcalc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

/**
 * 税金メニューを表示
 */
public class FunctionListZeikin extends Activity {
	private UtilMenuList mMenuList = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.functionlistzeikin);
		mMenuList = new UtilMenuList(FunctionListZeikin.this, R.array.zeikin_list, R.id.zeikin);

		// リスト選択時
		ListView lv = (ListView) findViewById(R.id.zeikin);
		lv.setOnItemClickListener(new ListView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap is handled only when its position has a menu entry.
				if (position >= 0 && position < mMenuList.getList().length) {
					// クラス名に、このアプリのパッケージ名を付ける
					String cls = getPackageName() + "." + mMenuList.getList()[position].getActivity();
					try {
						// クラス名（文字列）のクラスオブジェクトを得る
						Class<?> next = Class.forName(cls);
						// そのクラスをIntentに設定する
						Intent intent = new Intent(parent.getContext(), next);
						// リソースファイルからURLを取得する
						String url = mMenuList.getList()[position].getUrl();
						if (url.length() != 0) {
							intent.putExtra("url", url);
						}
						startActivity(intent);
					}
					catch (ClassNotFoundException e) {
						// Raised by Class.forName when no class has the built name.
						Toast.makeText(parent.getContext(), cls + " class not found", Toast.LENGTH_SHORT).show();
					}
					catch (ActivityNotFoundException e) {
						Toast.makeText(parent.getContext(), cls + " activity not found", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

	}

}
