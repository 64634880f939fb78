/*
 * Sizes a skin preview area to the full screen width at a fixed 720:550 aspect ratio. It measures
 * the surface view, video view and keyboard layer to fill that area exactly, and lets the progress
 * bar take any size up to it. The first measure pass looks up the progress bar, surface view and
 * video view among the inflated children. The keyboard layer is not looked up: it is only added
 * and measured after setKeyboard is called. The progress bar can be shown, or removed for good.
 */
package com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.previewview.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import app.IdRes;
import app.KeyLayer;

import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

public class SkinDIYPreviewContainer extends FrameLayout {

    /**
     * Cached on each measure pass while still null; set back to null by removeProgressBar.
     */
    private ProgressBar progressBar;
    private SurfaceView surfaceView;
    private VideoView videoView;
    /**
     * Stays null, and is skipped when measuring, until setKeyboard is called.
     */
    private KeyLayer keyboard;

    public SkinDIYPreviewContainer(Context context) {
        super(context);
    }

    public SkinDIYPreviewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinDIYPreviewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SkinDIYPreviewContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Lookups run here rather than in the constructors because the children only exist once
        // the layout has been inflated into this container.
        if (progressBar == null){
            progressBar =  (ProgressBar) findViewById(IdRes.preview_progress_bar);
        }

        if (surfaceView == null){
            surfaceView = (SurfaceView) findViewById(IdRes.preview_surface_view);
        }

        if (videoView == null){
            videoView =  (VideoView) findViewById(IdRes.preview_video_view);
        }

        // The parent's measure specs are ignored, so the container always takes the screen width.
        // For example, 1080 px wide gives 1080 / 720 * 550 = 825 px high.
        int measuredWidth = DisplayUtils.getAbsScreenWidth(getContext());
        int measuredHeight = (int) (measuredWidth / 720.0f * 550.00f);
        // AT_MOST lets the progress bar keep its own wrap size while capping it at the preview
        // area.
        int sizeWidthSpecMost = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST);
        int sizeHeightSpecMost = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.AT_MOST);

        if (progressBar != null){
            measureChild(progressBar, sizeWidthSpecMost, sizeHeightSpecMost);
        }
        // EXACTLY forces each media view and the keyboard layer to fill the whole preview area.
        int measureWidth = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
        int measureHeight = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);

        if (surfaceView != null){
            surfaceView.measure(measureWidth, measureHeight);
        }

        if (videoView != null){
            videoView.measure(measureWidth, measureHeight);
        }

        if (keyboard != null){
            keyboard.measure(measureWidth, measureHeight);
        }

        setMeasuredDimension(measureWidth, measureHeight);
    }

    public void removeProgressBar(){
        if (progressBar != null){
            removeView(progressBar);
            // After removal findViewById finds nothing, so later measure passes leave this field
            // null and skip the bar.
            progressBar = null;
        }
    }

    public void showProgressBar(){
        if (progressBar != null){
            if (progressBar.getVisibility() != View.VISIBLE){
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each call adds another child. The field only tracks the last one, so a second call leaves
     * the earlier layer attached but no longer measured here.
     */
    public void setKeyboard(KeyLayer keyboard) {
        this.keyboard = keyboard;
        addView(this.keyboard, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
