/*
 * Draws the single-line composing text over a background: an underlined committed part, the active
 * part, an invalid tail, and icon markers for flagged ranges. When the text is wider than the
 * maximum width, the line is placed so the active position stays visible, fades are drawn at
 * clipped edges, and a user scroll offset shifts the line. As a ScrollOffset, it shares textStart
 * (through getMaxOffset) and offset with ComposingGestureListener, which writes offset during
 * drags. A change in the text or the full width resets offset to 0.
 */
package app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;

import com.iflytek.common.util.display.DrawingUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import java.util.ArrayList;

public class PinyinSpanDrawable extends AbsDrawable implements ScrollOffset {
    private ComposingDrawingProvider layout;
    private Context context;
    /**
     * lastText and cachedWidth hold the text and full width from the previous draw; a change in
     * either one discards the user scroll.
     */
    private String lastText;
    /**
     * The base x of the text before scrolling, reported through getMaxOffset; it is set to 0 when
     * the text fits.
     */
    private int textStart;
    /**
     * The user scroll delta added to textStart; 0 means automatic placement.
     */
    private int offset;
    private int cachedWidth;
    private RectF clipRect;

    public PinyinSpanDrawable(Context context, ComposingDrawingProvider provider) {
        this.clipRect = new RectF();
        this.context = context;
        layout = provider;
    }

    @Override
    public void draw(Canvas canvas) {
        this.drawComposing(canvas);
    }

    private void drawBackground(Canvas canvas) {
        int[] size = layout.getSize();
        // A background drawable takes precedence over the paint; both cover the box width and the
        // height in getSize()[1].
        if (layout.getBackgroundDrawable() != null) {
            Drawable backgroundDrawable = layout.getBackgroundDrawable();
            backgroundDrawable.setBounds(0, 0, layout.getBoxWidth(), size[1]);
            backgroundDrawable.draw(canvas);
        } else {
            Paint rectPaint = layout.getBackgroundPaint();
            rectPaint.setColor(layout.getBackgroundColor());
            rectPaint.setStyle(Paint.Style.FILL);

            float[] corners = layout.getColorStops();
            // When corner values exist, the first two are used as the x and y corner radii.
            if (null != corners) {
                clipRect.set(0f, 0f, layout.getBoxWidth(), size[1]);
                canvas.drawRoundRect(clipRect, corners[0], corners[1], rectPaint);
            } else {
                canvas.drawRect(0, 0, layout.getBoxWidth(), size[1], rectPaint);
            }
        }
    }

    @SuppressLint("WrongConstant")
    private void drawComposing(Canvas canvas) {
        if (layout != null) {
            String text = layout.getComposingText();
            // Empty or null text draws nothing, not even the background.
            if (text == null || text.length() == 0) {
                return;
            }
            drawBackground(canvas);

            Paint paint = layout.getTextPaint();
            int halfWidth = layout.getHalfWidth();
            int fullWidth = layout.getFullWidth();
            // Resetting offset here is what discards a drag once the text or its width changes.
            if (fullWidth != cachedWidth || !text.equals(lastText)) {
                cachedWidth = fullWidth;
                offset = 0;
            }
            lastText = text;

            int totalWidth = layout.getContentWidth();
            int maxWidth = layout.getMaxWidth();
            // Overflowing text is placed by the active offset; fitting text is drawn at the
            // initial offset with no fades.
            if (totalWidth > maxWidth) {
                int padding = layout.getInitialOffset();
                int topPadding = layout.getExtraOffset();
                int size1 = layout.getSize()[1] - topPadding;
                layout.getActivePos();
                text.length();
                int fadeWidth = layout.getFadeWidth();

                // An offset of exactly 0 counts as no scroll, so a drag back to 0 returns the line
                // to automatic placement.
                if (offset == 0) {
                    int activeOffset = (int) layout.getActiveOffset();
                    int remaining = layout.getFullWidth() - activeOffset;

                    // Example with max width 300, half width 150, padding 10 and full width 500:
                    // an active offset of 100 gives 110≤150, so the text is left-aligned with a
                    // right fade. An active offset of 200 leaves 300 remaining, and 310>150, so
                    // the middle case sets textStart to 150-200=-50 and the active point lands at
                    // the half width.
                    if (activeOffset + padding <= halfWidth) {
                        textStart = padding;
                        drawTextRun(canvas, paint, text, padding);
                        canvas.drawRect(maxWidth - fadeWidth, topPadding, maxWidth, size1,
                                layout.updateGradient(2, maxWidth, topPadding));
                    } else if (remaining + padding <= maxWidth - halfWidth) {
                        textStart = maxWidth - totalWidth + padding;
                        drawTextRun(canvas, paint, text, textStart);
                        canvas.drawRect(0, topPadding, fadeWidth, size1,
                                layout.updateGradient(0, 0, topPadding));
                    } else {
                        textStart = halfWidth - activeOffset;
                        drawTextRun(canvas, paint, text, textStart);
                        canvas.drawRect(0, topPadding, fadeWidth, size1,
                                layout.updateGradient(0, 0, topPadding));
                        canvas.drawRect(maxWidth - fadeWidth, topPadding, maxWidth, size1,
                                layout.updateGradient(2, maxWidth, topPadding));
                    }
                } else {
                    // Fades mark only the edges where the shifted text actually runs past the
                    // padding or the max width.
                    int startPos = textStart + offset;
                    boolean clipLeft = startPos < padding;
                    boolean clipRight = startPos + cachedWidth + padding > maxWidth;

                    drawTextRun(canvas, paint, text, textStart + offset);

                    if (clipLeft) {
                        canvas.drawRect(0, topPadding, 0 + fadeWidth, size1,
                                layout.updateGradient(0, 0, topPadding));
                    }
                    if (clipRight) {
                        canvas.drawRect(maxWidth - fadeWidth, topPadding, maxWidth, size1,
                                layout.updateGradient(2, maxWidth, topPadding));
                    }
                }
            } else {
                drawTextRun(canvas, paint, text, layout.getInitialOffset());
                // Keeps getMaxOffset at 0 for text that fits.
                textStart = 0;
            }
        }
    }

    private void drawTextRun(Canvas canvas, Paint textPaint, String source, int startX) {
        if (source == null) {
            return;
        }

        Paint.FontMetricsInt fm = layout.obtainFontMetrics(textPaint);
        // The baseline sits one font ascent below the extra top offset.
        int baseline = (-fm.top) + layout.getExtraOffset();
        int sourceLength = source.length();
        int highlightStart = layout.initBackgroundColor();
        int highlightEnd = layout.getComposingEnd();
        float totalWidth = layout.getContentWidth();
        int maxWidth = layout.getMaxWidth();
        if (totalWidth > maxWidth) {
            // Clips to the max width and one line height when the text overflows, so glyphs past
            // the max width are cut off.
            canvas.clipRect(0, 0, maxWidth, (fm.bottom - fm.top) + layout.getExtraOffset());
        }

        // Draws nothing unless highlightStart≤highlightEnd≤length. The text is split into three
        // parts: [0,highlightStart) underlined in the fixed color, [highlightStart,highlightEnd)
        // in the normal color starting at startX plus getTextWidth, and the rest in the invalid
        // color starting at startX plus getComposingWidth.
        if (highlightStart <= highlightEnd && highlightEnd <= sourceLength) {
            if (highlightStart > 0) {
                textPaint.setTextSize(layout.getTextSize());
                if (RunConfig.isAccessibilityOrDarkSkinEnabled()) {
                    textPaint.setColor(OplusGlobalColorUtil.getThemeColor(context, layout.getFixedColor()));
                } else {
                    textPaint.setColor(layout.getFixedColor());
                }
                textPaint.setUnderlineText(true);
                canvas.drawText(source, 0, highlightStart, startX, baseline, textPaint);
            }

            int composingX = (int) ((float) startX + layout.getTextWidth());

            textPaint.setColor(layout.getNormalColor());
            textPaint.setUnderlineText(false);
            canvas.drawText(source, highlightStart, highlightEnd, composingX, baseline, textPaint);

            // The underline stays off from the previous step.
            if (highlightEnd < sourceLength) {
                int tailX = (int) layout.getComposingWidth() + startX;
                textPaint.setColor(layout.getInvalidColor());
                canvas.drawText(source, highlightEnd, sourceLength, tailX, baseline, textPaint);
            }

            ArrayList<Byte> corrections = layout.getCorrectFlags();
            // Marker ranges are measured from the start of the active part, with highlightStart
            // used as the text offset.
            if (corrections != null) {
                drawMarkers(corrections, canvas, textPaint, source,
                        (int) ((float) startX + layout.getTextWidth()),
                        layout.initBackgroundColor());
            }
        }
    }

    private void drawMarkers(ArrayList<Byte> markers, Canvas canvas, Paint paint, String text, int startX, int textOffset) {
        if (markers != null) {
            int size = markers.size();
            // Markers come as flat triples of type, start and end. For example, six entries draw
            // two markers, and a size not divisible by three draws none.
            if (size != 0 && size % 3 == 0) {
                for (int i = 0; i < size; i += 3) {
                    drawMarker(markers.get(i), markers.get(i + 1), markers.get(i + 2), startX, text, textOffset, paint, canvas);
                }
            }
        }
    }

    private void drawMarker(int markerType, int startIndex, int endIndex, int start, String text, int textOffset, Paint paint, Canvas canvas) {
        // Type 1 draws a row of error icons along the bottom, 2 draws a centered more icon, 4 or 5
        // draws a less icon and 8 draws a reverse icon, the last two at y 0; other types are
        // ignored.
        if (1 == markerType) {
            int iconY = layout.getHeight() - layout.getExtraOffset() - layout.getErrorIconHeight();
            drawRepeatedIcon(startIndex, endIndex, start, iconY, text, textOffset, paint, canvas);
        } else if (2 == markerType) {
            drawCenteredIcon(startIndex, endIndex, start, text, textOffset, paint, canvas);
        } else if (4 == markerType || 5 == markerType) {
            drawEndIcon(startIndex, endIndex, start, 0, text, textOffset, paint, canvas);
        } else if (8 == markerType) {
            drawStartIcon(startIndex, endIndex, start, 0, text, textOffset, paint, canvas);
        }
    }

    private void drawRepeatedIcon(int startIndex, int endIndex, int startX, int iconY, String text, int textOffset, Paint paint, Canvas canvas) {
        int iconWidth = layout.getErrorIconWidth();
        int iconHeight = layout.getErrorIconHeight();
        Drawable errorIcon = layout.getErrorIcon();

        // measure the prefix only when the range lies inside the text
        if (((textOffset + startIndex) | textOffset | startIndex | (text.length() - textOffset - startIndex)) >= 0) {
            startX = (int) (((float) startX) + paint.measureText(text, textOffset, startIndex + textOffset));
        }

        int nextIndex = textOffset + endIndex + 1;
        // endIndex is inclusive, and the range end is capped at the text length.
        float textWidth = (int) paint.measureText(text.substring(startIndex + textOffset, nextIndex > text.length() ? text.length() : nextIndex));
        // Example with icon width 12 and spacing ratio 0.5: a 50-wide range fits 4 icons (48), and
        // the 2 left over is too small for another. A 58-wide range leaves 10, and 12-10=2<6, so a
        // fifth icon is added and the 60-wide row is shifted left by 1 to stay centered.
        int iconCount = (int) (textWidth / ((float) iconWidth));
        // At least one icon is drawn, even over a range narrower than one icon.
        if (iconCount == 0) {
            iconCount = 1;
        }
        int iconWidthTotal = iconCount * iconWidth;
        if (iconWidthTotal < textWidth && ((float) iconWidth) - (textWidth - ((float) iconWidthTotal)) < ((float) iconWidth) * layout.getSpacingRatio()) {
            iconCount++;
            iconWidthTotal += iconWidth;
        }
        // Centers the icon row on the measured range, whether the row is shorter or longer than
        // the range.
        if (((float) iconWidthTotal) < textWidth) {
            startX = (int) ((textWidth - ((float) iconWidthTotal)) / 2.0f + ((float) startX));
        } else if (((float) iconWidthTotal) > textWidth) {
            startX = (int) (((float) startX) - (((float) iconWidthTotal) - textWidth) / 2.0f);
        }

        for (int i = 0; i < iconCount; i++) {
            DrawingUtils.drawImage(canvas, errorIcon, startX, iconY, startX + iconWidth, iconY + iconHeight, -1);
            startX += iconWidth;
        }
    }

    private void drawCenteredIcon(int start, int length, int x, String text, int textOffset, Paint paint, Canvas canvas) {
        int iconWidth = layout.getMoreIconWidth();
        int iconHeight = layout.getMoreIconHeight();
        Drawable moreIcon = layout.getMoreIcon();

        // Moves to the range start, then centers the icon over the inclusive range; the length
        // argument acts as an end index.
        x = (int) (((float) x) + paint.measureText(text, textOffset, start + textOffset));
        int iconY = (layout.getHeight() - layout.getMoreIconHeight()) / 2;
        int nextIndex = textOffset + length + 1;
        x += (((int) paint.measureText(text.substring(start + textOffset, nextIndex > text.length() ? text.length() : nextIndex))) - iconWidth) / 2;
        DrawingUtils.drawImage(canvas, moreIcon, x, iconY, x + iconWidth, iconY + iconHeight, -1);
    }

    private void drawEndIcon(int start, int length, int x, int iconY, String text, int textOffset, Paint paint, Canvas canvas) {
        int iconWidth = layout.getLessIconWidth();
        int iconHeight = layout.getLessIconHeight();
        Drawable lessIcon = layout.getLessIcon();

        // Centers the icon horizontally on the boundary just before the start character.
        x = ((int) (((float) x) + paint.measureText(text, textOffset, start + textOffset))) - (iconWidth / 2);
        DrawingUtils.drawImage(canvas, lessIcon, x, iconY, x + iconWidth, iconY + iconHeight, -1);
    }

    private void drawStartIcon(int start, int length, int x, int iconY, String text, int textOffset, Paint textPaint, Canvas canvas) {
        int iconWidth = layout.getReverseIconWidth();
        int iconHeight = layout.getReverseIconHeight();
        Drawable reverseIcon = layout.getReverseIcon();

        x = (int) (((float) x) + textPaint.measureText(text, textOffset, start + textOffset));
        // Centers the icon on the right edge of the start character. When start is at or past the
        // end, the icon's left edge sits at the end of the text instead.
        if (textOffset + start < text.length()) {
            x += ((int) textPaint.measureText(text.substring(start + textOffset, (start + textOffset) + 1))) - (iconWidth / 2);
        }
        DrawingUtils.drawImage(canvas, reverseIcon, x, iconY, x + iconWidth, iconY + iconHeight, -1);
    }

    @Override
    public void scale(float v) {

    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public void setColorFilter(SparseIntArray sparseIntArray) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void merge(MultiColorTextDrawable drawable, boolean refresh) {

    }

    @Override
    public int getMaxOffset() {
        // Reports the base x rather than a maximum; the gesture listener adds it to offset to find
        // where the text actually sits.
        return textStart;
    }

    @Override
    public void setOffset(int offset) {
        // Stores the value unchecked; onScroll clamps it before calling.
        this.offset = offset;
    }

    @Override
    public int getOffset() {
        return offset;
    }
}
