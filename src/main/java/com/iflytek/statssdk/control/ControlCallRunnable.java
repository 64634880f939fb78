/*
 * Runnable that, when run, calls start() on the LoggerImpl it was given at construction.
 */
package com.iflytek.statssdk.control;

/* package */final class ControlCallRunnable implements Runnable
{

    final LoggerImpl controller;

    ControlCallRunnable(LoggerImpl controller)
    {
        this.controller = controller;
    }

    public final void run()
    {
        controller.start();
    }
}
