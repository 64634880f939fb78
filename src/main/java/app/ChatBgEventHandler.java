package app;

/**
 * [聊天底图事件处理] <br>
 */
public interface ChatBgEventHandler {

    /**
     * 开始
     *
     */
    void onStart();

    /**
     * 错误
     */
    void onError(String description);

    /**
     * 进度回调
     */
    void onProgress(int progress);

    /**
     * 停止
     *
     */
    void onStop();

    /**
     * 选择底图
     *
     * @param chatBgId 底图id
     */
    void onSelect(int chatBgId);

    /**
     * 恢复到默认无底图
     *
     */
    void onReset();
}
