package com.iflytek.inputmethod.depend.assist.services;

import android.os.RemoteException;

import com.iflytek.inputmethod.depend.assist.settings.IAssistSettings;
import com.iflytek.inputmethod.depend.assistapp.IAssistSettingsBinder;

/**
 * Client side of the assist process's IAssistSettingsBinder (AssistProcessService#getSettings).
 * A call does nothing while the binder is absent or dead.
 */
public class AssistSettingsWrapper implements IAssistSettings {

    /**
     * volatile so that setBinder or release on one thread is seen by calls on another. Each call
     * reads it once into a local, so a release cannot null it halfway through the call.
     */
    private volatile IAssistSettingsBinder mBinder;

    public AssistSettingsWrapper(IAssistSettingsBinder binder) {
        this.mBinder = binder;
    }

    public void setBinder(IAssistSettingsBinder binder) {
        this.mBinder = binder;
    }

    public void release() {
        this.mBinder = null;
    }

    @Override
    public void setUserId(String id) {
        IAssistSettingsBinder binder = mBinder;
        if (binder != null) {
            try {
                // A RemoteException means the assist process is gone; the call is dropped and
                // nothing is retried.
                binder.setUserId(id);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public void syncSettingsComplete() {
        IAssistSettingsBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.syncSettingsComplete();
            } catch (RemoteException e) {
            }
        }
    }
}
