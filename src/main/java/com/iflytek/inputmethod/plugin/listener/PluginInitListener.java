/*
 * Single callback signalling that plugin initialization has finished.
 */
package com.iflytek.inputmethod.plugin.listener;

public interface PluginInitListener {
    public void onInitFinish();
}
