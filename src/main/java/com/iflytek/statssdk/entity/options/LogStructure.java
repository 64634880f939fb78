package com.iflytek.statssdk.entity.options;

import android.util.Pair;

/**
 * 日志结构：日志名、存储类型、是否原样上传、内容类型及上传时的压缩/加密方式。
 */
public final class LogStructure {
    private final String logName;
    /** 存储类型：1 普通，2 按天计数，3 去重，4 二进制，5 接口监控 */
    private final int storageType;
    /** 是否原样上传记录的内容 */
    private final boolean keepLogAsItIs;
    /** 内容类型：0 json，1 二进制（单独打包上传） */
    private final int contentType;
    /** 上传时是否gzip（first）及加密方式（second：0 不加密，1 des，2 强加密） */
    private final Pair<Boolean, Integer> uploadZipEncrypt;

    /**
     * The pair is stored as given; readers take first as the gzip flag and second as the
     * encryption mode.
     */
    public LogStructure(String logName, int storageType, boolean keepLogAsItIs, int contentType,
            Pair<Boolean, Integer> uploadZipEncrypt) {
        this.logName = logName;
        this.storageType = storageType;
        this.keepLogAsItIs = keepLogAsItIs;
        this.contentType = contentType;
        this.uploadZipEncrypt = uploadZipEncrypt;
    }

    public String getLogName() {
        return logName;
    }

    public int getStorageType() {
        return storageType;
    }

    public boolean isKeepLogAsItIs() {
        return keepLogAsItIs;
    }

    public int getContentType() {
        return contentType;
    }

    public Pair<Boolean, Integer> getUploadZipEncrypt() {
        return uploadZipEncrypt;
    }

    /**
     * Content type of the binary part this log is uploaded in; it names the log so the parts of
     * one request can be told apart.
     */
    public String getMime() {
        // For example, logName "abc" gives "application/octet-stream;logtype=abc"; a null name
        // gives the suffix "null".
        return "application/octet-stream;logtype=" + logName;
    }
}
