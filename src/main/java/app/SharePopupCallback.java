package app;

import android.view.ViewGroup;

/**
 * Popups shown over the keyboard: attached to the keyboard's view, driven by key codes and
 * events, and hidden or shown with the keyboard.
 */
public interface SharePopupCallback {

    void attachTo(ViewGroup parent);

    void handleEvent(int type, Object data);

    void handleKeyCode(int keyCode);

    void setVisibleFlag(boolean visible);
}
