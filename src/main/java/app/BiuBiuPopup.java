/*
 * Hosts the view supplied by IBiuBiu in a full-width popup and hands that view a
 * BiuBiuViewCallback that commits text, closes search and opens sharing through this object. The
 * callback creates the share window lazily and keeps it in shareWindow, so dismiss can close it
 * together with the main popup. shouldAutoSend is asked after each commit whether to send right
 * away.
 */
package app;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;

import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiu;

public class BiuBiuPopup {
    protected View contentView;

    protected PopupWindow popupWindow;

    BiuBiuSharePopupWindow shareWindow;

    /**
     * Construct BiuBiuPopup, handling initialization.
     */
    public BiuBiuPopup(Context context, InputStateSource inputConnection,
                       CandidateView2 keyboardPanel, KeyboardLayoutProvider keyboardLayout, IBiuBiu iBiuBiu) {
        contentView = iBiuBiu.getBiuBiuView(new BiuBiuViewCallback(this, inputConnection, keyboardPanel, keyboardLayout, context));
        popupWindow = new FixedPopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(keyboardLayout.getRowCount());
        // The popup does not need the input method and may cover it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setContentView(contentView);
        popupWindow.setClippingEnabled(false);
        // Style 0 shows and hides the popup without animation.
        popupWindow.setAnimationStyle(0);

        popupWindow.setBackgroundDrawable(new ColorDrawable(0x88888888));
    }

    /**
     * Get the PopupWindow.
     *
     * @return The united PopupWindow.
     */
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Dismiss the popup view and the corresponding PopupWindow.
     */
    public void dismiss() {
        // A BiuBiuMenuView is released before the windows close; other content is dismissed
        // without release.
        if (contentView instanceof BiuBiuMenuView) {
            BiuBiuMenuView biuBiuMenuView = (BiuBiuMenuView) contentView;
            biuBiuMenuView.release();
        }
        if (shareWindow != null) {
            shareWindow.dismiss();
        }
        popupWindow.dismiss();
    }

    /**
     * true if bibi should send, one send finish
     */
    final boolean shouldAutoSend(InputStateSource inputConnection) {
        if (inputConnection == null) {
            return false;
        }
        final EditorInfo editorInfo = inputConnection.getEditorInfo();
        if (editorInfo == null) {
            return false;
        }
        // Auto-sends only when the field has no hint and the low two bits of imeOptions are not
        // both set; e.g. no hint with imeOptions 0x4 returns true, while 0x3 returns false.
        if (TextUtils.isEmpty(editorInfo.hintText) && ((editorInfo.imeOptions
                & 3) != 3)) {
            return true;
        } else {
            return false;
        }
    }
}
