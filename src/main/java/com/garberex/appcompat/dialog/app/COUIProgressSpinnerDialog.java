package com.garberex.appcompat.dialog.app;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.garberex.appcompat.widget.COUIHorizontalProgressBar;

/**
 * Progress dialog: a title over a horizontal progress bar and its percentage. Not cancelable
 * unless setCancelable(true) is called; max and progress may be set before or after it shows.
 */
public class COUIProgressSpinnerDialog extends AppCompatDialog {

    private COUIHorizontalProgressBar mProgressBar;
    private TextView mTitleView;
    private TextView mPercentView;
    private CharSequence mTitle;
    private int mMax = 100;
    private int mProgress;

    public COUIProgressSpinnerDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    public COUIProgressSpinnerDialog(Context context, int theme) {
        super(context, theme);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        final Context context = getContext();
        // 24 dp in pixels; at density 2.0 this is 48 px on every side.
        final int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        final LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        root.addView(mTitleView);
        mProgressBar = new COUIHorizontalProgressBar(context);
        root.addView(mProgressBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mPercentView = new TextView(context);
        mPercentView.setGravity(Gravity.END);
        root.addView(mPercentView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // The views exist only from here on, so a title, max or progress set before the dialog was
        // created is stored in the fields and applied now.
        applyTitle();
        applyProgress();
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        applyTitle();
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getText(titleId));
    }

    public void setMax(int max) {
        mMax = max;
        applyProgress();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        applyProgress();
    }

    private void applyTitle() {
        if (mTitleView != null) {
            mTitleView.setText(mTitle);
            mTitleView.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        }
    }

    private void applyProgress() {
        // Before onCreate there are no views; the values stay in the fields until onCreate applies
        // them.
        if (mProgressBar == null) {
            return;
        }
        mProgressBar.setMax(mMax);
        mProgressBar.setProgress(mProgress);
        // The product is taken in long so a large progress cannot overflow int before the
        // division. The result truncates: 1 of 3 gives 33, and a max of 0 or below shows 0%.
        final int percent = mMax > 0 ? (int) (mProgress * 100L / mMax) : 0;
        mPercentView.setText(percent + "%");
    }
}
