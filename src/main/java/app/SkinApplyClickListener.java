/*
 * Click handler that, unless the panel is destroyed, marks the panel active and then calls its
 * callback's onPrepare.
 */
package app;

import android.view.View;

class SkinApplyClickListener implements View.OnClickListener {
    final UserDefSkinSettingView panel;

    SkinApplyClickListener(UserDefSkinSettingView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (!this.panel.destroyed) {
            this.panel.setActive(true);
            this.panel.callback.onPrepare();
        }
    }
}
