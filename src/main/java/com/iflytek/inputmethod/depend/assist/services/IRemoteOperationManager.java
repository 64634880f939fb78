package com.iflytek.inputmethod.depend.assist.services;

import com.iflytek.inputmethod.blc.interfaces.IAssistCallback;
import com.iflytek.inputmethod.blc.interfaces.IBlcOperationResultListener;

/**
 * 远程操作管理者接口
 */
public interface IRemoteOperationManager {

    /**
     * Registration goes through this manager so that listeners can be notified of operation
     * results.
     */
    void registerOperationResultListener(IBlcOperationResultListener listener);


    void unregisterOperationResultListener(IBlcOperationResultListener listener);


    void getNotifyCompulsively();

    void setAssistCallback(IAssistCallback assistCallback);

    /**
     * check blc status
      */
    void checkBlcFrequently();
}
