/*
 * Edits a millisecond value kept under main-process key 4103 through a dialog seek bar. The bar's
 * progress of 0..850 is offset by 150. formatSpeedText renders the value for both the row summary,
 * refreshed in onCreateView and after a confirmed dialog, and the dialog message, refreshed live
 * by onProgressChanged. The value is written back only when the dialog closes positively. Without
 * setMainProcess, reads give 0 and nothing is saved.
 */
package com.iflytek.inputmethod.setting.view.preference.handwrite;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import app.DrawableRes;
import app.IdRes;
import app.StringRes;

import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public class WriteRecognizeSpeedPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
    private IMainProcess mainProcess;

    private SeekBar seekBar = null;

    /**
     * Message line in the dialog; onProgressChanged rewrites it as the bar moves.
     */
    private TextView messageView = null;

    public WriteRecognizeSpeedPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMainProcess(IMainProcess mainProcess) {
        this.mainProcess = mainProcess;
    }

    /*
     * (non-Javadoc)
     * @see android.preference.Preference#onCreateView(android.view.ViewGroup)
     */
    @Override
    protected View onCreateView(ViewGroup parent) {
        View theView = super.onCreateView(parent);
        int speed = getSpeedValue();
        String speedText = formatSpeedText(speed);
        setSummary(speedText);
        return theView;
    }

    /**
     * Values of 1000 or more are shown in seconds with two decimals (1000 gives "1.00s"), and
     * smaller ones as whole milliseconds (450 gives "450ms"); the result is appended to the
     * message string resource, and String.format uses the default locale.
     */
    private String formatSpeedText(int speed) {
        String text;
        if (speed >= 1000) {
            text = String.format("%.02fs", ((float) speed / 1000f));
        } else {
            text = String.format("%dms", speed);
        }
        return getContext().getString(StringRes.setting_write_speed_msg) + text;
    }

    /*
     * (non-Javadoc)
     * @see android.preference.Preference#onBindView(android.view.View)
     */
    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
    }

    /*
     * (non-Javadoc)
     * @see android.preference.DialogPreference#onBindDialogView(android.view.View)
     */
    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        initDialogView(view);
    }

    private void initDialogView(View view) {
        this.seekBar = (SeekBar) view.findViewById(IdRes.pref_dialog_seek_bar);
        this.messageView = (TextView) view.findViewById(IdRes.pref_dialog_msg);

        int speed = getSpeedValue();
        messageView.setText(formatSpeedText(speed));

        Drawable apd = getContext().getResources().getDrawable(DrawableRes.seekbar_style);
        Drawable btd = getContext().getResources().getDrawable(DrawableRes.progress_bar_slider);

        // Progress 0..850 maps to a speed of 150..1000 ms
        seekBar.setProgressDrawable(apd);
        seekBar.setThumb(btd);
        seekBar.setMax(850);
        // Example: a stored 457 reads as 450 and gives progress (450 - 150) / 10 * 10 = 300; with
        // no main process, the speed 0 gives -150, which the seek bar clamps to 0.
        seekBar.setProgress((speed - 150) / 10 * 10);
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Truncates to a multiple of 10, so a stored 457 is shown and positioned as 450.
     */
    private int getSpeedValue() {
        int speed = mainProcess==null ? 0 : mainProcess.getInt(4103);
        speed = speed / 10 * 10;
        return speed;
    }

    /*
     * (non-Javadoc)
     * @see android.preference.DialogPreference#onDialogClosed(boolean)
     */
    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult) {
            // Saves 150 plus the raw progress without rounding to 10, for example 303 gives 453;
            // the next read through getSpeedValue rounds it to 450.
            int progress = 150 + seekBar.getProgress();
            if (mainProcess != null){
                mainProcess.setInt(4103, progress);
            }
            String speedText = formatSpeedText(progress);
            setSummary(speedText);
        }
    }

    /*
     * (non-Javadoc)
     * @see android.widget.SeekBar.OnSeekBarChangeListener#onProgressChanged(android.widget.SeekBar, int, boolean)
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int speed = 150 + progress;
        // Rounds only for display: progress 303 gives 453, shown as 450.
        speed = speed / 10 * 10;
        messageView.setText(formatSpeedText(speed));
    }

    /*
     * (non-Javadoc)
     * @see android.widget.SeekBar.OnSeekBarChangeListener#onStartTrackingTouch(android.widget.SeekBar)
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /*
     * (non-Javadoc)
     * @see android.widget.SeekBar.OnSeekBarChangeListener#onStopTrackingTouch(android.widget.SeekBar)
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
