/*
 * Ties a seek bar to an alpha value: setAlpha moves the thumb, and AlphaSeekBarListener turns
 * progress back into alpha for the AlphaChangeListener.
 */
package app;

import android.view.View;

import com.garberex.appcompat.widget.seekbar.COUISeekBar;

public class AlphaSeekBarController {
	
    private COUISeekBar seekBar;
    int lastProgress;

    public AlphaSeekBarController(View view, AlphaChangeListener alphaChangeListener) {
        seekBar = view.findViewById(IdRes3.setting_keyboard_alpha_seekbar);
        // Progress 0..229 maps to alpha 26..255
        seekBar.setMax(229);
        seekBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this, alphaChangeListener));
    }

    /**
     * Turns seek bar progress into alpha by adding 255 minus the maximum, so progress 100 with
     * maximum 229 gives 126.
     */
    final int toProgress(int progress, COUISeekBar seekBar) {
        return 255 - seekBar.getMax() + progress;
    }

    /**
     * Inverse of toProgress: alpha 126 gives progress 100.
     */
    private int toAlpha(int alpha, COUISeekBar seekBar) {
        return alpha - (255 - seekBar.getMax());
    }

    public void setAlpha(int alpha) {
        seekBar.setProgress(toAlpha(alpha, seekBar));
    }
}
