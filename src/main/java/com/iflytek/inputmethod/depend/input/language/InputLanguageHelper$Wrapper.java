/*
 * Client-side facade that forwards language operations to a remote LanguageOpBinder built from the
 * binder handed to ServiceWrapper. When no remote interface is present, each changing call instead
 * reports result code 11 straight to the caller's callback, and getInstalledLanguages returns
 * null. The LanguageOpBinder reference is rebuilt whenever onBinderChange runs and cleared in
 * onDestroy, so calls after destruction take the fallback path. getDefaultLanguage and
 * switchToDefaultLanguage are built on getInstalledLanguages and switchLanguage.
 */
package com.iflytek.inputmethod.depend.input.language;

import android.os.IBinder;
import android.os.RemoteException;

import app.ServiceWrapper;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.language.constant.LanguageOpResultCode;

import java.util.HashMap;
import java.util.Iterator;

public class InputLanguageHelper$Wrapper extends ServiceWrapper implements InputLanguageHelper {
    /**
     * Null when the binder was null or after onDestroy; every forwarding method checks it before
     * use.
     */
    private LanguageOpBinder mLanguageOpBinder;

    public InputLanguageHelper$Wrapper(IBinder binder, String name) {
        super(binder, name);
        mLanguageOpBinder = LanguageOpBinder$Stub.asInterface(binder);
    }

    @Override 
    public boolean needRealtimeBinderReconnect() {
        return true;
    }

    @Override 
    public void onBinderChange() {
        // Rebuilds the interface from the current mBinder, so later calls go to the new connection
        // rather than the previous one.
        mLanguageOpBinder = LanguageOpBinder$Stub.asInterface(mBinder);
    }

    @Override 
    public void onDestroy() {
        mLanguageOpBinder = null;
    }

    @Override 
    public void switchLanguage(LanguageInfo info, ILanguageOpRemoteCallBack remoteCallBack) {
        // When connected, the call is forwarded; a RemoteException during forwarding returns at
        // once without calling remoteCallBack, so in that case the caller gets no result.
        if (mLanguageOpBinder != null) {
            try {
                mLanguageOpBinder.switchLanguage(info, remoteCallBack);
                return;
            } catch (RemoteException e) {
                return;
            }
        }
        try {
            // Not connected: reports code 11 with its LanguageOpResultCode message and no params.
            // remoteCallBack must be non-null on this path, and a RemoteException from the
            // callback itself is ignored.
            remoteCallBack.onSwitchCallBack(LanguageOpResultCode.getMessage(11), 11, null);
        } catch (RemoteException e) {
        }
    }

    @Override 
    public void addLanguage(LanguageInfo info, ILanguageOpRemoteCallBack remoteCallBack) {
        if (mLanguageOpBinder != null) {
            try {
                mLanguageOpBinder.addLanguage(info, remoteCallBack);
                return;
            } catch (RemoteException e) {
                return;
            }
        }
        try {
            // The add fallback passes null as the LanguageInfo.
            remoteCallBack.onAddCallBack(null, LanguageOpResultCode.getMessage(11), 11, null);
        } catch (RemoteException e) {
        }
    }

    @Override 
    public void removeLanguage(LanguageInfo info, ILanguageOpRemoteCallBack remoteCallBack) {
        if (mLanguageOpBinder != null) {
            try {
                mLanguageOpBinder.removeLanguage(info, remoteCallBack);
                return;
            } catch (RemoteException e) {
                return;
            }
        }
        try {
            remoteCallBack.onRemoveCallBack(null, LanguageOpResultCode.getMessage(11), 11, null);
        } catch (RemoteException e) {
        }
    }

    @Override 
    public void updateLanguage(LanguageInfo info, ILanguageOpRemoteCallBack remoteCallBack) {
        if (mLanguageOpBinder != null) {
            try {
                mLanguageOpBinder.updateLanguage(info, remoteCallBack);
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            // Update outcomes in the fallback go through onUpdateCallBack.
            remoteCallBack.onUpdateCallBack(null, LanguageOpResultCode.getMessage(11), 11, null);
        } catch (RemoteException e) {
        }
    }

    @Override 
    public void updateToSelectLanguage(int languageId, ILanguageOpRemoteCallBack remoteCallBack) {
        if (mLanguageOpBinder != null) {
            try {
                mLanguageOpBinder.updateToSelectLanguage(languageId, remoteCallBack);
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            // Select-to-update also reports through onUpdateCallBack, as the callback interface
            // has no separate method for it.
            remoteCallBack.onUpdateCallBack(null, LanguageOpResultCode.getMessage(11), 11, null);
        } catch (RemoteException e) {
        }
    }

    @Override 
    public void installLanguage(String name, String locale, int languageType, ILanguageOpRemoteCallBack remoteCallBack) {
        if (mLanguageOpBinder != null) {
            try {
                mLanguageOpBinder.installLanguage(name, locale, languageType, remoteCallBack);
                return;
            } catch (RemoteException e) {
                return;
            }
        }
        try {
            // Install outcomes report through onAddCallBack, the same as add.
            remoteCallBack.onAddCallBack(null, LanguageOpResultCode.getMessage(11), 11, null);
        } catch (RemoteException e) {
        }
    }

    @Override 
    public HashMap<Integer, LanguageInfo> getInstalledLanguages() {
        if (mLanguageOpBinder != null) {
            try {
                // The raw remote Map is cast to HashMap; null comes back both when not connected
                // and when the call throws RemoteException.
                return (HashMap) mLanguageOpBinder.getInstalledLanguages();
            } catch (RemoteException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override 
    public LanguageInfo getDefaultLanguage() {
        // Each call fetches the installed map again over Binder. The first value whose id is 0 in
        // HashMap iteration order is the default; for ids 3, 0 and 7 the entry with id 0 is
        // returned. A null map or no id 0 gives null.
        HashMap<Integer, LanguageInfo> installedLanguages = getInstalledLanguages();
        if (installedLanguages != null) {
            Iterator<LanguageInfo> it = installedLanguages.values().iterator();
            while (it.hasNext()) {
                LanguageInfo next = it.next();
                if (next.getId() == 0) {
                    return next;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    @Override 
    public void switchToDefaultLanguage(ILanguageOpRemoteCallBack remoteCallBack) {
        LanguageInfo defaultLanguage = getDefaultLanguage();
        // With no default found nothing is switched and remoteCallBack is never called.
        if (defaultLanguage != null) {
            switchLanguage(defaultLanguage, remoteCallBack);
        }
    }
}
