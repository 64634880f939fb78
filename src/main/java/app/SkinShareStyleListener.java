/*
 * Adds to style loading a boolean check on whether a style can be shared through a share listener.
 */
package app;

import com.iflytek.inputmethod.common.view.window.SharePopupWindow;
import com.iflytek.inputmethod.common.view.window.SharePopupWindow$IShareListener;

public interface SkinShareStyleListener extends SkinStyleActionListener {
    boolean canShareStyle(SkinStyleItem style, SharePopupWindow$IShareListener shareListener);
}
