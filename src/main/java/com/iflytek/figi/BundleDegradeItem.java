package com.iflytek.figi;

/**
 * Request to degrade a bundle: versions from mStartVersion to mEndVersion of the package are
 * dropped back to the built-in one.
 */
public class BundleDegradeItem {
    public String mPackageName;
    public int mStartVersion;
    public int mEndVersion;

    @Override
    public String toString() {
        // For example "com.a[3,5]".
        return mPackageName + "[" + mStartVersion + "," + mEndVersion + "]";
    }
}
