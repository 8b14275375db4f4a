/*
 * Shows the investment menu and starts the screen chosen from it. onCreate builds the menu from
 * tousi_list for the tousi view, then sets a listener on that view that reads the menu on each
 * tap. The entry's activity name is resolved to a class under the app's package name and started,
 * with a non-empty URL passed along as "url".
 */
package jp.co.mivitix.fpcalc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

/**
 * 投資メニューを表示
 */
public class FunctionListTousi extends Activity {
	private UtilMenuList mMenuList = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.functionlisttousi);
		mMenuList = new UtilMenuList(FunctionListTousi.this, R.array.tousi_list, R.id.tousi);

		// リスト選択時
		ListView lv = (ListView) findViewById(R.id.tousi);
		lv.setOnItemClickListener(new ListView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
						// A failed lookup ends in a short message.
						Toast.makeText(parent.getContext(), cls + " not found", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

	}

}
