/*
 * Background job that writes a shared bitmap to the share image cache, named by an MD5 of the
 * current time, and, unless cancelled, publishes the file URI to the theme data.
 */
package app;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.inputmethod.share.ShareHelper;

import java.io.File;

class SaveBitmapTask implements Runnable {
    final EmoticonActionHandler outer;
    private Bitmap bitmap;
    private boolean cancelled;

    SaveBitmapTask(EmoticonActionHandler handler, Bitmap bitmap) {
        this.outer = handler;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (!this.cancelled) {
            String name = EmoticonActionHandler.md5Key(System.currentTimeMillis() + "", null);
            BitmapUtils.saveBitmapToFile(this.bitmap, ShareHelper.getAsyncImageShareCachePath(), name, true);
            if (!TextUtils.isEmpty(name)) {
                File saveFile = new File(ShareHelper.getAsyncImageShareCachePath() + name);
                // The URI is set only for an existing non-empty file. The cancel flag is checked
                // again because cancel may be called while the file is being written.
                if (saveFile.exists() && saveFile.length() > 0 && !this.cancelled) {
                    this.outer.emoticonManager.getThemeData().setImageUri(Uri.fromFile(saveFile));
                }
            }
        }
    }

    public void cancel() {
        this.cancelled = true;
    }
}
