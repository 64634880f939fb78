/*
 * Draws the current progress number as large centred text over the standard progress drawing, with
 * a smaller label string just to its right. setProgress stores the number as text before the base
 * class handles it, so onDraw always has the latest value to paint.
 */
package com.iflytek.inputmethod.setting.view.tencent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.ColorRes2;
import app.StringRes;

import com.iflytek.common.util.data.ConvertUtils;

public class TencentProgressBar extends ProgressBar {

    private String text;
    private Paint paint = new Paint();
    private int xOffset;
    private int width;
    private int height;
    private float textSize;
    private float textWidth;
    private int spacing;
    private Context context;

    public TencentProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TencentProgressBar(Context context) {
        super(context);
        init(context);
    }

    public TencentProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        // Gap in pixels between the number and the label, taken from 5 dp.
        spacing = ConvertUtils.convertDipOrPx(context, 5);
    }

    @Override
    public synchronized void setProgress(int progress) {
        // Stored before calling the base class so that any redraw it triggers already sees the new
        // number.
        setText(progress);
        super.setProgress(progress);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        // width / 2 is integer division, so 120 px gives 60 * 2 / 3 = 40, and 101 px gives 50 * 2
        // / 3 ≈ 33.3.
        textSize = width / 2 * 2 / 3f;

        paint.setColor(getResources().getColor(ColorRes2.bg_white));

        // Set up paint with antialiasing and such
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);

        // When wider than tall, center the text within a square area
        if (width > height) {
            // For example, with width 200 and height 100, xOffset becomes 50 and width becomes
            // 100, so the text centre lands at x = 100.
            xOffset = (width - height) / 2;
            width = height;
        }
        // Adding a third of the text size to the vertical centre lowers the baseline so the digits
        // sit roughly in the middle.
        canvas.drawText(text, width / 2 + xOffset, height / 2 + textSize / 3, paint);

        // Measured at full size, before the paint is shrunk, so the label starts just past the
        // right edge of the centred number.
        textWidth = paint.measureText(text);
        paint.setTextSize(textSize / 3f);
        canvas.drawText(getResources().getString(StringRes.guanjia_plugin_progressbar_feng), width / 2 + xOffset + textWidth / 2 + spacing, height / 2 + textSize / 3,
                paint);

    }

    private void setText(int progress) {
        this.text = String.valueOf(progress);
    }
}
