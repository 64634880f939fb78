package app;

/**
 * 日志监听器
 */
public interface LogListener {
    /**
     * 当输出日志时调用
     *
     * @param TAG 日志标签
     * @param msg 消息
     */
    void onLog(String TAG, String msg);

    /**
     * 当发生异常时调用
     * @param err 异常
     */

    void onError(Throwable err);

}
