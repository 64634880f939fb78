package app;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * Sends expressions and translated text to the editor. An expression with text is committed as
 * that text; one that is only a picture cannot be put into the editor, which the caller hears
 * through its callback.
 */
public class SpeechDialog {

    final Context context;
    private final InputStateSource inputSource;
    private Dialog dialog;

    public SpeechDialog(InputStateSource inputSource, IImeShow imeShow) {
        this.inputSource = inputSource;
        this.context = inputSource.getContext();
    }

    public boolean handleFrame(ExpressionFrame frame, int type, StringCallback2 callback) {
        // Range defaults to 1.
        return handleFrame(frame, type, 1, callback);
    }

    /**
     * Returns whether the expression was committed. type and range come from the panel that sent
     * it and do not change how it is committed.
     */
    public boolean handleFrame(ExpressionFrame frame, int type, int range, StringCallback2 callback) {
        return commitFrame(frame, callback);
    }

    /**
     * Only the frame decides what is committed, and the result is not reported.
     */
    public void commitEmoji(ExpressionFrame frame, String currentText, StringCallback2 callback) {
        commitFrame(frame, callback);
    }

    /**
     * Commits text chosen for the editor of packageName; srcText is the text it replaces.
     */
    public void commitWithPackage(String packageName, String destText, String srcText) {
        // An empty destText commits nothing. packageName and srcText do not change what is
        // committed.
        if (!TextUtils.isEmpty(destText)) {
            inputSource.commitText(134217728, destText, 0);
        }
    }

    /**
     * The dialog is dismissed only while it is showing. The field is always cleared, so a repeat
     * call does nothing. Neither flag changes this.
     */
    public void dismissDialog(boolean keepPending, boolean openSettings) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    void onMainThreadMessage() {
        dismissDialog(false, false);
    }

    /**
     * Lets other classes commit a frame through this dialog.
     */
    static void access$4000(SpeechDialog dialog, ExpressionFrame item, StringCallback2 callback) {
        dialog.commitFrame(item, callback);
    }

    /**
     * Dismisses the dialog; item does not affect it.
     */
    static void access$3900(SpeechDialog dialog, ExpressionFrame item) {
        dialog.dismissDialog(false, false);
    }

    private boolean commitFrame(ExpressionFrame frame, StringCallback2 callback) {
        if (frame == null) {
            return false;
        }
        // an emoji of a pack carries its characters (its ini "code") in the preview path, an
        // expression of a picture pack the text it stands for (its ini "text") in its path
        String text = !TextUtils.isEmpty(frame.getText()) ? frame.getText()
                : !TextUtils.isEmpty(frame.getPreviewPath()) ? frame.getPreviewPath()
                : !TextUtils.isEmpty(frame.getLabel()) ? frame.getLabel() : frame.getPath();
        // The first non-empty of text, preview path, label and path is committed. For example,
        // with empty text and preview path "abc", "abc" goes to the editor.
        if (!TextUtils.isEmpty(text)) {
            inputSource.commitText(text);
            return true;
        }
        // Only a frame with nothing to commit reaches here. Without a callback or context the
        // failure shows only as the false return.
        if (callback != null && context != null) {
            callback.onResult(context.getString(StringRes.pic_not_supported));
        }
        return false;
    }
}
