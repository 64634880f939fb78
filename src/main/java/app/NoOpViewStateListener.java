package app;

/**
 * Callback implementation that ignores every event.
 */
public class NoOpViewStateListener implements MenuBuilder2 {

    /**
     * Ignores every state change.
     */
    @Override
    public void onStateChanged(MenuBuilder menuBuilder, boolean visible) {
    }

    @Override
    public boolean isHandled(MenuBuilder menuBuilder) {
        // Never claims the event, so callers keep their default handling.
        return false;
    }
}
