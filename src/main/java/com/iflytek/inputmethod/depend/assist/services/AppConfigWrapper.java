package com.iflytek.inputmethod.depend.assist.services;

import android.os.RemoteException;

import com.iflytek.inputmethod.blc.entity.ServerHostInfo;
import com.iflytek.inputmethod.depend.assist.appconfig.interfaces.AppconfigAidl;
import com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder;

import java.util.List;

/**
 * Client side of the assist process's IAppConfigBinder (AssistProcessService#getAppConfig). A
 * call answers null or 0 while the binder is absent or dead.
 */
public class AppConfigWrapper implements AppconfigAidl {

    /**
     * Volatile so setBinder and release on one thread are seen by getters on another. Each getter
     * copies the field into a local once, so a concurrent release cannot null it between the check
     * and the call.
     */
    private volatile IAppConfigBinder mBinder;

    public AppConfigWrapper(IAppConfigBinder binder) {
        this.mBinder = binder;
    }

    /**
     * AssistProcessService.Wrapper calls this after a reconnect. Holders of this instance keep
     * using it and reach the new binder.
     */
    public void setBinder(IAppConfigBinder binder) {
        this.mBinder = binder;
    }

    /**
     * From now on every call answers null or 0, or does nothing, until setBinder supplies a binder
     * again.
     */
    public void release() {
        this.mBinder = null;
    }

    @Override
    public String getNetSubName() {
        // Pattern for every getter below: read the field once and call it. A missing binder or a
        // RemoteException falls through to the default: null for objects, 0 for ints. A caller
        // cannot tell a real null or 0 from an unreachable assist process.
        IAppConfigBinder binder = mBinder;
        if (binder != null) {
            try {
                return binder.getNetSubName();
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    @Override
    public int getNetSubType() {
        IAppConfigBinder binder = mBinder;
        if (binder != null) {
            try {
                return binder.getNetSubType();
            } catch (RemoteException e) {
            }
        }
        // 0 here covers both a real 0 answer and an unreachable assist process.
        return 0;
    }

    @Override
    public String getApnType() {
        IAppConfigBinder binder = mBinder;
        if (binder != null) {
            try {
                return binder.getApnType();
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    @Override
    public String getAllApnType() {
        IAppConfigBinder binder = mBinder;
        if (binder != null) {
            try {
                return binder.getAllApnType();
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    @Override
    public String getVersion() {
        IAppConfigBinder binder = mBinder;
        if (binder != null) {
            try {
                return binder.getVersion();
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    @Override
    public int getVersionCode() {
        IAppConfigBinder binder = mBinder;
        if (binder != null) {
            try {
                return binder.getVersionCode();
            } catch (RemoteException e) {
            }
        }
        return 0;
    }

    @Override
    public String getIMSI() {
        IAppConfigBinder binder = mBinder;
        if (binder != null) {
            try {
                return binder.getIMSI();
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    @Override
    public String getIMEI() {
        IAppConfigBinder binder = mBinder;
        if (binder != null) {
            try {
                return binder.getIMEI();
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    @Override
    public String getUid() {
        IAppConfigBinder binder = mBinder;
        if (binder != null) {
            try {
                return binder.getUid();
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    @Override
    public String getCaller() {
        IAppConfigBinder binder = mBinder;
        if (binder != null) {
            try {
                return binder.getCaller();
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    @Override
    public String getUserAgent() {
        IAppConfigBinder binder = mBinder;
        if (binder != null) {
            try {
                return binder.getUserAgent();
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    @Override
    public String getSid() {
        IAppConfigBinder binder = mBinder;
        if (binder != null) {
            try {
                return binder.getSid();
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    @Override
    public String getLoginSid() {
        IAppConfigBinder binder = mBinder;
        if (binder != null) {
            try {
                return binder.getLoginSid();
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    @Override
    public String getChannelId() {
        IAppConfigBinder binder = mBinder;
        if (binder != null) {
            try {
                return binder.getChannelId();
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    @Override
    public String getUserName() {
        IAppConfigBinder binder = mBinder;
        if (binder != null) {
            try {
                return binder.getUserName();
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    @Override
    public String getUserId() {
        IAppConfigBinder binder = mBinder;
        if (binder != null) {
            try {
                return binder.getUserId();
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    @Override
    public String getSymResolution() {
        IAppConfigBinder binder = mBinder;
        if (binder != null) {
            try {
                return binder.getSymResolution();
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    /**
     * Not part of AppconfigAidl, so code that holds only that interface cannot reach it.
     */
    public String getUUid() {
        IAppConfigBinder binder = mBinder;
        if (binder != null) {
            try {
                return binder.getUUid();
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    /**
     * AssistProcessService.Wrapper.getIpLists uses this. An unreachable process gives null, not an
     * empty list.
     */
    public List<ServerHostInfo> getIpLists() {
        IAppConfigBinder binder = mBinder;
        if (binder != null) {
            try {
                return binder.getIpLists();
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    /**
     * If the assist process is unreachable, the flag is dropped without notice and not kept for
     * later.
     */
    public void setDebugLogging(boolean debug) {
        IAppConfigBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.setDebugLogging(debug);
            } catch (RemoteException e) {
            }
        }
    }
}
