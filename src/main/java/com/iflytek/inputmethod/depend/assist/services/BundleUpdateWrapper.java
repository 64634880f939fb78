package com.iflytek.inputmethod.depend.assist.services;

import android.os.RemoteException;

import com.iflytek.inputmethod.depend.assist.bundleupdate.BundleUpdateManager;
import com.iflytek.inputmethod.depend.assistapp.IBundleUpdateBinder;

/**
 * Client side of the assist process's IBundleUpdateBinder (AssistProcessService#getBundleUpdateManager).
 * A call does nothing while the binder is absent or dead.
 */
public class BundleUpdateWrapper implements BundleUpdateManager {

    /**
     * volatile so that setBinder or release on one thread is seen by calls on another. Each call
     * reads it into a local once, so the null check and the call use the same binder.
     */
    private volatile IBundleUpdateBinder mBinder;

    public BundleUpdateWrapper(IBundleUpdateBinder binder) {
        this.mBinder = binder;
    }

    public void setBinder(IBundleUpdateBinder binder) {
        this.mBinder = binder;
    }

    /**
     * After this, every call does nothing until setBinder hands in a new binder.
     */
    public void release() {
        this.mBinder = null;
    }

    @Override
    public void onStartInput(String pn) {
        IBundleUpdateBinder binder = mBinder;
        if (binder != null) {
            try {
                // The package name is passed through unchanged. A RemoteException drops the event,
                // so the assist side may miss it.
                binder.onStartInput(pn);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public void onStartInputView() {
        IBundleUpdateBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.onStartInputView();
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public void onFinishInputView() {
        IBundleUpdateBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.onFinishInputView();
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public void checkUpdate() {
        IBundleUpdateBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.checkUpdate();
            } catch (RemoteException e) {
            }
        }
    }
}
