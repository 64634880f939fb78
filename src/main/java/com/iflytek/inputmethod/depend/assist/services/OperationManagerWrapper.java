package com.iflytek.inputmethod.depend.assist.services;

import android.os.IBinder;
import android.os.RemoteException;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.interfaces.BlcOperationResultListener;
import com.iflytek.inputmethod.blc.interfaces.IAssistCallback;
import com.iflytek.inputmethod.blc.interfaces.IBlcOperationResultListener$Stub;
import com.iflytek.inputmethod.blc.pb.OnPbResultListener;
import com.iflytek.inputmethod.blc.pb.dict.nano.GetClassifyDict;
import com.iflytek.inputmethod.blc.pb.dict.nano.ThesaurusPkgProtos;
import com.iflytek.inputmethod.blc.pb.hci.nano.HciProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetThemeProtos;
import com.iflytek.inputmethod.blc.pb.nano.PluginProtos;
import com.iflytek.inputmethod.blc.pb.nano.SubscribedThemeUpdateProtos;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugConfigProtos;
import com.iflytek.inputmethod.depend.assistapp.IBlcBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Client side of the assist process's IBlcBinder. One result binder is registered remotely while
 * a listener is attached; it hands the results to the listeners registered here. Protobuf results
 * arrive as the bytes of the response and are parsed by request type; types without a known
 * response class are handed on as the raw bytes.
 */
public class OperationManagerWrapper implements IOperationManager {

    private static final String TAG = "OperationManagerWrapper";

    private volatile IBlcBinder mBinder;

    /**
     * Guarded by this. Callbacks iterate a copy from blcListeners, never this list.
     */
    private final List<BlcOperationResultListener> mListeners = new ArrayList<BlcOperationResultListener>();

    private volatile BlcOperationResultListener mBlcResultListener;

    private volatile OnPbResultListener mPbResultListener;

    /**
     * Guarded by this. It is created for the first attached listener and dropped only when
     * unregisterOperationResultListener leaves nothing attached. Setting a listener to null keeps
     * it.
     */
    private ResultBinder mResultBinder;

    public OperationManagerWrapper(IBlcBinder binder) {
        this.mBinder = binder;
    }

    /**
     * Takes a new binder after a reconnect and registers the result binder with it again.
     */
    public synchronized void setBinder(IBlcBinder binder) {
        this.mBinder = binder;
        // The registration made on the old binder died with it. Without this step, no results
        // arrive after a reconnect.
        if (binder != null && mResultBinder != null) {
            try {
                binder.registerOperationResultListener(mResultBinder);
            } catch (RemoteException e) {
            }
        }
    }

    public synchronized void release() {
        IBlcBinder binder = mBinder;
        // Unregister first so the assist process stops calling in. Everything local is cleared
        // even if that call fails.
        if (binder != null && mResultBinder != null) {
            try {
                binder.unregisterOperationResultListener(mResultBinder);
            } catch (RemoteException e) {
            }
        }
        mResultBinder = null;
        mListeners.clear();
        mBlcResultListener = null;
        mPbResultListener = null;
        mBinder = null;
    }

    @Override
    public boolean isAlive() {
        IBlcBinder binder = mBinder;
        if (binder == null) {
            return false;
        }
        // A null binder, or a remote whose process died, counts as not alive.
        IBinder remote = binder.asBinder();
        return remote != null && remote.isBinderAlive();
    }

    @Override
    public synchronized void registerOperationResultListener(BlcOperationResultListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        // Runs even for a null or repeated listener, so the remote registration exists after any
        // register call.
        ensureResultBinder();
    }

    @Override
    public synchronized void unregisterOperationResultListener(BlcOperationResultListener listener) {
        mListeners.remove(listener);
        // Unregistering the object also set through setBlcResultListener clears that slot too.
        if (mBlcResultListener == listener) {
            mBlcResultListener = null;
        }
        // The remote registration is dropped only when no kind of listener is left.
        if (mListeners.isEmpty() && mBlcResultListener == null && mPbResultListener == null) {
            dropResultBinder();
        }
    }

    @Override
    public synchronized void setBlcResultListener(BlcOperationResultListener listener) {
        mBlcResultListener = listener;
        // A null listener keeps the result binder registered.
        if (listener != null) {
            ensureResultBinder();
        }
    }

    @Override
    public synchronized void setPbResultListener(OnPbResultListener listener) {
        mPbResultListener = listener;
        if (listener != null) {
            ensureResultBinder();
        }
    }

    public void setAssistCallback(IAssistCallback callback) {
        IBlcBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.setAssistCallback(callback);
            } catch (RemoteException e) {
            }
        }
    }

    public void getNotifyCompulsively() {
        IBlcBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.getNotifyCompulsively();
            } catch (RemoteException e) {
            }
        }
    }

    /**
     * Callers hold the lock, so at most one ResultBinder exists. Without a binder it is still
     * created, and setBinder registers it later.
     */
    private void ensureResultBinder() {
        if (mResultBinder != null) {
            return;
        }
        mResultBinder = new ResultBinder();
        IBlcBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.registerOperationResultListener(mResultBinder);
            } catch (RemoteException e) {
            }
        }
    }

    private void dropResultBinder() {
        IBlcBinder binder = mBinder;
        if (binder != null && mResultBinder != null) {
            try {
                binder.unregisterOperationResultListener(mResultBinder);
            } catch (RemoteException e) {
            }
        }
        // Cleared even if the unregister call threw, so the next listener registers a new one.
        mResultBinder = null;
    }

    /**
     * Returns a snapshot taken under the lock. Listeners then run outside the lock and may
     * register or unregister during their callback. The single listener is added only if absent,
     * so it is never called twice.
     */
    private synchronized List<BlcOperationResultListener> blcListeners() {
        List<BlcOperationResultListener> listeners = new ArrayList<BlcOperationResultListener>(mListeners);
        BlcOperationResultListener single = mBlcResultListener;
        if (single != null && !listeners.contains(single)) {
            listeners.add(single);
        }
        return listeners;
    }

    /**
     * The response object of a protobuf result, by request type.
     */
    static Object parsePbResult(int requestType, byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            // A request type missing here reaches the listener as byte[], not as a parsed
            // response.
            switch (requestType) {
                case 25:
                    return GetClassifyDict.ThesaurusResponse.parseFrom(data);
                case 34:
                    return GetThemeProtos.ThemeResponse.parseFrom(data);
                case 38:
                    return PluginProtos.PluginResponse.parseFrom(data);
                case 60:
                    return SearchSugConfigProtos.QuerySugConfigResponse.parseFrom(data);
                case 68:
                    return HciProtos.HCIResponse.parseFrom(data);
                case 74:
                    return GetResFileProtos.ResFileResponse.parseFrom(data);
                case 103:
                    return SubscribedThemeUpdateProtos.SubscribedThemeUpdateResponse.parseFrom(data);
                case 107:
                    return ThesaurusPkgProtos.ThesaurusPkgResponse.parseFrom(data);
                default:
                    return data;
            }
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "parse pb result failed, type = " + requestType);
            }
            return null;
        }
    }

    /**
     * Its methods run on binder threads of this process, not on the thread that registered.
     */
    private class ResultBinder extends IBlcOperationResultListener$Stub {

        /**
         * The assist process sends its results as protobuf bytes (onResult2); a plain result holds
         * no parsed entity, so the listeners hear only its error code.
         */
        @Override
        public void onResult(int errorCode, String result, long requestId, int type) {
            for (BlcOperationResultListener listener : blcListeners()) {
                // The result string is always replaced by null, so the listeners get only the
                // code, id and type.
                listener.onResult(errorCode, null, requestId, type);
            }
        }

        @Override
        public void onResult2(int errorCode, byte[] result, long requestId, int type) {
            // Read once. With no pb listener set, the result is discarded, not kept for later.
            OnPbResultListener listener = mPbResultListener;
            if (listener != null) {
                listener.onResult(errorCode, parsePbResult(type, result), requestId, type);
            }
        }
    }
}
