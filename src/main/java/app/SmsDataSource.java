package app;

/**
 * 描述: 加载数据源操作
 */
public interface SmsDataSource {
    /**
     * 滑动到底部，需要加载下一页
     */
    void onReachEnd();
}
