/*
 * Click listener for the guide panel's known button; it asks the panel's GuideCallback to clear
 * handwriting.
 */
package app;

import android.view.View;

class KnownClickListener implements View.OnClickListener {
    final HcrGuidePanel panel;

    KnownClickListener(HcrGuidePanel hcrGuidePanel) {
        panel = hcrGuidePanel;
    }

    @Override
    public void onClick(View v) {
        panel.listener.clearHandwriting();
    }
}
