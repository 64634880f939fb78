/*
 * Plain mutable fields that the balloon manager writes and reads; nothing here checks their values
 * or keeps them consistent with each other.
 */
package app;

import com.iflytek.inputmethod.input.view.control.impl.KeyboardInternalBalloonManager;
import com.iflytek.inputmethod.service.data.interfaces.ImageGetterListener;

import java.util.List;

/**
 * Balloon appearance data; the selection and long-press state are reached through static accessors.
 */
public class BalloonStyle {
    final KeyboardInternalBalloonManager balloonManager;
    private int selectedIndex;
    public int height;
    public ImageGetterListener imageGetter;
    public String imageId;
    public int x;
    public int y;
    public int offsetX;
    public String text;
    public int offsetY;
    public List<String> longPressTexts;
    private boolean longPress;
    public int width;

    private BalloonStyle(KeyboardInternalBalloonManager balloonMannager) {
        this.balloonManager = balloonMannager;
    }

    /**
     * The handler argument is ignored; only the manager is stored.
     */
    public BalloonStyle(KeyboardInternalBalloonManager balloonMannager, BalloonHandler handler) {
        this(balloonMannager);
    }

    /**
     * Static accessors take the style explicitly, and each one touches only the private field it
     * names.
     */
    public static int getSelectedIndex(BalloonStyle style) {
        return style.selectedIndex;
    }

    /**
     * The setters return the value they stored, so a call can sit inside an expression.
     */
    public static int setSelectedIndex(BalloonStyle style, int selectedIndex) {
        style.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    public static boolean setLongPress(BalloonStyle style, boolean longPress) {
        style.longPress = longPress;
        return longPress;
    }

    public static boolean isLongPress(BalloonStyle style) {
        return style.longPress;
    }
}
