/*
 * Downloads a version number and a zip archive of HTML content over HTTP with basic
 * authentication, unpacks the archive into an app-private directory, and then shows the news page
 * in the given WebView. The setters must be called before execute(), because doInBackground reads
 * the credentials and the base URL on the worker thread. mContentVer carries the parsed version
 * from doInBackground to onPostExecute. onPostExecute stores that version in shared preferences
 * only after a successful download and extraction, and shows an error toast otherwise. File names
 * are appended straight onto the base URL, so the base URL needs its trailing separator.
 */
package jp.co.mivitix.fpcalc;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.webkit.WebView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import jp.co.mivitix.fpcalc.util.Http2Data;

/**
 * コンテンツ（ニュースとFP手帳のページ）の書庫をサーバから取得して展開し、ニュースを WebView に表示する。
 */
public class GetNewsTask extends AsyncTask<String, Void, Boolean> {

    private final Activity mActivity;
    private final WebView mWebView;

    private String mBasicAuthScopeDomain = null;
    private String mBasicUserName = null;
    private String mBasicPassword = null;
    private String mContentBaseUrl = null;
    private final String mContentVerPreferencesName = "content";
    private final String mContentVerPreferencesKey = "ContentVer";
    private final String mHtmlDirName = "html";
    /**
     * Stays -1 until a version is parsed; a negative parsed value also counts as failure in
     * doInBackground.
     */
    private int mContentVer = -1;

    public GetNewsTask(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    public void setmBasicAuthScopeDomain(String domain) { mBasicAuthScopeDomain = domain; }
    public void setmBasicUserName(String user) { mBasicUserName = user; }
    public void setmBasicPassword(String pass) { mBasicPassword = pass; }
    public void setmContentBaseUrl(String url) { mContentBaseUrl = url; }
    public String getmContentVerPreferencesName() { return mContentVerPreferencesName; }
    public String getmContentVerPreferencesKey() { return mContentVerPreferencesKey; }
    public String getmHtmlDirName() { return mHtmlDirName; }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            URL base = new URL(mContentBaseUrl);
            Http2Data http = new Http2Data();
            http.setAuthenticator(mBasicUserName, mBasicPassword);
            // getPort() is -1 when the URL names no port, so the scheme's default port is used
            // instead, e.g. 443 for an https base URL.
            http.setAuthenticationScope(mBasicAuthScopeDomain, base.getPort() < 0 ? base.getDefaultPort() : base.getPort());

            String ver = http.getString(mContentBaseUrl + "version.txt");
            byte[] zip = http.getBytes(mContentBaseUrl + mActivity.getString(R.string.fpbook_zip));
            if (ver == null || zip == null) {
                return false;
            }
            // The version is parsed before extraction, so a non-numeric version.txt ends the task
            // with no files written.
            mContentVer = Integer.parseInt(ver.trim());
            // Entries overwrite files of the same name, and files from an earlier archive that
            // this archive lacks stay in place.
            unzip(zip, mActivity.getDir(mHtmlDirName, Context.MODE_PRIVATE));
            return mContentVer >= 0;
        } catch (IOException | NumberFormatException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (!ok) {
            Toast.makeText(mActivity, R.string.news_error, Toast.LENGTH_SHORT).show();
            return;
        }
        mActivity.getSharedPreferences(mContentVerPreferencesName, Context.MODE_PRIVATE)
                .edit().putInt(mContentVerPreferencesKey, mContentVer).commit();
        File dir = mActivity.getDir(mHtmlDirName, Context.MODE_PRIVATE);
        mWebView.loadUrl("file://" + dir.toString() + "/news/index.html");
    }

    private static void unzip(byte[] zip, File dir) throws IOException {
        // The trailing separator keeps a sibling path such as app_html2 from passing the prefix
        // test for app_html.
        String root = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(dir, entry.getName());
                // An entry such as ../x resolves outside dir and aborts the whole extraction, but
                // entries already written stay on disk.
                if (!file.getCanonicalPath().startsWith(root)) {
                    throw new IOException("entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Archives may list files without separate directory entries, so the parent
                // folders are created here.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // ZipInputStream reports end of stream at the end of the current entry, so
                    // copy writes only this entry's bytes.
                    copy(in, out);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
    }
}
