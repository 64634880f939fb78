/*
 * Receives the share target the user picked and the moment the panel closes.
 */
package com.iflytek.inputmethod.common.view.window;

public interface SharePopupWindow$IShareListener
{
    void onSharedTo(@SharePopupWindow$ShareType int shareType);

    void onDismissed();
}
