/*
 * Reacts when the host's size checkbox becomes checked: it moves the seek bar back to
 * currentIndex, resizes the three preview texts and stores the size. It then logs the operation
 * unless the seek listener marked the change as programmatic.
 */
package app;

import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;

class FontSizeToggleListener implements CompoundButton.OnCheckedChangeListener {
    final VolumeSettingsHost owner;
    final SeekBar progressBar;
    final TextView largeText;
    final TextView mediumText;
    final TextView smallText;

    FontSizeToggleListener(VolumeSettingsHost host, SeekBar bar, TextView largeView, TextView mediumView, TextView smallView) {
        owner = host;
        progressBar = bar;
        largeText = largeView;
        mediumText = mediumView;
        smallText = smallView;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecking changes nothing here; only the logging below runs.
        if (isChecked) {
            progressBar.setProgress(owner.currentIndex);
            // The size is given in pixels, since unit 0 is TypedValue.COMPLEX_UNIT_PX. For
            // example, an entry of 48 with fontScale 50 gives 24 px.
            float textSize = owner.fontSizes[owner.currentIndex] * owner.fontScale / 100.0F;
            largeText.setTextSize(0, textSize);
            mediumText.setTextSize(0, textSize);
            smallText.setTextSize(0, textSize);
            owner.settings.setFontSizeValue(owner.fontSizes[owner.currentIndex]);
        }
        // The flag is always cleared afterwards, so a suppression covers exactly one callback.
        if (!owner.suppressLog) {
            LogAgent.collectOpLog("FT19405");
        }
        owner.suppressLog = false;
    }
}
