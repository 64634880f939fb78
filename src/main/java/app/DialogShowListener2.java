/*
 * Shows each download dialog it is given right away, with no other handling.
 */
package app;

import android.app.Dialog;

import com.iflytek.inputmethod.depend.download.interfaces.DownloadDialogShowListener;

class DialogShowListener2 implements DownloadDialogShowListener {
    final NoticeCenterView noticeView;

    DialogShowListener2(NoticeCenterView noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public void showDialog(Dialog dlg) {
        dlg.show();
    }
}
