package com.iflytek.business.operation.impl;

import com.iflytek.business.operation.listener.OnOperationResultListener;
import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.request.BlcXmlRequest;

/**
 * Turns the xml answer of one request into the operation entity of its type and reports it with
 * error code 0; a failed request reports its network error code and no entity.
 */
class OperationRequestListener implements RequestListener<Object>
{
    /**
     * Notified by onComplete so it can forget this request's id.
     */
    final OperationManager owner;
    final OnOperationResultListener listener;
    final int operationType;
    /**
     * Set after construction. If it is never set, onSuccess passes a null xml to
     * OperationResultFactory.
     */
    BlcXmlRequest request;
    
    OperationRequestListener(OperationManager owner, OnOperationResultListener listener, int operationType)
    {
        this.owner = owner;
        this.listener = listener;
        this.operationType = operationType;
    }
    
    @Override
    public void onSuccess(Object result, long requestId)
    {
        String xml = request != null ? request.getResultData() : null;
        if (listener != null)
        {
            listener.onResult(0, OperationResultFactory.obtain(operationType, xml), requestId, operationType);
        }
    }
    
    @Override
    public void onError(FlyNetException exception, long requestId)
    {
        if (listener != null)
        {
            // The entity is always null on failure. exception must not be null, since its code is
            // read without a check.
            listener.onResult(exception.code, null, requestId, operationType);
        }
    }
    
    @Override
    public void onComplete(long requestId)
    {
        // Only frees the owner's entry for this id; the listener is not called here.
        owner.removeRequest(requestId);
    }
}
