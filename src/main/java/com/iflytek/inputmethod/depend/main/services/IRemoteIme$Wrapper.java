/*
 * Client-side wrapper that turns a remote service binder into IAppImeBinder calls, built on
 * ServiceWrapper. The proxy is rebuilt from the binder at construction and on every binder change.
 * Each forwarding call is skipped without a proxy, and a RemoteException is ignored. Local
 * lifecycle listeners share one callback binder, which is registered with the remote
 * IImeLifeCycleBinder on the first add, registered again after a reconnect, and unregistered when
 * the last listener leaves or on destroy.
 */
package com.iflytek.inputmethod.depend.main.services;

import android.os.IBinder;
import android.os.RemoteException;

import app.ServiceWrapper;

import com.iflytek.depend.mainapp.IAppImeBinder;
import com.iflytek.depend.mainapp.IAppImeBinder$Stub;
import com.iflytek.depend.mainapp.IImeLifeCycleBinder;
import com.iflytek.inputmethod.depend.main.services.ime.IImeLifeCycle;

public class IRemoteIme$Wrapper extends ServiceWrapper implements IRemoteIme {
    /**
     * Set to null by onDestroy, after which every forwarding method does nothing.
     */
    private IAppImeBinder mAppImeBinder;

    /**
     * One callback object holds all local lifecycle listeners; it is null when none are registered
     * and after destroy.
     */
    private IRemoteIme$Wrapper$ImeLifeCycleCallbackBinder mImeLifeCycleCallbackBinder;

    @Override
    public boolean needRealtimeBinderReconnect() {
        return true;
    }

    @Override
    public void onDestroy() {
        // The lifecycle binder is looked up before mAppImeBinder is cleared at the end, because
        // getting it needs the proxy.
        IImeLifeCycleBinder imeLifeCycleBinder = getImeLifeCycleBinder();
        if (mImeLifeCycleCallbackBinder != null) {
            if (imeLifeCycleBinder != null) {
                try {
                    imeLifeCycleBinder.unregesterImeLifeCycleCallback(mImeLifeCycleCallbackBinder);
                } catch (RemoteException e) {
                }
            }
            // Released even when unregistering failed or no lifecycle binder was available, so
            // local listeners are dropped in every case.
            mImeLifeCycleCallbackBinder.release();
            mImeLifeCycleCallbackBinder = null;
        }
        mAppImeBinder = null;
    }

    public IRemoteIme$Wrapper(IBinder binder, String name) {
        super(binder, name);
        mAppImeBinder = IAppImeBinder$Stub.asInterface(binder);
    }

    @Override
    public void onBinderChange() {
        // mBinder is the base class's current binder, so rebuilding the proxy here points every
        // later call at the new connection.
        mAppImeBinder = IAppImeBinder$Stub.asInterface(mBinder);
        // The new remote process does not know the shared callback yet, so register it again.
        if (mImeLifeCycleCallbackBinder != null) {
            IImeLifeCycleBinder imeLifeCycleBinder = getImeLifeCycleBinder();
            if (imeLifeCycleBinder != null) {
                try {
                    imeLifeCycleBinder.regesterImeLifeCycleCallback(mImeLifeCycleCallbackBinder);
                } catch (RemoteException e) {
                }
            }
        }
    }

    @Override
    public void addImeLifeCycle(IImeLifeCycle imeLifeCycle) {
        IImeLifeCycleBinder imeLifeCycleBinder = getImeLifeCycleBinder();
        // Null listeners are ignored, and an add made while the lifecycle binder cannot be
        // obtained is not kept anywhere.
        if (imeLifeCycleBinder != null && imeLifeCycle != null) {
            if (mImeLifeCycleCallbackBinder == null) {
                // Created lazily on the first listener, and later adds only extend its set. If
                // registration throws, the object is still kept, and onBinderChange registers it
                // again on the next connection.
                mImeLifeCycleCallbackBinder = new IRemoteIme$Wrapper$ImeLifeCycleCallbackBinder();
                try {
                    imeLifeCycleBinder.regesterImeLifeCycleCallback(mImeLifeCycleCallbackBinder);
                } catch (RemoteException e) {
                }
            }
            mImeLifeCycleCallbackBinder.addListener(imeLifeCycle);
        }
    }

    @Override
    public void removeImeLifeCycle(IImeLifeCycle imeLifeCycle) {
        IImeLifeCycleBinder imeLifeCycleBinder = getImeLifeCycleBinder();
        // Removal needs a live lifecycle binder; without one the listener stays in the callback.
        if (imeLifeCycleBinder != null && imeLifeCycle != null && mImeLifeCycleCallbackBinder != null) {
            mImeLifeCycleCallbackBinder.removeListener(imeLifeCycle);
            // When the last listener leaves, the callback is unregistered and dropped so the next
            // add creates and registers a new one. Unlike onDestroy, release is not called here.
            if (mImeLifeCycleCallbackBinder.isEmpty()) {
                try {
                    imeLifeCycleBinder.unregesterImeLifeCycleCallback(mImeLifeCycleCallbackBinder);
                } catch (RemoteException e) {
                }
                mImeLifeCycleCallbackBinder = null;
            }
        }
    }

    /**
     * Returns null when there is no proxy or the remote call throws, and every caller treats null
     * as a reason to skip its work.
     */
    private IImeLifeCycleBinder getImeLifeCycleBinder() {
        IImeLifeCycleBinder imeLifeCycleBinder = null;
        if (mAppImeBinder != null) {
            try {
                imeLifeCycleBinder = mAppImeBinder.getImeLifeCycleBinder();
            } catch (RemoteException e) {
            }
        }
        return imeLifeCycleBinder;
    }

    @Override
    public void commitText(String content) {
        // All four forwarding methods follow this pattern, and the caller is never told whether
        // the remote call succeeded.
        if (mAppImeBinder != null) {
            try {
                mAppImeBinder.commitText(content);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public void switchToSpeech() {
        if (mAppImeBinder != null) {
            try {
                mAppImeBinder.switchToSpeech();
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public void hideSoftWindow() {
        if (mAppImeBinder != null) {
            try {
                mAppImeBinder.hideSoftWindow();
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public void switchAppointPanel(int type) {
        if (mAppImeBinder != null) {
            try {
                mAppImeBinder.switchAppointPanel(type);
            } catch (RemoteException e) {
            }
        }
    }

}
