package com.iflytek.business.operation.factory;

import android.content.Context;

import com.iflytek.inputmethod.process.ProcessManager;

/**
 * The process environment and the application context an OperationManager works in.
 */
public class OperationEnvironment
{
    private ProcessManager environment;
    private Context context;
    
    public OperationEnvironment(ProcessManager environment, Context context)
    {
        this.environment = environment;
        this.context = context;
    }
    
    public boolean isNetworkAvailable()
    {
        // Without a ProcessManager the network counts as available, so nothing is blocked.
        return environment == null || environment.isNetworkAvailable(context);
    }
}
