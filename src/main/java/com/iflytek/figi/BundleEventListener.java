package com.iflytek.figi;

/**
 * Told when the set of installed bundles has changed (install, update, degrade).
 */
public interface BundleEventListener {
    /**
     * Carries no detail. Listeners must look up for themselves what changed.
     */
    void onChanged();
}
