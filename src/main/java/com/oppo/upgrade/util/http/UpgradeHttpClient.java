package com.oppo.upgrade.util.http;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts the upgrade requests (XML or statistics text, UTF-8) to the upgrade servers. ExtSystem and
 * ExtUser, when set, go along as request headers.
 */
public class UpgradeHttpClient {

    private static final int TIMEOUT_MS = 30000;

    public static String ExtSystem = "";

    public static String ExtUser = "";

    private final Context mContext;

    public UpgradeHttpClient(Context context) {
        mContext = context;
    }

    /**
     * Posts body to url. With readContent the response body is read into content; the status is
     * always filled in. Network failures throw IOException.
     */
    public UpgradeResponse httpPost(String url, String body, boolean readContent) throws IOException {
        // Every call opens a fresh connection and always disconnects it in finally.
        final HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            // ExtSystem and ExtUser are static, so they apply to every client in the process;
            // empty values send no header.
            if (!TextUtils.isEmpty(ExtSystem)) {
                conn.setRequestProperty("ExtSystem", ExtSystem);
            }
            if (!TextUtils.isEmpty(ExtUser)) {
                conn.setRequestProperty("ExtUser", ExtUser);
            }
            // A null body posts an empty one; fixed-length mode sends Content-Length and streams
            // the bytes without buffering them.
            final byte[] data = body == null ? new byte[0] : body.getBytes("UTF-8");
            conn.setFixedLengthStreamingMode(data.length);
            final OutputStream out = conn.getOutputStream();
            try {
                out.write(data);
            } finally {
                out.close();
            }
            final UpgradeResponse response = new UpgradeResponse();
            response.statusCode = conn.getResponseCode();
            // content stays null unless readContent is set and the status is 200.
            if (readContent && response.statusCode == HttpURLConnection.HTTP_OK) {
                response.content = readAll(conn.getInputStream());
            }
            return response;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Decodes the whole body as UTF-8 and always closes the stream.
     */
    private static String readAll(InputStream in) throws IOException {
        try {
            final ByteArrayOutputStream buf = new ByteArrayOutputStream();
            final byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
            }
            return buf.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
