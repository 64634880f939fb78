/*
 * Adapts the generic finish callback to a remote emoticon listener. The operation result is cast
 * to Integer and passed to onOperaterResult; the success flag, the extra value and the stored
 * emoticon play no part in forwarding.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticonListener;
import com.iflytek.inputmethod.service.data.impl.RemoteEmoticon;

public class RemoteEmoticonResultListener implements OnFinishListener {
    public RemoteEmoticonResultListener(RemoteEmoticon emoticon, IRemoteEmoticonListener listener) {
        this.emoticon = emoticon;
        this.listener = listener;
    }


    final RemoteEmoticon emoticon;

    final IRemoteEmoticonListener listener;


    @Override
    public void onFinish(boolean isSuccessful, Object opResult, Object extra) {
        // opResult must be an Integer or null, otherwise the cast throws ClassCastException.
        this.notifyResult(isSuccessful, (Integer) opResult, extra);
    }

    public void notifyResult(boolean isSuccessful, Integer result, Object extra) {
        if (listener != null) {
            try {
                listener.onOperaterResult(result);
            } catch (RemoteException localRemoteException) {
            }
        }
    }
}
