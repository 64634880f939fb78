package com.iflytek.business.operation.entity;

/**
 * Category chosen for a feedback submission; callers that store the ordinal depend on this order,
 * so new values belong at the end.
 */
public enum FeedbackType {

    ORDER, //百宝箱
    NETBUG, //联网问题
    PRODUCTBUG, //影响使用
    SUGGESTION, //建议
    OTHER, //其他意见
    ASRERR, //识别问题
    SKIN //换肤
}
