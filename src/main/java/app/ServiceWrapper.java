package app;

import android.os.IBinder;

/**
 * Client side of a service reached through a binder (the nested Wrapper class of a service
 * interface, built with the binder and the service name). The framework swaps in a new binder
 * after a reconnect (performBinderChange, then onBinderChange) and ends it (performDestroy, then
 * onDestroy).
 */
public abstract class ServiceWrapper {
    /**
     * Volatile so that a binder swapped in by performBinderChange, or cleared by performDestroy,
     * is seen by readers on other threads.
     */
    protected volatile IBinder mBinder;
    protected final String mName;

    public ServiceWrapper(IBinder binder, String name) {
        this.mBinder = binder;
        this.mName = name;
    }

    public String getName() {
        return mName;
    }

    public IBinder getBinder() {
        return mBinder;
    }

    /**
     * Whether the binder must be replaced as soon as the remote side reconnects, even while no
     * listener is bound.
     */
    public boolean needRealtimeBinderReconnect() {
        return false;
    }

    /**
     * The new binder is stored first, so onBinderChange and getBinder already see it.
     */
    public final void performBinderChange(IBinder binder) {
        this.mBinder = binder;
        onBinderChange();
    }

    /**
     * onDestroy still sees the old binder. Only afterwards does getBinder return null.
     */
    public final void performDestroy() {
        onDestroy();
        this.mBinder = null;
    }

    protected void onBinderChange() {
    }

    protected void onDestroy() {
    }
}
