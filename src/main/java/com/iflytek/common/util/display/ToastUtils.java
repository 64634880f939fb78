package com.iflytek.common.util.display;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast 提示工具：同一时刻只保留一个 Toast，没有 Looper 的线程调用时转到主线程显示
 */
public final class ToastUtils {

    /**
     * 非强制显示时，相同内容在该间隔内不重复弹出
     */
    private static final long REPEAT_INTERVAL = 2000L;

    private static Toast sToast;
    private static CharSequence sLastText;
    private static long sLastTime;
    private static Handler sMainHandler;

    private ToastUtils() {
    }

    public static Toast show(Context context, int resId, boolean isShort) {
        if (context == null) {
            return null;
        }
        // getString can throw for an unknown resId before any Toast is made.
        return show(context, context.getString(resId), isShort);
    }

    public static Toast show(Context context, CharSequence text, boolean isShort) {
        return show(context, text, isShort, true, false);
    }

    /**
     * @param isShort    短时显示
     * @param forceShow  为假时，相同内容短时间内不重复弹出
     * @param keepLast   为真时不取消上一个 Toast
     */
    public static Toast show(Context context, CharSequence text, boolean isShort, boolean forceShow, boolean keepLast) {
        if (context == null || TextUtils.isEmpty(text)) {
            return null;
        }
        // The application context is used when available, so the Toast does not hold the caller's
        // context.
        return display(context.getApplicationContext() != null ? context.getApplicationContext() : context, text,
                isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG, forceShow, keepLast);
    }

    public static void showToastTip(Context context, String title, int resId) {
        if (context == null) {
            return;
        }
        showToastTip(context, title, context.getString(resId), true);
    }

    public static void showToastTip(Context context, String title, String text) {
        showToastTip(context, title, text, true);
    }

    public static void showToastTip(Context context, String title, int resId, boolean isForceShow) {
        if (context == null) {
            return;
        }
        showToastTip(context, title, context.getString(resId), isForceShow);
    }

    /**
     * 显示提示：有标题时为“标题：内容”
     */
    public static void showToastTip(Context context, String title, String text, boolean isForceShow) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // With a title, the text becomes "title：text" using a full-width colon. Tips are always
        // short and always cancel the previous Toast.
        String content = TextUtils.isEmpty(title) ? text : title + "：" + text;
        display(context.getApplicationContext() != null ? context.getApplicationContext() : context, content,
                Toast.LENGTH_SHORT, isForceShow, false);
    }

    /**
     * 显示并返回 Toast；在没有 Looper 的线程调用时转到主线程显示，返回null
     */
    private static Toast display(final Context context, final CharSequence text, final int duration,
            final boolean forceShow, final boolean keepLast) {
        // Threads without a Looper cannot show a Toast, so the call is re-posted to the main
        // thread and returns null.
        if (Looper.myLooper() == null) {
            // Creates the main-thread handler once under the class lock, since any thread may
            // reach here.
            synchronized (ToastUtils.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    display(context, text, duration, forceShow, keepLast);
                }
            });
            return null;
        }
        long now = System.currentTimeMillis();
        // When not forced, the same text within 2000 ms returns the existing Toast without showing
        // it again.
        if (!forceShow && TextUtils.equals(text, sLastText) && now - sLastTime < REPEAT_INTERVAL && sToast != null) {
            return sToast;
        }
        // keepLast lets the previous Toast finish, but sToast still points to the new one
        // afterwards.
        if (sToast != null && !keepLast) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context, text, duration);
        sToast.show();
        sLastText = text;
        sLastTime = now;
        return sToast;
    }
}
