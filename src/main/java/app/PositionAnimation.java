package app;

/**
 * 表示悬浮框位置动画
 *
 */
public interface PositionAnimation {

    /**
     * 指定时间应该使用的悬浮框位置
     *
     * @param layout 悬浮框布局信息
     * @param time   目标时间，单位毫秒
     */
    void apply(WindowLayout layout, long time);

}
