package com.iflytek.figi;

/**
 * A bundle version that took effect: its package, the version before and the current one.
 */
public class BundleEnabledItem {
    public String mPackageName;
    public int mOldVersion;
    public int mCurrentVersion;

    @Override
    public String toString() {
        // For example "com.a:3->5".
        return mPackageName + ":" + mOldVersion + "->" + mCurrentVersion;
    }
}
