package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;

/**
 * 气泡的键面：在 DrawableGrid 的背景与边框之上绘制气泡前景，并带有长按气泡所用的样式。
 * 气泡样式（布局 global.ini 的 [Balloon]）由 KeyGridBuilder 填入 DrawableGrid 的各项，这里按其键读回：
 * Padding 为前景边框，Padding_Oplus 为其外边距，Min_Size 为最小宽高，Pos 与 Pos_Oplus 的第二个值为
 * 纵向偏移，Key_Back_Style 与 Key_Fore_Style 为长按格子的背景与文字，LongPress_Back_Style 为长按
 * 气泡的背景，LongPressItem_Size(_Oplus) 为格子宽高，LongPress_Padding(_Oplus) 为长按气泡的内边距。
 */
public class BalloonContentGrid extends DrawableGrid {

    private AbsDrawable balloonForeground;

    public BalloonContentGrid(Context context) {
        super(context);
    }

    /**
     * 气泡前景，已按气泡大小定好位置
     */
    public void setBalloonForeground(AbsDrawable foreground) {
        balloonForeground = foreground;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Nothing is drawn over the background until a foreground is set, and nothing at all while
        // the grid is hidden.
        if (balloonForeground != null && isVisible()) {
            int save = canvas.save();
            // The foreground's bounds are relative to the balloon, so the canvas is moved to the
            // grid's top-left corner first. restoreToCount also undoes any saves the drawable
            // leaves behind.
            canvas.translate(getLeft(), getTop());
            balloonForeground.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    public int getForePaddingLeft() {
        return getPaddingLeft();
    }

    public int getForePaddingTop() {
        return getPaddingTop();
    }

    public int getForePaddingRight() {
        return getPaddingRight();
    }

    public int getForePaddingBottom() {
        return getPaddingBottom();
    }

    /**
     * Padding_Oplus is stored as the grid's margins.
     */
    public int getOplusForePaddingLeft() {
        return getMarginLeft();
    }

    public int getOplusForePaddingTop() {
        return getMarginTop();
    }

    public int getOplusForePaddingRight() {
        return getMarginRight();
    }

    public int getOplusForePaddingBottom() {
        return getMarginBottom();
    }

    /**
     * Min_Size is kept in the key-state and popup-offset slots of DrawableGrid. The slot names
     * have nothing to do with the balloon, so read these values only through these getters.
     */
    public int getMinBalloonWidth() {
        return getKeyState();
    }

    public int getMinBalloonHeight() {
        return getPopupOffset();
    }

    /**
     * The Pos offsets sit in the text and stroke colour slots; they are pixel offsets, not
     * colours.
     */
    public int getBalloonOffsetY() {
        return getTextColor();
    }

    public int getOplusBalloonOffsetY() {
        return getStrokeColor();
    }

    /**
     * The long-press styles reuse the pressed, normal and label drawable slots and the touch and
     * content rects in the same way.
     */
    public AbsDrawable getLongPressBackground() {
        return getPressedDrawable();
    }

    public AbsDrawable getLongPressKeyBackground() {
        return getNormalDrawable();
    }

    public MultiColorTextDrawable getLongPressKeyForeground() {
        return getLabelDrawable();
    }

    public int getLongPressKeyWidth() {
        return getTextOffsetX();
    }

    public int getLongPressKeyHeight() {
        return getTextOffsetY();
    }

    public int getOplusLongPressKeyWidth() {
        return getContentWidth();
    }

    public int getOplusLongPressKeyHeight() {
        return getContentHeight();
    }

    public Rect getLongPressPadding() {
        return getTouchRect();
    }

    public Rect getOplusLongPressPadding() {
        return getContentRect();
    }
}
