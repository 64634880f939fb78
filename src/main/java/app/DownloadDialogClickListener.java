package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.download.DownloadDisplayDialog;

/**
 * Click on a button of the download dialog: the user leaves the dialog and the download goes on in
 * the background.
 */
public class DownloadDialogClickListener implements DialogInterface.OnClickListener {

    final DownloadDisplayDialog display;

    public DownloadDialogClickListener(DownloadDisplayDialog display) {
        this.display = display;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button, whatever which is, hides the display; with no listener set the click does
        // nothing.
        if (display.mListener != null) {
            display.mListener.onDisplayHide();
        }
    }
}
