/*
 * Wraps one string so that running it calls removeParam with that string on the captured
 * LoggerImpl.
 */
package com.iflytek.statssdk.control;

final class StringCallRunnable implements Runnable
{
    final LoggerImpl controller;
    final String      value;

    StringCallRunnable(LoggerImpl controller, String value)
    {
        this.controller = controller;
        this.value = value;
    }

    public final void run()
    {
        controller.removeParam(value);
    }
}
