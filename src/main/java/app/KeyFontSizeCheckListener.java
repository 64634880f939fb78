/*
 * Resets the key font-size picker when the default checkbox becomes checked: the seek bar returns
 * to defaultProgress and, if the main process is available, scales[defaultProgress] is passed to
 * setFloat(20518, ...). Unchecking does nothing, and no preview text or drawable content is
 * updated here.
 */
package app;

import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.iflytek.inputmethod.setting.view.preference.keyboard.KeyFontSizePreference;

public class KeyFontSizeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final KeyFontSizePreference preference;
    final SeekBar seekBar;
    final int defaultProgress;
    final float[] scales;

    /**
     * <p>Constructor for KeyFontSizeCheckListener.</p>
     *
     * @param keyFontSizePreference a {@link com.iflytek.inputmethod.setting.view.preference.keyboard.KeyFontSizePreference} object.
     * @param seekBar a {@link android.widget.SeekBar} object.
     * @param defaultProgress an int.
     * @param scales a float array.
     */
    public KeyFontSizeCheckListener(KeyFontSizePreference keyFontSizePreference, SeekBar seekBar, int defaultProgress, float[] scales) {
        this.preference = keyFontSizePreference;
        this.seekBar = seekBar;
        this.defaultProgress = defaultProgress;
        this.scales = scales;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            this.seekBar.setProgress(this.defaultProgress);
            if (KeyFontSizePreference.getMainProcess(this.preference) != null) {
                // For example, scales = {0.8, 1.0, 1.2} with defaultProgress 1 stores 1.0.
                KeyFontSizePreference.getMainProcess(this.preference).setFloat(20518, this.scales[this.defaultProgress]);
            }
        }
    }
}
