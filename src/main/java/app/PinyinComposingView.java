/*
 * Compact key view that draws one tinted icon for the composing area and reports touches through a
 * ComposingViewListener. The selectable flag, fixed at construction, picks both the icon and the
 * key code, and the listener later reads that code to set the host's cloud width ratio. On each
 * draw the icon is inset by offset from the view's bounds and tinted with the current normal
 * color, so changing offset or colors takes effect on the next draw without rebuilding the view.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.iflytek.common.util.display.DrawingUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;

import java.util.List;

public class PinyinComposingView extends KeyView {

    ComposingHost source;

    private ComposingDrawingConfig composingData;

    private SuggestionView listener;

    private int offset;

    private boolean selectable;

    /**
     *
     * PinyinComposingView
     *
     * @param context       context
     * @param composingData composingData
     * @param source        composing host
     * @param selectable    selectable state
     */
    public PinyinComposingView(Context context, ComposingDrawingConfig composingData,
                               ComposingHost source, boolean selectable) {
        super(context);
        this.composingData = composingData;
        this.source = source;
        this.selectable = selectable;
        KeyTouchData touchData;
        // Selectable views show the reverse icon under code -1; others show the multi-state icon
        // under code -2, which the listener treats as turning the cloud width ratio off.
        if (selectable) {
            Pair<Rect, AbsDrawable> foreground = new Pair<>(new Rect(), composingData.getReverseIconDrawable());
            addForeground(foreground);
            KeyTouchData keyTouchData = new KeyTouchData(-1);
            touchData = keyTouchData;
        } else {
            Pair<Rect, AbsDrawable> foreground = new Pair<>(new Rect(), composingData.getMultiStateDrawable());
            addForeground(foreground);
            KeyTouchData keyTouchData = new KeyTouchData(-2);
            touchData = keyTouchData;
        }
        touchData.setType(3);
        setAction(0, touchData);
        setCompact(true);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public TalkbackListener getKeyHandler() {
        return null;
    }

    public boolean updateHint() {
        return selectable;
    }

    @Override
    public void drawBackground(Canvas canvas) {
        super.drawBackground(canvas);
    }

    /**
     * draw foreground
     */
    @Override
    public void drawForegrounds(Canvas canvas, List<AbsDrawable> foreground) {
        Pair<Rect, AbsDrawable> pairs = getFirstForeground();
        // Insets the rectangle by offset from each of the view's left, top, right and bottom, e.g.
        // bounds 0 to 100 with offset 4 give 4 to 96; the tint is then reapplied with the current
        // normal color.
        pairs.first.set(getLeft() + offset, getTop() + offset, getRight() - offset,
                getBottom() - offset);
        DrawingUtils.setColorFilter(pairs.second, composingData.getNormalColor());
        drawContent(canvas, pairs.first, pairs.second, getState());
    }

    @Override
    public PopupShower getPopupWindow() {
        return null;
    }

    @Override
    public SuggestionView getKeyListener() {
        // Created on the first request and reused afterwards, so every caller shares one listener
        // bound to this view.
        if (listener == null) {
            listener = new ComposingViewListener(this);
        }
        return listener;
    }
}
