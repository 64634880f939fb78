/*
 * Shows and edits the stored handwriting finish delay as a dialog preference with a seek bar. The
 * row summary and the dialog text both come from formatSpeed, so values of 1000 and up read in
 * seconds and lower values in milliseconds. onBindDialogView fills the seekBar and summaryText
 * fields that the seek bar callbacks and onDialogClosed read, so it must run before them. The
 * bar's progress is the delay minus 150, and its maximum of 850 gives delays from 150 to 1000.
 */
package com.iflytek.inputmethod.setting.custompreference;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.depend.config.settings.Settings;

public class WriteRecognizeSpeedPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
    public WriteRecognizeSpeedPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private SeekBar seekBar = null;
    private TextView summaryText = null;

    @Override
    protected View onCreateView(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.write_recognize_speed_preference, null);

        // Refreshes the row summary from the stored delay each time the row view is built.
        setSummary(formatSpeed(loadSpeed()));
        layout.setId(android.R.id.widget_frame);

        return layout;
    }

    private String formatSpeed(int speed) {
        if (speed >= 1000) {
            // Example: 1000 gives "1.00s" after the notice text, because %.02f keeps two decimal
            // places.
            return String.format(getContext().getString(R.string.notice_write_recognize) + "%.02fs", (speed / 1000f));
        }
        return String.format(getContext().getString(R.string.notice_write_recognize) + "%dms", speed);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        seekBar = (SeekBar) view.findViewById(R.id.WriteRecognizeSpeed);
        summaryText = (TextView) view.findViewById(R.id.SpeedText);
        int cur = loadSpeed();
        summaryText.setText(formatSpeed(cur));
        seekBar.setMax(850);
        // The stored delay is mapped back to progress by removing the 150 offset and rounding down
        // to a multiple of 10; a stored 420 gives progress 270.
        seekBar.setProgress((cur - 150) / 10 * 10);
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * 取存储的笔迹识别速度
     * @return 返回笔迹识别速度 <br>
     * 保证返回10的整数倍
     */
    private static int loadSpeed() {
        // Integer division followed by multiplying truncates the value to a multiple of 10, so 437
        // becomes 430.
        return Settings.getHcrFinishDelayed() / 10 * 10;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult) {
            // Only a confirmed dialog saves. The value stored is progress plus 150, without
            // rounding; loadSpeed rounds it down to a multiple of 10 on the next read.
            int s = seekBar.getProgress() + 150;
            Settings.setHcrFinishDelayed(s);
            setSummary(formatSpeed(s));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // While dragging, only the dialog text changes. Progress 273 gives (273 + 150) / 10 * 10 =
        // 420 and shows 420ms. Nothing is saved until onDialogClosed.
        int s = (progress + 150) / 10 * 10;
        summaryText.setText(formatSpeed(s));
    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0) {
    }

}
