/*
 * Forwards each dialog the download display asks to show to the owner's IImeShow, so download
 * dialogs go through the same path as others.
 */
package app;

import android.app.Dialog;

import com.iflytek.inputmethod.depend.download.interfaces.DownloadDialogShowListener;

class DownloadDialogListener implements DownloadDialogShowListener {

    final StrokeDownloader owner;

    DownloadDialogListener(StrokeDownloader owner) {
        this.owner = owner;
    }

    @Override
    public void showDialog(Dialog dialog) {
        owner.mIImeShow.showDialog(dialog);
    }
}
