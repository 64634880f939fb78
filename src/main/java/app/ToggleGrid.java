/*
 * Draws an IconDrawable styled by the edit drawing. While the host is in EDIT_PINYIN, an ACTION_UP
 * switches it back to SHOW_PINYIN. The drawable is created by whichever comes first, draw or
 * setBounds, and every touch is reported as consumed.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnGridTouchEventListener;

/**
 * 切换面板开关
 */
public class ToggleGrid extends Grid implements OnGridTouchEventListener {

    private AbsDrawable drawable;

    private ComposingDrawingConfig styleSource;

    private ComposingHost host;

    public ToggleGrid(Context context, ComposingDrawingConfig styleSource) {
        super(context);
        setOnGridTouchEventListener(this);
        this.styleSource = styleSource;
    }

    public void setHost(ComposingHost host) {
        this.host = host;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (drawable == null) {
            drawable = new IconDrawable(styleSource);
        }
        drawable.draw(canvas);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        if (drawable == null) {
            drawable = new IconDrawable(styleSource);
        }
        drawable.setBounds(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(Grid source, MotionEvent motionEvent) {
        // setHost must have run first. Outside edit mode the event is ignored.
        if (host.getComposingStatus() == PinyinDisplayMode.EDIT_PINYIN) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                host.setComposingStatus(PinyinDisplayMode.SHOW_PINYIN);
            }
        }
        // Returns true whatever the mode or action.
        return true;
    }

    public void handleTouch(MotionEvent motionEvent) {
        // Used by ComposingGroup.dispatchTouch for gestures that start outside the text grid.
        onTouchEvent(this, motionEvent);
    }
}
