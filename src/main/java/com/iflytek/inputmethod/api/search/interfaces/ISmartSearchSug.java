package com.iflytek.inputmethod.api.search.interfaces;

/**
 * Whether the smart search suggestions (and their read-aloud kind) are switched on.
 */
public interface ISmartSearchSug {

    boolean isSmartSearchSugOn();

    /**
     * A switch of its own, read apart from isSmartSearchSugOn.
     */
    boolean isSmartReadSearchSugOn();
}
