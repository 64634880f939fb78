/*
 * Holds the floating keyboard's on/off flag, orientation, attached view, and the size and drag
 * fields that other classes in the package read and write directly. resetFloatSize clears the
 * cached sizes and writes reset values for the current orientation into Settings and the given
 * handler.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;

/**
 * Provides information about InputFloatableView, the 悬浮键盘
 */
public class FloatKeyboardConfig {
    boolean landscape;
    boolean enabled;
    /**
     * May be null; isActive checks for that, but FloatKeyboardState's location methods call into
     * the view without checking.
     */
    InputFloatableView floatView;

    /**
     * landWidth, landHeight, widthRatio and heightRatio are all set to -1 by resetFloatSize.
     */
    float landWidth;
    float landHeight;

    int startX;
    int startY;
    float widthRatio;
    float heightRatio;
    float floatWidth;
    float floatHeight;
    boolean dragging;
    boolean fixed;
    boolean resizing;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public InputFloatableView getFloatView() {
        return floatView;
    }

    /**
     * True while the floating keyboard is on and its view is attached.
     */
    public boolean isActive() {
        return enabled && floatView != null;
    }

    /**
     * Only the current orientation is written back: in landscape the land width, height and offset
     * ratio, otherwise the portrait ones; the other orientation's stored settings stay as they
     * were.
     */
    public void resetFloatSize(SettingMainConcrete coreComponent) {
        widthRatio = -1;
        heightRatio = -1;
        landWidth = -1;
        landHeight = -1;
        if (landscape) {
            Settings.setLandFloatKeyboardWidth(-20.0f);
            Settings.setLandKeyboardHeight(-6.0f, true);
            coreComponent.setLandOffsetRatio(-1.0f, -1.0f);
        } else {
            Settings.setPortFloatKeyboardWidth(-6.0f);
            Settings.setPortKeyboardHeight(-6.0f, true);
            coreComponent.setPortOffsetRatio(-1.0f, -1.0f);
        }
    }
}
