package app;

/**
 * [用户在聊天底图界面的行为监听器] <br>
 */
public interface ChatBgActionListener {
    /**
     * 用户选择底图回调
     *
     * @param category 底图所属分类
     * @param info 底图信息
     */
    public void onChatBgSelected(ChatBgCategory category, ChatBgInfo info);

    /**
     * 用户切换聊天底图功能开关
     *
     * @param enable 是否可用
     */
    public void onEnabledChanged(boolean enable);

    /**
     * 用户按底图分享按钮
     *
     * @param category 底图所属分类
     * @param info 底图信息
     */
    public void onShare(ChatBgCategory category, ChatBgInfo info);

    /**
     * 用户关闭底图键盘
     *
     */
    public void onClose();

    /**
     * 用户刷新底图数据
     *
     */
    public void onRefresh();

    /**
     * 点击更多按钮
     */
    public void onMore();

    /**
     * 选中底图分类
     */
    public void onCategorySelected(ChatBgCategory category);
}
