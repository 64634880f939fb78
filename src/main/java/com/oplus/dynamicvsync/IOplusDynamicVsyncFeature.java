/*
 * Declares one callback that reports a fling event by type and int value; the DEFAULT instance
 * throws IllegalStateException on every call.
 */
package com.oplus.dynamicvsync;

/**
 * <p>
 * Don't obfuscate this class
 * </p>
 */
public interface IOplusDynamicVsyncFeature {

    void flingEvent(String type, int mView);

    IOplusDynamicVsyncFeature DEFAULT = new IOplusDynamicVsyncFeature() {
        @Override
        public void flingEvent(String type, int mView) {
            throw new IllegalStateException("MUST keep this class in proguard file");
        }
    };
}
