/*
 * Maps each integer frame of a value animator to a step of the speech icon animation. It
 * crossfades from the first icon to the second, highlights three waves in turn twice, then
 * crossfades back.
 */
package app;

import android.animation.ValueAnimator;

import com.iflytek.inputmethod.input.view.display.guide.view.SpeechIconAnimView;

public class SpeechIconAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final SpeechIconAnimView view;

    public SpeechIconAnimListener(SpeechIconAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Cast to Integer, so the animator must produce int values, as ValueAnimator.ofInt does.
        int frame = (Integer) animation.getAnimatedValue();
        if (frame <= 10) {
            // Frames 0 to 10 fade icon2 in and icon1 out; frame 4 gives icon2 alpha 0.4 and icon1
            // 0.6.
            float alpha1 = frame * 1.0F / 10.0F;
            SpeechIconAnimView.getIcon2(this.view).setAlpha(alpha1);
            SpeechIconAnimView.getIcon1(this.view).setAlpha(1.0F - alpha1);
        } else if (frame < 20) {
            SpeechIconAnimView.showIcon2(this.view);
        } else if (frame < 30) {
            SpeechIconAnimView.highlightWave1(this.view);
        } else if (frame < 40) {
            SpeechIconAnimView.highlightWave2(this.view);
        } else if (frame < 50) {
            SpeechIconAnimView.highlightWave3(this.view);
        } else if (frame < 60) {
            SpeechIconAnimView.highlightWave1(this.view);
        } else if (frame < 70) {
            SpeechIconAnimView.highlightWave2(this.view);
        } else if (frame < 80) {
            SpeechIconAnimView.highlightWave3(this.view);
        } else if (frame < 90) {
            SpeechIconAnimView.showIcon2(this.view);
        } else {
            SpeechIconAnimView.resetWaves(this.view);
            // From frame 90 the waves reset and the fade runs the other way: frame 95 sets both
            // icons to 0.5.
            float alpha2 = (frame - 90) * 1.0F / 10.0F;
            SpeechIconAnimView.getIcon1(this.view).setAlpha(alpha2);
            SpeechIconAnimView.getIcon2(this.view).setAlpha(1.0F - alpha2);
        }

    }
}
