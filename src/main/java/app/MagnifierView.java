/*
 * Paints a magnified text strip: inside clipPath it fills the background, draws highlightRect,
 * then the text split at cursorIndex into two colours, and afterwards overlays buffer without the
 * clip. Its measured size comes straight from the width and height fields. Nothing is drawn while
 * text is null.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

/**
 * 放大镜
 */
public class MagnifierView extends View {

    private Paint bitmapPaint;
    private Paint textPaint;

    private int width;
    private int height;

    private Rect highlightRect;
    private int textX, textY;
    private String text;
    private Path clipPath;
    private int cursorIndex;
    private MagnifierPalette colorProvider;
    private Bitmap buffer;

    public MagnifierView(Context context) {
        super(context);
    }

    /**
     * 设置MagnifierDrawCallback
     *
     * @param colorSource callback
     */
    public void setMagnifierDrawCallback(MagnifierPalette colorSource) {
        this.colorProvider = colorSource;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text != null) {
            canvas.save();
            canvas.clipPath(clipPath);
            canvas.drawColor(colorProvider.getBackgroundColor());
            drawHighlight(canvas);
            drawText(canvas);
            // The clip is restored before the bitmap, so buffer is drawn unclipped.
            canvas.restore();
            canvas.drawBitmap(buffer, 0, 0, bitmapPaint);
        }
    }

    private void drawText(Canvas canvas) {

        int measuredLength = textX;
        // For "abcd" with cursorIndex 2, "ab" is drawn at textX in the text colour and "cd" at
        // textX plus the width of "ab". With cursorIndex 0, all the text uses the secondary
        // colour.
        if (cursorIndex > 0) {
            String pre = text.substring(0, cursorIndex);
            // Under accessibility or a dark skin, the text colour is mapped through the global
            // theme colour.
            if (RunConfig.isAccessibilityOrDarkSkinEnabled()) {
                textPaint.setColor(OplusGlobalColorUtil.getThemeColor(getContext(), colorProvider.getTextColor()));
            } else {
                textPaint.setColor(colorProvider.getTextColor());
            }
            canvas.drawText(pre, (float) measuredLength, (float) textY, textPaint);
            // The compound assignment truncates the float width to an int.
            measuredLength += textPaint.measureText(pre);
        }
        textPaint.setColor(colorProvider.getSecondaryTextColor());
        // cursorIndex must lie between 0 and the text length, or substring throws.
        String after = text.substring(cursorIndex, text.length());
        canvas.drawText(after, (float) measuredLength, (float) textY, textPaint);
    }


    private void drawHighlight(Canvas canvas) {
        // textPaint is shared with drawText, which sets its own colour afterwards, so the
        // highlight must be drawn first.
        textPaint.setColor(colorProvider.getHighlightColor());
        canvas.drawRect(highlightRect, textPaint);
    }

    public int getMagnifierViewWidth() {
        return width;
    }

    public int getMagnifierViewHeight() {
        return height;
    }
}
