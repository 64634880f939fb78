package app;

/**
 * 提供无障碍/TalkBack 所需的数据。
 */
public interface TalkbackProvider {

    /** 执行该按键的操作 */
    boolean isSupported(KeyTouchData key);

    /** 获取按键的语音标签描述 */
    String getDescription(KeyTouchData key);
}
