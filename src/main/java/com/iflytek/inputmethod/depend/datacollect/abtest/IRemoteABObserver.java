/*
 * Binder stub whose onDataChanged is empty, so each remote change notification is ignored.
 */
package com.iflytek.inputmethod.depend.datacollect.abtest;

import com.iflytek.inputmethod.depend.assistapp.IABObserverBinder$Stub;

public class IRemoteABObserver extends IABObserverBinder$Stub {
    @Override
    public void onDataChanged() {
        // no need to do anything
    }
}
