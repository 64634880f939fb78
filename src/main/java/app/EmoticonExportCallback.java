package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticonListener;
import com.iflytek.inputmethod.service.data.impl.RemoteEmoticon;

/**
 * Passes the result code of an emoticon export to the remote caller's listener; a dead
 * listener is ignored.
 */
public class EmoticonExportCallback implements OnFinishListener<Integer> {

    private final RemoteEmoticon owner;

    private final IRemoteEmoticonListener listener;

    public EmoticonExportCallback(RemoteEmoticon owner, IRemoteEmoticonListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFinish(boolean success, Integer result, Object extra) {
        // With no listener the result is dropped.
        if (listener == null) {
            return;
        }
        // A RemoteException means the remote listener is gone. It is swallowed, so the export
        // result is lost.
        try {
            // Without a result code, success maps to 0 and failure to -1.
            listener.onOperaterResult(result == null ? (success ? 0 : -1) : result);
        } catch (RemoteException e) {
        }
    }
}
