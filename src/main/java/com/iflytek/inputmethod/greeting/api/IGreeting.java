package com.iflytek.inputmethod.greeting.api;

/**
 * The greeting bundle's service, bound by its class name through the bundle context.
 */
public interface IGreeting {

    /**
     * Records where the new-year window was opened from, before the window is shown.
     */
    void setNewYearWindowDisplayComingFrom(int from);
}
