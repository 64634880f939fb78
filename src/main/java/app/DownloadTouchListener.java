/*
 * Callback for a touch on a download item, given the event, the download's state and a width.
 */
package app;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

public interface DownloadTouchListener {
    boolean onDownloadTouch(View view, MotionEvent event, DownloadObserverInfo info, int width);
}
