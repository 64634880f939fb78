/*
 * Holds a checkbox, a progress bar and a status icon in one frame, all in the same slot on the
 * right, and setState shows one of them according to the status of a StatusItemState. Status 1
 * shows the checkbox and passes it the full state; 2 and 4 show the progress bar, in determinate
 * or indeterminate mode; 8 and 16 show the icon with an error or a selected image. Any other
 * status leaves all three views as they were.
 */
package com.iflytek.inputmethod.setting.base.list.action;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.DimenConstants;
import app.DrawableRes;
import app.OnItemChangedListener;
import app.ListAction;
import app.ActionInfo;
import app.StatusItemState;

import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;

public class StateListAction extends FrameLayout implements ListAction {

    private int index = -1;
    private int state = -1;

    private OnItemChangedListener itemClickListener;

    //view to display check state
    private CheckBoxAction checkBox;

    //view to display progress
    private ProgressBar progressBar;
    private Drawable progressDrawable;
    private Drawable indeterminateDrawable;

    //view to display icon
    private ImageView statusIcon;

    public StateListAction(Context context) {
        super(context);
        init(context);
    }

    public StateListAction(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StateListAction(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public void setOnItemClickListener(OnItemChangedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setInnerSize(int i) {
        // not used
    }

    private void init(Context context) {

        setPadding(0, 0, 0, 0);
        setFocusable(false);

        //init layout params of three views
        int width = context.getResources().getDimensionPixelOffset(DimenConstants.DIP_24);
        // A single LayoutParams instance is shared by all three children, so they overlap in the
        // same DIP_24-wide slot, aligned right and centered vertically; changing it for one view
        // changes it for all three.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

        checkBox = new CheckBoxAction(context);
        checkBox.setLayoutParams(params);
        addView(checkBox);

        progressBar = new ProgressBar(context);
        // Both drawables are tinted from the same resource; showProgress swaps between them as the
        // bar's indeterminate drawable.
        progressDrawable = OplusGlobalColorUtil.tintDrawable(getContext(), DrawableRes.account_running);
        indeterminateDrawable = OplusGlobalColorUtil.tintDrawable(getContext(), DrawableRes.account_running);
        progressBar.setLayoutParams(params);
        progressBar.setIndeterminateDrawable(progressDrawable);
        progressBar.setIndeterminate(false);
        addView(progressBar);

        statusIcon = new ImageView(context);
        statusIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        statusIcon.setLayoutParams(params);
        addView(statusIcon);

    }

    @Override
    public void setState(ActionInfo itemState) {

        // Any ActionInfo that is not a StatusItemState throws ClassCastException here; the switch
        // reads getStatus, while the checkbox still receives the whole state object.
        StatusItemState statusItemState = (StatusItemState) itemState;
        int status = statusItemState.getStatus();

        switch (status) {

            case 1: {
                showCheckBox(itemState);
                break;
            }

            case 2:
            case 4: {
                showProgress(status);
                break;
            }

            case 8:
            case 16: {
                showStatusIcon(status);
                break;
            }

            default:
                break;
        }
    }

    private void showCheckBox(ActionInfo itemState) {
        checkBox.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        statusIcon.setVisibility(GONE);
        checkBox.setState(itemState);
    }

    private void showProgress(int status) {
        checkBox.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        statusIcon.setVisibility(GONE);
        // requestLayout follows each drawable swap so the bar is measured again with the new
        // drawable; status 2 leaves the bar determinate and status 4 switches it to indeterminate
        // mode.
        if (status == 2) {
            progressBar.setIndeterminateDrawable(progressDrawable);
            progressBar.requestLayout();
            progressBar.setIndeterminate(false);
        } else if (status == 4) {
            progressBar.setIndeterminateDrawable(indeterminateDrawable);
            progressBar.requestLayout();
            progressBar.setIndeterminate(true);
        }
    }

    private void showStatusIcon(int status) {
        checkBox.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        statusIcon.setVisibility(VISIBLE);
        // Only statuses 8 and 16 reach this method, and each has its own image.
        if (status == 8) {
            statusIcon.setImageResource(DrawableRes.account_error);
        } else if (status == 16) {
            statusIcon.setImageResource(DrawableRes.wizard_ic_slected);
        }
    }

    @Override
    public View getView() {
        return this;
    }

}
