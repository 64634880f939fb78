package com.iflytek.figi;

/**
 * Result codes of bundle installs.
 */
public final class InstallCode {
    /**
     * The only success value. InstallResult.isSuccess compares against it.
     */
    public static final int SUCCESS = 0;

    private InstallCode() {
    }

    /**
     * Codes not listed fall to the default. For example, getMessage(3) gives "error 3".
     */
    public static String getMessage(int code) {
        switch (code) {
            case 0:
                return "success";
            case 5:
                return "version not newer";
            case 7:
                return "file error";
            case 8:
                return "md5 error";
            case 9:
                return "lib version incompatible";
            case 10:
                return "api version incompatible";
            case 11:
                return "depend api incompatible";
            case 12:
                return "extract error";
            case 13:
                return "dex opt error";
            case 14:
                return "bundle not found";
            case 15:
                return "depend bundle error";
            case 16:
                return "process error";
            case 17:
                return "low space";
            default:
                return "error " + code;
        }
    }
}
