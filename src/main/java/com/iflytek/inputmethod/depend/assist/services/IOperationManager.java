package com.iflytek.inputmethod.depend.assist.services;

import com.iflytek.inputmethod.blc.interfaces.BlcOperationResultListener;
import com.iflytek.inputmethod.blc.pb.OnPbResultListener;

/**
 * The assist process's business (blc) requests as a bundle sees them (AssistProcessService#getOperationManager):
 * results of the requests come back to the listeners registered here.
 */
public interface IOperationManager {

    /**
     * OperationManagerWrapper ignores a repeat registration of the same listener, so each listener
     * hears a result once.
     */
    void registerOperationResultListener(BlcOperationResultListener listener);

    /**
     * In OperationManagerWrapper, this also clears the listener from setBlcResultListener when it
     * is the same object.
     */
    void unregisterOperationResultListener(BlcOperationResultListener listener);

    /**
     * The listener that hears the plain (non protobuf) results; null removes it.
     */
    void setBlcResultListener(BlcOperationResultListener listener);

    /**
     * The listener that hears the protobuf results, parsed into the response of their request
     * type; null removes it.
     */
    void setPbResultListener(OnPbResultListener listener);

    /**
     * Whether the remote side is still there; when it is not, fetch a new manager.
     */
    boolean isAlive();
}
