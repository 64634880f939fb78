package com.oppo.upgrade.model;

/**
 * The newest version the upgrade server offers for the app: its code and name, the full APK (URL,
 * size, MD5), the optional patch (URL, size, MD5), the upgrade flag (1 none, 2 forced) and the
 * change notes.
 */
public class SelfUpgradeInfo {

    public int versionCode;

    public String versionName;

    public String downloadUrl;

    public String upgradeComment;

    public int upgradeFlag;

    public long newApkFileSize;

    public String fileMD5;

    /**
     * A patch counts as offered only with a URL, an MD5 and a size above 0.
     */
    public int patchSize;

    public String patchUrl;

    public String patchMD5;
}
