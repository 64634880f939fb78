/*
 * Forwards the guide dialog's positive button to the IDialogCallback. When that callback is an
 * AutoSendGuideCallback, this opens the accessibility settings.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.common.view.dialog.IDialogCallback;

class GuidePositiveClickListener implements DialogInterface.OnClickListener {

    private final EmojiSendManager manager;
    private final IDialogCallback callback;

    GuidePositiveClickListener(EmojiSendManager manager, IDialogCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * The dialog and which arguments are ignored, and a null callback makes the click do nothing.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onPositiveBtnClick();
        }
    }
}
