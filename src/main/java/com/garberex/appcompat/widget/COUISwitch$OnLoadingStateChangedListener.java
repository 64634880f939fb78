/*
 * Callbacks that COUISwitch fires when its loading mode starts and when it stops.
 */
package com.garberex.appcompat.widget;

public interface COUISwitch$OnLoadingStateChangedListener {
    void onStartLoading();
    void onStopLoading();
}
