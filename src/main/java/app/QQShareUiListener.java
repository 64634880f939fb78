/*
 * Relays share results to a caller-supplied listener and holds it weakly, along with the
 * application context, so this callback keeps neither alive. A cancel is only forwarded. A
 * completion is forwarded and also broadcast with action "action_share_success". An error is
 * forwarded as a UiError or, if the listener is gone, shown as a toast.
 */
package app;

import android.content.Context;
import android.content.Intent;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.tencent.connect.IUiListener;
import com.iflytek.inputmethod.common.tencent.connect.UiError;

import java.lang.ref.WeakReference;

public class QQShareUiListener implements ShareCallback {
    private WeakReference<Context> appContext;
    private WeakReference<IUiListener> uiListener;

    public QQShareUiListener(Context context, IUiListener listener) {
        // The application context is stored instead of the passed context, so the weak reference
        // never points at a shorter-lived context such as an activity.
        appContext = new WeakReference<>(context.getApplicationContext());
        uiListener = new WeakReference<>(listener);
    }

    @Override
    public void onCancel() {
        if (Logging.isDebugLogging()) {
            Logging.d("QQShareUiListener", "QQ share has been canceled.");
        }
        IUiListener listener = uiListener.get();
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onComplete(Object response) {
        if (Logging.isDebugLogging()) {
            Logging.d("QQShareUiListener", "QQ share complete.");
        }
        IUiListener listener = uiListener.get();
        if (listener != null) {
            listener.onComplete(response);
        }

        // The broadcast is sent whether or not the listener was still reachable, and its extra
        // names the target app's package.
        Context context = appContext.get();
        if (context != null) {
            Intent intent = new Intent("action_share_success");
            intent.putExtra("share_package_name", "com.tencent.mobileqq");
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void onError(ShareError error) {
        if (Logging.isDebugLogging()) {
            Logging.d("QQShareUiListener", "QQ share has error: " + error.errorDetail);
        }
        IUiListener listener = uiListener.get();
        if (listener != null) {
            listener.onError(new UiError(error.errorCode, error.errorMessage, error.errorDetail));
        } else {
            Context context = appContext.get();
            if (context != null) {
                ToastUtils.show(context,
                        String.format(context.getString(StringRes2.qq_share_result_msg), error.errorMessage),
                        true);
            }
        }
    }

}
