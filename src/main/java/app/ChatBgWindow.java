package app;

import android.content.Context;

import com.iflytek.inputmethod.input.view.display.impl.InputView;

import java.util.List;

/**
 * The manager calls init and setListener once, right after construction, before any showWindow.
 */
public interface ChatBgWindow {

    /**
     * 设置数据
     *
     * @param data Group底图分类信息及其对应的底图列表
     */
    public void setCategories(List<ChatBgGroup> data);

    /**
     * 初始化
     */
    public void init(Context context);

    /**
     * 设置用户行为监听器
     */
    public void setListener(ChatBgActionListener listener);

    /**
     * 显示窗口
     *
     * @param inputView 输入View
     * @param enable 是否可用
     * @return 是否成功显示窗口
     */
    public boolean showWindow(InputView inputView, boolean enable);

    /**
     * 撤销窗口
     *
     */
    public void dismiss();
}
