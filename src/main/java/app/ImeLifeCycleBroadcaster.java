package app;

import com.iflytek.inputmethod.main.BundleActivatorImpl;

/**
 * The lifecycle listener the main bundle registers with its lifecycle manager when the first remote
 * client registers (ImeLifeCycleBinder): it relays each event to the activator's remote callback
 * list, as ImeLifeCycleDispatcher does.
 */
class ImeLifeCycleBroadcaster extends ImeLifeCycleDispatcher {

    /**
     * Adds nothing; every event reaches the activator's remote callback list through the
     * dispatcher.
     */
    ImeLifeCycleBroadcaster(BundleActivatorImpl activator) {
        super(activator);
    }
}
