/*
 * Called by the load-more row's click handler to start another load after an error or retry
 * prompt.
 */
package app;

public interface CardRetryListener {
    void onRetry();
}
