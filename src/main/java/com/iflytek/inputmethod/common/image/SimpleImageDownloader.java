/*
 * Static helpers that fetch a URL's bytes with `SimpleGetRequest`. One decodes the bytes into a
 * `Bitmap`, one writes them to a file when storage allows, and one runs a `BitmapDownloadTask` on
 * `AsyncExecutor` so the caller is not blocked. `IOException`s are swallowed, so failure shows up
 * as a null bitmap or a missing file.
 */
package com.iflytek.inputmethod.common.image;

import android.graphics.Bitmap;

import app.BitmapDownloadTask;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.blc.net.request.SimpleGetRequest;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class SimpleImageDownloader {
    private static final String TAG = "SimpleImageDownloader";

    /**
     * Returns null for a null URL or when the request or decoding throws `IOException`. It runs on
     * the calling thread.
     */
    public static Bitmap loadBitmapFromUrl(String urlStr) {
        Bitmap bitmapFromUrl = null;
        if (urlStr != null) {
            try {
                SimpleGetRequest request = new SimpleGetRequest();
                request.setUrl(urlStr);
                byte[] data = request.execute();
                ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
                bitmapFromUrl = BitmapUtils.createBitmapFromIs(inputStream, true);
            } catch (IOException ignored) {
            }
        }
        return bitmapFromUrl;
    }

    public static void loadBitmapFromUrl(String urlStr, String path) {
        if (urlStr != null) {
            try {
                SimpleGetRequest request = new SimpleGetRequest();
                request.setUrl(urlStr);
                byte[] data = request.execute();
                // Writes the file only when the storage check passes and free space exceeds the
                // downloaded byte count. Otherwise the data is discarded without notice.
                if (SdCardUtils.checkSDCardStatus()
                        && SdCardUtils.getAvailableSpace(SdCardUtils.getExternalStorageDirectory()) > data.length) {
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
                    FileUtils.saveFile(path, inputStream);
                }
            } catch (IOException ignored) {
            }
        }
    }

    public static void asyncLoadBitmapFromUrl(String urlStr, String path,
            OnImageDownloadResultListener downloadResultListener) {
        // For a null URL, no task is submitted and the listener is never called.
        if (urlStr != null) {
            AsyncExecutor.execute(new BitmapDownloadTask(urlStr, path, downloadResultListener));
        }
    }
}
