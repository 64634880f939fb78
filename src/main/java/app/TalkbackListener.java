package app;

/**
 * 无障碍监听接口，扩展自 TalkbackProvider。
 * 由 TalkbackKeyHandler 实现。
 */
public interface TalkbackListener extends TalkbackProvider {

    /** 按键按下（用于语音反馈） */
    void onKeyDown(KeyTouchData key);

    /** 按键抬起 */
    void onKeyUp(KeyTouchData key);

    /** 执行按键操作 */
    void onKeyLong(KeyTouchData key);

    /** 播报按键 */
    void onKeyCancel(KeyTouchData key);
}
