package com.iflytek.inputmethod.depend.assist.services;

import android.os.RemoteException;

import com.iflytek.inputmethod.depend.assistapp.IABObserverBinder;
import com.iflytek.inputmethod.depend.assistapp.IABTestBinder;
import com.iflytek.inputmethod.depend.datacollect.abtest.IABTest;

public class ABTestWrapper implements IABTest {

    /**
     * Held without synchronization; setBinder can swap or clear it at any time, and a null binder
     * makes every call a no-op.
     */
    private IABTestBinder mBinder;

    public ABTestWrapper(IABTestBinder binder) {
        this.mBinder = binder;
    }


    public void setBinder(IABTestBinder binder) {
        this.mBinder = binder;
    }

    /**
     * Returns null when no binder is set or when the remote call fails, so callers cannot tell a
     * missing key from a dead connection.
     */
    public String getValue(String key) {
        String fallback = null;
        String value;
        if(this.mBinder != null) {
            try {
                value = this.mBinder.getValue(key);
            } catch (RemoteException e) {
                value = fallback;
            }
        } else {
            value = null;
        }

        return value;
    }

    /**
     * Observer registration is lost silently when the binder is absent or the call fails; nothing
     * retries it after setBinder.
     */
    public void addObserver(IABObserverBinder observer) {
        if(this.mBinder != null) {
            try {
                this.mBinder.addObserver(observer);
            } catch (RemoteException e) {
                ;
            }
        }

    }

    public void removeObserver(IABObserverBinder observer) {
        if(this.mBinder != null) {
            try {
                this.mBinder.removeObserver(observer);
            } catch (RemoteException e) {
                ;
            }
        }

    }

}
