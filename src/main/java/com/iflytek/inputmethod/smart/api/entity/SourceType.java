package com.iflytek.inputmethod.smart.api.entity;

/**
 * Where a handwriting result came from.
 */
public enum SourceType {
    /**
     * 本地结果
     */
    LOCAL,
    /**
     * 云端结果
     */
    CLOUD
}
