package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.depend.download.DownloadProgressView;

/**
 * Updates the percentage text of a DownloadProgressView (message 0) on the main thread.
 */
public class DownloadProgressHandler extends Handler {

    final DownloadProgressView view;

    public DownloadProgressHandler(DownloadProgressView view) {
        // Bound to the main looper, so the text changes on the main thread whichever thread sends
        // the message.
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes, and a view with no number text, are ignored.
        if (msg.what != 0 || view.mProgressNumber == null) {
            return;
        }
        int max = view.getMax();
        // Long arithmetic keeps progress * 100 from overflowing; a max of 0 or less shows 0%.
        // Progress 450 of max 600 shows 75%.
        int percent = max > 0 ? (int) ((long) view.getProgress() * 100 / max) : 0;
        view.mProgressNumber.setText(percent + "%");
    }
}
