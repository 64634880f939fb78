/*
 * Runs after BlurBackgroundTask has blurred a bitmap, on the thread that task posts it to, and
 * sets that bitmap as the target layout's background using the task's alpha.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;

class BackgroundApplyTask implements Runnable {
    final Bitmap blurredBitmap;
    final BlurBackgroundTask task;

    BackgroundApplyTask(BlurBackgroundTask task, Bitmap blurredBitmap) {
        this.task = task;
        this.blurredBitmap = blurredBitmap;
    }

    @Override
    public void run() {
        if (this.task.owner.inputState != null) {
            int type = this.task.owner.inputState.getMode(8);
            // Mode slot 8 is read when this runs, not when the blur started, so a mode change
            // during the blur skips the update; only values 9 and 10 get the blurred background.
            if (type == 9 || type == 10) {
                MyBitmapDrawable drawable = new MyBitmapDrawable(new BitmapDrawable(this.blurredBitmap));
                drawable.setDefaultAlpha(this.task.alpha);
                drawable.setAlpha(this.task.alpha);
                this.task.targetLayout.setBackground(drawable);
            }
        }
    }
}
