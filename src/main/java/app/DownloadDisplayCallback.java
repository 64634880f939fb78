/*
 * Hands dialogs raised by the download layer to the dispatcher's imeShow object, which displays
 * them.
 */
package app;

import android.app.Dialog;

import com.iflytek.inputmethod.depend.download.interfaces.DownloadDialogShowListener;

class DownloadDisplayCallback implements DownloadDialogShowListener
{
    final NoticeDispatcher dispatcher;
    
    DownloadDisplayCallback(final NoticeDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
    
    @Override
    public void showDialog(final Dialog dialog) {
        this.dispatcher.imeShow.showDialog(dialog);
    }
}
