package com.iflytek.figi.reminder;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.IdRes;

/**
 * The default install reminder view: a circular progress with a line of text under it
 * (ProgressTextTicker cycles the text).
 */
public class DefaultProgress extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView textView;

    public DefaultProgress(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        // The fixed ids let code that holds only the parent view find the progress bar and the
        // text.
        progressBar.setId(IdRes.figi_circularProgress);
        // Indeterminate: it spins without showing any amount done.
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setId(IdRes.figi_progressText);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Static accessor for the text line, which has no instance getter.
     */
    public static TextView getTextView(DefaultProgress progress) {
        return progress.textView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
