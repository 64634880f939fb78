/*
 * Chooses between the read-only composing line and the editable view according to the session's
 * display mode. In SHOW_PINYIN, drawing and bounds go to PinyinSpanDrawable, and touches go to a
 * ComposingGestureListener that scrolls it. In EDIT_PINYIN, they go to a ComposingTextDrawable and
 * a TextSelectionTouchHandler, which are built together the first time they are needed. The
 * gesture listener gets this object as its WidthListener, so a tap calls setCursorOffset here and
 * redraw requests are forwarded to the parent listener.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.util.SparseIntArray;
import android.view.MotionEvent;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;

public class PinyinPanelDrawable extends AbsDrawable implements WidthListener {
    private ComposingHost composingSession;
    private ComposingListener2 viewHost;
    private WidthListener parentListener;
    private ComposingDrawingBinder session;
    private TextSelectionTouchHandler editController;
    private ComposingTextDrawable editDrawable;
    private PinyinSpanDrawable spanDrawable;
    private TouchHandler touchHandler;
    private Context context;

    public PinyinPanelDrawable(ComposingHost sessionHost, ComposingListener2 view, WidthListener controller,
                               ComposingDrawingBinder drawableLayout, Context context) {
        this.session = drawableLayout;
        this.composingSession = sessionHost;
        this.viewHost = view;
        this.parentListener = controller;
        this.context = context;
        this.spanDrawable = new PinyinSpanDrawable(context, drawableLayout.getComposingDrawing());
        // The span drawable also serves as the gesture listener's ScrollOffset, so drags change
        // where it draws the text.
        this.touchHandler = new ComposingGestureListener(drawableLayout.getComposingDrawing(),
                sessionHost, this, this.spanDrawable, context);
    }

    @Override
    public void draw(Canvas canvas) {
        // Other display modes draw nothing.
        if (composingSession != null) {
            PinyinDisplayMode type = composingSession.getComposingStatus();
            if (type == PinyinDisplayMode.SHOW_PINYIN) {
                this.spanDrawable.draw(canvas);
            } else if (type == PinyinDisplayMode.EDIT_PINYIN) {
                ensureEditDrawable();
                this.editDrawable.draw(canvas);
            }
        }
    }

    @Override
    public void scale(float ratioWidth) {

    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public void setColorFilter(SparseIntArray colorFilter) {

    }

    @Override
    public void merge(MultiColorTextDrawable src, boolean refreshNeeded) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Only the drawable for the current mode receives the new bounds; the other one keeps its
        // old bounds until setBounds is called again in its mode. Unlike draw, this assumes
        // composingSession is not null.
        PinyinDisplayMode type = composingSession.getComposingStatus();
        if (type == PinyinDisplayMode.SHOW_PINYIN) {
            this.spanDrawable.setBounds(left, top, right, bottom);
        } else if (type == PinyinDisplayMode.EDIT_PINYIN) {
            ensureEditDrawable();
            this.editDrawable.setBounds(left, top, right, bottom);
        }
    }

    /**
     * Always reports the touch as handled, even in modes that ignore it.
     */
    public boolean handleTouch(MotionEvent me) {
        PinyinDisplayMode type = composingSession.getComposingStatus();
        if (type == PinyinDisplayMode.EDIT_PINYIN) {
            ensureEditDrawable();
            this.editController.handleTouch(me);
        } else if (type == PinyinDisplayMode.SHOW_PINYIN) {
            this.touchHandler.handleTouch(me);
        }
        return true;
    }

    public void resetEditing() {
        // Does nothing until the edit drawable has been created.
        if (this.editDrawable != null) {
            this.editDrawable.restart();
        }
    }

    @Override
    public void setCursorOffset(int start) {
        ensureEditDrawable();
        // When this is reached from a tap in show mode, the status has already been switched to
        // EDIT_PINYIN.
        editController.setSelectionOffset(start, true, true);
    }

    public void commitSelection() {
        ensureEditDrawable();
        editController.refreshCursor();
    }

    public void setCandidateFixed(boolean v) {
        // editController is created lazily, so make sure it exists before use.
        ensureEditDrawable();
        editController.moveSelection(v);
    }

    @Override
    public void redraw() {
        parentListener.redraw();
    }

    private void ensureEditDrawable() {
        // Creates the drawable and its touch handler together, both on the edit config, so
        // editController is non-null whenever editDrawable is.
        if (this.editDrawable == null) {
            this.editDrawable = new ComposingTextDrawable(session.getEditDrawing(), viewHost, this.context);
            this.editController = new TextSelectionTouchHandler(session.getEditDrawing(), this.editDrawable);
        }
    }

    public void dispatchTouch(MotionEvent me) {
        // The handled flag is discarded.
        handleTouch(me);
    }
}
