/*
 * Blurs a bitmap on whatever thread runs this task, then posts a BackgroundApplyTask to the
 * owner's handler, which uses the main looper when this task creates it, to set the result as the
 * target layout's background. The owner's handler is created lazily here and is shared with other
 * code that posts through it.
 */
package app;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.input.view.display.impl.LayoutContainer;

class BlurBackgroundTask implements Runnable {
    final int alpha;
    final Bitmap bitmap;
    final InputViewHandler3 owner;
    final LayoutContainer targetLayout;

    BlurBackgroundTask(InputViewHandler3 owner, Bitmap bitmap, int alpha, LayoutContainer targetLayout) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.alpha = alpha;
        this.targetLayout = targetLayout;
    }

    @Override
    public void run() {
        try {
            if (this.bitmap != null) {
                // A null source bitmap, a null blur result or a missing input view ends the task
                // with no change to the background.
                Bitmap blurBitmap = BitmapUtils.createBlurBitmapFromDrawable(this.bitmap, 2.0f);
                if (blurBitmap != null && this.owner.inputView != null) {
                    if (this.owner.handler == null) {
                        this.owner.handler = new Handler(Looper.getMainLooper());
                    }
                    this.owner.handler.post(new BackgroundApplyTask(this, blurBitmap));
                }
            }
        } catch (Exception e) {
            // Exceptions are swallowed here; they are reported only when crash collection is
            // switched on.
            if (CrashHelper.isCrashCollectOpen()) {
                CrashHelper.throwCatchException(e);
            }
        }
    }
}
