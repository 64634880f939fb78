/*
 * Click handler for the danzi tab of HcrModeGuideView. It sets the owner's recgManner to 2, gives
 * the danzi tab the selected text color and background, and resets the other two tabs. It then
 * replays the owner's animation for the new mode.
 */
package app;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

class DanziClickListener implements View.OnClickListener {
    final HcrModeGuideView owner;
    final TextView danziView;
    final Resources resources;
    final TextView diexieView;
    final TextView lianxieView;
    final Drawable selectedBackground;
    final Drawable normalBackground;

    /**
     * Unlike DiexieClickListener and LianxieClickListener, this constructor takes the selected
     * background before the normal one; buildView passes them in this order.
     */
    DanziClickListener(HcrModeGuideView owner, TextView danziView, Resources resources, TextView diexieView, TextView lianxieView, Drawable selectedBackground, Drawable normalBackground) {
        this.owner = owner;
        this.danziView = danziView;
        this.resources = resources;
        this.diexieView = diexieView;
        this.lianxieView = lianxieView;
        this.selectedBackground = selectedBackground;
        this.normalBackground = normalBackground;
    }

    @Override
    public void onClick(View view) {
        this.owner.recgManner = 2;
        this.danziView.setTextColor(this.resources.getColor(ColorRes.hcr_mode_title_color_selected));
        this.diexieView.setTextColor(this.resources.getColor(ColorRes.hcr_mode_title_color));
        this.lianxieView.setTextColor(this.resources.getColor(ColorRes.hcr_mode_title_color));
        this.danziView.setBackground(this.selectedBackground);
        this.diexieView.setBackground(this.normalBackground);
        this.lianxieView.setBackground(this.normalBackground);
        // Must come after the recgManner update, because playAnimation picks the animation path
        // from that field.
        this.owner.playAnimation();
    }
}
