/*
 * Turns gestures on the composing strip into scrolling and cursor placement. Raw touches from
 * handleTouch go to a GestureDetector, which calls back into onScroll and onSingleTapUp. Scrolling
 * reads and writes the shared ScrollOffset and then asks the WidthListener to redraw. A tap inside
 * the box switches the session to EDIT_PINYIN and passes a character index to the WidthListener's
 * setCursorOffset.
 */
package app;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class ComposingGestureListener extends GestureDetector.SimpleOnGestureListener implements TouchHandler {
    private ComposingDrawingProvider layout;
    private WidthListener controller;
    private ScrollOffset scrollOffset;
    private GestureDetector detector;
    private ComposingHost composingSession;

    public ComposingGestureListener(ComposingDrawingProvider composingDrawingProvider, ComposingHost
            iComposingStatusSwitchController, WidthListener view, ScrollOffset scrollable, Context context) {
        this.layout = composingDrawingProvider;
        this.composingSession = iComposingStatusSwitchController;
        this.controller = view;
        this.scrollOffset = scrollable;
        this.detector = new GestureDetector(context, this);
    }

    /**
     * Compares the touch only against the box width and the layout height.
     */
    private boolean isWithinBounds(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        return x <= layout.getBoxWidth() && y <= layout.getHeight();
    }

    @Override
    public boolean handleTouch(MotionEvent ev) {
        return detector.onTouchEvent(ev);
    }

    /**
     * Scans prefix widths from the whole text down to empty. It returns length minus the first
     * prefix length whose width, shifted by getMaxOffset, lies left of the touch x after the
     * scroll offset is removed. It returns 0 for empty text or when no prefix qualifies. The text
     * size is set on the shared paint first so measurements match drawing.
     */
    private int indexAtX(float x, float y) {
        int result = 0;
        Paint paint = layout.getTextPaint();
        paint.setTextSize(layout.getTextSize());
        String text = layout.getComposingText();
        int xPos = (int) (x - scrollOffset.getOffset());
        int max = scrollOffset.getMaxOffset();
        if (!TextUtils.isEmpty(text)) {
            int length = text.length();
            for (int idx = length; idx >= 0; idx--) {
                float prefix = paint.measureText(text, 0, idx) + max;
                if (prefix < xPos) {
                    return length - idx;
                }
            }
            return result;
        }
        return result;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean ret = false;
        float viewWidth = layout.getMaxWidth();
        int padding = layout.getInitialOffset();
        int rightPadding = layout.getInitialOffset();
        int contentWidth = layout.getContentWidth();
        // Scrolls only when the content plus padding on both sides overflows the view; otherwise
        // it returns false and the offset stays.
        if (contentWidth + padding + rightPadding > viewWidth) {
            int offset = scrollOffset.getOffset();
            int maxOffset = scrollOffset.getMaxOffset();
            if (maxOffset + offset == 0 && distanceX < 0)    // at the head and over scroll
            {
                return ret;
            }
            else if (Float.compare(maxOffset + contentWidth + offset + padding, viewWidth) == 0 && distanceX > 0) // at the tail and over scroll
            {
                return ret;
            }
            ret = true;
            // Example with view 300, padding 10, content 400 and getMaxOffset 10: from offset 0, a
            // drag of distanceX 200 gives -200. The tail check sees 10+400-200+10=220<300 and
            // clamps to 300-10-400-10=-120, so the text's end stays at the right padding.
            int newOffset = (int) (offset - distanceX);
            if (maxOffset + newOffset - padding > 0) {  // at the head
                newOffset = padding - maxOffset;
            }

            if (maxOffset + contentWidth + newOffset + rightPadding < viewWidth) {  // at the tail
                newOffset = (int) (viewWidth - maxOffset - contentWidth - rightPadding);
            }

            scrollOffset.setOffset(newOffset);
            controller.redraw();

        }

        return ret;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // The status is switched before the cursor moves so the next draw uses the edit drawable;
        // the tap is always reported as consumed.
        if (layout != null && isWithinBounds(e) && composingSession.getComposingData().isComposeEditable()) {
            int candidatesStart = indexAtX(e.getX(), e.getY());
            composingSession.setComposingStatus(PinyinDisplayMode.EDIT_PINYIN);
            controller.setCursorOffset(candidatesStart);
        }

        return true;
    }
}
