/*
 * Shared constants: parameter key names, the "&" and "=" separator strings, the "utf-8" charset
 * name, a tag string, a default timeout and a long XOR constant.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity;

public class PinyinCloudConstants {

    public static final String DEFAULT_CHARSET = "utf-8";
    public static final String APP_ID = "app_id";
    public static final String CLIENT_VERSION = "cli_ver";
    public static final String NET_TYPE = "net_type";
    public static final String KEY = "time";
    public static final String UID = "uid";
    public static final String JOIN = "&";
    public static final String EQUAL = "=";
    public static final String DEFAULT_TAG = "PinyinCloud";
    public static final int DEFAULT_TIMEOUT = 300;
    public static final long ENCODE_XOR_CONSTANT = 16781585L;

}
