/*
 * Forwards back-view clicks to the panel callback's onClose, and skips the call when the panel has
 * no callback.
 */
package app;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final ChatBgPanel panel;

    BackClickListener2(ChatBgPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        if (panel.callback != null) {
            panel.callback.onClose();
        }
    }
}
