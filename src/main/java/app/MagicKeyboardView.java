package app;

/**
 * 口型键盘外观
 */
public interface MagicKeyboardView {
    /**
     * 设置新的窗口位置
     *
     * @param x 窗口横坐标
     * @param y 窗口纵坐标
     */
    void setLocation(int x, int y);

    /**
     * 根据音量值更新界面
     *
     * @param volume 音量值
     */
    void setVolume(int volume);

    /**
     * 重置口型键盘界面
     */
    void reset();

    /**
     * 设置新的界面状态
     *
     * @param state 新的界面状态
     */
    boolean setState(int state);

    /**
     * 获取当前外观显示状态
     */
    int getState();

    /**
     * 界面是否显示
     */
    boolean isShown();

    /**
     * 界面当前宽度
     */
    int getWidth();

    /**
     * 显示错误信息
     *
     * @param msg 错误信息字符串
     */
    void showError(String msg);

    /**
     * 执行位移动画
     */
    void startCommitAnimation(int entranceXOffset, int entranceYOffset, int duration);

    /**
     * 更新口型键盘的位置
     * @param newX 当前实际坐标
     * @param newY 当前实际坐标
     * @param relocate true表示重定位otherwise false
     */
    void updateLocation(int newX, int newY, boolean relocate);

    /**
     * 完成此次口型选择，提交相应内容给IME
     * @param text
     */
    void commitText(String text);

    /**
     * Called from the controller's release after the position is saved, so the saved position does
     * not depend on the view still being alive.
     */
    void destroy();
}
