package app;

import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.inputmethod.setting.view.preference.keyboard.CandidateFontSizePreference;

/**
 * Updates the candidate font-size preview while the bar moves and stores the chosen size only when
 * the touch ends. Progress indexes sizes, so the bar's max must be at most sizes.length - 1.
 */
public class CandidateFontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final CandidateFontSizePreference preference;
    final int[] sizes;
    int currentSize;
    final TextView previewView;
    final float baseSize;
    final int defaultProgress;
    final CheckBox defaultCheckBox;

    /**
     * <p>Constructor for CandidateFontSizeSeekListener.</p>
     *
     * @param candidateFontSizePreference a {@link com.iflytek.inputmethod.setting.view.preference.keyboard.CandidateFontSizePreference} object.
     * @param sizes an int array.
     * @param inputThemeDetail an int.
     * @param textView a {@link android.widget.TextView} object.
     * @param baseSize a float.
     * @param defaultProgress an int.
     * @param checkBox a {@link android.widget.CheckBox} object.
     */
    public CandidateFontSizeSeekListener(CandidateFontSizePreference candidateFontSizePreference, int[] sizes, int inputThemeDetail, TextView textView, float baseSize, int defaultProgress, CheckBox checkBox) {
        this.preference = candidateFontSizePreference;
        this.sizes = sizes;
        this.currentSize = inputThemeDetail;
        this.previewView = textView;
        this.baseSize = baseSize;
        this.defaultProgress = defaultProgress;
        this.defaultCheckBox = checkBox;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        int size = this.sizes[progress];
        // The size is written only if it differs from the size last stored, which starts as the
        // size in effect when the listener was built.
        if (size != this.currentSize && CandidateFontSizePreference.getMainProcess(this.preference) != null) {
            CandidateFontSizePreference.getMainProcess(this.preference).setInt(4107, size);
            this.currentSize = size;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Sizes are percentages of baseSize, in pixels. For example, size 120 with
        // baseSize 40 gives 48 px.
        this.previewView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (((float) this.sizes[progress]) * this.baseSize) / 100.0f);
        // Moving off the default position unchecks "default". Returning to it does not re-check
        // the box.
        if (progress != this.defaultProgress) {
            this.defaultCheckBox.setChecked(false);
        }
    }
}
