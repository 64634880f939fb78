/*
 * Lists the integer result codes for plugin installation. Zero means success, and every failure or
 * pending state lies in the 700000–700009 range.
 */
package com.iflytek.inputmethod.plugin.constant;

/**
 *插件安装错误码
 */
public class PluginErrorCode {

    /**
     * Not a final result. It marks an install whose outcome is still awaited.
     */
    public static final int ERROR_WAITING_RESULT = 700000; //等待安装结果中

    /**
     * The only success value. Every other code here is non-zero.
     */
    public static final int IS_OK = 0; //正常
    public static final int ERROR_FILE_DAMAGE = 700001; //文件损坏
    public static final int ERROR_VERSION_HIGH = 700002; //版本过高
    public static final int ERROR_EXIST_HIGH_VERSION = 700003; //比现存插件版本低
    public static final int ERROR_CERTIFICATE_FAIL = 700004; //签名鉴权失败
    public static final int ERROR_SDCARD_NOEXIST = 700005; //sdcard不存在
    public static final int ERROR_INVALID_SDK = 700006; //无效apk
    public static final int ERROR_COPY_FAIL = 700007; //插件apk的copy失败 --也就是文件损坏的原因之一
    public static final int ERROR_NO_MEMORY_PLUGIN_DATA = 700008;// 没有内存中插件数据
    public static final int ERROR_UNKNOWN = 700009; //未知错误
}
