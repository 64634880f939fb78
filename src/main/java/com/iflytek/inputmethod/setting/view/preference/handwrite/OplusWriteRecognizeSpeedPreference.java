/*
 * Non-selectable row with a seek bar for the handwriting recognition delay. On bind it reads the
 * delay, shows it as text and positions the bar, then hands changes to a
 * WriteSpeedSeekBarListener. That listener reaches the text view, the formatter and the main
 * process through the static accessors. setMainProcess only stores the reference, and the new
 * source is read at the next bind.
 */
package com.iflytek.inputmethod.setting.view.preference.handwrite;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;
import app.IdRes;
import app.LayoutRes;
import app.WriteSpeedSeekBarListener;

import com.garberex.appcompat.preference.COUIPreference;
import com.garberex.appcompat.widget.seekbar.COUISeekBar;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public class OplusWriteRecognizeSpeedPreference extends COUIPreference {

    private Context context;

    private COUISeekBar speedSeekBar = null;
    private TextView speedText = null;

    private IMainProcess mainProcess;

    // Accessors used by the seek bar listener.
    public static TextView getSpeedText(OplusWriteRecognizeSpeedPreference preference) {
        return preference.speedText;
    }

    public static String getFormattedDelay(OplusWriteRecognizeSpeedPreference preference, int delay) {
        return preference.formatDelay(delay);
    }

    public static IMainProcess getMainProcess(OplusWriteRecognizeSpeedPreference preference) {
        return preference.mainProcess;
    }

    public OplusWriteRecognizeSpeedPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setLayoutResource(LayoutRes.setting_oplus_write_recognize_speed);
        setSelectable(false);
    }

    public void setMainProcess(IMainProcess mainProcess) {
        this.mainProcess = mainProcess;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        speedText = (TextView) holder.findViewById(IdRes.setting_write_speed_msg);
        speedSeekBar = (COUISeekBar) holder.findViewById(IdRes.oplus_write_recognize_speed_seekbar);
        int delay = getRecognizeDelay();
        speedText.setText(formatDelay(delay));
        // A maximum of 850 with progress = delay - 150 makes the bar span delays of 150 to 1000
        // ms; for example, 600 ms gives progress 450.
        speedSeekBar.setMax(850);
        // Integer division rounds the offset down to a multiple of 10: 437 ms gives 287 / 10 * 10
        // = 280.
        speedSeekBar.setProgress((delay - 150) / 10 * 10);
        speedSeekBar.setOnSeekBarChangeListener(new WriteSpeedSeekBarListener(this));
    }

    private String formatDelay(int delay) {
        // Delays of 1000 or more are shown in seconds with two decimals, such as 1000 as 1.00s;
        // smaller ones are shown in milliseconds, such as 450ms.
        return delay >= 1000 ? String.format("%.02fs", delay / 1000.0f)
                : String.format("%dms", delay);
    }

    private int getRecognizeDelay() {
        int delay;
        if (mainProcess == null) {
            delay = Settings.getHcrFinishDelayed();
        } else {
            // Truncates to a multiple of 10, so 437 becomes 430. Without a main process, the
            // Settings value is used as it is.
            delay = mainProcess.getInt(4103) / 10 * 10;
        }
        return delay;
    }

}
