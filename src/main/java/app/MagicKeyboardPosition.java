package app;

import android.graphics.Point;

/**
 * 悬浮框位置信息读取保存
 */
public interface MagicKeyboardPosition {

    /**
     * 获取当前悬浮框的横纵坐标
     *
     * @return 横纵坐标，分别用x和y表示
     */
    Point getPosition();

    /**
     * 设置新的悬浮框位置
     *
     * @param x 横坐标
     * @param y 纵坐标
     */
    void setPosition(int x, int y);

    /**
     * 读取之前保存的位置信息
     *
     * @return 横纵坐标，分别用x和y表示
     */
    Point readPosition();

    /**
     * 保存悬浮框位置信息
     */
    void savePosition();

    /**
     * 返回悬浮框位置是否锁定
     *
     * @return true表示锁定
     */
    boolean isLocked();

    /**
     * 设置悬浮框位置锁定状态
     *
     * @param lock true表示锁定
     * @return true表示锁定，false表示未锁定
     */
    boolean setLocked(boolean lock);
}
