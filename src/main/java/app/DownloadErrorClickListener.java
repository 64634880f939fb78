package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.download.DownloadDisplayDialog;

/**
 * Buttons of the download error dialog: the positive one ("I know") only closes it, the negative one
 * ("check") lets the listener show the download.
 */
public class DownloadErrorClickListener implements DialogInterface.OnClickListener {

    final DownloadDisplayDialog display;

    public DownloadErrorClickListener(DownloadDisplayDialog display) {
        this.display = display;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the negative button reaches the listener; the positive button and any other do
        // nothing here.
        if (which == DialogInterface.BUTTON_NEGATIVE && display.mListener != null) {
            display.mListener.onDisplayCheck();
        }
    }
}
