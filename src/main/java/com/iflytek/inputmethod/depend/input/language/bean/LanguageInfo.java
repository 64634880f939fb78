/*
 * Describes one installed language, both as a row of "languages_table" through the dbcache column
 * annotations and as a Parcelable that can pass between processes. Layouts, dictionaries and the
 * current layout are stored as JSON strings. getLayoutsList, getDictsList and getCurrentLayoutInfo
 * parse these lazily through LanguageInfoParser and cache the results in fields that carry no
 * column annotation and are not written to the Parcel. Status and the layout accessors are
 * synchronized on the instance. Matching a layout to a keyboard, method, layout and panel
 * combination is delegated to LanguageLayoutUtils.
 */
package com.iflytek.inputmethod.depend.input.language.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.LanguageInfoCreator;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.depend.input.language.BaseLanguageItemData;
import com.iflytek.inputmethod.depend.input.language.ILanguageMode;
import com.iflytek.inputmethod.depend.input.language.LanguageLayoutUtils;
import com.iflytek.inputmethod.depend.input.language.constant.LanguageConstant;
import com.iflytek.inputmethod.depend.input.language.install.LanguageInfoParser;
import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

import java.util.List;

import org.json.JSONObject;

/**
 * 语种信息的封装
 */
@Table(name = "languages_table")
public class LanguageInfo extends CacheSupport implements Parcelable, ILanguageMode {

    /**
     * Android reads this public static CREATOR field to rebuild LanguageInfo instances from a
     * Parcel.
     */
    public static final Creator<LanguageInfo> CREATOR = new LanguageInfoCreator();

    /**
     * Ids 0 and 1 are treated as default languages by isDefaultLanguage.
     */
    @Column(name = "lang_id")
    private int mLangId = 0;

    @Column(name = "name")
    private String mName;

    @Column(name = "locale")
    private String mLocale;

    @Column(name = "version")
    private String mVersion;

    @Column(name = "install_dir")
    private String mInstallDir;

    @Column(name = "enginemode")
    private int mEngineMode;

    @Column(name = "enginetype")
    private int mEngineType;

    @Column(name = "hasdict")
    private int mHasDict;

    /**
     * Read and written only through the synchronized getStatus and setStatus.
     */
    @Column(name = "status")
    private int mStatus = 0;

    /**
     * Dictionary JSON; getDictsList parses it into mDictsList the first time it is needed.
     */
    @Column(name = "dicts")
    private String mDictsDetail;

    /**
     * Layout JSON; getLayoutsList parses it into mLayoutsList the first time it is needed.
     */
    @Column(name = "layouts")
    private String mlayoutsDetail;

    /**
     * The current layout serialized as JSON; it is empty until a layout is chosen, and
     * getCurrentLayoutInfo then falls back to the default layout.
     */
    @Column(name = "currentlayout")
    private String mCurrentLayoutStr;

    @Column(name = "description")
    private String mDes;

    @Column(name = "position")
    private int mPosition;

    /**
     * Parsed caches with no column annotation; they are neither stored in the table nor parcelled,
     * so a new instance re-parses them on demand.
     */
    private List<LayoutsInfo> mLayoutsList;
    private List<String> mDictsList;

    private LayoutsInfo mCurrentLayout;

    public LanguageInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: name, id, locale, version, dir,
     * mode, type, hasDict, dicts, layouts, current, status, description, position. Changing only
     * one side would shift every later value.
     */
    public LanguageInfo(Parcel in) {
        mName = in.readString();
        mLangId = in.readInt();
        mLocale = in.readString();
        mVersion = in.readString();
        mInstallDir = in.readString();
        mEngineMode = in.readInt();
        mEngineType = in.readInt();
        mHasDict = in.readInt();
        mDictsDetail = in.readString();
        mlayoutsDetail = in.readString();
        mCurrentLayoutStr = in.readString();
        mStatus = in.readInt();
        mDes = in.readString();
        mPosition = in.readInt();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[ ")
                .append("Name= ").append(mName)
                .append(" Id ").append(mLangId)
                .append(" Locale=").append(mLocale)
                .append(" Ver= ").append(mVersion)
                .append(" HasDict= ").append(mHasDict)
                .append(" status ").append(mStatus)
                .append(" Engine mode= ").append(mEngineMode)
                .append(" Engine type= ").append(mEngineType)
                .append("\n Install= ").append(mInstallDir)
                .append("\n dicts ").append(mDictsDetail)
                .append("\n layouts=  ").append(mlayoutsDetail)
                .append("\n current =  ").append(mCurrentLayoutStr)

                .append(" ] ");
        return sb.toString();
    }

    /**
     * Takes the locale from the base item. Status, current layout and position keep their defaults
     * (0, null, 0), so the current layout is resolved later from the default entry.
     */
    public LanguageInfo(BaseLanguageItemData base, String name, String version,
                        int id, int engineMode, int engineType,
                        String dictsDetail, String layoutsDetail,
                        int hasDict, String installDir, String des) {
        this.mName = name;
        this.mLocale = base.getLocale();
        this.mVersion = version;
        this.mLangId = id;
        this.mInstallDir = installDir;
        this.mEngineMode = engineMode;
        this.mEngineType = engineType;
        this.mDictsDetail = dictsDetail;
        this.mlayoutsDetail = layoutsDetail;
        this.mHasDict = hasDict;
        this.mDes = des;
    }

    /**
     * Same as the constructor below except that position stays 0.
     */
    public LanguageInfo(String name, int langId,
                        String locale, String version,
                        String installDir, int engineMode, int engineType,
                        int hasDict, String dicts, String layouts,
                        String currentLayout, int status, String des) {
        this.mName = name;
        this.mLangId = langId;
        this.mLocale = locale;
        this.mVersion = version;
        this.mInstallDir = installDir;
        this.mEngineMode = engineMode;
        this.mEngineType = engineType;
        this.mHasDict = hasDict;
        this.mDictsDetail = dicts;
        this.mlayoutsDetail = layouts;
        this.mCurrentLayoutStr = currentLayout;
        this.mStatus = status;
        this.mDes = des;
    }

    public LanguageInfo(String name, int langId,
                        String locale, String version,
                        String installDir, int engineMode, int engineType,
                        int hasDict, String dicts, String layouts,
                        String currentLayout, int status, String des, int position) {
        this.mName = name;
        this.mLangId = langId;
        this.mLocale = locale;
        this.mVersion = version;
        this.mInstallDir = installDir;
        this.mEngineMode = engineMode;
        this.mEngineType = engineType;
        this.mHasDict = hasDict;
        this.mDictsDetail = dicts;
        this.mlayoutsDetail = layouts;
        this.mCurrentLayoutStr = currentLayout;
        this.mStatus = status;
        this.mDes = des;
        this.mPosition = position;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must mirror the Parcel constructor exactly.
        dest.writeString(mName);
        dest.writeInt(mLangId);
        dest.writeString(mLocale);
        dest.writeString(mVersion);
        dest.writeString(mInstallDir);
        dest.writeInt(mEngineMode);
        dest.writeInt(mEngineType);
        dest.writeInt(mHasDict);
        dest.writeString(mDictsDetail);
        dest.writeString(mlayoutsDetail);
        dest.writeString(mCurrentLayoutStr);
        dest.writeInt(mStatus);
        dest.writeString(mDes);
        dest.writeInt(mPosition);

    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof LanguageInfo)) {
            return false;
        }
        LanguageInfo other = (LanguageInfo) o;
        return StringUtils.isEquals(mName, other.mName) &&
                mLangId == other.getId() &&
                StringUtils.isEquals(mLocale, other.getLocale());
    }

    public String getInstallDir() {
        return mInstallDir;
    }

    /**
     * The directory name is appended with no separator, so mInstallDir must end with one; for
     * example "/data/lang/" gives "/data/lang/layout".
     */
    public String getLayoutDir() {
        return mInstallDir + "layout";
    }

    public String getLocale() {
        return mLocale;
    }

    @Override
    public String getName() {
        return mName;
    }

    /**
     * Same concatenation rule as getLayoutDir; "/data/lang/" gives "/data/lang/dict".
     */
    public String getDictDir() {
        return mInstallDir + "dict";
    }

    public int getId() {
        return mLangId;
    }

    @Override
    @LanguageConstant.RunnuableType
    public synchronized int getStatus() {
        return mStatus;
    }

    public int getEngineType() {
        return mEngineType;
    }

    /**
     * 设置当前键盘的布局
     */
    public synchronized void setCurrentLayoutInfo(LayoutsInfo layoutsInfo) {
        // A null layout is ignored, and the stored string and cached object stay unchanged.
        if (layoutsInfo == null) {
            return;
        }

        // Both the JSON string and the cached object are replaced only when serialization gives
        // non-empty JSON, so the two stay in step.
        JSONObject job = LanguageInfoParser.turnLayoutInfotoJson(layoutsInfo);
        if (job != null) {
            String layoutJson = job.toString();
            if (!TextUtils.isEmpty(layoutJson)) {
                mCurrentLayoutStr = layoutJson;
                mCurrentLayout = layoutsInfo;
            }
        }
    }

    public synchronized LayoutsInfo getCurrentLayoutInfo() {
        // With no stored layout, the first entry in the list flagged default is chosen, cached and
        // written back as JSON. If no entry is default, control falls through to the parse below
        // with the empty string.
        if (TextUtils.isEmpty(mCurrentLayoutStr)) {
            List<LayoutsInfo> list = getLayoutsList();
            if (list == null) {
                return null;
            }
            for (LayoutsInfo info : list) {
                if (info.isDefault()) {
                    mCurrentLayout = info;
                    // This call re-enters the same monitor, which Java's reentrant synchronization
                    // allows.
                    setCurrentLayoutInfo(mCurrentLayout);
                    return mCurrentLayout;
                }
            }
        }

        // A stored string is parsed only once; later setCurrentLayoutInfo calls replace both the
        // string and the cache.
        if (mCurrentLayout == null) {
            mCurrentLayout = LanguageInfoParser
                    .getSingleLayoutfromJson(mCurrentLayoutStr);
        }
        return mCurrentLayout;
    }

    public synchronized void setStatus(@LanguageConstant.RunnuableType int status) {
        this.mStatus = status;
    }

    public String getVersion() {
        return mVersion;
    }

    public int getEngieMode() {
        return mEngineMode;
    }

    public int getHasDict() {
        return mHasDict;
    }

    public LayoutsInfo getLayoutsInfo(int keyboard, int method) {
        // The method argument is passed on as the panel, with 15 for both method and layout; for
        // example, getLayoutsInfo(2, 4) matches (2, 15, 15, 4). A method of 0 throws.
        if (method != 0) {
            return getLayoutsInfo(keyboard, 15, 15, method);
        } else {
            throw new RuntimeException("use getLayoutsInfo(int keyboard, int method, int layout, int panel) instead.");
        }
    }

    public LayoutsInfo getLayoutsInfo(int keyboard, int method, int layout, int panel) {
        return LanguageLayoutUtils.matchLayoutsInfo(this, keyboard, method, layout, panel);
    }

    public synchronized List<LayoutsInfo> getLayoutsList() {
        // Returns null when there is no layout JSON. Otherwise the parsed list is cached and the
        // same instance is returned on each call, so callers share it.
        if (TextUtils.isEmpty(mlayoutsDetail)) {
            return null;
        }

        if (mLayoutsList == null) {
            mLayoutsList = LanguageInfoParser.getLayoutsfromJson(mlayoutsDetail);
        }
        return mLayoutsList;
    }

    public synchronized List<String> getDictsList() {
        // Same lazy-caching rule as getLayoutsList, applied to the dictionary JSON.
        if (TextUtils.isEmpty(mDictsDetail)) {
            return null;
        }

        if (mDictsList == null) {
            mDictsList = LanguageInfoParser.getDictsfromJson(mDictsDetail);
        }
        return mDictsList;
    }

    public String getDictsDetail() {
        return mDictsDetail;
    }

    public String getLayoutsDetail() {
        return mlayoutsDetail;
    }

    public String getCurrentLayoutStr() {
        return mCurrentLayoutStr;
    }

    @Override
    public String getDes() {
        return mDes;
    }

    @Override
    public boolean isDefaultLanguage() {
        // Only ids 0 and 1 count as default languages.
        return getId() == 0 || getId() == 1;
    }

    /**
     * A holder for one layout entry: keyboard, method, layout, panel, popup, name and an engine
     * parameter. mDefault marks the entry that getCurrentLayoutInfo chooses when no current layout
     * is stored.
     */
    public static class LayoutsInfo {

        boolean mDefault;
        int mKeyboard;
        int mMethod;
        int mLayout;
        int mPanel;
        int mPopup;
        String mLayoutName;
        int mEngineParam;

        public boolean isDefault() {
            return mDefault;
        }

        public void setDefault(boolean aDefault) {
            mDefault = aDefault;
        }

        public int getKeyboard() {
            return mKeyboard;
        }

        public void setKeyboard(int keyboard) {
            mKeyboard = keyboard;
        }

        public int getPopup() {
            return mPopup;
        }

        public void setPopup(int popup) {
            mPopup = popup;
        }

        public int getMethod() {
            return mMethod;
        }

        public void setMethod(int method) {
            mMethod = method;
        }

        public int getLayout() {
            return mLayout;
        }

        public void setLayout(int layout) {
            mLayout = layout;
        }

        public int getPanel() {
            return mPanel;
        }

        public void setPanel(int panel) {
            mPanel = panel;
        }

        public String getLayoutName() {
            return mLayoutName;
        }

        public void setLayoutName(String layoutName) {
            mLayoutName = layoutName;
        }

        public int getEngineParam() {
            return mEngineParam;
        }

        public void setEngineParam(int engineParam) {
            mEngineParam = engineParam;
        }

        public LayoutsInfo() {

        }

        public LayoutsInfo(boolean mDefault, int mKeyboard, int mMethod, int mLayout, int mPanel, int mPopup, String mLayoutName, int mEngineParam) {
            this.mDefault = mDefault;
            this.mKeyboard = mKeyboard;
            this.mMethod = mMethod;
            this.mLayout = mLayout;
            this.mPanel = mPanel;
            this.mPopup = mPopup;
            this.mLayoutName = mLayoutName;
            this.mEngineParam = mEngineParam;
        }

    }
}
