/*
 * Supplies the WebView's default video poster: up to API level 23 (M) it defers to the framework,
 * while on later levels it returns a small transparent bitmap of its own, falling back to the
 * framework poster only if building that bitmap throws.
 */
package com.iflytek.inputmethod.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.webkit.WebChromeClient;

/**
 * 修复getDefaultVideoPoster在SDK24及以上可能出现的NPE问题
 * Fix NPEFixWebChromeClient for SDK24+
 *
 */
public class NPEFixWebChromeClient extends WebChromeClient {

    @Override
    public Bitmap getDefaultVideoPoster() {

        Bitmap bitmap = null;
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            bitmap = super.getDefaultVideoPoster();
        } else {
            try {
                // A 10x10 ARGB_8888 bitmap cleared to transparent, so the poster draws as nothing
                // visible.
                bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.TRANSPARENT);
            } catch (Throwable throwable) {
                bitmap = super.getDefaultVideoPoster();
            }
        }
        return bitmap;
    }
}
