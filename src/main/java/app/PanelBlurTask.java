package app;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;

/**
 * Blurs the panel's scaled-down background off the main thread and hands the result to the
 * panel's handler as message 0, which applies it as the background while the panel is active.
 */
class PanelBlurTask implements Runnable
{
    final ExpressionPanel panel;
    final Bitmap bitmap;

    PanelBlurTask(ExpressionPanel panel, Bitmap bitmap)
    {
        this.panel = panel;
        this.bitmap = bitmap;
    }

    @Override
    public void run()
    {
        try {
            if (this.bitmap != null) {
                // This runs off the main thread. A null result sends nothing and leaves the
                // background as it was.
                Bitmap blur = BitmapUtils.createBlurBitmapFromDrawable(this.bitmap, 2f);
                if (blur != null) {
                    // Kept on the panel so release() or an inactive panel can recycle it.
                    this.panel.blurBitmap = blur;
                    // The drawable is applied on the handler's thread as message 0, not here.
                    this.panel.handler.obtainMessage(0, new BitmapDrawable(this.panel.getResources(), blur)).sendToTarget();
                }
            }
        } catch (Exception e) {
            // Failures go no further than here, and they reach crash collection only when it is
            // switched on.
            if (CrashHelper.isCrashCollectOpen()) {
                CrashHelper.throwCatchException(e);
            }
        }
    }
}
