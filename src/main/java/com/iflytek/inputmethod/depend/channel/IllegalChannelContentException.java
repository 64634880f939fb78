package com.iflytek.inputmethod.depend.channel;

/**
 * 渠道内容非法（为空、长度不对或不是数字）时上报的异常，message 为收集到的现场信息
 */
public class IllegalChannelContentException extends Exception {

    /**
     * A fixed serial version keeps already serialized instances readable as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public IllegalChannelContentException(String message) {
        super(message);
    }
}
