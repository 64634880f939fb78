package com.iflytek.inputmethod.common.image;

import android.graphics.Bitmap;

/**
 * Result of loading an image as a bitmap; url is the requested address.
 */
public interface OnImageLoadResultListener {
    void onFinish(String url, Bitmap bitmap);

    void onError(String url, int errorCode);
}
