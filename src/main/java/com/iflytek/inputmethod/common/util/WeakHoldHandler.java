package com.iflytek.inputmethod.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner weakly, so pending messages do not keep the owner
 * alive. A message is handed to onMessage only while the owner is still held and not marked
 * destroyed.
 *
 * @param <T> type of the owner
 */
public abstract class WeakHoldHandler<T> extends Handler {

    private final WeakReference<T> mReference;

    public WeakHoldHandler(T owner) {
        // This constructor always uses the main looper. Use the other one to choose a thread.
        super(Looper.getMainLooper());
        mReference = new WeakReference<>(owner);
    }

    public WeakHoldHandler(T owner, Looper looper) {
        super(looper);
        mReference = new WeakReference<>(owner);
    }

    /**
     * The owner, or null once it has been collected.
     */
    public T getObject() {
        return mReference.get();
    }

    @Override
    public final void handleMessage(Message msg) {
        T owner = mReference.get();
        // A message arriving after the owner is collected or marked destroyed is dropped silently.
        if (owner != null && !isObjectMarkAsDestroyed(owner)) {
            onMessage(owner, msg);
        }
    }

    /**
     * Whether the owner is finished with, so messages for it are dropped.
     */
    protected abstract boolean isObjectMarkAsDestroyed(T owner);

    /**
     * Runs on the handler's looper thread, and only with a live owner that is not destroyed.
     */
    protected abstract void onMessage(T owner, Message msg);
}
