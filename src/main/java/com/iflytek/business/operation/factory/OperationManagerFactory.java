/*
 * Builds an OperationManager by wrapping the process manager and context in a new
 * OperationEnvironment and passing that, with the listener, app config and background flag, to the
 * manager's constructor; each call creates a fresh pair of objects.
 */
package com.iflytek.business.operation.factory;

import android.content.Context;

import com.iflytek.business.operation.entity.AppConfig;
import com.iflytek.business.operation.impl.OperationManager;
import com.iflytek.business.operation.listener.OnOperationResultListener;
import com.iflytek.inputmethod.process.ProcessManager;

public class OperationManagerFactory
{
    
    public static OperationManager obtain(Context context, ProcessManager environment, AppConfig appcfg,
            OnOperationResultListener listener, boolean isBackgroundWork)
    {
        OperationEnvironment env = new OperationEnvironment(environment, context);
        
        OperationManager m = new OperationManager(listener, appcfg, isBackgroundWork, env);
        return m;
    }
    
}
