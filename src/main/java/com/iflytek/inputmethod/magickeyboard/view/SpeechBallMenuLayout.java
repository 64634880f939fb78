/*
 * Draws a translucent dark-grey rounded panel, with an optional drop shadow, behind a
 * LinearLayout's children. Every constructor calls applyAttributes, which reads the corner radius
 * and shadow settings and builds one fill paint. dispatchDraw paints the panel first and then lets
 * LinearLayout draw the children on top of it.
 */
package com.iflytek.inputmethod.magickeyboard.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.StyleableIds;

import com.iflytek.inputmethod.common.util.DeviceUtil;

public class SpeechBallMenuLayout extends LinearLayout {
    
    private float shadowRadius;
    private float shadowOffsetX;
    private float shadowOffsetY;
    private float cornerRadius;
    private Paint paint;
    private RectF bounds;
    
    public SpeechBallMenuLayout(Context context) {
        super(context);
        applyAttributes(null);
    }

    public SpeechBallMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public SpeechBallMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SpeechBallMenuLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {

        final Context context = getContext();
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.SpeechBallMenuLayout);
        // The fill is a fixed 80% opaque (0xcc) dark grey that no attribute can change.
        final int color = Color.argb(0xcc, 0x33, 0x33, 0x33);
        cornerRadius = a.getDimension(StyleableIds.SpeechBallMenuLayout_main_cornerRadius, 0);
        boolean showShadow = a.getBoolean(StyleableIds.SpeechBallMenuLayout_showShadow, true);
        int shadowColor = a.getColor(StyleableIds.SpeechBallMenuLayout_shadowColor, 0xff000000);
        shadowRadius = a.getDimension(StyleableIds.SpeechBallMenuLayout_shadowRadius, DeviceUtil.dpToPx(context, 8f));
        shadowOffsetX = a.getDimension(StyleableIds.SpeechBallMenuLayout_shadowOffsetX, 0);
        shadowOffsetY = a.getDimension(StyleableIds.SpeechBallMenuLayout_shadowOffsetY, DeviceUtil.dpToPx(context, 4f));

        a.recycle();

        bounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // Shadow layers on shapes other than text need software rendering on many Android
        // versions, so the whole view draws in a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (showShadow) {
            paint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        final int w = getWidth();
        final int h = getHeight();
        // Each edge moves inward by the shadow radius plus its offset so the blurred, shifted
        // shadow stays inside the view. With the defaults (radius 8dp, offsetY 4dp), top and
        // bottom move in 12dp and left and right 8dp.
        bounds.left = shadowRadius + shadowOffsetX;                 // 左边
        bounds.top = shadowRadius + shadowOffsetY;                  // 上边
        bounds.right = w - (shadowRadius + shadowOffsetX);          // 右边
        bounds.bottom = h - (shadowRadius + shadowOffsetY);         // 下边

        // A radius of 0 gives a pill shape with half the inset height, so a 60px-tall rect gets
        // 30px corners. The result is stored in the field, so it is worked out on the first draw
        // only.
        if (cornerRadius == 0) {
            cornerRadius = (bounds.bottom - bounds.top) / 2;
        }
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

        super.dispatchDraw(canvas);
    }
}
