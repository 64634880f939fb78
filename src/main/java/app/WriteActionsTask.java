/*
 * Reads the provider's current actions and passes them, with the provider's own context, to
 * RecoveryUtils.writeActions; RecoveryHandler runs it on a serial executor.
 */
package app;

import com.iflytek.inputmethod.depend.recovery.internal.RecoveryProvider;
import com.iflytek.inputmethod.depend.recovery.internal.RecoveryUtils;

import java.util.ArrayList;

class WriteActionsTask implements Runnable {
    final RecoveryProvider provider;
    final RecoveryHandler handler;

    WriteActionsTask(RecoveryHandler handler, RecoveryProvider provider) {
        this.handler = handler;
        this.provider = provider;
    }

    @Override
    public void run() {
        final ArrayList actions = provider.getActions();
        RecoveryUtils.writeActions(provider.getContext(), actions);
    }
}
