package app;

/**
 * 标题旁带副标题的两行条目的model
 */
public interface TwoLineStateModel extends TwoLineModel
{
    /**
     * 获取标题旁显示的副标题
     */
    String getSubtitle(int pos);
}
