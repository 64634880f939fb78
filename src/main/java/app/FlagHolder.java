package app;

/**
 * Holder for two flags of the {@link DefaultInputDataManager}.
 */
class FlagHolder {
    /**
     * Both flags default to false.
     */
    boolean pending;
    boolean active;

    final DefaultInputDataManager manager;

    FlagHolder(DefaultInputDataManager manager) {
        this.manager = manager;
    }
}
