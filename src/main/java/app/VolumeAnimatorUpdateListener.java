/*
 * Copies each animated integer into the volume view's active index and redraws the view only when
 * that index changed.
 */
package app;

import android.animation.ValueAnimator;

import com.iflytek.inputmethod.input.view.display.guide.view.SpeechGuideVolumeView;

public class VolumeAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SpeechGuideVolumeView view;

    public VolumeAnimatorUpdateListener(SpeechGuideVolumeView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Reading the index back after setting it compares the view's stored value, so animator
        // values 3, 3, 4 following a 3 cause one redraw, at 4.
        int indexOld = SpeechGuideVolumeView.getActiveIndex(this.view);
        SpeechGuideVolumeView.setActiveIndex(this.view, (Integer) animation.getAnimatedValue());
        int indexNew = SpeechGuideVolumeView.getActiveIndex(this.view);
        if (indexOld != indexNew) {
            this.view.invalidate();
        }

    }
}
