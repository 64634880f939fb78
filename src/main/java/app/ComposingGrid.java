/*
 * Grid that stores a composing style, a base style and an int array for other code to read back,
 * while drawing and touch handling are left entirely to Grid. The setters keep the references they
 * are given.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.ComposingForeStyle;

public class ComposingGrid extends Grid {

    private ComposingForeStyle composingStyle;
    private BaseStyleData baseStyle;
    /**
     * Kept by reference, so a caller's later changes to the array show through getValues.
     */
    private int[] values;

    public ComposingGrid(Context context) {
        super(context);
    }

    public BaseStyleData getBaseStyle() {
        return baseStyle;
    }

    public void setBaseStyle(BaseStyleData baseStyle) {
        this.baseStyle = baseStyle;
    }

    public void setComposingStyle(ComposingForeStyle composingStyle) {
        this.composingStyle = composingStyle;
    }

    public ComposingForeStyle getComposingStyle() {
        return composingStyle;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public boolean touchEvent(MotionEvent event) {
        return super.touchEvent(event);
    }

    public int[] getValues() {
        return values;
    }

    public void setValues(int[] values) {
        this.values = values;
    }
}
