package app;

/**
 * 按钮点击事件
 */
public interface DoutuActionListener2 {

    //重试按钮点击回调
    void onRetry();
}
