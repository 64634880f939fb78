/*
 * Adapts a generic finish callback to a remote emoticon listener. Only the result reaches the
 * listener, as an Integer; the success flag and the extra value are dropped. The stored emoticon
 * is never read.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticonListener;
import com.iflytek.inputmethod.service.data.impl.RemoteEmoticon;

public class RemoteEmoticonCallback implements OnFinishListener {
    public RemoteEmoticonCallback(RemoteEmoticon emoticon, IRemoteEmoticonListener listener) {
        this.emoticon = emoticon;
        this.listener = listener;
    }

    final RemoteEmoticon emoticon;
    final IRemoteEmoticonListener listener;


    @Override
    public void onFinish(boolean isSuccessful, Object result, Object extra) {
        // The cast requires result to be an Integer or null; any other type throws
        // ClassCastException before the listener is reached.
        this.notifyResult(isSuccessful, (Integer) result, extra);
    }

    public void notifyResult(boolean isSuccessful, Integer result, Object paramObject2) {
        if (listener != null) {
            try {
                // A RemoteException from the listener is caught and ignored, so a failed remote
                // call is not reported further.
                listener.onOperaterResult(result);
            } catch (RemoteException localRemoteException) {
            }
        }
    }
}
