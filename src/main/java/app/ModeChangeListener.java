package app;

/**
 * Receives the mode that takes effect after a switch.
 */
public interface ModeChangeListener {
    /**
     * 模式切换
     * @param newMode 生效的模式
     */
    void onModeChanged(int newMode);
}
