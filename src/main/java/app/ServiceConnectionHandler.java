package app;

/**
 * 备份页面的回调：加载结果与刷新选中项
 */
public interface ServiceConnectionHandler {

    /**
     * Reports whether the load succeeded. refreshSelection is a separate call that the page makes
     * on its own.
     */
    void onLoadResult(boolean success);

    void refreshSelection();
}
