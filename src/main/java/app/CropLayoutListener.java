/*
 * Runs once after the crop image view is laid out, sizing the crop frame to the area the image
 * takes on screen. When asked, it also starts a scan line sweeping down over that area without
 * end. With scanning off it only stops and hides the scan line. The listener removes itself at the
 * start of the callback, so later layout passes don't run it again.
 */
package app;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.iflytek.inputmethod.ocr.view.OCRCropActivity;

public class CropLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final OCRCropActivity activity;
    final boolean showScanLine;

    public CropLayoutListener(OCRCropActivity activity, boolean showScanLine) {
        this.activity = activity;
        this.showScanLine = showScanLine;
    }

    @Override
    public void onGlobalLayout() {
        // Removed before any work, so the frame resize below, which requests a new layout, doesn't
        // call this again and restart the animation.
        OCRCropActivity.getCropImageView(this.activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        OCRCropActivity.getCropImageView(this.activity).getDrawable();
        RectF rectF = OCRCropActivity.getImageRect(this.activity, OCRCropActivity.getCropImageView(this.activity));

        int width = (int) rectF.width();
        int height = (int) rectF.height();
        // Sweep time in ms grows with the image height, with 1000 as the floor: a 600 px high
        // image gives 781, raised to 1000, while a 1200 px one gives 1562.
        int scanDuration = (int) (height * 1.30208337f);
        if (scanDuration <= 1000) {
            scanDuration = 1000;
        }

        if (this.showScanLine) {
            // 裁切区域尺寸定位。根据裁切线数据，适配截取区域。
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            layoutParams.addRule(13);
            OCRCropActivity.getCropFrame(this.activity).setLayoutParams(layoutParams);

            // 初始化扫描线宽度
            int margin = (int) this.activity.getResources().getDimension(Dimens2.scan_margin);
            // The scan line spans the frame width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only a top margin is set, from the scan_margin dimension, so the line starts that
            // far below the frame's top.
            params.setMargins(0, margin, 0, 0);
            OCRCropActivity.getScanLine(activity).setLayoutParams(params);

            // 初始化扫描动画
            OCRCropActivity.getCropFrame(this.activity).invalidate();
            OCRCropActivity.getScanLine(this.activity).setVisibility(View.VISIBLE);
            OCRCropActivity.getScanLine(this.activity).setScaleType(ImageView.ScaleType.FIT_XY);
            // The line moves from its own position down by the image height and restarts from the
            // top at each repeat until its animation is cleared.
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) height);
            translateAnimation.setDuration((long) scanDuration);
            translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            translateAnimation.setRepeatCount(Animation.INFINITE);
            translateAnimation.setRepeatMode(Animation.RESTART);
            OCRCropActivity.getScanLine(this.activity).setAnimation(translateAnimation);
            OCRCropActivity.getScanLine(this.activity).startAnimation(translateAnimation);
        } else {
            OCRCropActivity.getScanLine(this.activity).clearAnimation();
            OCRCropActivity.getScanLine(this.activity).setVisibility(View.GONE);
        }
    }
}
