package app;

/**
 * A listener that holds resources and lets them go when the download manager is released.
 */
public interface Releasable {

    /**
     * Lets go of what the listener holds once the download manager is released.
     */
    void release();
}
