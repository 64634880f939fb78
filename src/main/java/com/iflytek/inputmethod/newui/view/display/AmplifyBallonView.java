/*
 * Draws an enlarged key balloon. setData picks the padding and the background, preferring the
 * current skin's style for the balloon's style id over the data's own background style. onMeasure
 * and onDraw then size and paint either the data's image or its text, with the image taking
 * precedence. Text that is too wide is wrapped by splitText, which both methods call with the same
 * scaled font size, so the measured height follows the same line breaking as the drawing.
 */
package com.iflytek.inputmethod.newui.view.display;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.animation.PaintCreator;
import com.iflytek.inputmethod.newui.entity.data.BalloonData2;
import com.iflytek.inputmethod.newui.entity.data.BoundsData;
import com.iflytek.inputmethod.newui.entity.data.LayoutData2;
import com.iflytek.inputmethod.newui.entity.data.StyleData;
import com.iflytek.inputmethod.newui.entity.data.StyleRef2;
import com.iflytek.inputmethod.newui.entity.data.bitmap.SkinVectorDrawable;
import com.iflytek.inputmethod.newui.view.draw.DrawUtils;
import com.iflytek.inputmethod.newui.view.skin.SkinManager;
import com.iflytek.inputmethod.newui.view.skin.SkinScheme;
import com.iflytek.inputmethod.newui.view.skin.SkinUtils;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.setting.SettingPrefs;

import java.util.ArrayList;

/**
 * Enlarged balloon that draws either a text label or an image on its own background.
 */
public class AmplifyBallonView extends View {

    /**
     * Fallback padding for when the data has no bounds, or its padding rectangle is null or zero
     * on every side.
     */
    private static final Rect DEFAULT_PADDING = new Rect(10, 10, 10, 10);

    private Rect padding;
    private BalloonData2 data;

    /**
     * Background image; when it is null, a non-zero backgroundColor is painted instead.
     */
    private Drawable background;
    private int backgroundColor;

    /**
     * Skin style looked up by the balloon's style id; it supplies the layout id, the background
     * style and a text color override.
     */
    private StyleRef2 skinStyle;

    //line container used in text split
    private final ArrayList lines = new ArrayList();

    public AmplifyBallonView(Context context) {
        super(context);
        padding = DEFAULT_PADDING;
    }

    /**
     * Must be called before measuring, because onMeasure reads data and its text style without a
     * null check.
     */
    public final void setData(BalloonData2 bdata) {
        data = bdata;

        // determine padding
        BoundsData bounds = bdata.getBounds();
        if (bounds != null) {
            Rect rect = bounds.getPadding();
            // A padding rectangle is used only if at least one of its sides is non-zero.
            if (rect != null && (rect.left != 0 || rect.top != 0
                    || rect.right != 0 || rect.bottom != 0)) {
                padding = rect;
            } else {
                padding = DEFAULT_PADDING;
            }
        } else {
            padding = DEFAULT_PADDING;
        }

        // 获取皮肤中气泡的style
        StyleData skinData = null;

        SkinScheme scheme = SkinManager.getInstance().getCurrentScheme();
        if (scheme != null) {
            boolean isLand = ProcessManager.getInstance().isScreenLandscape();
            LayoutData2 ld2 = scheme.getLayoutData(isLand);
            if (ld2 != null) {
                skinStyle = ld2.getStyleRef(bdata.getStyleId(), isLand);
            }
        }

        // The skin's background style wins; the data's own background style is the fallback.
        if (skinStyle != null) {
            skinData = skinStyle.getBackgroundStyle();
        }

        if (null == skinData) {
            skinData = bdata.getBackgroundStyle();
        }

        // 背景色或背景图
        Drawable bg = skinData.getBackground();
        // A background image takes precedence over the background color.
        if (bg != null) {
            background = bg;
        } else {
            background = null;
            int bgColor = skinData.getBgColor();
            if (bgColor != 0) {
                backgroundColor = bgColor;
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 根据data和外层的约束计算各部件的大小
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // With an exact width, both spec sizes are used as given, including the height size
        // whatever its mode.
        if (wSpecMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(wSpecSize, hSpecSize);
        } else {

            // 文本缩放倍率
            int scaleTextSize = data.getTextStyle().getTextSizePixels();
            // Example: a 30 px text size with scale 1.2 is measured at 36 px; a scale of zero or
            // below leaves it unchanged.
            if (ProcessManager.getInstance().isTextScaled()) {
                float scale = ProcessManager.getInstance().getTextScale();
                if (scale > 0) {
                    scaleTextSize = (int) (scaleTextSize * scale);
                }
            }
            Paint fontPaint = PaintCreator.getFontPaint(SettingPrefs.getFontSetting());
            fontPaint.setTextSize(scaleTextSize);
            Paint.FontMetricsInt fmi = PaintCreator.getFontMetricsInt(fontPaint);

            int w, h;
            // Starts from the padding alone, then adds the content size.
            w = padding.left + padding.right;
            h = padding.top + padding.bottom;

            // 屏幕宽度
            int screenWidth = ProcessManager.getInstance().getScreenWidth();
            int screenHeight = ProcessManager.getInstance().getScreenHeight();

            // 气泡的最小尺寸
            int minW, minH;
            // The minimum size comes from the background image's intrinsic size, otherwise from
            // the data bounds.
            if (background != null) {
                minW = background.getIntrinsicWidth();
                minH = background.getIntrinsicHeight();
            } else {
                BoundsData bd = data.getBounds();
                minW = (int) bd.getWidth();
                minH = (int) bd.getHeight();
            }

            Drawable toDrawImage = data.getImage();
            String toDrawString = data.getText();
            // 初始尺寸
            if (toDrawImage != null) {
                w += toDrawImage.getIntrinsicWidth();
            } else {
                if (!TextUtils.isEmpty(toDrawString)) {
                    w += fontPaint.measureText(toDrawString);
                }
            }

            if (w < minW) {
                w = minW;
            }

            // 如果父容器给出了更大的尺寸
            if (wSpecSize > w || wSpecMode == MeasureSpec.AT_MOST) {
                // Example: padding of 10 + 10 and 80 px of text give 100; a 120 minimum raises it
                // to 120; an AT_MOST spec of 300 then widens it to 300, because AT_MOST always
                // takes the spec size.
                w = wSpecSize;
            }

            // 屏幕最大尺寸
            if (w > screenWidth) {
                // The screen width is the final cap, applied after the parent's size.
                w = screenWidth;
            }

            if (toDrawImage != null) {
                h += toDrawImage.getIntrinsicHeight();
            } else if (!TextUtils.isEmpty(toDrawString)) {
                // Wraps to the final width minus the horizontal padding; the height grows by one
                // font line (bottom minus top) for each wrapped line.
                ArrayList contents = splitText(fontPaint, toDrawString, w - padding.left - padding.right);
                h += (fmi.bottom - fmi.top) * contents.size();
            }

            if (h < minH) {
                h = minH;
            }

            // Height goes through the same minimum, parent and screen limits as width.
            if (hSpecSize > h || hSpecMode == MeasureSpec.AT_MOST) {
                h = hSpecSize;
            }

            if (h > screenHeight) {
                h = screenHeight;
            }

            setMeasuredDimension(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        final int width = getWidth();
        final int height = getHeight();

        // draw background
        int layoutId = 0;
        // Stays 0 when there is no skin style.
        if(null != skinStyle) {
            layoutId = skinStyle.getLayoutId();
        }

        if (background != null) {
            // Vector drawables are prepared with both the default layout id and the skin's;
            // bitmaps use the skin's layout id, or the default when it is 0.
            if (background instanceof SkinVectorDrawable) {
                // 矢量图
                DrawUtils.prepareVectorDrawable(background, SkinUtils.getDefaultLayoutId(), layoutId);

                DrawUtils.drawDrawable(canvas, background, 0, 0, width, height, -1);
            } else {
                // 位图
                int targetLayoutId = layoutId;
                if(layoutId == 0) {
                    targetLayoutId = SkinUtils.getDefaultLayoutId();
                }
                DrawUtils.prepareDrawable(background, targetLayoutId);
                DrawUtils.drawDrawable(canvas, background, 0, 0, width, height, -1);
            }
        } else if (backgroundColor != 0) {
            // With no image, a non-zero color fills the whole view.
            DrawUtils.drawColorRect(canvas, PaintCreator.getAntiAliasPaint(), backgroundColor, 0, 0, width, height, 0, 0, -1);
        }

        // draw content, either string or drawable
        String toDrawString = null;
        Drawable toDrawDrawable = null;
        if (data != null) {

            toDrawString = data.getText();
            toDrawDrawable = data.getImage();
        }

        // Centers the image inside the padding. Example: width 100, padding 10 on each side and an
        // image 40 wide give left = (100 - 20 - 40) / 2 + 10 = 30, so it is drawn from 30 to 70.
        if (toDrawDrawable != null) {
            final Rect padding = this.padding;
            // 边界为padding和居中
            int left = (width - padding.left - padding.right - toDrawDrawable.getIntrinsicWidth()) / 2 + padding.left;
            // right is the gap on the right, so width - right equals left plus the image width.
            int right = width - toDrawDrawable.getIntrinsicWidth() - left;

            int top = (height - padding.top - padding.bottom - toDrawDrawable.getIntrinsicHeight()) / 2 + padding.top;
            int bottom = height - toDrawDrawable.getIntrinsicHeight() - top;

            DrawUtils.prepareDrawable(toDrawDrawable, SkinUtils.getDefaultLayoutId());
            DrawUtils.drawDrawable(canvas, toDrawDrawable, left, top, width - right, height - bottom, -1);
        } else if (toDrawString != null) {
            final StyleData textStyle = data.getTextStyle();

            // 文本颜色和字号
            int textColor = textStyle.getTextColor();
            // The skin's text color overrides the data's whenever the skin style has a text style.
            if(skinStyle != null && null != skinStyle.getTextStyle()) {
                textColor = skinStyle.getTextStyle().getTextColor();// 气泡皮肤颜色
            }
            // Same scaling as onMeasure, so drawing uses the font size that was measured.
            int scaleTextSize = textStyle.getTextSizePixels();
            if (ProcessManager.getInstance().isTextScaled()) {
                float scale = ProcessManager.getInstance().getTextScale();
                if (scale > 0) {
                    scaleTextSize = (int) (scaleTextSize * scale);
                }
            }
            Paint fontPaint = PaintCreator.getFontPaint(SettingPrefs.getFontSetting());
            fontPaint.setColor(textColor);
            fontPaint.setTextSize(scaleTextSize);

            // measure text first
            float strW = fontPaint.measureText(toDrawString);
            Paint.FontMetricsInt fmi = PaintCreator.getFontMetricsInt(fontPaint);

            // Centered start of a single line; a value below padding.left means the text is wider
            // than the space inside the padding.
            float left = padding.left + (width - strW - padding.left - padding.right) / 2;
            int strH = fmi.bottom - fmi.top;

            if (left < padding.left) {
                final int availableTextWidth = width - padding.left - padding.right;

                // did not fit
                // split string into multiple line and split it into new lines
                ArrayList content = splitText(fontPaint, toDrawString, availableTextWidth);

                // splitText returns the shared lines list, so this content must be used up before
                // splitText runs again.
                assert (content.size() > 0) : "separate label in BalloonView's onDraw(...) has bad result";
                //
                // apply the string to draw and get wider width and height
                float totalContentHeight = content.size() * strH - (strH - strH);
                // vertical alignment
                float top = padding.top + (height - padding.top - padding.bottom - totalContentHeight) / 2;

                // Text taller than the space starts at the top padding instead of being centered,
                // and the loop below drops the lines that do not fit.
                if (top < padding.top) {
                    top = padding.top;
                }

                // base line
                top -= fmi.top;

                // draw the text
                for (TextLine l : (ArrayList<TextLine>) content) {

                    // top is now a baseline: fmi.top is negative, so subtracting it moved top down
                    // by the ascent. A line is drawn only while its descent stays above the bottom
                    // padding.
                    if (top + fmi.bottom > height - padding.bottom) {
                        break;
                    }

                    if (l == null) {
                        continue;
                    }

                    // horizontal alignment
                    left = padding.left + (availableTextWidth - l.width) / 2;

                    // draw the line
                    canvas.drawText(l.text, left, top, fontPaint);

                    // switch to next line
                    top += strH;
                }

            } else {
                // make height overflow
                float top = padding.top + (height - strH - padding.top - padding.bottom) / 2;
                // A single line is centered vertically and clamped to the top padding; fmi.top is
                // subtracted when drawing to turn this top into a baseline.
                if (top < padding.top) {
                    top = padding.top;
                }

                canvas.drawText(toDrawString, left, top - fmi.top, fontPaint);
            }
        }

    }

    /**
     * Breaks the text into lines no wider than maxWidth with Paint.breakText and records each
     * line's measured width. A character wider than maxWidth becomes an empty line of width
     * maxWidth and is skipped, so the loop always advances. Example: if four characters of abcdef
     * fit, the lines are abcd and ef. It reuses and returns the lines field, which is cleared on
     * every call.
     */
    private ArrayList splitText(Paint paint, String text, float maxWidth) {
        lines.clear();
        float[] width = new float[1];
        int pos = 0;
        while (pos < text.length()) {
            int count = paint.breakText(text, pos, text.length(), true, maxWidth, width);
            if (count > 0) {
                lines.add(new TextLine(text.substring(pos, pos + count), width[0]));
                pos += count;
            } else {
                // character does not fit, fill with empty str
                lines.add(new TextLine("", maxWidth));
                ++pos;
            }
        }
        return lines;
    }
}
