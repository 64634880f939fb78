/*
 * Click handler for the diexie tab of HcrModeGuideView. It sets the owner's recgManner to 0, gives
 * only the diexie tab the selected text color and background, and then replays the owner's
 * animation for that mode.
 */
package app;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

class DiexieClickListener implements View.OnClickListener {
    final HcrModeGuideView owner;
    final TextView danziView;
    final Resources resources;
    final TextView diexieView;
    final TextView lianxieView;
    final Drawable normalBackground;
    final Drawable selectedBackground;

    /**
     * Takes the normal background before the selected one, the reverse of DanziClickListener's
     * order.
     */
    DiexieClickListener(HcrModeGuideView owner, TextView danziView, Resources resources, TextView diexieView, TextView lianxieView, Drawable normalBackground, Drawable selectedBackground) {
        this.owner = owner;
        this.danziView = danziView;
        this.resources = resources;
        this.diexieView = diexieView;
        this.lianxieView = lianxieView;
        this.normalBackground = normalBackground;
        this.selectedBackground = selectedBackground;
    }

    @Override
    public void onClick(View view) {
        // 0 is the diexie value that buildView's switch and the animation path table also use. It
        // is written to Settings only when the next-step button is tapped.
        this.owner.recgManner = 0;
        this.danziView.setTextColor(this.resources.getColor(ColorRes.hcr_mode_title_color));
        this.diexieView.setTextColor(this.resources.getColor(ColorRes.hcr_mode_title_color_selected));
        this.lianxieView.setTextColor(this.resources.getColor(ColorRes.hcr_mode_title_color));
        this.danziView.setBackground(this.normalBackground);
        this.diexieView.setBackground(this.selectedBackground);
        this.lianxieView.setBackground(this.normalBackground);
        this.owner.playAnimation();
    }
}
