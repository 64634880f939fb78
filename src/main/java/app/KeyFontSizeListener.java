/*
 * Applies the key font scale when the user releases the seek bar. The progress picks a scale from
 * fontScales, the scale is stored on the main process, and the main process is then asked to
 * update its drawable content.
 */
package app;

import com.garberex.appcompat.widget.seekbar.COUISeekBar;
import com.iflytek.inputmethod.setting.view.preference.keyboard.OplusKeyFontSizePreference;

/**
 * 按键字体大小
 */
public class KeyFontSizeListener implements COUISeekBar.OnSeekBarChangeListener {

        final OplusKeyFontSizePreference preference;
        /**
         * Holds one scale per progress step; the progress is used as the index without conversion.
         */
        final float[] fontScales;

        public  KeyFontSizeListener(OplusKeyFontSizePreference preference,float[] fontScales) {
            this.preference = preference;
           this.fontScales = fontScales;
        }

        @Override
        public void onProgressChanged(COUISeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(COUISeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(COUISeekBar seekBar) {
            if (OplusKeyFontSizePreference.getMainProcess(preference) != null) {
                OplusKeyFontSizePreference.getMainProcess(preference).setFloat(20518, fontScales[seekBar.getProgress()]);
            }
            // Checked again on its own, so both the write and the update are skipped when no main
            // process is set.
            if (OplusKeyFontSizePreference.getMainProcess(preference) != null) {
                OplusKeyFontSizePreference.getMainProcess(preference).updateDrawableContent();
            }
        }
    }
