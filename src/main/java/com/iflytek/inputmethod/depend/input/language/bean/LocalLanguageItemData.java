/*
 * Describes a language bundled with the main package. It extends the base item with a package
 * name, a flag saying whether the language comes from assets, and a local path.
 */
package com.iflytek.inputmethod.depend.input.language.bean;

import com.iflytek.inputmethod.depend.input.language.BaseLanguageItemData;

/**
 * 用于描述本地主包的语种信息
 */
public class LocalLanguageItemData extends BaseLanguageItemData {
    //包名
    private String mPackageName;

    private boolean mIsAsset;

    private String mLocalPath;

    public String getPackageName() {
        return mPackageName;
    }

    public boolean isAsset() {
        return mIsAsset;
    }

    public void setIsAsset(boolean isAsset) {
        this.mIsAsset = isAsset;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(String localPath) {
        this.mLocalPath = localPath;
    }

    /**
     * The package name is set only here; there is no setter for it.
     */
    public LocalLanguageItemData(String packageName, String name, String locale, String version) {
        super(name, locale, version, "");
        this.mPackageName = packageName;
    }

    @Override
    public String getDes() {
        // Returns the description field inherited from the base item.
        return des;
    }
}
