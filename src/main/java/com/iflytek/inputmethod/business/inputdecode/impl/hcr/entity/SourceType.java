package com.iflytek.inputmethod.business.inputdecode.impl.hcr.entity;

/**
 * Hcr结果来源类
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
