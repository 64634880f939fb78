/*
 * Cleanup run each time the speech popup closes. It clears the floating flag and textBuffer,
 * notifies the panel listener, drops pending countdown messages (what 1) and stops both volume
 * animations.
 */
package app;

import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final SpaceSpeechManager2 manager;

    PopupDismissListener2(SpaceSpeechManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss() {
        FloatKeyboardState.sFloatEnabled = false;
        manager.textBuffer.delete(0, manager.textBuffer.length());
        if (manager.listener != null) {
            manager.listener.onAction();
        }
        if (manager.handler != null) {
            manager.handler.removeMessages(1);
        }
        manager.stopAnimations();
    }
}
