/*
 * Popup body contract: takes key codes and events, attaches to a parent, toggles a visibility
 * flag.
 */
package app;

import android.view.ViewGroup;

public interface PopupContent {
    void handleKeyCode(int key);
    void handleEvent(int eventType, Object target);
    void attachTo(ViewGroup viewGroup);
    void setVisibleFlag(boolean v);
}
