/*
 * Serves the app-side IME binder interface by forwarding text commits, speech switching, window
 * hiding and panel switching to the core interface of the ImeManager2 given at construction. It
 * also hands out a lifecycle binder that wraps the remote lifecycle callback. Each forwarding call
 * is silently skipped when the manager is null.
 */
package com.iflytek.inputmethod.main;

import app.ImeManager2;

import com.iflytek.depend.mainapp.IAppImeBinder;
import com.iflytek.depend.mainapp.IAppImeBinder$Stub;
import com.iflytek.inputmethod.depend.main.services.IRemoteImeLifeCycle;

public class ImeBinderStub extends IAppImeBinder$Stub {
    private ImeManager2 mImeManager;
    private IRemoteImeLifeCycle mRemoteImeLifeCycle;
    private ImeLifeCycleBinder mImeLifeCycleBinder;

    ImeBinderStub(ImeManager2 imeManager, IRemoteImeLifeCycle remoteImeLifeCycle) {
        mImeManager = imeManager;
        mRemoteImeLifeCycle = remoteImeLifeCycle;
    }

    @Override
    public ImeLifeCycleBinder getImeLifeCycleBinder() {
        // Returns null when no remote lifecycle was supplied; otherwise one cached binder is
        // reused, and setRealize is called again on every request so it points at the current
        // mRemoteImeLifeCycle.
        ImeLifeCycleBinder lifeCycleBinder = null;
        if (mRemoteImeLifeCycle != null) {
            if (mImeLifeCycleBinder == null) {
                mImeLifeCycleBinder = new ImeLifeCycleBinder(this);
            }
            mImeLifeCycleBinder.setRealize(mRemoteImeLifeCycle);
            lifeCycleBinder = mImeLifeCycleBinder;
        }
        return lifeCycleBinder;
    }

    @Override
    public void commitText(String cmdStr) {
        if (mImeManager != null)
            mImeManager.getImeCoreInterface().commitText(0,
                    cmdStr, 0);
    }

    @Override
    public void switchToSpeech() {
        if (mImeManager != null)
            mImeManager.getImeCoreInterface().switchToSpeech();
    }

    @Override
    public void hideSoftWindow() {
        if (mImeManager != null) {
            mImeManager.getImeCoreInterface().hideSoftWindow();
        }
    }

    @Override
    public void switchAppointPanel(int panelType) {
        if (mImeManager != null && mImeManager.getImeCoreInterface() != null)
            mImeManager.getImeCoreInterface().switchAppointPanel(panelType);
    }
}
