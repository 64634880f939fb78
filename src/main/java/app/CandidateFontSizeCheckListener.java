/*
 * Resets a candidate font-size picker to its default when the default checkbox becomes checked:
 * the seek bar moves back to defaultProgress, the preview text is resized, and the default size is
 * passed to the main process. Unchecking does nothing.
 */
package app;

import android.util.TypedValue;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.inputmethod.setting.view.preference.keyboard.CandidateFontSizePreference;

public class CandidateFontSizeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CandidateFontSizePreference preference;
    final SeekBar seekBar;
    final int defaultProgress;
    final TextView previewView;
    final int[] sizes;
    final float baseSize;

    /**
     * <p>Constructor for CandidateFontSizeCheckListener.</p>
     *
     * @param candidateFontSizePreference a {@link com.iflytek.inputmethod.setting.view.preference.keyboard.CandidateFontSizePreference} object.
     * @param seekBar a {@link android.widget.SeekBar} object.
     * @param defaultProgress an int.
     * @param textView a {@link android.widget.TextView} object.
     * @param sizes an int array.
     * @param baseSize a float.
     */
    public CandidateFontSizeCheckListener(CandidateFontSizePreference candidateFontSizePreference, SeekBar seekBar, int defaultProgress, TextView textView, int[] sizes, float baseSize) {
        this.preference = candidateFontSizePreference;
        this.seekBar = seekBar;
        this.defaultProgress = defaultProgress;
        this.previewView = textView;
        this.sizes = sizes;
        this.baseSize = baseSize;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            this.seekBar.setProgress(this.defaultProgress);
            // Sizes are percentages of baseSize, in pixels; for example sizes[defaultProgress] =
            // 100 with baseSize 42 gives 42 px.
            this.previewView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (((float) this.sizes[this.defaultProgress]) * this.baseSize) / 100.0f);
            // The main process can be null before its service is bound; then the seek bar and
            // preview still reset, but no value is stored.
            if (CandidateFontSizePreference.getMainProcess(this.preference) != null) {
                CandidateFontSizePreference.getMainProcess(this.preference).setInt(4107, this.sizes[this.defaultProgress]);
            }
        }
    }
}
