/*
 * Defers registering a config-change listener for one key. The controller, the listener and the
 * key string are captured at construction and passed to addConfigChangeListenerForKey when the
 * runnable executes.
 */
package com.iflytek.statssdk.control;

import com.iflytek.statssdk.interfaces.IConfigChangeListener;

/* package */final class ListenerCallRunnable implements Runnable
{
    final LoggerImpl          controller;

    final IConfigChangeListener listener;

    final String                value;

    ListenerCallRunnable(LoggerImpl controller, IConfigChangeListener listener, String value)
    {
        this.controller = controller;
        this.listener = listener;
        this.value = value;
    }

    public final void run()
    {
        controller.addConfigChangeListenerForKey(listener, value);
    }
}
