/*
 * Clips a RelativeLayout and its children to a rounded rectangle whose rounded corners depend on
 * roundMode. Each draw saves the canvas and rebuilds the path only when the view size or radius
 * changed since the last draw. It then clips to that path, draws, and restores the canvas. Modes 1
 * to 5 choose the rounded corners, mode 0 draws without clipping, and any other mode leaves the
 * path empty before clipping.
 */
package com.iflytek.inputmethod.input.language;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 圆角容器，模式：1：全部圆角 2：左上左下圆角 3：左上右上圆角 4：右上右下圆角 5：左下右下圆角
 *
 */
public class RoundRectLayout extends RelativeLayout {

    /** 原始圆角弧度大小 */
    private int cornerRadius = 48;

    /** 容器圆角模式，1：全部圆角，2：左上左下圆角，3：左上右上圆角，4：右上右下圆角，5：左下右下圆角 */
    private int roundMode = 1;

    /** 最后一次，圆角所在容器的宽 */
    private int viewWidth;
    /** 最后一次，圆角所在容器的高 */
    private int viewHeight;
    /** 最后一次，圆角大小 */
    private int lastCornerRadius;

    /**
     * The even-odd fill type is set once in initPath; updateRoundPath resets and refills the path.
     */
    private Path path;

    public RoundRectLayout(Context context) {
        super(context);
        initPath();
    }

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPath();
    }

    private void initPath() {
        path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        // Both constructors start at a radius of 30, replacing the field's initial 48.
        // lastCornerRadius starts at 0, so the first draw always builds the path.
        setCornerRadius(30);
    }

    /**
     * 设置容器模式
     */
    public void setRoundMode(int roundMode) {
        // A mode change alone does not rebuild the path; the new mode takes effect on the next
        // draw only if the size or radius also changed.
        this.roundMode = roundMode;
    }

    /**
     * 设置圆角大小
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * Contianer（View）大小和圆角大小改变时，根据模式重新定义圆角
     */
    private void updateRoundPath() {
        // Caching the last size and radius avoids rebuilding the path on every frame.
        if (getWidth() != viewWidth || getHeight() != viewHeight
                || lastCornerRadius != cornerRadius) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            lastCornerRadius = cornerRadius;
            path.reset();
            switch (roundMode) {
                case 1:
                    path.addRoundRect(new RectF(0, 0, viewWidth, viewHeight), cornerRadius,
                            cornerRadius, Path.Direction.CW);
                    break;
                case 2:
                    // The eight values are x and y radii for the top-left, top-right, bottom-right
                    // and bottom-left corners in that order, so this mode rounds the top-left and
                    // bottom-left corners.
                    path.addRoundRect(new RectF(0, 0, viewWidth, viewHeight), new float[] {
                            cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius
                    }, Path.Direction.CW);
                    break;
                case 3:
                    path.addRoundRect(new RectF(0, 0, viewWidth, viewHeight), new float[] {
                            cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0
                    }, Path.Direction.CW);
                    break;
                case 4:
                    path.addRoundRect(new RectF(0, 0, viewWidth, viewHeight), new float[] {
                            0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0
                    }, Path.Direction.CW);
                    break;
                case 5:
                    path.addRoundRect(new RectF(0, 0, viewWidth, viewHeight), new float[] {
                            0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius
                    }, Path.Direction.CW);
                    break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (roundMode != 0) {
            // Saving first lets restoreToCount undo the clip, so it does not carry into drawing
            // after this view.
            int count = canvas.save();
            updateRoundPath();
            canvas.clipPath(path);
            super.draw(canvas);
            canvas.restoreToCount(count);
        } else {
            super.draw(canvas);
        }
    }
}
