/*
 * Defers one recovery action: when run, it passes the stored context and action code to
 * RecoveryManager.onAction on whatever thread runs it.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.recovery.internal.RecoveryManager;

public final class RecoveryActionRunnable implements Runnable {
    final Context context;
    final int action;

    public RecoveryActionRunnable(Context context, int action) {
        this.context = context;
        this.action = action;
    }

    @Override
    public void run() {
        RecoveryManager.onAction(context, action);
    }
}
