/*
 * Holds one language entry's name, locale, version, description, download URL, install status and
 * id, and exposes part of them through ILanguageMode. Status reads and writes through getStatus
 * and setStatus are synchronized on the instance, while the m-prefixed accessors reach the same
 * fields without taking that lock. isDefaultLanguage is fixed at false here, so only a subclass
 * can report itself as the default.
 */
package com.iflytek.inputmethod.depend.input.language;

import androidx.annotation.IntDef;

import com.iflytek.inputmethod.depend.input.language.constant.LanguageConstant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BaseLanguageItemData implements ILanguageMode {
    /**
     * Starts as an empty string rather than null, so getDownloadUrl and getmDownloadUrl return ""
     * until setmDownloadUrl is called.
     */
    private String mDownloadUrl = "";
    /**
     * Starts at 0; setStatus and setmStatus both write this field.
     */
    private int mStatus = 0;
    private String mName;
    private String mLocale;
    private String mVersion;
    /**
     * Package-private, so code in this package can assign it directly as well as through setmId.
     */
    int mId;
    protected String des;

    public BaseLanguageItemData() {
    }

    /**
     * Leaves the download URL at "", the status at 0 and the id at 0.
     */
    public BaseLanguageItemData(String name, String locale, String version, String des) {
        this.mName = name;
        this.mLocale = locale;
        this.mVersion = version;
        this.des = des;
    }

    @Override
    public synchronized @NetLangType
    int getStatus() {
        return this.mStatus;
    }

    public synchronized void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }


    public String getDownloadUrl() {
        return this.mDownloadUrl;
    }


    @Override
    public String getName() {
        return mName;
    }

    @Override
    public boolean isDefaultLanguage() {
        return false;
    }


    public String getVersion() {
        return this.mVersion;
    }

    public String getLocale() {
        return this.mLocale;
    }

    @Override
    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmLocale() {
        return mLocale;
    }

    public void setmLocale(String mLocale) {
        this.mLocale = mLocale;
    }


    public String getmVersion() {
        return mVersion;
    }

    public void setmVersion(String mVersion) {
        this.mVersion = mVersion;
    }

    public String getmDownloadUrl() {
        return mDownloadUrl;
    }

    public void setmDownloadUrl(String mDownloadUrl) {
        this.mDownloadUrl = mDownloadUrl;
    }

    public int getmStatus() {
        return mStatus;
    }

    /**
     * Writes the same field as setStatus, but without synchronization.
     */
    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }


    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    /**
     * Install states of a language offered for download, as LanguageConstant defines them.
     */
    @IntDef({LanguageConstant.UNINSTALL, LanguageConstant.USED_REMOVE, LanguageConstant.USED_SELECT,
            LanguageConstant.USING, LanguageConstant.ERROR, LanguageConstant.WATING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetLangType {
    }
}
