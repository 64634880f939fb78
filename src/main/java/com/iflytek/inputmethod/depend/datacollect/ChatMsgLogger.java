package com.iflytek.inputmethod.depend.datacollect;

import java.util.List;

/**
 * 聊天消息日志收集接口
 */
public interface ChatMsgLogger {

    /**
     * Receives one chat message log entry; textMsg may carry several text pieces.
     */
    void collectChatMsgLog(String name, int type, String msgInfo, List<String> textMsg);
}
