/*
 * Shows a dialog preference for the speech endpoint-detection time, stored through Settings in
 * seconds. The summary and the dialog message both use formatVadText, which appends the time and
 * "s" to a localized prefix. When the dialog is bound, its seek bar maps the stored time to a
 * progress in tenths of a second above 1.0. Dragging the bar only updates the message; the value
 * is saved only when the dialog closes with a positive result.
 */
package com.iflytek.inputmethod.setting.view.preference.speech;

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

import com.iflytek.inputmethod.depend.config.settings.Settings;

public class SpeechVadCheckTimePreference extends DialogPreference implements
		SeekBar.OnSeekBarChangeListener {

	private SeekBar seekBar = null;
	private TextView messageView = null;

	public SpeechVadCheckTimePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		View view = super.onCreateView(parent);
		// The summary is rebuilt from the stored time each time the row view is created, so it
		// reflects changes made elsewhere.
		float vadCheckTime = Settings.getVadCheckTime();
		setSummary(formatVadText(vadCheckTime));
		return view;
	}

	private String formatVadText(float vadCheckTime) {
		StringBuilder sb = new StringBuilder();
		sb.append(getContext().getString(StringRes.setting_write_speed_msg)).append(vadCheckTime)
		.append("s");
		return sb.toString();
	}
	
	@Override
	protected void onBindView(View view) {
	    super.onBindView(view);          
	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		bindSeekBar(view);
	}

	private void bindSeekBar(View view) {
		seekBar = (SeekBar) view.findViewById(IdRes.pref_dialog_seek_bar);
		messageView = (TextView) view.findViewById(IdRes.pref_dialog_msg);
		float vadCheckTime = Settings.getVadCheckTime();
		// seekBar and messageView are assigned here, on dialog bind; the progress callback and
		// onDialogClosed read them afterwards.
		messageView.setText(formatVadText(vadCheckTime));
		Drawable bar = getContext().getResources().getDrawable(
				DrawableRes.seekbar_style);
		Drawable thumb = getContext().getResources().getDrawable(
				DrawableRes.progress_bar_slider);
		seekBar.setProgressDrawable(bar);
		seekBar.setThumb(thumb);
		// 进度0-40对应检测时长1.0-5.0秒
		seekBar.setMax(40);
		// The stored seconds are turned back into progress: 2.5 s gives 2.5*10-10 = 15, and the
		// cast truncates any fraction.
		float recompute = vadCheckTime*10-10;
		seekBar.setProgress((int)recompute);
		seekBar.setOnSeekBarChangeListener(this);
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		if (positiveResult) {
			// The inverse mapping: progress 15 gives (10+15)/10 = 2.5 s, which is saved and shown
			// as the new summary.
			float progress = 10 + seekBar.getProgress();
			float vadCheckTime = progress / 10;
			Settings.setVadCheckTime(vadCheckTime);
			setSummary(formatVadText(vadCheckTime));
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Uses the same mapping as onDialogClosed, so the message previews exactly the value a
		// positive close would save.
		float progressVal = 10 + progress;
		float vadCheckTime = progressVal / 10;
		messageView.setText(formatVadText(vadCheckTime));

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
