package app;

import java.util.List;

/**
 * [聊天背景的数据加载引擎接口] <br>
 */
public interface ChatBgDataLoader {

    /**
     * 用户选择底图
     * @param info 底图信息
     */
    public void onChatBgSelected(ChatBgInfo info);

    /**
     * 加载分类目录Categories
     * @param callback 结果回调
     */
    public void loadCategories(ResultCallback<List<ChatBgGroup>> callback);

    /**
     * 加载指定分类的底图
     * @param category 分类
     */
    public void loadChatBgs(ChatBgCategory category);

    /**
     * 释放资源
     *
     */
    public void release();
}
