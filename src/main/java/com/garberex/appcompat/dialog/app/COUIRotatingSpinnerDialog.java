package com.garberex.appcompat.dialog.app;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Loading dialog: a spinning progress indicator with an optional title under it. Not cancelable
 * unless setCancelable(true) is called.
 */
public class COUIRotatingSpinnerDialog extends AppCompatDialog {

    private TextView titleView;
    private CharSequence title;

    public COUIRotatingSpinnerDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    public COUIRotatingSpinnerDialog(Context context, int theme) {
        super(context, theme);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (24 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        root.addView(progress);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, pad / 2, 0, 0);
        root.addView(titleView);
        setContentView(root);
        applyTitle();
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        applyTitle();
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getText(titleId));
    }

    private void applyTitle() {
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
}
