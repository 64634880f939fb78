package app;

import android.app.Activity;

import com.iflytek.inputmethod.common.tencent.connect.QQShareItem;
import com.iflytek.inputmethod.common.tencent.connect.QQShareUtils;

/**
 * 在主线程执行 QQ 分享（Tencent.shareToQQ）
 */
public class QQShareTask implements Runnable {

    private final Activity activity;
    private final QQShareItem item;
    private final ShareCallback listener;

    public QQShareTask(Activity activity, QQShareItem item, ShareCallback listener) {
        this.activity = activity;
        this.item = item;
        this.listener = listener;
    }

    @Override
    public void run() {
        // With no Tencent instance the share is skipped and the listener never hears back.
        if (QQShareUtils.mTencent != null) {
            // The item becomes a Bundle when the task runs, not when it is created.
            QQShareUtils.mTencent.shareToQQ(activity, item.toBundle(), listener);
        }
    }
}
