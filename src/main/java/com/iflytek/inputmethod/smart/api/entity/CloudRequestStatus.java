package com.iflytek.inputmethod.smart.api.entity;

/**
 * 拼音云请求的状态
 */
public enum CloudRequestStatus {
    /** 已发出请求，结果未到 */
    cloudStartRequest,
    /** 云端结果与本地首选不同 */
    cloudHasDiffResult,
    /** 云端结果与本地首选相同 */
    cloudSameResult,
    /** 请求已取消（或没有请求） */
    cloudCancel,
    /** 请求出错 */
    cloudError
}
