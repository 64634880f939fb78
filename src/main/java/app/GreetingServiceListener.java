package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.greeting.api.IGreeting;

/**
 * Keeps the greeting service once it is bound and opens the greeting action that waited for the
 * binding.
 */
class GreetingServiceListener implements BundleServiceListener {
    final FunctionKeyHandler owner;

    GreetingServiceListener(FunctionKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        // Only a ready service (state 0) is kept, as for the search suggestion service.
        if (state == 0 && service instanceof IGreeting) {
            this.owner.greetingService = (IGreeting) service;
            // The pending action opens only after the service is stored, so openGreetingPanel sees
            // it bound.
            this.owner.openGreetingPanel(this.owner.pendingGreetingAction);
        }
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
        // Cleared on any disconnect, so later checks find no service until it connects again.
        this.owner.greetingService = null;
    }
}
