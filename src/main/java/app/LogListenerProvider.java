/*
 * Lets an implementing type hand out the OnLogCollectListener used for log reporting.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.OnLogCollectListener;

/**
 * 具备获取日志监听
 */
public interface LogListenerProvider {
    OnLogCollectListener getLogListener();
}
