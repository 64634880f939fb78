/*
 * Connects the menu view to the keyboard: it commits text into the input state source, closes
 * search on the candidate view, reports sizes from the layout provider and opens a share window
 * owned by the enclosing BiuBiuPopup. Without a collaborator the commit and dismiss methods do
 * nothing and the getters return 0 or null. showShare needs a non-null keyboardPanel for its
 * anchor.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiuViewCallBack;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiuViewCallBack.IShareCallback;

class BiuBiuViewCallback implements IBiuBiuViewCallBack {
    final BiuBiuPopup outer;
    final InputStateSource inputConnection;
    final CandidateView2 keyboardPanel;
    final KeyboardLayoutProvider keyboardLayout;
    final Context context;

    BiuBiuViewCallback(BiuBiuPopup outer, InputStateSource inputConnection, CandidateView2 keyboardPanel, KeyboardLayoutProvider keyboardLayout, Context context) {
        this.outer = outer;
        this.inputConnection = inputConnection;
        this.keyboardPanel = keyboardPanel;
        this.keyboardLayout = keyboardLayout;
        this.context = context;
    }

    @Override
    public void commitBiuBiuContent(String content) {
        if (inputConnection != null) {
            // The text is committed before shouldAutoSend is checked, so autoSend, when chosen,
            // acts on the new text.
            inputConnection.commitText(0, content, 0);
            if (outer.shouldAutoSend(inputConnection)) {
                inputConnection.autoSend();
            }
        }
    }

    /**
     * Deal with vanishing the keyboard.
     */
    @Override
    public void dismissAll() {
        if (keyboardPanel != null) {
            keyboardPanel.closeSearch();
        }
    }

    /**
     * Get keyboard width.
     *
     * @return The width.
     */
    @Override
    public int getInputWidth() {
        // Taken from the provider's getBottomOffset, or 0 without a provider.
        return keyboardLayout == null ? 0 : keyboardLayout.getBottomOffset();
    }

    /**
     * Get keyboard height.
     *
     * @return The height.
     */
    @Override
    public int getDisplayHeight() {
        // Taken from the provider's getRowCount, the same value BiuBiuPopup uses as its height.
        return keyboardLayout == null ? 0 : keyboardLayout.getRowCount();
    }

    /**
     * Get input view.
     *
     * @return Input view.
     */
    @Override
    public View getInputView() {
        return keyboardPanel != null ? keyboardPanel.getInputView() : null;
    }

    /**
     * The share window is created only once; its data provider and share callback are set on every
     * call, and the title is changed only when a new one is given.
     */
    @Override
    public void showShare(String sharedMessageContent, String sharedMessageUrl,
            String sharedMessageTitle, int sharedMessageType, String sharedTitle,
            final IShareCallback callback) {
        if (outer.shareWindow == null) {
            outer.shareWindow = new BiuBiuSharePopupWindow(context);
            // Cancel text, first title and size are set only on creation, so a later change of
            // layout size does not reach an existing window.
            outer.shareWindow.cancelString(context.getString(StringRes3.biubiu_share_cancel))
                    .popupWindowTitle(sharedTitle).size(getInputWidth(), getDisplayHeight());
        }
        // A new provider and listener wrap this call's arguments and replace those of any earlier
        // share.
        outer.shareWindow.shareDataProvider(new ShareDataProviderImpl(this, sharedMessageTitle,
                        sharedMessageContent, sharedMessageType, sharedMessageUrl))
                .shareListener(new ShareListenerAdapter(this, callback));
        if (!TextUtils.isEmpty(sharedTitle)) {
            outer.shareWindow.popupWindowTitle(sharedTitle);
        }
        // Unlike the other methods, this has no null check on keyboardPanel.
        View anchor = keyboardPanel.getContentView();
        outer.shareWindow.showAtView(anchor);
    }
}
