package com.iflytek.inputmethod.setting.skin.userdefine.view;

import android.graphics.Bitmap;

/**
 * A setBitmap call made before the view was laid out, replayed from onLayout with the arguments
 * it had.
 */
class DeferredBitmapSet implements Runnable {

    final ImageViewTouchBase view;
    final Bitmap bitmap;
    final boolean resetSuppMatrix;
    final boolean fit;

    DeferredBitmapSet(ImageViewTouchBase view, Bitmap bitmap, boolean resetSuppMatrix, boolean fit) {
        this.view = view;
        this.bitmap = bitmap;
        this.resetSuppMatrix = resetSuppMatrix;
        this.fit = fit;
    }

    @Override
    public void run() {
        view.setBitmap(bitmap, resetSuppMatrix, fit);
    }
}
