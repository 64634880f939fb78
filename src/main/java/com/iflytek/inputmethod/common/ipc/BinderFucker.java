/*
 * Runs a caller's callback against a remote binder object for a named service bound through FIGI's
 * bundle context, blocking the worker thread while it waits. Each public entry clears the
 * disconnect flag and then enters a private recursive communicate that counts down from TRY_COUNT
 * attempts. When no binder is held, it rebinds, waits on this object's monitor and tries again. A
 * DeadObjectException also leads to a delayed retry. disconnect sets the flag, drops the binder
 * and unbinds, so a retry chain on another thread stops at its next attempt and returns the value
 * it has so far.
 */
package com.iflytek.inputmethod.common.ipc;

import android.annotation.SuppressLint;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import app.AsyncCommunicateTask;
import app.BinderServiceListener;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.download2.DownloadException;
import com.iflytek.sdk.thread.AsyncExecutor;

public class BinderFucker {
    private static final String TAG = "BinderFucker";
    private static final int TRY_COUNT = 3;
    private static final long WAIT_TIME = 3000;

    /**
     * Volatile because disconnect may run on a different thread from the one looping in
     * communicate.
     */
    public volatile boolean mDisconnectRequested;
    private String mServiceName;

    /**
     * Only disconnect assigns it in the code here, setting it to null; while it is null,
     * communicate binds the service and waits.
     */
    public volatile Object mBinderObject;

    private final BundleServiceListener mBundleServiceListener = new BinderServiceListener(this);

    public BinderFucker(@NonNull String serviceName) {
        mServiceName = serviceName;
    }

    @WorkerThread
    public <T> T communicate(@NonNull BinderCallback<T> callback) throws InterruptedException {
        mDisconnectRequested = false;
        return communicate(callback, null, TRY_COUNT);
    }

    @WorkerThread
    public <T> T communicate(@NonNull BinderCallback<T> callback, T defaultValue) throws InterruptedException {
        mDisconnectRequested = false;
        return communicate(callback, defaultValue, TRY_COUNT);
    }

    @WorkerThread
    public boolean communicateBool(@NonNull BinderBoolCallback callback) throws InterruptedException {
        mDisconnectRequested = false;
        return communicate(callback, false, TRY_COUNT);
    }

    public void communicateAsync(@NonNull AsyncBinderCallback binderCallback) {
        mDisconnectRequested = false;
        AsyncExecutor.executeSerial(new AsyncCommunicateTask(this, binderCallback));
    }

    @SuppressLint("DefaultLocale")
    private <T> T communicate(@NonNull BinderCallback<T> callback, T defaultValue, int tryCount) throws InterruptedException {
        T result = defaultValue;
        if (tryCount <= 0) {
            String errorMessage = "connect to remote failed, out of try count. serviceName:" + mServiceName;
            CrashHelper.throwCatchException(new DownloadException(errorMessage));
        } else if (mDisconnectRequested) {
            if (Logging.isDebugLogging()) {
                Logging.w(TAG, "connect to remote failed, disconnect requested. serviceName:" + mServiceName);
            }
        } else {
            if (mBinderObject != null) {
                try {
                    result = callback.onBinderReady(mBinderObject);
                } catch (RemoteException e) {
                    String errorMessage = String.format("communicate failed. serviceName=%s, tryCounter=%d", mServiceName, tryCount);
                    CrashHelper.throwCatchException(new DownloadException(errorMessage, e));
                    // Only a dead binder is retried, and only while attempts remain; any other
                    // remote error returns the value passed in.
                    if (e instanceof DeadObjectException && tryCount > 1) {
                        Thread.sleep(WAIT_TIME);
                        result = communicate(callback, result, tryCount - 1);
                    }
                }
            } else {
                if (Logging.isDebugLogging()) {
                    Logging.w(TAG, "wait remote ready. serviceName:" + mServiceName);
                }
                waitRemoteReady();
                // There is no sleep before the last attempt, since the call with tryCount 0 only
                // reports the error and returns.
                if (mBinderObject == null && tryCount > 1) {
                    Thread.sleep(WAIT_TIME);
                }
                // Recurses even when the binder has arrived, so the callback runs on the next
                // attempt, which uses up one try.
                result = communicate(callback, result, tryCount - 1);
            }
        }

        return result;
    }

    public void disconnect() {
        mDisconnectRequested = true;
        mBinderObject = null;
        FIGI.getBundleContext().unBindService(mBundleServiceListener);
    }

    private void waitRemoteReady() throws InterruptedException {
        if (mBinderObject == null) {
            // Unbinding first drops any earlier binding of the same listener before a new one is
            // requested.
            FIGI.getBundleContext().unBindService(mBundleServiceListener);
            FIGI.getBundleContext().bindService(mServiceName, mBundleServiceListener);
            synchronized (this) {
                // Returns after WAIT_TIME, or earlier if another thread calls notify on this
                // object.
                wait(WAIT_TIME);
            }
        }
    }


}
