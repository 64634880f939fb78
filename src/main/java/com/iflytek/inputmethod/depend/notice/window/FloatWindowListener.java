package com.iflytek.inputmethod.depend.notice.window;

/**
 * Told what the user did with the notice float window (NotifyFloatWindowView).
 */
public interface FloatWindowListener {

    void onWindowClick();

    void onWindowDismiss();
}
