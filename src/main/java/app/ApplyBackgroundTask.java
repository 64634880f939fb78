/*
 * Applies an already blurred bitmap as the key grid's background. BlurTask posts it through a
 * handler on the main looper, so it runs on the main thread.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;

class ApplyBackgroundTask implements Runnable
{
    final BlurTask task;
    final Bitmap bitmap;

    ApplyBackgroundTask(BlurTask task, Bitmap bitmap)
    {
        super();
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run()
    {
        // Nothing is drawn unless the owner's type provider exists and reports type 9 or 10 for
        // the query 8L; any other result drops the bitmap.
        if (this.task.owner.typeProvider != null) {
            int type = this.task.owner.typeProvider.getType(8L);
            if (type == 9 || type == 10) {
                this.task.keyGrid.setBackground(new MyBitmapDrawable(new BitmapDrawable(this.bitmap)));
            }
        }
    }
}
