/*
 * Numeric results for language package operations: LANG_OP_OK is 0 for success, and each failure
 * has its own code. getMessage turns a code into short English text. ERROR here is 1, not the -1
 * of LanguageConstant.ERROR, so codes from the two classes must not be mixed.
 */
package com.iflytek.inputmethod.depend.input.language.constant;

/**
 * 描述：主要用于多语言操作时的反馈码返回.<BR>
 */
public class LanguageOpResultCode {

    /** 表示操作完成 **/
    public static final int LANG_OP_OK = 0;

    /** 未知异常错误 **/
    public static final int ERROR = 1 ;

    /** 包命名错误 **/
    public static final int PACKAGE_NAME_WRONG = 2 ;

    /** 框架版本错误 **/
    public static final int FRAME_VERSION_ERROR = 3 ;

    /** 从APK解压缩到临时目录错误 **/
    public static final int UNPACK_FROM_APK_ERROR = 4 ;

    /**
     * JSON 解析错误
     */
    public static final int EXTRACT_JSON_ERROR = 7;

    /**
     * 文件操作找不到文件
     */
    public static final int FILE_NOT_FOUND = 8 ;

    /**
     * MD5校验失败
     */
    public static final int MD5_ERROR = 9;

    /**
     * 安装状态错误，非未安装状态
     */
    public static final int INSTALL_STATUS_ERROR = 10;

    /**
     * Binder die；
     */
    public static final int BINDER_DIE = 11;


    /**
     * Download failure; one of the few codes that getMessage has text for.
     */
    public static final int PKG_DOWNLOAD_ERR = 12 ;

    /** add op status limit */
    public static final int ADD_STATUS_ERROR = 13;

    /** remove op status limit */
    public static final int REMOVE_STATUS_ERROR = 14;

    /** switch op status limit */
    public static final int SWITCH_STATUS_ERROR = 15;

    /**
     * 根据反馈码获取错误信息
     */
    public static String getMessage(int result){

        // Stays null for any code without a case, such as FRAME_VERSION_ERROR or MD5_ERROR, so
        // callers must allow a null message; getMessage(12) gives "pkg download err".
        String message = null;

        switch (result) {
            case LANG_OP_OK:
                message = "ok";
                break;

            case ERROR:
                message = "unknown error";
                break;

            case PACKAGE_NAME_WRONG:
                message = "package name error";
                break;

            case BINDER_DIE:
                message = "binder opps";
                break;
            case PKG_DOWNLOAD_ERR:
                message = "pkg download err";
                break;

            default:
                break;
        }

        return message;
    }
}
