package com.iflytek.inputmethod.share;

import android.graphics.drawable.Drawable;

/**
 * 可用于分享的应用：名称、包名、启动类、图标与分享内容类型
 */
public class AppInfo {

    /**
     * Every field is null until its setter is called.
     */
    private String mAppName;
    private String mAppPkgName;
    private String mAppLauncherClassName;
    private Drawable mAppIcon;
    private String mIntentType;

    /**
     * Getter and setter names differ: getName pairs with setAppName, getPackageName with
     * setAppPkgName, getClassName with setAppLauncherClassName.
     */
    public String getName() {
        return mAppName;
    }

    public void setAppName(String appName) {
        mAppName = appName;
    }

    public String getPackageName() {
        return mAppPkgName;
    }

    public void setAppPkgName(String pkgName) {
        mAppPkgName = pkgName;
    }

    public String getClassName() {
        return mAppLauncherClassName;
    }

    public void setAppLauncherClassName(String className) {
        mAppLauncherClassName = className;
    }

    public Drawable getAppIcon() {
        return mAppIcon;
    }

    public void setAppIcon(Drawable icon) {
        mAppIcon = icon;
    }

    public String getIntentType() {
        return mIntentType;
    }

    public void setIntentType(String intentType) {
        mIntentType = intentType;
    }
}
