package app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.iflytek.inputmethod.depend.input.doutu.IBackBitmapCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads one picture, from an http(s) url or a local file path, and hands the bitmap (null on
 * failure) with its type to the callback, on the thread that runs it.
 */
public class BitmapBackRunnable implements Runnable {

    /**
     * Fifteen seconds, used for both the connect and the read timeout.
     */
    private static final int TIMEOUT_MS = 15 * 1000;

    private final String url;
    private final int type;
    private final IBackBitmapCallback callback;

    public BitmapBackRunnable(String url, int type, IBackBitmapCallback callback) {
        this.url = url;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        if (url != null) {
            // Any other string, including a relative path, is decoded as a file; decodeFile
            // returns null when it cannot.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                bitmap = loadFromNet(url);
            } else {
                bitmap = BitmapFactory.decodeFile(url);
            }
        }
        // The callback still runs, with a null bitmap, when url is null or loading fails.
        if (callback != null) {
            callback.onBitmapBack(bitmap, type);
        }
    }

    private static Bitmap loadFromNet(String address) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any status but 200, including a redirect that is not followed, yields null instead
            // of decoding the response body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            in = connection.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // the bitmap is already decoded or failed
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
