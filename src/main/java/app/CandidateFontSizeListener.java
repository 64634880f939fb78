/*
 * Saves the candidate-bar font size when the user releases the seek bar. The thumb position is
 * mapped through a table of sizes, and the size is written to the main process only when it
 * differs from the last one written.
 */
package app;

import com.garberex.appcompat.widget.seekbar.COUISeekBar;
import com.iflytek.inputmethod.setting.view.preference.keyboard.OplusCandidateFontSizePreference;

/**
 * 候选栏
 */
public class CandidateFontSizeListener implements COUISeekBar.OnSeekBarChangeListener {

        final OplusCandidateFontSizePreference preference;
        /**
         * Indexed directly by seek-bar progress, so it needs an entry for every progress the bar
         * can report; for example, progress 2 stores progressValues[2].
         */
        final int[] progressValues;
        /**
         * The last size written. It is updated only after a successful write, so a release while
         * no main process is set is tried again on the next release.
         */
        int currentSize;

        public  CandidateFontSizeListener(OplusCandidateFontSizePreference preference,int[] progressValues,int currentSize) {
            this.preference = preference;
            this.progressValues= progressValues;
            this.currentSize = currentSize;
        }

        @Override
        public void onProgressChanged(COUISeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(COUISeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(COUISeekBar seekBar) {
            // 此处返回的值是单元格索引，不是位置
            final int value = progressValues[seekBar.getProgress()];
            // The stored size is written only when it differs from the last saved size.
            if (value != currentSize) {
                if (OplusCandidateFontSizePreference.getMainProcess(preference) != null) {
                    OplusCandidateFontSizePreference.getMainProcess(preference).setInt(4107, value);
                    currentSize = value;
                }
            }
        }
    }
