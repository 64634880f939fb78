/*
 * Handler that holds its target only through a WeakReference and passes each message, with the
 * target, to the subclass. Once the target has been collected, messages are dropped without any
 * call.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakTargetHandler<T> extends Handler {
    WeakReference<T> targetRef;

    public WeakTargetHandler(T target, Looper looper) {
        super(looper);
        targetRef = new WeakReference<>(target);
    }

    @Override
    public final void handleMessage(Message message) {
        T target = targetRef.get();
        if (target != null) {
            handleMessageWithTarget(message, target);
        }
    }

    public abstract void handleMessageWithTarget(Message message, T target);
}
