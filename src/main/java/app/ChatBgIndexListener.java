package app;

/**
 * [聊天窗口的页码回调] <br>
 */
public interface ChatBgIndexListener {

    /**
     * 页码变化
     *
     * @param index 页码
     */
    public void onIndexChanged(int index);
}
