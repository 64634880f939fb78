/*
 * Callback contract for bitmap loads: per-image results and overall completion.
 */
package app;

import android.graphics.Bitmap;

public interface BitmapLoadListener {
    public void onLoadFinished();
    public void onBitmapLoaded(Bitmap bitmap, String url, boolean result);
}
