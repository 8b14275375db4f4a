/*
 * Shows an HTML file from the app's private "html" directory in a WebView with zoom, JavaScript
 * and file access enabled. The file name comes from the caller's "url" intent extra. When no
 * regular file exists at that path, a "comming soon" toast is shown instead.
 */
package jp.co.mivitix.fpcalc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import java.io.File;

/* *****************************************************************************************************************
 
   html 資料を WebView で表示する

   ***************************************************************************************************************** */
public class FpPocketbook extends Activity {
	/**
	 * Passed to getDir, which on Android creates the private directory if it does not exist yet.
	 */
	private final String mHtmlDirName = "html";	/* htmlをコピーしているフォルダ */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fppocketbook);

        WebView web = (WebView)findViewById(R.id.web);
        web.getSettings().setBuiltInZoomControls(true);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setAllowFileAccess(true);

        // Webを表示する -----------------------------
        
        // 資料のフォルダを取得
  		String dirPath = this.getDir(mHtmlDirName, MODE_PRIVATE).toString();

  		// 表示資料のファイル名を取得
  		Intent callerIntent = getIntent();
  		// A missing extra yields null, so the path ends in "/null", fails isFile and shows the
  		// toast.
  		String fileName = callerIntent.getStringExtra("url");
  		String openStr = dirPath + "/" + fileName;
  		String urlStr = "file://" + dirPath + "/" + fileName;
  		File file = new File(openStr);
  		// isFile also rejects directories, so an empty name, which points at the directory itself,
  		// shows the toast.
  		if (file.isFile()) {
  			// 資料を表示する
  			try {
  				web.loadUrl(urlStr);
  				web.requestFocus();
  			}
  			catch (Exception e) {
				Toast.makeText(this, urlStr + " not open", Toast.LENGTH_SHORT).show();
  			}
  		}
  		else {
  			Toast.makeText(this, fileName + " comming soon", Toast.LENGTH_SHORT).show();
  		}
	}
}
