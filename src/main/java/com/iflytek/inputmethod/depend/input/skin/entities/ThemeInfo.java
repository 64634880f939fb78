package com.iflytek.inputmethod.depend.input.skin.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.ThemeInfoCreator;

import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;

/**
 * Description of a theme package, read from its info file by ThemeInfoParser or
 * CompatibleThemeInfoParser: id, name, versions, resolutions, icons and display options.
 * Parcelable so it can travel between the keyboard and settings processes.
 */
public class ThemeInfo implements Parcelable {

    public static final Parcelable.Creator<ThemeInfo> CREATOR = new ThemeInfoCreator();

    /** Highest theme protocol this keyboard can draw. */
    private static final float SUPPORT_PROTOCAL_VERSION = 1.0f;

    private String mThemeID;
    private String mThemeName;
    private String mAuthorName;
    private String mDescription;
    private String mPlatForm;
    private String mPreviewName;
    private String mDefaultRes;
    private String[] mResolution;
    private String mTopLeftIcon;
    private String mBottomLeftIconOne;
    private String mBottomLeftIconTwo;
    private String mBottomRightIconOne;
    private String mBottomRightIconTwo;
    private float mThemeVersion;
    private float mProtocalVersion;
    /**
     * Starts at -1, unlike the other ints, which start at 0. The value is parcelled as is.
     */
    private int mThemeAlaph = -1;
    private int mThemeFrom;
    private int mTone;
    private int mDynamic;
    private boolean mSupportInnerLayout;
    /**
     * Starts true, so isSupportCustomCand stays true unless it is set false.
     */
    private boolean mSupportCustomCand = true;
    private boolean mUseDefaultOffset;
    private boolean mUseDefaultSogoOffset;
    private boolean mNeedSave;

    public ThemeInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public ThemeInfo(Parcel in) {
        mThemeID = in.readString();
        mThemeName = in.readString();
        mAuthorName = in.readString();
        mDescription = in.readString();
        mPlatForm = in.readString();
        mPreviewName = in.readString();
        mDefaultRes = in.readString();
        // Pairs with writeStringArray, so a null array comes back as null.
        mResolution = in.createStringArray();
        mTopLeftIcon = in.readString();
        mBottomLeftIconOne = in.readString();
        mBottomLeftIconTwo = in.readString();
        mBottomRightIconOne = in.readString();
        mBottomRightIconTwo = in.readString();
        mThemeVersion = in.readFloat();
        mProtocalVersion = in.readFloat();
        mThemeAlaph = in.readInt();
        mThemeFrom = in.readInt();
        mTone = in.readInt();
        mDynamic = in.readInt();
        // Booleans travel as ints 1 or 0. The read order must match writeToParcel field for field:
        // 24 values in all, namely 13 strings or arrays, 2 floats, 4 ints and 5 flags.
        mSupportInnerLayout = in.readInt() != 0;
        mSupportCustomCand = in.readInt() != 0;
        mUseDefaultOffset = in.readInt() != 0;
        mUseDefaultSogoOffset = in.readInt() != 0;
        mNeedSave = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mThemeID);
        dest.writeString(mThemeName);
        dest.writeString(mAuthorName);
        dest.writeString(mDescription);
        dest.writeString(mPlatForm);
        dest.writeString(mPreviewName);
        dest.writeString(mDefaultRes);
        dest.writeStringArray(mResolution);
        dest.writeString(mTopLeftIcon);
        dest.writeString(mBottomLeftIconOne);
        dest.writeString(mBottomLeftIconTwo);
        dest.writeString(mBottomRightIconOne);
        dest.writeString(mBottomRightIconTwo);
        dest.writeFloat(mThemeVersion);
        dest.writeFloat(mProtocalVersion);
        dest.writeInt(mThemeAlaph);
        dest.writeInt(mThemeFrom);
        dest.writeInt(mTone);
        dest.writeInt(mDynamic);
        dest.writeInt(mSupportInnerLayout ? 1 : 0);
        dest.writeInt(mSupportCustomCand ? 1 : 0);
        dest.writeInt(mUseDefaultOffset ? 1 : 0);
        dest.writeInt(mUseDefaultSogoOffset ? 1 : 0);
        dest.writeInt(mNeedSave ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getThemeID() {
        return mThemeID;
    }

    public void setThemeID(String themeID) {
        mThemeID = themeID;
    }

    public String getThemeName() {
        return mThemeName;
    }

    public void setThemeName(String themeName) {
        mThemeName = themeName;
    }

    public String getAuthorName() {
        return mAuthorName;
    }

    public void setAuthorName(String authorName) {
        mAuthorName = authorName;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getPlatForm() {
        return mPlatForm;
    }

    public void setPlatForm(String platForm) {
        mPlatForm = platForm;
    }

    /**
     * A theme without a platform entry is taken as an Android theme.
     */
    public boolean isAndroidPlatform() {
        // Surrounding spaces and letter case are ignored, so a padded or upper-case entry still
        // matches the platform constant.
        return TextUtils.isEmpty(mPlatForm) || SkinConstants.ANROID_PLATFORM.equalsIgnoreCase(mPlatForm.trim());
    }

    public String getPreviewName() {
        return mPreviewName;
    }

    public void setPreviewName(String previewName) {
        mPreviewName = previewName;
    }

    public String getDefaultRes() {
        return mDefaultRes;
    }

    public void setDefaultRes(String defaultRes) {
        mDefaultRes = defaultRes;
    }

    public String[] getResolution() {
        return mResolution;
    }

    public void setResolution(String[] resolution) {
        mResolution = resolution;
    }

    public String getTopLeftIcon() {
        return mTopLeftIcon;
    }

    public void setTopLeftIcon(String topLeftIcon) {
        mTopLeftIcon = topLeftIcon;
    }

    public String getBottomLeftIconOne() {
        return mBottomLeftIconOne;
    }

    public String getBottomLeftIconTwo() {
        return mBottomLeftIconTwo;
    }

    /**
     * Both bottom-left icons are set together, so passing null for one clears it.
     */
    public void setBottomLeftIcon(String one, String two) {
        mBottomLeftIconOne = one;
        mBottomLeftIconTwo = two;
    }

    public String getBottomRightIconOne() {
        return mBottomRightIconOne;
    }

    public String getBottomRightIconTwo() {
        return mBottomRightIconTwo;
    }

    public void setBottomRightIcon(String one, String two) {
        mBottomRightIconOne = one;
        mBottomRightIconTwo = two;
    }

    public float getThemeVersion() {
        return mThemeVersion;
    }

    public void setThemeVersion(float themeVersion) {
        mThemeVersion = themeVersion;
    }

    public float getProtocalVersion() {
        return mProtocalVersion;
    }

    public void setProtocalVersion(float protocalVersion) {
        mProtocalVersion = protocalVersion;
    }

    /**
     * Returns 0 when this keyboard can use the theme, 1 when the theme carries no usable version,
     * -1 when it was made for a newer theme protocol than this keyboard draws.
     */
    public int isValidVersion() {
        // The version is checked before the protocol. A theme with version 0 and protocol 2.0
        // gives 1, not -1.
        if (mThemeVersion <= 0) {
            return 1;
        }
        // The check is strictly greater than. Protocol 1.0 is accepted, and anything above it
        // returns -1.
        if (mProtocalVersion > SUPPORT_PROTOCAL_VERSION) {
            return -1;
        }
        return 0;
    }

    /**
     * A theme without an id cannot be installed or enabled.
     */
    public boolean isInvalid() {
        // Only the id decides. An empty name or zero version does not make a theme invalid here.
        return TextUtils.isEmpty(mThemeID);
    }

    public int getThemeAlaph() {
        return mThemeAlaph;
    }

    public void setThemeAlaph(int themeAlaph) {
        mThemeAlaph = themeAlaph;
    }

    public int getThemeFrom() {
        return mThemeFrom;
    }

    public void setThemeFrom(int themeFrom) {
        mThemeFrom = themeFrom;
    }

    public int getTone() {
        return mTone;
    }

    public void setTone(int tone) {
        mTone = tone;
    }

    public int getDynamic() {
        return mDynamic;
    }

    public void setDynamic(int dynamic) {
        mDynamic = dynamic;
    }

    public boolean isSupporInnertLayout() {
        return mSupportInnerLayout;
    }

    public void setSupportInnerLayout(boolean supportInnerLayout) {
        mSupportInnerLayout = supportInnerLayout;
    }

    public boolean isSupportCustomCand() {
        return mSupportCustomCand;
    }

    public void setIsSupportCustomCand(boolean supportCustomCand) {
        mSupportCustomCand = supportCustomCand;
    }

    public boolean isUseDefaultOffset() {
        return mUseDefaultOffset;
    }

    public void setUseDefaultOffset(boolean useDefaultOffset) {
        mUseDefaultOffset = useDefaultOffset;
    }

    public boolean isUseDefaultSogoOffset() {
        return mUseDefaultSogoOffset;
    }

    public void setUseDefaultSogoOffset(boolean useDefaultSogoOffset) {
        mUseDefaultSogoOffset = useDefaultSogoOffset;
    }

    public boolean isNeedSave() {
        return mNeedSave;
    }

    public void setNeedSave(boolean needSave) {
        mNeedSave = needSave;
    }

    /**
     * Old-protocol themes made before version 5.12 drew the letter keys in lower case.
     */
    public boolean isNeedLowerCaseForOldTheme() {
        // Both must hold. Protocol 0.9 with version 5.11 gives true. Protocol 0.9 with version
        // 5.12, or protocol 1.0 with any version, gives false. A version stored as 5.12f equals
        // the bound and so is not below it.
        return mProtocalVersion < 1.0f && mThemeVersion < 5.12f;
    }
}
