/*
 * Adapts the local GetConfigCallBack to a remote IGetConfigCallBack by relaying request start and
 * finish. A RemoteException from the remote side is swallowed, so it never reaches whoever calls
 * onRequestStart or onRequestFinish.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.assist.AssistBinderStub;
import com.iflytek.inputmethod.depend.assist.grayconfig.interfaces.GetConfigCallBack;
import com.iflytek.inputmethod.depend.assist.grayconfig.interfaces.IGetConfigCallBack;

public class GrayConfigCallbackAdapter implements GetConfigCallBack {
    /**
     * Called without a null check, so it must be non-null when either event fires.
     */
    final IGetConfigCallBack callBack;
    final AssistBinderStub.GrayConfigBinder binder;

    public GrayConfigCallbackAdapter(AssistBinderStub.GrayConfigBinder grayConfigBinder, IGetConfigCallBack iGetConfigCallBack) {
        this.binder = grayConfigBinder;
        this.callBack = iGetConfigCallBack;
    }

    @Override // com.iflytek.inputmethod.depend.assist.grayconfig.interfaces.GetConfigCallBack
    public void onRequestStart() {
        try {
            this.callBack.onRequestStart();
        } catch (RemoteException e) {
        }
    }

    @Override // com.iflytek.inputmethod.depend.assist.grayconfig.interfaces.GetConfigCallBack
    public void onRequestFinish() {
        try {
            this.callBack.onRequestFinish();
        } catch (RemoteException e) {
        }
    }
}
