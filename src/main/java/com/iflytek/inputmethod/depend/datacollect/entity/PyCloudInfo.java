package com.iflytek.inputmethod.depend.datacollect.entity;

/**
 * 一次拼音云请求的开始信息：输入、过滤长度、上下文、结果类型、超时与耗时
 */
public class PyCloudInfo {

    public String input;

    public int filterLen;

    public String context;

    public int resultType;

    public int timeout;

    public long time;

    /**
     * Values are stored as given; filterLen, timeout and time get no range check.
     */
    public PyCloudInfo(String input, int filterLen, String context, int resultType, int timeout, long time) {
        this.input = input;
        this.filterLen = filterLen;
        this.context = context;
        this.resultType = resultType;
        this.timeout = timeout;
        this.time = time;
    }
}
