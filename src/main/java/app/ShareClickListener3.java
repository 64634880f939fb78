/*
 * Sends a share-button tap to the callback's onShare with a null category and background, unlike
 * locked-cell taps, which pass both.
 */
package app;

import android.view.View;

class ShareClickListener3 implements View.OnClickListener {
    final ChatBgPanel panel;

    ShareClickListener3(ChatBgPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        if (panel.callback != null) {
            panel.callback.onShare(null, null);
        }
    }
}
