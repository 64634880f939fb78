package com.iflytek.figi;

/**
 * Request to install a bundle version from a file.
 */
public class BundleItem {
    public String mPackageName;
    public String mNickName;
    public int mVersion;
    public String mLocation;
    public String mMD5;

    @Override
    public String toString() {
        // The package and version, then the file location after '@'.
        return mPackageName + ":" + mVersion + "@" + mLocation;
    }
}
