package app;

public class ModeChecker {
    /**
     * 判断当前键盘模式是否支持表情模式
     *
     * @param mode 键盘模式
     * @return 支持返回{@code true}否则返回{@code false}
     */
    public static boolean isSupportedMode(int mode) {
        // Accepts modes 0, 1, 2 and 5. Modes 3, 4, negatives and anything above 5 are rejected.
        return (mode >= 0 && mode <= 2) || mode == 5;
    }
}
