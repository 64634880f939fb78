/*
 * Wraps the removal of one config-change listener from a LoggerImpl in a Runnable, so the removal
 * runs on whichever thread executes it.
 */
package com.iflytek.statssdk.control;

import com.iflytek.statssdk.interfaces.IConfigChangeListener;

final class ConfigChangeTask implements Runnable
{
    final LoggerImpl owner;
    final IConfigChangeListener listener;

    ConfigChangeTask(LoggerImpl loggerImpl, IConfigChangeListener listen)
    {
        owner = loggerImpl;
    	listener = listen;
    }

    @Override
    public final void run()
    {
        owner.removeConfigChangeListener(listener);
    }
}
