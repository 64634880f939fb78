package com.iflytek.inputmethod.depend.datacollect;

import android.graphics.Rect;
import android.os.RemoteException;
import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.depend.datacollect.interfaces.IILCb;

/**
 * 把跨进程的输入日志回调 IILCb 包装成 InputLogCallback。远端出错时返回与 InputLogCallbackProxy
 * 相同的缺省值（-1、null、false，语种为0）。
 */
public class InputLogCallbackWrapper implements InputLogCallback {

    /**
     * Remote binder interface; every call can throw RemoteException, which each method handles
     * itself.
     */
    private final IILCb mCallback;

    /**
     * callback must be non-null; every getter dereferences it without a check.
     */
    public InputLogCallbackWrapper(IILCb callback) {
        mCallback = callback;
    }

    /**
     * Null means either that the remote call failed or that the remote text is null.
     */
    @Override
    public String getText() {
        // Only RemoteException is caught; other exceptions from the call propagate to the caller.
        try {
            return mCallback.gtt();
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public EditorInfo getEditorInfo() {
        try {
            return mCallback.gei();
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * On failure -1 is returned, and a caller cannot tell it apart from a remote value of -1.
     */
    @Override
    public int getCursor() {
        try {
            return mCallback.gcr();
        } catch (RemoteException e) {
            return -1;
        }
    }

    @Override
    public int getSmartMethod() {
        try {
            return mCallback.gsmd();
        } catch (RemoteException e) {
            return -1;
        }
    }

    @Override
    public int getSmartFuzzy() {
        try {
            return mCallback.gsfy();
        } catch (RemoteException e) {
            return -1;
        }
    }

    @Override
    public int getSmartLang() {
        try {
            return mCallback.gslg();
        } catch (RemoteException e) {
            return -1;
        }
    }

    @Override
    public int getHcrMode() {
        try {
            return mCallback.ghme();
        } catch (RemoteException e) {
            return -1;
        }
    }

    @Override
    public Rect getHcrArea() {
        try {
            return mCallback.ghaa();
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public int getHcrSensitivity() {
        try {
            return mCallback.ghsy();
        } catch (RemoteException e) {
            return -1;
        }
    }

    @Override
    public int getViewLayout() {
        try {
            return mCallback.gvlt();
        } catch (RemoteException e) {
            return -1;
        }
    }

    @Override
    public String getSkinLayout() {
        try {
            return mCallback.gslt();
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public int getSpeechMode(String command) {
        try {
            return mCallback.gsme(command);
        } catch (RemoteException e) {
            return -1;
        }
    }

    /**
     * Boolean getters answer false when the remote call fails.
     */
    @Override
    public boolean getLongSpeechMode() {
        try {
            return mCallback.glsm();
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public boolean isSpeechProgressive() {
        try {
            return mCallback.isp();
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public int getSpeechVad() {
        try {
            return mCallback.gsvd();
        } catch (RemoteException e) {
            return -1;
        }
    }

    @Override
    public int getClassifyDictCount() {
        try {
            return mCallback.gcdct();
        } catch (RemoteException e) {
            return -1;
        }
    }

    @Override
    public String getNetworkType() {
        try {
            return mCallback.gnte();
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public int isCorrectEnable() {
        try {
            return mCallback.icee();
        } catch (RemoteException e) {
            return -1;
        }
    }

    @Override
    public String getEngineVersion() {
        try {
            return mCallback.gevn();
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public int getHcrTimeoutSetting() {
        try {
            return mCallback.gethtmt();
        } catch (RemoteException e) {
            return -1;
        }
    }

    @Override
    public boolean canUseUserId() {
        try {
            return mCallback.canUseUserId();
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public boolean isRnnEngineLoaded() {
        try {
            return mCallback.isrel();
        } catch (RemoteException e) {
            return false;
        }
    }

    /**
     * Unlike the other int getters, failure here yields 0, matching the default of
     * InputLogCallbackProxy.
     */
    @Override
    public int getLanguageType() {
        try {
            return mCallback.getLanguageType();
        } catch (RemoteException e) {
            return 0;
        }
    }
}
