/*
 * Blurs a bitmap and passes the result to an ApplyBackgroundTask posted on the main looper. For
 * that post it reuses the owner's main handler, or creates one on first use.
 */
package app;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;

class BlurTask implements Runnable
{
    final MenuPager owner;
    final Bitmap bitmap;
    final KeyGrid keyGrid;

    BlurTask(MenuPager pager, Bitmap bitmap, KeyGrid keyGrid)
    {
        super();
        this.owner = pager;
        this.bitmap = bitmap;
        this.keyGrid = keyGrid;
    }

    @Override
    public void run()
    {
        try {
            // A null source bitmap, a null blur result or a missing owner content view ends the
            // run quietly, without posting anything.
            if (this.bitmap != null) {
                Bitmap blur = BitmapUtils.createBlurBitmapFromDrawable(this.bitmap, 2f);
                if (blur != null && this.owner.contentView != null) {
                    if (this.owner.mainHandler == null) {
                        this.owner.mainHandler = new Handler(Looper.getMainLooper());
                    }
                    this.owner.mainHandler.post(new ApplyBackgroundTask(this, blur));
                }
            }
        } catch (Exception e) {
            if (CrashHelper.isCrashCollectOpen()) {
                CrashHelper.throwCatchException(e);
            }
        }
    }
}
