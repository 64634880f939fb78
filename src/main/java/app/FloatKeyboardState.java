/*
 * Keeps static, process-wide floating keyboard state: the current FloatKeyboardConfig provider
 * plus active, game-mode and locked flags, and two helpers that read the float view's position in
 * its window. setProvider must run before either location method, and before isFloatAvailable
 * while active, because those dereference sProvider. Both location methods fill and return the
 * same per-thread int[2], so a second call on the same thread overwrites the array the first call
 * returned, and callers must copy it to keep it.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;

/**
 * 负责管理、查询一些静态变量，提供一些获取信息的静态方法。
 *
 *
 */
public class FloatKeyboardState {
    private static final ThreadLocal<int[]> sLocationCache = new IntArrayThreadLocal();
    private static FloatKeyboardConfig sProvider;
    private static boolean sGameMode;
    private static boolean sActive;
    private static boolean sLocked;

    public static boolean sFloatEnabled = false;

    /**
     * Also resets the flags: active becomes true, locked becomes false, and game mode is reread
     * from Settings, discarding any earlier enterGameMode or exitGameMode call.
     */
    public static void setProvider(FloatKeyboardConfig provider) {
        sProvider = provider;
        sActive = true;
        sGameMode = Settings.isGameModeEnabled();
        sLocked = false;
    }

    public static boolean isFloatAvailable() {
        // Short-circuits, so while deactivated it returns false without touching sProvider.
        return sActive && sProvider.isEnabled();
    }

    public static boolean isActive() {
        return sActive;
    }

    public static boolean isGameMode() {
        return sGameMode;
    }

    public static void setLocked(boolean locked) {
        sLocked = locked;
    }

    public static boolean isLocked() {
        return sLocked;
    }

    public static void deactivate() {
        sActive = false;
    }

    public static void activate() {
        sActive = true;
    }

    public static void exitGameMode() {
        sGameMode = false;
    }

    public static void enterGameMode() {
        sGameMode = true;
    }

    public static int[] getDragLocation() {
        final int[] drag = sLocationCache.get();
        InputFloatableView view = sProvider.getFloatView();
        view.getLocationInWindow(drag); // x, y for draggable
        // Only y moves. For example, a window position of (100, 400) with a 40 px drag button
        // returns (100, 440).
        drag[1] = drag[1] + view.getDragButtonHeight(); // drag button y
        return drag;
    }

    public static int[] getWindowLocation() {
        final int[] location = sLocationCache.get();
        InputFloatableView view = sProvider.getFloatView();
        view.getLocationInWindow(location); // x, y for window
        return location;
    }
}
