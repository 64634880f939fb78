package app;

import com.iflytek.inputmethod.common.view.dialog.IDialogCallback;

/**
 * Outcome of sending a picture through {@link EmojiSendManager} with its accessibility guide:
 * the send result comes to onSendSuccess / onSendFailed, and onAssistantRequested tells that the
 * guide to the accessibility service was shown.
 */
public abstract class SimpleCallback implements SendCallback, IDialogCallback {

    public void onAssistantRequested() {
    }

    public abstract void onSendFailed(String message);

    public abstract void onSendSuccess(int code);

    @Override
    public void onSuccess() {
        // A plain send success always reaches onSendSuccess with code 0.
        onSendSuccess(0);
    }

    @Override
    public void onFailure(String errMsg) {
        onSendFailed(errMsg);
    }

    @Override
    public void onDialogShow() {
        // Showing the guide dialog is what counts as the assistant being requested. The dialog's
        // buttons do nothing here.
        onAssistantRequested();
    }

    @Override
    public void onPositiveBtnClick() {
    }

    @Override
    public void onNegativeBtnClick() {
    }
}
