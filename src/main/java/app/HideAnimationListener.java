package app;

import android.view.animation.Animation;

/**
 * Tells the panel's controller that the panel closed once its hide animation has ended.
 */
class HideAnimationListener implements Animation.AnimationListener {
    final BasePopupPanel panel;

    HideAnimationListener(BasePopupPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The controller hears of the close only once the animation has ended.
        panel.controller.onModeChanged(panel.getPanelId());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
