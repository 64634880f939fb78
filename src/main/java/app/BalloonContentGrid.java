package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;

/**
 * 气泡的键面：在 DrawableGrid 的背景与边框之上绘制气泡前景，并带有长按气泡所用的样式。
 * 前景边框取 DrawableGrid 的边框，气泡的纵向偏移取其弹出偏移。
 */
public class BalloonContentGrid extends DrawableGrid {

    private AbsDrawable balloonForeground;

    private int minBalloonWidth;
    private int minBalloonHeight;

    private Rect oplusForePadding = new Rect();
    private int oplusBalloonOffsetY;

    private AbsDrawable longPressBackground;
    private AbsDrawable longPressKeyBackground;
    private MultiColorTextDrawable longPressKeyForeground;
    private int longPressKeyWidth;
    private int longPressKeyHeight;
    private int oplusLongPressKeyWidth;
    private int oplusLongPressKeyHeight;
    private Rect longPressPadding;
    private Rect oplusLongPressPadding;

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
        if (balloonForeground != null && isVisible()) {
            int save = canvas.save();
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

    public int getOplusForePaddingLeft() {
        return oplusForePadding.left;
    }

    public int getOplusForePaddingTop() {
        return oplusForePadding.top;
    }

    public int getOplusForePaddingRight() {
        return oplusForePadding.right;
    }

    public int getOplusForePaddingBottom() {
        return oplusForePadding.bottom;
    }

    public int getMinBalloonWidth() {
        return minBalloonWidth;
    }

    public int getMinBalloonHeight() {
        return minBalloonHeight;
    }

    public int getBalloonOffsetY() {
        return getPopupOffset();
    }

    public int getOplusBalloonOffsetY() {
        return oplusBalloonOffsetY;
    }

    public AbsDrawable getLongPressBackground() {
        return longPressBackground;
    }

    public AbsDrawable getLongPressKeyBackground() {
        return longPressKeyBackground;
    }

    public MultiColorTextDrawable getLongPressKeyForeground() {
        return longPressKeyForeground;
    }

    public int getLongPressKeyWidth() {
        return longPressKeyWidth;
    }

    public int getLongPressKeyHeight() {
        return longPressKeyHeight;
    }

    public int getOplusLongPressKeyWidth() {
        return oplusLongPressKeyWidth;
    }

    public int getOplusLongPressKeyHeight() {
        return oplusLongPressKeyHeight;
    }

    public Rect getLongPressPadding() {
        return longPressPadding;
    }

    public Rect getOplusLongPressPadding() {
        return oplusLongPressPadding;
    }
}
