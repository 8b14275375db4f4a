/*
 * Decides at launch whether the user may enter Fpcalc, using a limit date, ID and password kept in
 * the "system" SharedPreferences. onCreate reads the saved date and picks a mode. With no parsable
 * date it shows the registration form (NEW). With a date still ahead it starts Fpcalc at once
 * (CONTINUE). With a passed date it calls the "check" API (NOT_CERT). Both the OK button and the
 * expiry path fetch JSON through getApiJson on an AsyncTask. On kekka "OK" they store a new limit
 * date "next" months ahead and move on to Fpcalc. Otherwise they show the server or error message,
 * and on the expiry path the process is then killed.
 */
package jp.co.mivitix.fpcalc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.Toast;

import java.io.IOException;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import jp.co.mivitix.fpcalc.util.Http2Data;

import org.json.JSONException;
import org.json.JSONObject;

public class Certification extends Activity {

	
	private Activity		mMyActivity = null;			
	private SharedPreferences	mPref = null;
	private String		mSystemPreferencesName = "system";
	private String		mSystemLmKey	= "LimitDate";
	private String		mSystemIdKey	= "ID";
	private String		mSystemPwKey	= "Password";

	private String		mLimitDateStr = "";
	private Calendar	mLimitDate = null;
	private String		mID = "";
	private String		mPassword = "";


    
	private Button      mBtnOnline = null;		
	private Button      mBtnOk  = null;		
	private Button      mBtnExit  = null;		
	private EditText	mEditId;
	private EditText	mEditPw;
	
	private String		mApiUrl = "";
	
	/**
	 * Set in onCreate from the stored limit date before the switch that builds the screen, and
	 * changed again only inside the expiry callback.
	 */
	private CertificaMode	mCrtfMode = CertificaMode.NEW;
	private enum CertificaMode
	{
		NEW,
		CONTINUE,
		CERT_ERR,
		NOT_CERT,
	};
	private boolean		mIsNewOk = false;
	private boolean		mIsUpdateOk = false;
	
//// デバッグ用 ////
	private Calendar		mmDbgNow = null;		/* デバッグで現在時刻を報告させる場合 */
	
	//============================================================================================
	//	onCreate
	//============================================================================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* ソフトキーボードを表示しない */
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.certification);
		mMyActivity = this;
		
		//
		//	URL取得
		//
		mApiUrl = getResources().getString(R.string.fp_api_url);

		mEditId = (EditText)findViewById(R.id.editId);
		mEditPw = (EditText)findViewById(R.id.editPw);
		
        /* オンラインでの購入 */
		mBtnOnline = (Button)findViewById(R.id.btnOnline);
		mBtnOnline.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					String urlString = getString(R.string.fp_online_shop_url);
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
					startActivity(intent);
				}
				catch (Exception e) {
					String message = Certification.this.getString(R.string.com_err_mssg001);
					Toast.makeText(v.getContext(), message, Toast.LENGTH_LONG).show();
				}
			}
		});
		
        /* OK */
		mBtnOk = (Button)findViewById(R.id.btnOk);
		mBtnOk.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
				// Reset on every press so that a success from an earlier try cannot carry over
				// into this request's dialog handling.
				mIsNewOk = false;
				mID = mEditId.getText().toString();
				mPassword = mEditPw.getText().toString();

				// URLの組み立て [ 入力確認 ]
				String url = mApiUrl + "touroku&id=" + mID + "&pw=" + mPassword  + "&type=json";
				
				// URLを叩く
		        new AsyncTask<String, Void, JSONObject>() {
		            // Runs off the UI thread because getApiJson performs a blocking HTTP request.
		            @Override
		            protected JSONObject doInBackground(String... urls) {
		                String url = urls[0];
		                return getApiJson(url);
		            }
		            
		            @Override
		            protected void onPostExecute(JSONObject data) {

		            	String mssg = "";

		            	// A null result covers an IOException, a null body and a body that is not
		            	// valid JSON, all reported with the same message.
		            	if (data == null) {
		            		/* 認証API通信エラーor異常終了 */
		           			mssg =  Certification.this.getString(R.string.com_err_mssg001);
		            	}
		            	else {
		            		/* message取得 */
		            		try {
		            			// The message is read before kekka, so the server's text is shown
		            			// even on success. A missing "message" or "kekka" key falls to the
		            			// outer catch.
		            			mssg = data.getString("message");
		            			String kekka = data.getString("kekka");
		            			if (kekka.equals("OK")) {
			            			/* 認証キーの有効期限を取得し設定 */
			            			try {
			            				// The new limit counts from now, not from any old date. A
			            				// "next" of 3 moves three calendar months ahead, and a
			            				// 31st plus one month lands on the last day of a shorter
			            				// month. mPref is assigned later in onCreate, but a click
			            				// can only arrive after onCreate returns.
			            				int add = data.getInt("next");
			            				
			    	            		Calendar cal = Calendar.getInstance();
			    	            		if (mmDbgNow != null) {
			    	            			cal.setTime(mmDbgNow.getTime());	/* デバグの場合 */
			    	            		}
			    	            		cal.add(Calendar.MONTH, add);
			    	            		MessageFormat mf1 = new MessageFormat("{0,date,yyyy-MM-dd}");
			    	            		String limitDateStr =  mf1.format(new Object[]{ cal.getTime() });

			    	            		/* 認証キーの有効期限を設定 */
			    	            		SharedPreferences.Editor editor = mPref.edit();
			    	            		editor.putString(mSystemLmKey, limitDateStr);
			    	            		editor.putString(mSystemIdKey, mID);
			    	            		editor.putString(mSystemPwKey, mPassword);
			    	            		editor.commit();
			    	            		
			    	            		mIsNewOk = true;
			            			}
			            			catch (JSONException e) {
			                    		/* 認証API異常終了 */
			            				mssg =  Certification.this.getString(R.string.com_err_mssg011);
			            			}
			            		}
		            		}
	            			catch (JSONException e) {
	                    		/* 認証API異常終了 */
	            				mssg =  Certification.this.getString(R.string.com_err_mssg011);
	            			}
		            	}
		            	
		            	// An empty message on success goes straight to Fpcalc. A non-empty one
		            	// waits for the dialog's OK, which proceeds only if mIsNewOk. On failure
		            	// the form stays open for another try.
		            	if (!mssg.equals("")) {
			        		/* 通信エラーor異常終了メッセージダイアログ */
							new AlertDialog.Builder(mMyActivity)
								.setIcon(R.drawable.icon)
								.setTitle(getString(R.string.app_name))
								.setMessage(mssg)
								.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										if (mIsNewOk) {
											Intent intent = new Intent(getApplicationContext(), Fpcalc.class);
											startActivity(intent);
										}
									}
								})
								.show();
			        	}
			        	else if (mIsNewOk){
							Intent intent = new Intent(getApplicationContext(), Fpcalc.class);
							startActivity(intent);
			        	}
		            }
		        }.execute(new String[]{url});

			}
		});

		
        /* NG */
		mBtnExit = (Button)findViewById(R.id.btnExit);
		mBtnExit.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
				/* アプリケーションの終了 */
				moveTaskToBack(true);
				// moveTaskToBack hides the task first, then the whole process is ended rather than
				// just this activity being finished.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});

		
		// 有効期限チェック		
		mPref = getSharedPreferences(mSystemPreferencesName, MODE_PRIVATE);
		// A missing key yields "", which fails to parse and leaves mLimitDate null, so a first
		// launch always lands in NEW.
		mLimitDateStr = mPref.getString(mSystemLmKey, "");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date d = sdf1.parse(mLimitDateStr);
			mLimitDate = Calendar.getInstance();
			mLimitDate.setTime(d);
		}
		catch (ParseException pe) {
			mLimitDate = null;
		}

		// 保存済みの ID Pw を取得
		mID = mPref.getString(mSystemIdKey, "");
		mPassword = mPref.getString(mSystemPwKey, "");

		// 認証状態チェック
		if (mLimitDate == null) {
			mCrtfMode = CertificaMode.NEW;
		}
		else {
			Calendar now = Calendar.getInstance();		/* いま */
	  		if (mmDbgNow != null) {
				now.setTime(mmDbgNow.getTime());	/* デバグの場合 */
	  		}
			// The limit is parsed as the start of its day and the test is strict, so on the limit
			// date itself the mode is already NOT_CERT.
			if (now.before(mLimitDate)) {
				mCrtfMode = CertificaMode.CONTINUE;
			}
			else {
				mCrtfMode = CertificaMode.NOT_CERT;
			}
		}
		
		
		switch (mCrtfMode) {

		// Hides the renewal and cancel rows so that only the new-registration inputs and buttons
		// remain.
		case NEW:
			// レイアウト設定
			TableRow row = (TableRow)findViewById(R.id.tableRow_update0);
			row.setVisibility(TableRow.GONE);
			row = (TableRow)findViewById(R.id.tableRow_update1);
			row.setVisibility(TableRow.GONE);
			row = (TableRow)findViewById(R.id.tableRow_update2);
			row.setVisibility(TableRow.GONE);
			row = (TableRow)findViewById(R.id.tableRow_cancel0);
			row.setVisibility(TableRow.GONE);
			row = (TableRow)findViewById(R.id.tableRow_cancel1);
			row.setVisibility(TableRow.GONE);
			break;
			
		case CONTINUE:
			// NextActivityの開始
			Intent intent = new Intent(getApplicationContext(), Fpcalc.class);
			startActivity(intent);
			break;
			
		case NOT_CERT:
			// This check request carries only the stored ID. The password saved at registration is
			// not sent.
			mIsUpdateOk = false;

			// URLの組み立て [ 認証 ]
			String authUrl = mApiUrl + "check&id=" + mID + "&type=json";

			// URLを叩く
	        new AsyncTask<String, Void, JSONObject>() {
	            @Override
	            protected JSONObject doInBackground(String... urls) {
	                String url = urls[0];
	                return getApiJson(url);
	            }
	            
	            @Override
	            protected void onPostExecute(JSONObject data) {

	            	String mssg = "";

	            	if (data == null) {
	            		/* 認証API通信エラーor異常終了 */
	           			mssg =  getString(R.string.com_err_mssg002);
	            		// This branch shows com_err_mssg002, and with mIsUpdateOk still false,
	            		// pressing OK ends the app.
	            		mCrtfMode = CertificaMode.CERT_ERR;
	            	}
	            	else {
	            		/* message取得 */
	            		try {
	            			mssg = data.getString("message");
	            			String kekka = data.getString("kekka");
	            			if (kekka.equals("OK")) {
		            			/* 認証キーの有効期限を更新 */
		            			try {
		            				int add = data.getInt("next");
		            				
		    	            		Calendar cal = Calendar.getInstance();
		    	            		// Extends from the old limit date rather than from now, so a
		    	            		// limit on the 10th plus "next" 1 gives the 10th of the
		    	            		// following month however late the renewal runs. mLimitDate is
		    	            		// non-null here because NOT_CERT is chosen only after a
		    	            		// successful parse.
		    	            		cal.setTime(mLimitDate.getTime());
		    	            		cal.add(Calendar.MONTH, add);
		    	            		MessageFormat mf1 = new MessageFormat("{0,date,yyyy-MM-dd}");
		    	            		String limitDateStr =  mf1.format(new Object[]{ cal.getTime() });

		    	            		/* 認証キーの有効期限を更新 */
		    	            		SharedPreferences.Editor editor = mPref.edit();
		    	            		editor.putString(mSystemLmKey, limitDateStr);
		    	            		editor.commit();
		    	            		
		    	            		mIsUpdateOk = true;
		            			}
		            			catch (JSONException e) {
		                    		/* 認証API異常終了 */
		            				mssg =  getString(R.string.com_err_mssg012);
		            			}
		            		}
	            		}
            			catch (JSONException e) {
                    		/* 認証API異常終了 */
            				mssg =  getString(R.string.com_err_mssg012);
            			}
	            	}
	            	
	            	// Unlike registration, any outcome except a successful update ends the process
	            	// once the dialog is dismissed.
	            	if (!mssg.equals("")) {
		        		/* 通信エラーor異常終了メッセージダイアログ */
						new AlertDialog.Builder(mMyActivity)
							.setIcon(R.drawable.icon)
							.setTitle(getString(R.string.app_name))
							.setMessage(mssg)
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									if (mIsUpdateOk) {
										Intent intent = new Intent(getApplicationContext(), Fpcalc.class);
										startActivity(intent);
									}
									else {
										/* アプリケーションの終了 */
										moveTaskToBack(true);
										android.os.Process.killProcess(android.os.Process.myPid());
									}
								}
							})
							.show();
		        	}
		        	else {
		        		/* 通信エラー、異常終了以外の場合 期限切れ認証NG*/
		        		if (mIsUpdateOk){
							Intent intent = new Intent(getApplicationContext(), Fpcalc.class);
							startActivity(intent);
		        		}
		        		else {
							/* アプリケーションの終了 */
	        				moveTaskToBack(true);
	        				android.os.Process.killProcess(android.os.Process.myPid());
		        		}
		        	}
	            }
	        }.execute(new String[]{authUrl});
			break;
			
		case CERT_ERR:	/* ネットワークエラー */
			break;			
			
		}
        
	}	

	
	//============================================================================================
	//	dispatchKeyEvent
	//============================================================================================
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
		// Acting only on ACTION_DOWN stops the key's up event from being handled twice. Returning
		// true keeps the default back handling from running.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_BACK:
					/* アプリケーションの終了 */
					moveTaskToBack(true);
					android.os.Process.killProcess(android.os.Process.myPid());
					return true;
			} 
		}
    	return super.dispatchKeyEvent(event);
	}

	
	/* *******************************************************************************************
	 *	getApiJson
	 * *******************************************************************************************/
	private JSONObject getApiJson(String url) {
		Http2Data http;
		JSONObject json = null;

		/* 認証APIURL */
    	//
    	//	Basic認証
    	//
		String		user = getResources().getString(R.string.fp_api_user);
		String		pass = getResources().getString(R.string.fp_api_pass);
		String		domain = getResources().getString(R.string.fp_api_domain);
        http = new Http2Data();
        http.setAuthenticator(user, pass);
        http.setAuthenticationScope(domain, 80);

        try {
        	String buf = http.getString(url);
        	// A null body skips parsing and returns null, the same as a parse failure.
        	if (buf != null) {
				try {
					json = new JSONObject(buf);
				} catch (JSONException e) {
					json = null;
				}
        	}
		}
		catch (IOException e) {
			/* 通信エラーの場合は null を返す */
		}
		
		return json;
	}

}
