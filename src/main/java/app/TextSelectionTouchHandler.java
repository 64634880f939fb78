/*
 * Moves a text cursor inside multi-line composing text, either by touch or one step at a time.
 * Positions take two forms: currentIndex counts characters back from the end of the last line, and
 * the selection array holds a line number plus a character count back from that line's end.
 * findTouchedSegment and setSelectionOffset fill both forms, and updateCursorRect turns the line
 * and offset into the cursor's target rectangle. Each entry point re-reads the lines and selection
 * array first. Gesture ends and offset changes are reported to the edit listener's
 * onScrollChanged.
 */
package app;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.ArrayList;

public class TextSelectionTouchHandler
        implements TouchHandler {
    private ComposingDrawingConfig context;
    private ArrayList<ComposingSegment> lines;
    private CandidateCursor cursor;
    /**
     * Array from cursor.getLocation, written in place: [0] is the line index and [1] is the number
     * of characters between the cursor and that line's end.
     */
    private int[] selection;
    private float downX;
    private float downY;
    /**
     * Cursor position in characters counted back from the end of the last line. startIndex keeps
     * its value at ACTION_DOWN, and prevIndex keeps its value before the latest change.
     */
    private int currentIndex;
    private int prevIndex;
    private int startIndex;
    private ComposingCallback callback;


    public TextSelectionTouchHandler(ComposingDrawingConfig context,
                                     CandidateCursor cursor) {
        this.context = context;
        // The edit listener is read once here and used for every later onScrollChanged report.
        this.callback = this.context.getEditListener();
        this.cursor = cursor;
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        // The lines and the selection array are fetched again on each event, so the helpers work
        // on current layout data.
        this.lines = this.context.getLineInfos();
        this.selection = this.cursor.getLocation();

        return handleTouch2(event);
    }

    /**
     * Requests a redraw only when the gesture ends on a different index than it started on.
     */
    private void commitSelectionIfMoved() {
        if (this.startIndex != this.currentIndex) {
            this.context.requestRefresh();
        }
    }

    private float selectionX(float x) {
        if (this.lines == null || this.selection[0] >= this.lines.size()) {
            return x;
        }
        return (float)(this.context.getLineHeight() * (0.5D + this.selection[0]));
    }

    /**
     * Allows a margin equal to the box height times the line spacing ratio, divided by the line
     * count when there is more than one line. E.g. height 120, ratio 0.5 and 3 lines give a margin
     * of 20, so y may range from -20 to 140. Only the right edge is checked horizontally.
     */
    private boolean isOutsideBounds(int x, int y) {
        int height = this.context.getSize()[1];
        int width = this.context.getBoxWidth();

        int margin;
        this.lines = this.context.getLineInfos();
        int lineCount = this.lines.size();
        if (lineCount > 1) {
            margin = (int)(height * this.context.getLineSpacingRatio() / lineCount);
        } else {
            margin = (int)(height * this.context.getLineSpacingRatio());
        }

        return y < -margin || y > height + margin || x > width + margin;
    }

    /**
     * Hit-tests a local point. Each line owns a band one font height tall, shifted down by the
     * line height; the first line also takes anything above its band and the last line anything
     * below. In the hit line, prefixes are measured from the full text down to the segment end,
     * and the longest prefix narrower than localX (padding included) fixes the cursor. The
     * characters after that prefix, plus the lengths of later lines, give the new index.
     */
    private void findTouchedSegment(float localX, float localY) {
        int selected = 0;
        boolean found = false;
        Paint paint = this.context.getTextPaint();
        paint.setTextSize(this.context.getTextSize());
        Paint.FontMetricsInt fmi = this.context.obtainFontMetrics(paint);
        int newlineHeight = this.context.getLineHeight();
        int height = fmi.bottom - fmi.top;
        int heightApproximate = height + newlineHeight;

        this.lines = this.context.getLineInfos();
        int lineCount = this.lines.size();
        if (lineCount > 0) {
            for (int i = 0; i < lineCount; i++) {
                ComposingSegment s = this.lines.get(i);
                String text = s.getText();
                int minY = height * i + newlineHeight;
                int maxY = height * i + heightApproximate;
                if (text != null && text.length() > 0) {
                    if ((i == 0 && localY <= maxY)
                            || (i == lineCount - 1 && localY >= minY)
                            || (i > 0 && i < lineCount - 1 && localY <= maxY
                            && localY > minY)) {
                        this.selection[0] = i;
                        if (localX < this.context.getMaxWidth()) {
                            int composingEnd = s.getEnd();
                            // When no prefix is narrow enough, the scan ends at the segment end,
                            // and a positive end value becomes the position even if the touch lies
                            // left of it.
                            for (int index = text.length(); index >= composingEnd; index--) {
                                float width = paint.measureText(text, 0, index) + this.context.getHorizontalPadding();
                                if (width < localX) {
                                    selected = text.length() - index;
                                    this.selection[1] = selected;
                                    int px = (int)(localX - width);
                                    // The leftover distance between the touch and the end of the
                                    // chosen prefix is passed to the cursor.
                                    this.cursor.selectCandidate(px);
                                    found = true;
                                    break;
                                }

                                if (index == composingEnd && composingEnd > 0) {
                                    selected = text.length() - index;
                                    this.selection[1] = selected;
                                    int px = (int)(localX - width);
                                    this.cursor.selectCandidate(px);
                                    found = true;
                                }

                            }

                        }
                    } else if (found) {
                        selected += text.length();
                    }
                }

            }

            // prevIndex is updated even on a miss, and on a miss currentIndex keeps its old value.
            this.prevIndex = this.currentIndex;
            if (found) {
                this.currentIndex = selected;
            }

        }

    }

    /**
     * ACTION_DOWN always passes. A move passes once it lies more than the touch slop from the down
     * point on either axis; the distance is measured from the down point, not from the previous
     * move.
     */
    private boolean isMovedBeyondSlop(float curX, float curY, float x, float y, int action) {
        float diffX = Math.abs(x - curX);
        float diffY = Math.abs(y - curY);
        int touchSlop = this.context.getTouchSlop();
        return action == MotionEvent.ACTION_DOWN || diffX > touchSlop || diffY > touchSlop;
    }

    private boolean handleTouch2(MotionEvent event) {
        boolean scrollByTouch = true;
        boolean touched = true;
        int action = event.getAction();
        float curX = event.getX();
        float curY = event.getY();
        Rect cursorBounds = this.cursor.getBounds();
        float localX = curX - cursorBounds.left;
        float localY = curY - cursorBounds.top;
        int lineChanged;
        // A move that leaves the text area is handled as a cancel, which ends the gesture.
        if (action == MotionEvent.ACTION_MOVE && isOutsideBounds((int) localX, (int) localY)) {
            action = MotionEvent.ACTION_CANCEL;
        }

        if (action == MotionEvent.ACTION_DOWN) {
            this.downX = localX;
            this.downY = localY;
            // startIndex lets commitSelectionIfMoved tell whether the gesture changed the index.
            this.startIndex = this.currentIndex;
        }

        switch (action) {
            case MotionEvent.ACTION_UP:
                commitSelectionIfMoved();
                this.cursor.scheduleUpdate(0, true, true);
                this.cursor.scheduleScroll(false, 0, 0, 0);
                lineChanged = 0;
                int composingLength = 0;
                // The sums of all lines' start and end values are reported with the final index;
                // lineChanged is reused here to hold the start sum.
                for (int i = 0; i < this.lines.size(); i++) {
                    ComposingSegment s = this.lines.get(i);
                    lineChanged += s.getStart();
                    composingLength += s.getEnd();
                }

                this.callback.onScrollChanged(this.currentIndex, lineChanged, composingLength);
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (isMovedBeyondSlop(this.downX, this.downY, localX, localY, action)) {
                    findTouchedSegment(localX, localY);
                    // Uniting the rectangles before and after updateCursorRect leaves the cursor
                    // rect covering both the old and the new target positions.
                    this.cursor.getCursorRect().union(this.cursor.getTargetRect());
                    updateCursorRect();
                    this.cursor.getCursorRect().union(this.cursor.getTargetRect());
                    // A move that found no valid index stops scrolling. A down in that state is
                    // placed at index 0 without scrolling.
                    if (this.currentIndex < 0 && action == MotionEvent.ACTION_MOVE) {
                        this.cursor.scheduleScroll(false, 0, 0, 0);
                    } else {
                        if (action == MotionEvent.ACTION_DOWN && this.currentIndex < 0) {
                            this.currentIndex = 0;
                            scrollByTouch = false;
                        }

                        // The context may adjust the requested position, so the value read back
                        // becomes currentIndex. The change flag compares prevIndex with the
                        // requested value.
                        this.context.setCursorPosition(this.currentIndex);
                        int newIndex = this.context.getCursorPosition();
                        lineChanged = this.prevIndex != this.currentIndex ? 1 : 0;
                        this.currentIndex = newIndex;
                        if (scrollByTouch) {
                            float px = selectionX(localY);
                            // Scrolling is animated with the context's duration on a down whose
                            // line offset is non-negative, and is immediate during a move.
                            if (action == MotionEvent.ACTION_DOWN && this.selection[1] >= 0) {
                                this.cursor.scheduleScroll(true, this.context.getAnimationDuration(), (int)localX, (int)px);
                            } else if (action == MotionEvent.ACTION_MOVE) {
                                this.cursor.scheduleScroll(true, 0, (int)localX, (int)px);
                            }
                        }

                        if (lineChanged != 0) {
                            this.cursor.scheduleUpdate(0, false, true);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                commitSelectionIfMoved();
                this.cursor.scheduleScroll(false, 0, 0, 0);
                this.cursor.scheduleUpdate(0, true, true);
                break;
        }

        // Every event is reported as consumed.
        return touched;
    }

    public void setSelectionOffset(int currentIndex, boolean update, boolean forceMeasure) {
        this.lines = this.context.getLineInfos();
        this.selection = this.cursor.getLocation();
        if (forceMeasure) {
            this.context.setCursorPosition(currentIndex);
            currentIndex = this.context.getCursorPosition();
        }

        if (this.lines == null) {
            this.lines = this.context.getLineInfos();
        }

        this.prevIndex = this.currentIndex;
        this.currentIndex = currentIndex;
        int left = 0;
        int right = 0;
        int selectedLineIndex = this.lines.size() - 1;
        int selectedLineLeft = 0;
        int lineEnd = 0;
        int progress = this.lines.size() - 1;
        boolean foundLine = false;
        while (progress >= 0) {
            ComposingSegment s = this.lines.get(progress);
            left += s.getStart();
            right += s.getEnd();
            lineEnd += s.getStart();
            // foundLine keeps earlier lines from overriding the match, while the loop still
            // completes the left and right sums.
            if (!foundLine && lineEnd >= this.currentIndex) {
                int slotEnd = lineEnd - this.currentIndex;
                if (slotEnd >= s.getEnd()) {
                    selectedLineLeft = s.getStart() - slotEnd;
                    selectedLineIndex = progress;
                }
                foundLine = true;
            }
            progress--;
        }

        this.selection[0] = selectedLineIndex;
        this.selection[1] = selectedLineLeft;
        updateCursorRect();
        this.cursor.getCursorRect().union(this.cursor.getTargetRect());
        if (update) {
            this.cursor.scheduleUpdate(0, true, true);
        }

        this.callback.onScrollChanged(this.currentIndex, left, right);
    }

    /**
     * Places the target rectangle. x is the width of the line's first (start value minus offset)
     * characters, clamped at 0, plus the bounds left and the horizontal padding. y is the bounds
     * top plus one font height per line plus the grid padding. The width comes from the less-icon
     * drawable, and the height is the font height minus the grid padding.
     */
    private void updateCursorRect() {
        ComposingSegment s = this.lines.get(this.selection[0]);
        int offset = s.getStart() - this.selection[1];
        if (offset < 0) {
            offset = 0;
        }

        Paint paint = this.context.getTextPaint();
        paint.setTextSize(this.context.getTextSize());
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        int height = fmi.bottom - fmi.top;
        int left = (int)(paint.measureText(s.getText().substring(0, offset)));
        Rect rect = this.cursor.getTargetRect();
        rect.left = left + this.cursor.getBounds().left;
        rect.left += this.context.getHorizontalPadding();
        rect.top = this.cursor.getBounds().top + this.selection[0] * height;
        rect.top += this.context.getGridPadding();
        rect.right = rect.left + this.context.getLessIconDrawable().getIntrinsicWidth();
        rect.bottom = rect.top + height - this.context.getGridPadding();
    }

    /**
     * Resyncs with the context's cursor position without re-measuring or scheduling an update; a
     * negative position cancels any pending cursor update instead.
     */
    public void refreshCursor() {
        this.lines = this.context.getLineInfos();
        this.selection = this.cursor.getLocation();
        int newIndex = this.context.getCursorPosition();
        if (newIndex < 0) {
            this.cursor.cancelUpdate();
        } else {
            setSelectionOffset(newIndex, false, false);
        }

    }

    /**
     * Steps the cursor by one character, or by two when the step crosses an apostrophe. Because
     * indices count back from the end, forward raises the index and moves the cursor toward the
     * start of the line, and the other direction lowers it. The result is clamped to 0 and to the
     * sum of all start values before setSelectionOffset applies it with re-measuring.
     */
    public void moveSelection(boolean forward) {
        int lineIndex = this.selection[0];
        int length = 0;
        int totalLength = 0;
        int i = this.lines.size() - 1;
        // totalLength sums the start values of lines after the current one, and length then adds
        // those of the current line and the lines before it.
        while (true) {
            if (i <= lineIndex) {
                i = lineIndex;
                break;
            }

            totalLength += lines.get(i).getStart();
            i--;
        }

        length = totalLength;
        while (i >= 0) {
            ComposingSegment segment = this.lines.get(i);
            length += segment.getStart();
            i--;

        }

        int newIndex = totalLength + this.selection[1];
        String composingText = this.lines.get(this.selection[0]).getText();
        int pointerIndex = forward
                ? composingText.length() - this.selection[1] - 1
                : composingText.length() - this.selection[1];
        // Example: text ab'c with offset 1 puts the cursor before c. A forward step checks index
        // 2, finds the apostrophe and raises the index by 2; when the line's start value equals
        // its length, the offset becomes 3, between a and b.
        boolean skipApostrophe = pointerIndex >= 0
                && pointerIndex < composingText.length()
                && composingText.charAt(pointerIndex) == '\'';
        if (forward) {
            newIndex++;
            if (skipApostrophe) {
                newIndex++;
            }

            if (newIndex > length) {
                newIndex = length;
            }
        } else {
            newIndex--;
            if (skipApostrophe) {
                newIndex--;
            }

            if (newIndex < 0) {
                newIndex = 0;
            }
        }

        setSelectionOffset(newIndex, true, true);
    }
}
