package app;

/**
 * 悬浮窗点击监听器
 */
public interface FloatViewListener {

    /**
     * 打开App升级详情页
     */
    void onOpenDetail();

    /**
     * 自动消失
     */
    void onAutoDismiss();

    /**
     * 取消自动消失
     */
    void onCancelAutoDismiss();

    /**
     * 不再显示消息
     */
    void onNeverShow();
}
