/*
 * Single-method callback, notified with an integer code whenever a state changes.
 */
package com.iflytek.statssdk.interfaces;

public interface StateListener {

    void onStateChanged(int state);

}
