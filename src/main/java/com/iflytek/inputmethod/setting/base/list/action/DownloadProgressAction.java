/*
 * Stacks a DownloadAction button and a progress bar in one frame and shows one of them: the bar
 * while the state code is 4, and the button for any other code. setState reads the progress from a
 * ProgressItemState, forwards the state to the inner button, and then switches which view is
 * visible. The index and listener are handed to both the button and this view, so a click on
 * either reports the same index and state code.
 */
package com.iflytek.inputmethod.setting.base.list.action;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.DrawableRes;
import app.OnItemChangedListener;
import app.ActionInfo;
import app.ListProgressAction;
import app.ProgressItemState;

public class DownloadProgressAction extends FrameLayout implements View.OnClickListener,
        ListProgressAction {

    private int index;
    private int progress;
    private int state;

    private DownloadAction downloadAction;
    private OnItemChangedListener itemClickListener;
    private AppRecommendDownloadProgressBar progressBar;

    public DownloadProgressAction(Context context) {
        super(context);
        init(context);
    }

    public DownloadProgressAction(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DownloadProgressAction(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setPadding(0, 0, 0, 0);
        setFocusable(false);

        downloadAction = new DownloadAction(context);
        addView(downloadAction);

        progressBar = new AppRecommendDownloadProgressBar(context, null, android.R.attr
                .progressBarStyleHorizontal);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        progressBar.setLayoutParams(params);
        // A maximum of 100 means progress is read as a percentage; a value of 45 fills 45% of the
        // bar.
        progressBar.setMax(100);
        progressBar.setProgress(0);
        progressBar
                .setProgressDrawable(context.getResources()
                        .getDrawable(DrawableRes.app_download_progress_bar_drawable));
        // With the background removed, only the progress drawable is drawn over the frame.
        progressBar.setBackgroundDrawable(null);
        progressBar.setOnClickListener(this);
        progressBar.setFocusable(false);

        addView(progressBar);
        //hidden until a download is running
        progressBar.setVisibility(GONE);
    }

    @Override
    public void setOnItemClickListener(OnItemChangedListener itemClickListener) {
        downloadAction.setOnItemClickListener(itemClickListener);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void setIndex(int index) {
        downloadAction.setIndex(index);
        this.index = index;
    }

    @Override
    public void setInnerSize(int value) {
        downloadAction.setInnerSize(value);
        progressBar.setTextSize(value);
    }

    @Override
    public void setState(ActionInfo itemState) {

        // Any ActionInfo that is not a ProgressItemState throws ClassCastException here.
        progress = ((ProgressItemState) itemState).getProgress();
        progressBar.setProgress(progress);

        state = itemState.getState();
        // The inner button shows itself for code 4, so the switch below has to hide it again
        // afterward.
        downloadAction.setState(itemState);
        switch (state) {

            case 4:
                progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(progress);
                downloadAction.setVisibility(GONE);
                break;

            default:
                progressBar.setVisibility(GONE);
                downloadAction.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Updates only the bar and leaves visibility alone, so it can be called repeatedly during a
     * download without calling setState.
     */
    public void setProgress(int value) {
        progress = value;
        progressBar.setProgress(progress);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemChanged(index, state);
        }
    }

}
