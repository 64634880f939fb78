/*
 * Click listener for the guide panel's like button; it asks the panel's GuideCallback to clear
 * handwriting.
 */
package app;

import android.view.View;

class LikeClickListener implements View.OnClickListener {
    final HcrGuidePanel panel;

    LikeClickListener(HcrGuidePanel hcrGuidePanel) {
        panel = hcrGuidePanel;
    }

    @Override
    public void onClick(View arg0) {
        panel.listener.clearHandwriting();
    }

}
