package app;

/**
 * Marks the host side of the hack runtime: its class loader is the one the runtime hooks.
 */
public final class HackEntry {
    /**
     * The class is never instantiated; only its class and its class loader are used.
     */
    private HackEntry() {
    }
}
