package com.iflytek.figi.osgi;

/**
 * A bundle as the framework runs it.
 */
public interface Bundle {

    /**
     * Plain int version, matching what BundleInfo.getVersion holds.
     */
    String getPackageName();

    int getVersion();

    String getLocation();

    int getState();

    void start();

    void stop();
}
