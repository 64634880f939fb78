package app;

import com.iflytek.inputmethod.input.view.control.impl.KeyboardInternalBalloonManager;
import com.iflytek.inputmethod.service.data.interfaces.ImageGetterListener;

import java.util.List;

/**
 * Balloon appearance data; flags and visibility are reached through static accessors.
 */
public class BalloonStyle {
    final KeyboardInternalBalloonManager balloonManager;
    private int flags;
    public int height;
    public ImageGetterListener imageGetter;
    public String imageId;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public String text;
    public int textSize;
    public List<String> textLines;
    private boolean visible;
    public int width;

    private BalloonStyle(KeyboardInternalBalloonManager balloonMannager) {
        this.balloonManager = balloonMannager;
    }

    /**
     * The handler argument is not kept.
     */
    public BalloonStyle(KeyboardInternalBalloonManager balloonMannager, BalloonHandler handler) {
        this(balloonMannager);
    }

    public static int getFlags(BalloonStyle style) {
        return style.flags;
    }

    /**
     * Returns the value just stored so a call can be used as an expression.
     */
    public static int setFlags(BalloonStyle style, int flags) {
        style.flags = flags;
        return flags;
    }

    public static boolean setVisible(BalloonStyle style, boolean visible) {
        style.visible = visible;
        return visible;
    }

    public static boolean isVisible(BalloonStyle style) {
        return style.visible;
    }
}
