/*
 * Drives the stroke-width preference from its seek bar. While the user drags, it resizes a preview
 * view's height to follow the progress; on release, it resizes once more, derives a width from the
 * final progress and saves it under key 4102 through the preference's main-process service.
 */
package app;

import android.view.ViewGroup;

import com.garberex.appcompat.widget.seekbar.COUISeekBar;
import com.iflytek.inputmethod.setting.view.preference.handwrite.OplusWriteRecognizeWidthPreference;

public class WriteWidthSeekBarListener implements COUISeekBar.OnSeekBarChangeListener {
    final OplusWriteRecognizeWidthPreference preference;

    public WriteWidthSeekBarListener(OplusWriteRecognizeWidthPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onProgressChanged(COUISeekBar seekBar, int progress, boolean fromUser) {
        if (OplusWriteRecognizeWidthPreference.getPreviewView(preference) != null) {
            ViewGroup.LayoutParams lp = OplusWriteRecognizeWidthPreference.getPreviewView(preference).getLayoutParams();
            // The preview height is the progress plus an offset from the preference; for example,
            // progress 20 with an offset of 10 gives 30.
            lp.height = progress + OplusWriteRecognizeWidthPreference.getHeightOffset(preference);
            OplusWriteRecognizeWidthPreference.getPreviewView(preference).setLayoutParams(lp);
        }
    }

    @Override
    public void onStartTrackingTouch(COUISeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(COUISeekBar seekBar) {
        int progress = seekBar.getProgress();
        if (OplusWriteRecognizeWidthPreference.getPreviewView(preference) != null) {
            ViewGroup.LayoutParams lp = OplusWriteRecognizeWidthPreference.getPreviewView(preference).getLayoutParams();
            // Repeating the resize on release makes the preview match the final progress, even if
            // the last change callback ran at a different value.
            lp.height = progress + OplusWriteRecognizeWidthPreference.getHeightOffset(preference);
            OplusWriteRecognizeWidthPreference.getPreviewView(preference).setLayoutParams(lp);
        }
        // The width is 1.5 times the progress plus a minimum offset, truncated by the int cast.
        // For example, progress 5 with an offset of 0 gives 7.5, stored as 7.
        int width = (int) ((progress * 1.5) + OplusWriteRecognizeWidthPreference.getMinWidthOffset(preference));
        OplusWriteRecognizeWidthPreference.getMainProcess(preference).setInt(4102, width);
    }
}
