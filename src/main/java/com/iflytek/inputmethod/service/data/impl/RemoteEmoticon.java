/*
 * Serves emoticon data and emoticon import/export through a binder stub, delegating to an
 * IEmoticon. get stores the caller's listener and asks the implementation for emoticon groups,
 * passing this object as the callback. onFinish then wraps the group list in RemoteEmoticonData
 * and hands it to the stored listener. Import and export bind their own per-call listener into
 * callback objects instead, and answer 1007 when there is no implementation. destroy clears the
 * stored listener, so any later result is dropped.
 */
package com.iflytek.inputmethod.service.data.impl;

import android.os.RemoteException;

import app.EmoticonGroup;
import app.EmoticonExportCallback;
import app.EmoticonImportCallback;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticon$Stub;
import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticonListener;
import com.iflytek.inputmethod.service.data.interfaces.IEmoticon;

import java.util.ArrayList;

public class RemoteEmoticon extends IRemoteEmoticon$Stub implements OnFinishListener<ArrayList<EmoticonGroup>> {

    private IEmoticon mImpl;

    private IRemoteEmoticonListener mListener;

    public RemoteEmoticon(IEmoticon impl) {
        mImpl = impl;
    }

    @Override
    public void get(IRemoteEmoticonListener listener) {
        // Only one get listener is held, so a second get issued before the first result arrives
        // replaces it, and the result goes to the newer caller.
        mListener = listener;
        if (mImpl != null) {
            mImpl.getEmoticonDatas(this, false);
        } else {
            // Without an implementation the caller is still answered, receiving null.
            onFinish(false, null, null);
        }
    }

    @Override
    public void importEmoticon(String path, int type, boolean cover, IRemoteEmoticonListener listener) {
        if (mImpl != null) {
            mImpl.importEmoticon(path, cover, new EmoticonImportCallback(this, listener));
        } else if (listener != null) {
            try {
                // A failed remote callback is ignored here, so the error code may never reach the
                // caller.
                listener.onOperaterResult(1007);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public void exportEmoticon(String path, int type, IRemoteEmoticonListener listener) {
        if (mImpl != null) {
            mImpl.exportEmoticon(path, new EmoticonExportCallback(this, listener));
        } else if (listener != null) {
            try {
                listener.onOperaterResult(1007);
            } catch (RemoteException e) {
            }
        }
    }

    public void destroy() {
        mListener = null;
    }

    @Override
    public void onFinish(boolean success, ArrayList<EmoticonGroup> result, Object extra) {
        try {
            // A listener that is null, either before any get or after destroy, makes the result
            // vanish silently.
            if (mListener == null) {
                return;
            }
            if (result != null) {
                mListener.onFinish(new RemoteEmoticonData(result));
            } else {
                mListener.onFinish(null);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }
}
