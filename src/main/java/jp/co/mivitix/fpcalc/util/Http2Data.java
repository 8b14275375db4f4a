/*
 * Fetches a URL with HTTP GET and returns its body as bytes, or as UTF-8 text through getString,
 * or null when the status is not 200. The two setters only store values in fields that getBytes
 * reads on each request, so they must be called before fetching. A Basic Authorization header is
 * added only when a user is set and both the URL's host, compared ignoring case, and its effective
 * port equal the stored scope.
 */
package jp.co.mivitix.fpcalc.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * HTTP GET でデータを取得する。認証範囲（ホストとポート）に当たる URL にだけ BASIC 認証を付ける。
 */
public class Http2Data {

    /**
     * With a null user no Authorization header is sent; a null password is sent as an empty string
     * after the colon.
     */
    private String mUser = null;
    private String mPassword = null;
    /**
     * Until a scope is set, the null host never matches, because equalsIgnoreCase returns false
     * for null.
     */
    private String mScopeHost = null;
    private int mScopePort = -1;

    /**
     * BASIC 認証のユーザ名とパスワードを設定する
     */
    public void setAuthenticator(String user, String pass) {
        mUser = user;
        mPassword = pass;
    }

    /**
     * BASIC 認証を送るホストとポートを設定する
     */
    public void setAuthenticationScope(String host, int port) {
        mScopeHost = host;
        mScopePort = port;
    }

    /**
     * URL の本文を UTF-8 の文字列で返す
     * @return 本文。HTTP 200 以外のときは null
     */
    public String getString(String url) throws IOException {
        byte[] body = getBytes(url);
        return body == null ? null : new String(body, StandardCharsets.UTF_8);
    }

    /**
     * URL の本文をバイト列で返す
     * @return 本文。HTTP 200 以外のときは null
     */
    public byte[] getBytes(String url) throws IOException {
        URL target = new URL(url);
        HttpURLConnection con = (HttpURLConnection) target.openConnection();
        try {
            int port = target.getPort() < 0 ? target.getDefaultPort() : target.getPort();
            if (mUser != null && target.getHost().equalsIgnoreCase(mScopeHost) && port == mScopePort) {
                String credentials = mUser + ":" + (mPassword == null ? "" : mPassword);
                // NO_WRAP keeps the Base64 text on one line, so the header value contains no line
                // breaks.
                con.setRequestProperty("Authorization", "Basic "
                        + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            }
            // getResponseCode sends the request; any status but 200, even another 2xx such as 204,
            // gives null instead of an exception.
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = con.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return out.toByteArray();
            }
        } finally {
            // Runs on every path, including the null return and a failing read.
            con.disconnect();
        }
    }
}
