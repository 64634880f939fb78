/*
 * Forwards touches on a row's button area to the adapter's item listener, together with that row's
 * download info and position; the listener's return value decides whether the touch is consumed.
 */
package app;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

class DownloadItemTouchListener implements View.OnTouchListener {

    final DownloadListAdapter adapter;
    final DownloadObserverInfo info;

    final int position;

    DownloadItemTouchListener(DownloadListAdapter downloadListAdapter, DownloadObserverInfo info, int position) {
        adapter = downloadListAdapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // setItemListener must have been called before any touch arrives, as itemListener is read
        // here without a null check.
        return adapter.itemListener.onDownloadTouch(view, motionEvent, info, position);
    }
}
