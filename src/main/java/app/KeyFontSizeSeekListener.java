/*
 * Follows each seek bar step for key font size, including programmatic steps. It checks the
 * default checkbox exactly when the step equals defaultProgress, stores the matching scale through
 * setFloat(20518, ...), resizes the preview, and asks the main process to update drawable content.
 * Storage happens on every step, since the touch start and stop callbacks are empty.
 */
package app;

import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.inputmethod.setting.view.preference.keyboard.KeyFontSizePreference;

public class KeyFontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final KeyFontSizePreference preference;
    final int defaultProgress;
    final CheckBox defaultCheckBox;
    final float[] scales;
    final TextView previewView;

    /**
     * <p>Constructor for KeyFontSizeSeekListener.</p>
     *
     * @param keyFontSizePreference a {@link com.iflytek.inputmethod.setting.view.preference.keyboard.KeyFontSizePreference} object.
     * @param defaultProgress an int.
     * @param checkBox a {@link android.widget.CheckBox} object.
     * @param scales a float array.
     * @param textView a {@link android.widget.TextView} object.
     */
    public KeyFontSizeSeekListener(KeyFontSizePreference keyFontSizePreference, int defaultProgress, CheckBox checkBox, float[] scales, TextView textView) {
        this.preference = keyFontSizePreference;
        this.defaultProgress = defaultProgress;
        this.defaultCheckBox = checkBox;
        this.scales = scales;
        this.previewView = textView;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (progress != this.defaultProgress) {
            this.defaultCheckBox.setChecked(false);
        } else {
            this.defaultCheckBox.setChecked(true);
        }
        // Both main process calls are skipped when it is null, while the checkbox and preview
        // still update.
        if (KeyFontSizePreference.getMainProcess(this.preference) != null) {
            KeyFontSizePreference.getMainProcess(this.preference).setFloat(20518, this.scales[progress]);
        }
        // The single-argument setTextSize uses scaled pixels, so a scale of 1.2 gives 24 sp.
        this.previewView.setTextSize(20.0f * this.scales[progress]);
        if (KeyFontSizePreference.getMainProcess(this.preference) != null) {
            KeyFontSizePreference.getMainProcess(this.preference).updateDrawableContent();
        }
    }
}
