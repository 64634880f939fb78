package com.oppo.upgrade.util;

/**
 * Values the upgrade flow shares between its classes: the checked app's package and the latest
 * download URL the server gave.
 */
public class UpgradeState {

    public static String PACKAGE_NAME;

    public static String DOWNLOAD_NEW_URL;
}
