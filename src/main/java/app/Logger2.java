package app;

import android.util.Log;

/**
 * 日志辅助工具
 */
public final class Logger2 {

    /**
     * Value used by the short overloads: by default they also send to the listener.
     */
    private static boolean forwardToListener = true;
    /**
     * 日志开关
     */
    private static boolean logEnabled = true;
    /**
     * 日志监听器
     */
    private static LogListener listener;

    /**
     * 设置日志监听器
     *
     * @param l 日志监听器
     */
    public static void setListener(LogListener l) {
        listener = l;
    }

    /**
     * 设置是否控制台日志
     *
     * @param enabled 是否允许控制台输出日志
     */
    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * @return 日志是否需要输出Console
     */
    public static boolean isLogEnabled() {
        return logEnabled;
    }

    /**
     * 输出调试日志到控制台
     *
     * @param TAG 日志标签
     * @param msg 消息
     */
    public static void debug(String TAG, String msg) {
        // The short overloads pass the same message on; the level and listener rules are set in
        // the four-argument forms.
        debug(TAG, msg, forwardToListener);
    }

    /**
     * 输出信息日志到控制台
     *
     * @param TAG 日志标签
     * @param msg 消息
     */
    public static void info(String TAG, String msg) {
        info(TAG, msg, forwardToListener);
    }

    /**
     * 以信息级别输出日志及异常到控制台
     *
     * @param TAG 日志标签
     * @param msg 消息
     * @param err 异常
     */
    public static void debug(String TAG, String msg, Throwable err) {
        // Despite its name, this logs at info level; see the four-argument form.
        debug(TAG, msg, err, forwardToListener);
    }

    /**
     * 输出警告日志到控制台
     *
     * @param TAG 日志标签
     * @param msg 消息
     */
    public static void warn(String TAG, String msg) {
        warn(TAG, msg, forwardToListener);
    }

    /**
     * 以警告级别输出日志及异常到控制台
     *
     * @param TAG 日志标签
     * @param msg 消息
     * @param err 异常
     */
    public static void info(String TAG, String msg, Throwable err) {
        // Logs at warn level even though it is named info.
        info(TAG, msg, err, forwardToListener);
    }

    /**
     * 输出错误日志到控制台
     *
     * @param TAG 日志标签
     * @param msg 消息
     */
    public static void error(String TAG, String msg) {
        error(TAG, msg, forwardToListener);
    }

    /**
     * 以错误级别输出日志及异常到控制台
     *
     * @param TAG 日志标签
     * @param msg 消息
     * @param err 异常
     */
    public static void warn(String TAG, String msg, Throwable err) {
        // Logs at error level even though it is named warn.
        warn(TAG, msg, err, forwardToListener);
    }

    /**
     * 输出调试日志到控制台
     *
     * @param TAG                日志标签
     * @param msg                消息
     * @param forwardToListener 是否多播给监听器
     */
    public static void debug(String TAG, String msg, boolean forwardToListener) {
        // The console switch and the listener are separate: a disabled console still forwards to
        // the listener.
        if (logEnabled) {
            Log.d(TAG, msg);
        }
        if (forwardToListener && listener != null) {
            listener.onLog(TAG, msg);
        }
    }

    /**
     * 输出信息日志到控制台
     *
     * @param TAG                日志标签
     * @param msg                消息
     * @param forwardToListener 是否多播给监听器
     */
    public static void info(String TAG, String msg, boolean forwardToListener) {
        if (logEnabled) {
            Log.i(TAG, msg);
        }
        if (forwardToListener && listener != null) {
            listener.onLog(TAG, msg);
        }
    }

    /**
     * 以信息级别输出日志及异常到控制台
     *
     * @param TAG               日志标签
     * @param msg               消息
     * @param err               异常
     * @param forwardToListener 是否多播给监听器
     */
    public static void debug(String TAG, String msg, Throwable err, boolean forwardToListener) {
        if (logEnabled) {
            // Writes at info level, not debug; the listener gets only the message, without the
            // exception.
            Log.i(TAG, msg, err);
        }
        if (forwardToListener && listener != null) {
            listener.onLog(TAG, msg);
        }
    }

    /**
     * 输出警告日志到控制台
     *
     * @param TAG                日志标签
     * @param msg                消息
     * @param forwardToListener 是否多播给监听器
     */
    public static void warn(String TAG, String msg, boolean forwardToListener) {
        if (logEnabled) {
            Log.w(TAG, msg);
        }
        if (forwardToListener && listener != null) {
            listener.onLog(TAG, msg);
        }
    }

    /**
     * 以警告级别输出日志及异常到控制台
     *
     * @param TAG               日志标签
     * @param msg               消息
     * @param err               异常
     * @param forwardToListener 是否多播给监听器
     */
    public static void info(String TAG, String msg, Throwable err, boolean forwardToListener) {
        if (logEnabled) {
            // Writes at warn level, not info.
            Log.w(TAG, msg, err);
        }
        if (forwardToListener && listener != null) {
            listener.onLog(TAG, msg);
        }
    }

    /**
     * 输出错误日志到控制台
     *
     * @param TAG                日志标签
     * @param msg                消息
     * @param forwardToListener 是否多播给监听器
     */
    public static void error(String TAG, String msg, boolean forwardToListener) {
        if (logEnabled) {
            Log.e(TAG, msg);
        }
        if (forwardToListener && listener != null) {
            listener.onLog(TAG, msg);
        }
    }

    /**
     * 以错误级别输出日志及异常到控制台
     *
     * @param TAG               日志标签
     * @param msg               消息
     * @param err               异常
     * @param forwardToListener 是否多播给监听器
     */
    public static void warn(String TAG, String msg, Throwable err, boolean forwardToListener) {
        if (logEnabled) {
            // Writes at error level, not warn.
            Log.e(TAG, msg, err);
        }
        if (forwardToListener && listener != null) {
            listener.onLog(TAG, msg);
        }
    }

    /**
     * 通知监听器
     *
     * @param TAG 日志标签
     * @param msg 消息
     */
    public static void notifyListener(String TAG, String msg) {
        // Always sent, whatever logEnabled or forwardToListener say.
        if (listener != null) {
            listener.onLog(TAG, msg);
        }
    }

    /**
     * 通知监听器错误信息
     *
     * @param err 异常
     */
    public static void notifyListener(Throwable err) {
        if (listener != null) {
            listener.onError(err);
        }
    }

}
