package app;

/**
 * 输入法切换回调接口
 */
public interface ImeSwitchCallback {
    /**
     * 输入法切换完成回调
     */
    void onSwitchDone(boolean success);
}
