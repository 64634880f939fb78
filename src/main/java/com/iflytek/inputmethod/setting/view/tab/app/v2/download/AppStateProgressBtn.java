package com.iflytek.inputmethod.setting.view.tab.app.v2.download;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.DownloadState;

/**
 * An app's download button: its label over a progress bar that fills while the app downloads or
 * stays where a paused download stopped. It keeps the download state it shows.
 */
public class AppStateProgressBtn extends FrameLayout {

    private final ProgressBar progressBar;
    private final TextView labelView;
    private DownloadState state = DownloadState.NORMAL;

    public AppStateProgressBtn(Context context) {
        this(context, null);
    }

    public AppStateProgressBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The horizontal style makes this a filling bar; the default style would be an
        // indeterminate spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Progress values are percentages, from 0 to 100.
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER);
        // Added after the bar, so the label draws on top of it.
        addView(labelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public DownloadState getState() {
        return state;
    }

    /**
     * The progress bar shows only while the app is downloading or paused.
     */
    public void setState(DownloadState state) {
        // A null state becomes NORMAL, so getState never returns null.
        this.state = state != null ? state : DownloadState.NORMAL;
        boolean showProgress = this.state == DownloadState.DOWNLOADING || this.state == DownloadState.PAUSED;
        progressBar.setVisibility(showProgress ? VISIBLE : GONE);
        if (showProgress) {
            // Progress comes from the state itself; while the bar is hidden it keeps its last
            // value.
            progressBar.setProgress(this.state.getProgress());
        }
    }

    public void setState(DownloadState state, int backgroundResId) {
        setBackgroundResource(backgroundResId);
        setState(state);
    }

    /**
     * Changes only the bar's value, not its visibility or the kept state.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * @param textSizePx the label's text size in pixels
     * @param color      the label's colour (-1 is white)
     */
    public void setButtonText(String text, int textSizePx, int color) {
        labelView.setText(text);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        labelView.setTextColor(color);
    }

    public void setLabel(String text, int textSizePx, int color) {
        setButtonText(text, textSizePx, color);
    }
}
