/*
 * Main menu screen. It shows the app version and wires up to eight category image buttons, plus
 * the news-update and cancel buttons, to this activity's onClick. It also adds a WebView for news
 * HTML. On creation it starts a GetNewsTask to fetch the news when no content version is stored in
 * that task's preferences; otherwise it loads the saved news/index.html from the task's private
 * directory. onClick opens a FunctionList activity or the calendar, reruns the news fetch, or
 * starts the cancel flow. That flow confirms twice, calls the API with the stored ID in the
 * background, clears the stored limit date, ID and password when kekka is OK, and then ends the
 * process.
 */
package jp.co.mivitix.fpcalc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import jp.co.mivitix.fpcalc.util.Http2Data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One click listener serves every menu button; onClick chooses the action by view id.
 */
public class Fpcalc extends Activity implements View.OnClickListener {
    // URLオープン用 Webview ベース
    private LinearLayout webViewBase = null;
    // URLオープン用 WebView
    private WebView webView = null;

    /**
     * Explicit component for the calendar launcher; onCreate checks that it resolves before the
     * FP手帳 button is shown.
     */
    private static final String DEFAULT_CALENDAR_PACKAGE = "com.android.calendar";
    private static final String DEFAULT_CALENDAR_CLASS = "com.android.calendar.LaunchActivity";

    /**
     * Float numerator for the horizontal text scale. A label longer than four characters gets
     * scale 4 / length, so 6 characters gives 4 / 6 ≈ 0.667 and the label is squeezed to the width
     * of four. Being a float, it keeps the division from truncating to 0.
     */
    private static final float MENU_BUTTON_TEXT_SCALE_BASIS_VALUE = 4;
    // メニューボタン文字数の標準値
    private static final int MENU_BUTTON_TEXT_REGULAR_LENGTH = 4;

    /**
     * Built once in onCreate and passed as-is to startActivity when the FP手帳 button is clicked.
     */
    private Intent mCalendarIntent;
    /**
     * True when the package manager finds at least one activity for mCalendarIntent; it decides
     * whether the FP手帳 button and its label stay visible.
     */
    private boolean mIsCalendarIntent;
    /**
     * Kept so that dialog builders inside anonymous listeners can get this activity, since "this"
     * there means the listener.
     */
    private Activity mMyActivity;

    private String mSystemPreferencesName = "system"; 	//プリファレンス保存情報管理キー
    /**
     * Keys in the "system" preferences file; a successful cancel reply blanks all three.
     */
    private String mSystemLmKey = "LimitDate";
    private String mSystemIdKey = "ID";
    private String mSystemPwKey = "Password";
    /**
     * Assigned only inside the cancel flow, before its AsyncTask starts, so onPostExecute can edit
     * the same preferences.
     */
    private SharedPreferences mPref = null;		//プリファレンス
    /**
     * Read just before the cancel request and sent as the id parameter of the API URL.
     */
    private String mID = "";	//ユーザID

    /**
     * Called when the activity is first created.
     */
    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);

        mMyActivity = this;

        // The version label reads "ver" plus versionName; if the package lookup throws, the label
        // is set empty so onCreate carries on.
        TextView tview = (TextView) findViewById( R.id.textViewVer );
        String version;
        try {
            version = getPackageManager().getPackageInfo(
                    getApplication().getPackageName(), PackageManager.GET_META_DATA
                ).versionName;
            tview.setText( "ver" + version );
        } catch (Exception e) {
            tview.setText("");
        }

        mCalendarIntent = new Intent();
        ComponentName name = new ComponentName(DEFAULT_CALENDAR_PACKAGE, DEFAULT_CALENDAR_CLASS);
        mCalendarIntent.setComponent(name);
        // MATCH_DEFAULT_ONLY limits the query to activities that accept CATEGORY_DEFAULT. An empty
        // result means that calendar component cannot be started, so the flag is false.
        if (getPackageManager().queryIntentActivities(mCalendarIntent, PackageManager.MATCH_DEFAULT_ONLY).size() <= 0) {
            mIsCalendarIntent = false;
        } else {
            mIsCalendarIntent = true;
        }

        ImageButton button;

        // 税金
        button = (ImageButton) findViewById(R.id.button_zeikin);
        button.setOnClickListener(this);
        // 住宅
        button = (ImageButton) findViewById(R.id.button_jyutaku);
        button.setOnClickListener(this);
        // ローン
        button = (ImageButton) findViewById(R.id.button_loan);
        button.setOnClickListener(this);
        // 保険
        button = (ImageButton) findViewById(R.id.button_hoken);
        button.setOnClickListener(this);
        // 資産運用
        button = (ImageButton) findViewById(R.id.button_sisanunyou);
        button.setOnClickListener(this);
        // 公的年金
        button = (ImageButton) findViewById(R.id.button_koutekinenkin);
        button.setOnClickListener(this);
        // ライフプラン
        button = (ImageButton) findViewById(R.id.button_lifeplan);
        button.setOnClickListener(this);
        // FP手帳
        button = (ImageButton) findViewById(R.id.button_fp_techou);
        // Without a calendar the button is GONE and gets no listener, so onClick never receives
        // its id.
        if (mIsCalendarIntent) {
            button.setOnClickListener(this);
        } else {
            button.setVisibility(View.GONE);
        }

        Button btn;
        // ニュース
        btn = (Button) findViewById(R.id.menu_update_btn);
        btn.setOnClickListener(this);
        // キャンセル
        btn = (Button) findViewById(R.id.btnCancel);
        btn.setOnClickListener(this);

        // The same squeeze is applied to each menu label; labels of four characters or fewer, or
        // with null text, keep their scale.
        setMenuButtonTextScale((TextView) findViewById(R.id.button_text_zeikin));
        setMenuButtonTextScale((TextView) findViewById(R.id.button_text_jyutaku));
        setMenuButtonTextScale((TextView) findViewById(R.id.button_text_loan));
        setMenuButtonTextScale((TextView) findViewById(R.id.button_text_hoken));
        setMenuButtonTextScale((TextView) findViewById(R.id.button_text_sisanunyou));
        setMenuButtonTextScale((TextView) findViewById(R.id.button_text_koutekinenkin));
        setMenuButtonTextScale((TextView) findViewById(R.id.button_text_lifeplan));
        setMenuButtonTextScale((TextView) findViewById(R.id.button_text_fp_techou));

        // Hides the label so it matches the button that was hidden above.
        if (!mIsCalendarIntent) {
            TextView text = (TextView) findViewById(R.id.button_text_fp_techou);
            text.setVisibility(View.GONE);
        }

        // ベースレイアウトを取り出す。
        webViewBase = (LinearLayout) findViewById(R.id.linearLayout1);
        // パラメータを生成
        ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // WebViewを生成
        webView = new WebView(this);
        // Full width, and height following the loaded content, inside linearLayout1.
        webView.setLayoutParams(layout);
        // ファイルアクセスを許可
        webView.getSettings().setAllowFileAccess(true);
        // The WebView is created in code, and this one instance is handed to every GetNewsTask
        // built here and in onClick.
        webViewBase.addView(webView);

        // The task gets the basic-auth domain, user name, password and base URL from string
        // resources before execute; onClick repeats the same setup for its own task.
        GetNewsTask task = new GetNewsTask(this,webView);

        // BASICの認証情報
        // アクセス想定URLのドメインをセット
        task.setmBasicAuthScopeDomain(this.getResources().getString(R.string.fpbook_domain));
        // ユーザ名
        task.setmBasicUserName(this.getResources().getString(R.string.fpbook_user));
        // パスワード
        task.setmBasicPassword(this.getResources().getString(R.string.fpbook_pass));
        // ベースURL
        task.setmContentBaseUrl(this.getResources().getString(R.string.fpbook_url));

        // ローカルにコンテンツのバージョン情報が存在するか確認
        SharedPreferences prefs =
                getSharedPreferences(task.getmContentVerPreferencesName(),//設定値保持領域のファイル名指定
                        Context.MODE_PRIVATE);//他アプリから当アプリの設定値を参照、編集させない（セキュリティを維持する）
        // A missing key returns -1, which is taken to mean that no content has been downloaded
        // yet.
        int htmlVer = prefs.getInt(task.getmContentVerPreferencesKey(), -1);
        if (htmlVer < 0) {
            // コンテンツが存在しない場合、非同期でサーバから取得
            String[] params = {""};
            task.execute(params);

        } else {
            // コンテンツが存在する場合、WEBVIEWに読みこませる
            File internalFileDir = this.getDir(task.getmHtmlDirName(), Context.MODE_PRIVATE);
            webView.loadUrl("file://" + internalFileDir.toString() + "/news/index.html");
        }

    }

    @Override
    public void onClick(View view) {
        // Stays null for ids not handled below, so such clicks start nothing.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.button_zeikin:
                // 税金計算
                intent = new Intent(this.getApplicationContext(), FunctionListZeikin.class);
                break;
            case R.id.button_jyutaku:
                // 住宅資金計算
                intent = new Intent(this.getApplicationContext(), FunctionListJyuutaku.class);
                break;
            case R.id.button_loan:
                // ローン計算
                intent = new Intent(this.getApplicationContext(), FunctionListLoan.class);
                break;
            case R.id.button_hoken:
                // 保険計算
                intent = new Intent(this.getApplicationContext(), FunctionListHoken.class);
                break;
            case R.id.button_sisanunyou:
                // 資産運用計算
                intent = new Intent(this.getApplicationContext(), FunctionListSisanunyou.class);
                break;
            case R.id.button_koutekinenkin:
                // 公的年金計算
                intent = new Intent(this.getApplicationContext(), FunctionListKoutekinenkin.class);
                break;
            case R.id.button_lifeplan:
                // ライフプラン計算
                intent = new Intent(this.getApplicationContext(), FunctionListLifeplan.class);
                break;
            case R.id.button_fp_techou:
                // FP手帳
                intent = mCalendarIntent;
                break;
            // 更新
            case R.id.menu_update_btn:
                // A new task is created on every click because an AsyncTask instance can be
                // executed only once.
                GetNewsTask task = new GetNewsTask(this,webView);
                // BASICの認証情報
                // アクセス想定URLのドメインをセット
                task.setmBasicAuthScopeDomain(this.getResources().getString(R.string.fpbook_domain));
                // ユーザ名
                task.setmBasicUserName(this.getResources().getString(R.string.fpbook_user));
                // パスワード
                task.setmBasicPassword(this.getResources().getString(R.string.fpbook_pass));
                // ベースURL
                task.setmContentBaseUrl(this.getResources().getString(R.string.fpbook_url));
                // サーバからコンテンツを取得
                String[] params = {""};
                task.execute(params);
                // Returns early so the shared startActivity call below is skipped.
                return;
            case R.id.btnCancel:
                // キャンセルボタン
                btnCancelClick();
                // Returns early; all work happens in the dialogs opened by btnCancelClick.
                return;
        }

        // 上記以外のケース
        if(intent != null){
            startActivity(intent);
        }
    }

    /**
     * android端末のハードキーからの入力を処理
     * @param event キーイベント
     * @return true 入力済み / false 未入力
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int key_code;
        // Only the ACTION_DOWN of BACK is handled here; its ACTION_UP and every other key go to
        // the default dispatch.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            // キー情報取得
            key_code = event.getKeyCode();
            switch(key_code){
                // Back puts the task in the background and then kills this process rather than
                // finishing the activity, so the next launch starts a new process and runs
                // onCreate again.
                case KeyEvent.KEYCODE_BACK:
                    // BackKeyが押された場合
                    // タスクをバックグラウンドに移動させる
                    moveTaskToBack(true);
                    // アプリとプロセスを破棄する
                    android.os.Process.killProcess(android.os.Process.myPid());
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * メニューボタンの文字サイズをZoom
     * @param textView 設定するボタン・オブジェクト
     */
    private void setMenuButtonTextScale(TextView textView) {
        CharSequence text = textView.getText();
        // メニューボタンの文字数が標準数より大きい場合はスケールを調整
        if ((text != null) && text.length() > MENU_BUTTON_TEXT_REGULAR_LENGTH) {
            // Example: a 5-character label gets 4 / 5 = 0.8.
            textView.setTextScaleX(MENU_BUTTON_TEXT_SCALE_BASIS_VALUE / text.length());
        }
    }

    /**
     * キャンセルボタンクリック時処理
     */
    private void btnCancelClick() {
        // Two confirmations come first. OK on the first dialog opens a second one, and only its
        // yes button sends the cancel request; Cancel or no just closes the dialog.
        new AlertDialog.Builder(mMyActivity)
                .setIcon(R.drawable.icon)
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.crtf_cancel_cnf))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new AlertDialog.Builder(mMyActivity)
                                .setIcon(R.drawable.icon)
                                .setTitle(getString(R.string.app_name))
                                .setMessage(getString(R.string.crtf_cancel_cnf2))
                                .setPositiveButton(getString(
                                        R.string.crtf_cancel_cnf2_yes),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog2, int which2) {

                                                // 個人パラメータ情報取得
                                                mPref = getSharedPreferences(mSystemPreferencesName,MODE_PRIVATE);
                                                mID = mPref.getString(mSystemIdKey, "");

                                                String url = getResources().getString(R.string.fp_api_url) + "kaijyo&id=" + mID + "&type=json";

                                                // The network call runs in doInBackground, off the
                                                // UI thread, while the preference edits and dialogs
                                                // run in onPostExecute on the UI thread.
                                                new AsyncTask<String, Void, JSONObject>() {
                                                    @Override
                                                    protected JSONObject doInBackground (String... args) {
                                                        String url = args[0];
                                                        // Null when the request throws, returns no data, or
                                                        // the body is not valid JSON.
                                                        JSONObject json = getApiJson(url);
                                                        return json;
                                                    }

                                                    @Override
                                                    protected void onPostExecute(JSONObject result) {
                                                        String message;

                                                        // A null result shows com_err_mssg003; a reply
                                                        // missing a needed key shows com_err_mssg013.
                                                        if (result == null) {
                                                            message = getString(R.string.com_err_mssg003);
                                                        } else {
                                                            try {
                                                                // "message" is read before "kekka". If "message" is
                                                                // missing, kekka is never checked; if "kekka" is
                                                                // missing, the read message is replaced by
                                                                // com_err_mssg013 and nothing is cleared.
                                                                message = result.getString("message");
                                                                // Only an exact "OK" clears the limit date, ID and
                                                                // password; any other kekka leaves them and just
                                                                // shows the message.
                                                                if(result.getString("kekka").equals("OK")){
                                                                    SharedPreferences.Editor editor = mPref.edit();
                                                                    editor.putString(mSystemLmKey, "");
                                                                    editor.putString(mSystemIdKey, "");
                                                                    editor.putString(mSystemPwKey, "");

                                                                    // commit writes synchronously, so the blanked values
                                                                    // are stored before the process is killed below.
                                                                    editor.commit();
                                                                }
                                                            } catch (JSONException e) {
                                                                message = getString(R.string.com_err_mssg013);
                                                            }
                                                        }

                                                        // Every outcome ends the app: after OK on the
                                                        // message dialog, or at once when the message is
                                                        // empty.
                                                        if (!message.equals("")) {
                                                            new AlertDialog.Builder(mMyActivity)
                                                                    .setIcon(R.drawable.icon)
                                                                    .setTitle(getString(
                                                                            R.string.app_name))
                                                                    .setMessage(message)
                                                                    .setPositiveButton("OK",
                                                                            new DialogInterface.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(
                                                                                        DialogInterface dialog3,
                                                                                        int which3) {
                                                                                    // アプリ終了
                                                                                    moveTaskToBack(true);
                                                                                    android.os.Process
                                                                                            .killProcess(android.os.Process.myPid());
                                                                                }
                                                                            }).show();
                                                        } else {
                                                            // アプリ終了
                                                            moveTaskToBack(true);
                                                            android.os.Process.killProcess(android.os.Process.myPid());
                                                        }
                                                    }
                                                }.execute(new String[]{url});
                                            }
                                        })
                                .setNegativeButton(
                                        getString(R.string.crtf_cancel_cnf2_no),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog2, int which2) {

                                            }
                                        }).show();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    /**
     * API呼び出しデータ取得
     * @param url  URL
     * @return  JSONデータ
     */
    private JSONObject getApiJson(String url) {
        // The API uses its own user, password and domain from string resources, separate from the
        // news settings.
        String user = getResources().getString(R.string.fp_api_user);
        String pass = getResources().getString(R.string.fp_api_pass);
        String domain = getResources().getString(R.string.fp_api_domain);

        Http2Data http2Data = new Http2Data();

        http2Data.setAuthenticator(user, pass);
        // The authentication scope is the API domain on port 80.
        http2Data.setAuthenticationScope(domain, 80);

        // Stays null on IOException, a null body or a JSONException; callers treat null as a
        // communication error.
        JSONObject httpData = null ;

        try {
            // Called from doInBackground, so this runs on a worker thread.
            String data = http2Data.getString(url);

            if (data != null) {
                // JSON Objectにデータを変換
                try {
                    // 取得したデータをJSONオブジェクトに変換
                    httpData = new JSONObject(data);
                } catch (JSONException e) {
                }
            }
        } catch (IOException e) {
        }
        return httpData;
    }
}
