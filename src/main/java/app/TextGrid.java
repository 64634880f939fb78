/*
 * Shows the composing text and delegates drawing, touch, selection and candidate width to a
 * PinyinPanelDrawable. The drawable is created on first need by draw, setBounds, updateDrawable or
 * handleTouch, with this grid as both its listener and width listener. onTouchEvent and
 * setWidthRatio assume it already exists. Region invalidation is handled locally, while candidate
 * changes and dismissal go to the host.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnGridTouchEventListener;
import com.iflytek.inputmethod.depend.datacollect.logutil.LocationLogUtils;

/**
 * 编辑面板的显示控件
 */
public class TextGrid extends Grid implements ComposingListener2, WidthListener, OnGridTouchEventListener {

    /**
     * Created on first need; its bounds always follow this grid's bounds.
     */
    private PinyinPanelDrawable drawable;
    private ComposingDrawingBinder controller;
    private ComposingHost host;
    private Context context;

    public TextGrid(Context context, ComposingDrawingBinder controller) {
        super(context);
        setOnGridTouchEventListener(this);
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void onOutputLocation() {
        if (LocationLogUtils.isOpen()) {
            String tag = null;
            // Logs the text of the drawing matching the current mode. For any other mode the tag
            // stays null.
            PinyinDisplayMode status = host.getComposingStatus();
            if (status == PinyinDisplayMode.SHOW_PINYIN) {
                ComposingDrawingProvider drawing = controller.getComposingDrawing();
                tag = drawing.getComposingText();
            } else if (status == PinyinDisplayMode.EDIT_PINYIN) {
                ComposingDrawingConfig drawing = controller.getEditDrawing();
                tag = drawing.getComposingText();
            }
            LocationLogs.logComposing(tag, this);
        }
    }

    public void resetDrawable() {
        if (drawable != null) {
            drawable.resetEditing();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Nothing is drawn until setHost has run, because the drawable needs the host.
        if (host != null) {
            if (drawable == null) {
                drawable = new PinyinPanelDrawable(host, this, this, controller, context);
            }
            drawable.draw(canvas);
        }
    }

    public void setHost(ComposingHost host) {
        this.host = host;
    }

    @Override
    public boolean onTouchEvent(Grid source, MotionEvent motionEvent) {
        // No null check: the drawable must already exist, which any layout through setBounds
        // ensures.
        return drawable.handleTouch(motionEvent);
    }

    @Override
    public void invalidateRegion(Rect rect) {
        invalidate(rect);
    }

    @Override
    public void setCursorOffset(int offset) {
        // ignore
    }

    @Override
    public void dismiss() {
        // The host must be set before this is called.
        host.dismiss();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        if (drawable == null) {
            drawable = new PinyinPanelDrawable(host, this, this, controller, context);
        }
        drawable.setBounds(left, top, right, bottom);
    }

    @Override
    public void redraw() {
        invalidate();
    }

    @Override
    public void onCandidateChanged(int inx, int count, MagnifierPalette colorSource) {
        host.onCandidateChanged(inx, count, colorSource);
    }

    public void updateDrawable() {
        if (drawable == null) {
            drawable = new PinyinPanelDrawable(host, this, this, controller, context);
        }
        // Called by ComposingGroup.applyStatus after each edit-mode update.
        drawable.commitSelection();
    }

    public void setWidthRatio(boolean expand) {
        // Reached from ComposingView.setWidthRatioForCloud only in edit mode.
        drawable.setCandidateFixed(expand);
    }

    /**
     * Entry point for ComposingGroup.dispatchTouch; it uses the drawable's dispatchTouch rather
     * than handleTouch.
     */
    public void handleTouch(MotionEvent motionEvent) {
        if (drawable == null) {
            drawable = new PinyinPanelDrawable(host, this, this, controller, context);
        }
        drawable.dispatchTouch(motionEvent);
    }
}
