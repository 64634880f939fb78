package com.iflytek.inputmethod.depend.input.doutu;

import android.graphics.Bitmap;

/**
 * Receives a doutu picture loaded by DoutuLianXiangHelper.loadPictureByOrigin, with the type it was
 * asked for; the bitmap is null when the picture could not be loaded.
 */
public interface IBackBitmapCallback {

    /**
     * type echoes the request, so one callback can tell several loads apart.
     */
    void onBitmapBack(Bitmap bitmap, int type);
}
