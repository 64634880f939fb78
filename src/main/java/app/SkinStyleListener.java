/*
 * Position-based actions on a style list: load with progress reporting, apply, and share through a
 * share listener. SkinStyleAdapter implements it, and its holders call it.
 */
package app;

import com.iflytek.inputmethod.common.view.window.SharePopupWindow;
import com.iflytek.inputmethod.common.view.window.SharePopupWindow$IShareListener;

public interface SkinStyleListener {
    void loadStyle(int position, SkinLoadListener loadListener);

    void applyStyle(int position);

    void shareStyle(int position, SharePopupWindow$IShareListener shareListener);
}
