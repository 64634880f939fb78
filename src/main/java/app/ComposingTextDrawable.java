/*
 * Draws the editable composing text line by line with a blinking icon, and schedules the handler
 * messages that drive blinking, candidate changes and dismissal. draw reloads the segments from
 * the config on every frame and stops when there are none. scheduleUpdate starts a message-0 chain
 * on ComposingHandler2, which sets displayMode and invalidates cursorRect. drawComposing paints
 * the icon only while displayMode is 1 and then copies iconRect into cursorRect, so the next
 * invalidation covers the icon. scheduleScroll posts message 1 or 3 to the listener, with at most
 * one of those pending at a time.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.SparseIntArray;

import com.iflytek.common.util.display.DrawingUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import java.util.ArrayList;

public class ComposingTextDrawable extends AbsDrawable implements CandidateCursor, MagnifierPalette {
    ComposingListener2 listener;
    /**
     * Written by the handler from message arg2; -1 hides the icon and 1 shows it.
     */
    int displayMode;
    private ComposingDrawingConfig theme;
    private ArrayList<ComposingSegment> segments;
    private Context context;
    private boolean tintApplied;
    private int[] location;
    private ComposingHandler2 handler;
    private Drawable iconDrawable;
    private int candidateIndex;

    private RectF bounds;
    private Rect iconRect;
    /**
     * The region invalidated by each blink; it holds the icon rectangle after the icon was last
     * drawn and is empty before that.
     */
    Rect cursorRect;

    public ComposingTextDrawable(ComposingDrawingConfig config, ComposingListener2 listener2, Context context) {
        // Starting at -1 keeps the icon hidden until an update message brings an arg2 of 1.
        this.displayMode = -1;
        this.bounds = new RectF();
        this.theme = config;
        this.listener = listener2;
        this.context = context;
        this.handler = new ComposingHandler2(this);
        this.location = new int[2];
        this.iconRect = new Rect();
        this.cursorRect = new Rect();
        iconDrawable = theme.getLessIconDrawable();

    }

    private void drawComposing(Canvas canvas) {
        Paint paint = this.theme.getTextPaint();
        paint.setTextSize(this.theme.getTextSize());
        Rect cachedBounds = getBounds();
        int xPos = cachedBounds.left + this.theme.getHorizontalPadding();
        Paint.FontMetricsInt metrics = this.theme.obtainFontMetrics(paint);
        // yPos is the first baseline: the ascent below the bounds top plus the vertical padding.
        // Each further segment moves down by one line height.
        int yPos = ((-metrics.top) + cachedBounds.top) + this.theme.getVerticalPadding();
        int lineHeight = metrics.bottom - metrics.top;
        int segmentCount = this.segments.size();
        for (int i = 0; i < segmentCount; i++) {
            ComposingSegment segment = this.segments.get(i);
            int segmentStart = segment.getEnd();
            int currentLineY = yPos + (i * lineHeight);
            String segmentText = segment.getText();
            // Draws the characters before getEnd underlined in the fixed color, sent through the
            // theme-color lookup when RunConfig's accessibility or dark-skin check is true. An end
            // of 0 draws nothing.
            if (segmentStart >= 0) {
                if (RunConfig.isAccessibilityOrDarkSkinEnabled()) {
                    paint.setColor(OplusGlobalColorUtil.getThemeColor(context, this.theme.getFixedColor()));
                } else {
                    paint.setColor(this.theme.getFixedColor());
                }
                paint.setUnderlineText(true);
                canvas.drawText(segmentText, 0, segmentStart, xPos, currentLineY, paint);
            }
            // Then draws the range from getEnd up to getStart in the normal color without
            // underline, shifted right by getPinyinStart.
            if (segmentStart < segment.getStart()) {
                paint.setColor(this.theme.getNormalColor());
                paint.setUnderlineText(false);
                canvas.drawText(segmentText, segmentStart, segment.getStart(),
                        xPos + segment.getPinyinStart(), currentLineY, paint);
            }
        }

        if (this.displayMode == 1) {
            if (!tintApplied) {
                if (RunConfig.isAccessibilityOrDarkSkinEnabled()) {
                    DrawingUtils.setColorFilter(this.iconDrawable,
                            OplusGlobalColorUtil.getThemeColor(context, this.theme.getFixedColor()));
                } else {
                    DrawingUtils.setColorFilter(this.iconDrawable, this.theme.getFixedColor());
                }
            }

            DrawingUtils.drawImage(canvas, this.iconDrawable, iconRect, -1);
            // Keeping cursorRect equal to the drawn icon lets the handler erase the icon when
            // displayMode next turns to -1.
            this.cursorRect.set(this.iconRect);
        }

    }

    public void draw(Canvas canvas) {
        this.segments = this.theme.getLineInfos();
        if (this.segments == null || this.segments.size() == 0) {
            return;
        }
        drawComposing(canvas);
    }

    @Override
    public void scale(float ratioWidth) {

    }

    @Override
    public void merge(MultiColorTextDrawable src, boolean refreshNeeded) {

    }

    public void setAlpha(int alpha) {
    }

    public void setColorFilter(ColorFilter cf) {
    }

    public void setColorFilter(SparseIntArray cf) {
    }

    public int getOpacity() {
        return 0;
    }

    /**
     * Drops pending candidate-change and dismiss messages but leaves the blink chain running.
     */
    private void cancelMessages() {
        this.handler.removeMessages(1);
        this.handler.removeMessages(3);
    }

    /**
     * Stops all three message kinds, including the blink chain.
     */
    public void reset() {
        cancelMessages();
        this.handler.removeMessages(0);
    }

    private void postMessage(int what, long delay, int arg1, int arg2) {
        cancelMessages();
        // A non-positive delay still goes through the message queue, so the callback runs later on
        // the handler's thread and not inside this call.
        if (delay <= 0) {
            this.handler.sendMessage(this.handler.obtainMessage(what, arg1, arg2));
        } else {
            this.handler.sendMessageDelayed(this.handler.obtainMessage(what, arg1, arg2), delay);
        }
    }

    public void scheduleUpdate(int delay, boolean visible, boolean showIcon) {
        // Removing any pending message 0 first keeps at most one blink chain alive. showIcon is
        // packed as 1 or -1 to match displayMode.
        this.handler.removeMessages(0);
        Message msg = this.handler.obtainMessage(0, visible ? 1 : 0, showIcon ? 1 : -1);
        if (delay > 0) {
            this.handler.sendMessageDelayed(msg, delay);
        } else {
            this.handler.sendMessage(msg);
        }
    }

    public int getBackgroundColor() {
        return this.theme.getBackgroundColor();
    }

    public int getHighlightColor() {
        return this.theme.getNormalColor();
    }

    public int getTextColor() {
        return this.theme.getFixedColor();
    }

    public int getSecondaryTextColor() {
        return this.theme.getNormalColor();
    }

    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
    }

    public void restart() {
        reset();
    }

    public void cancelUpdate() {
        this.handler.removeMessages(0);
    }

    public int[] getLocation() {
        // Returns the same two-element array on every call, so callers share it and may fill it.
        return this.location;
    }

    public void selectCandidate(int i) {
        this.candidateIndex = i;
    }

    public Rect getTargetRect() {
        return this.iconRect;
    }

    public Rect getCursorRect() {
        return this.cursorRect;
    }

    public void scheduleScroll(boolean backward, int delay, int arg1, int arg2) {
        // backward selects the candidate-change message and otherwise dismissal; any earlier
        // pending one of either kind is cancelled first.
        postMessage(backward ? 1 : 3, (long) delay, arg1, arg2);
    }

}
