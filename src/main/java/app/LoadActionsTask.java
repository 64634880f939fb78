package app;

import com.iflytek.inputmethod.recovery.internal.RecoveryProvider;

/**
 * Saves the provider's actions to storage; queued by the provider's save handler.
 */
public class LoadActionsTask implements Runnable {
    final RecoveryProvider.SaveHandler handler;
    final RecoveryProvider provider;

    /**
     * Both arguments are stored as given; a null provider makes run throw when it asks for the
     * context.
     */
    public LoadActionsTask(RecoveryProvider.SaveHandler handler, RecoveryProvider provider) {
        this.handler = handler;
        this.provider = provider;
    }

    @Override
    public void run() {
        // The list is read when the task runs, not when it was queued.
        RecoveryStorage.saveActions(provider.getContext(), RecoveryProvider.getActions(provider));
    }
}
