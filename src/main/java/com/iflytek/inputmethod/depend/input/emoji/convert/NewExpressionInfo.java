package com.iflytek.inputmethod.depend.input.emoji.convert;

import java.util.ArrayList;
import java.util.List;

/**
 * The info of a converted expression package: id, name, version, author, platform, description,
 * preview, the lowest keyboard version it needs, its base folder and its content entries.
 */
public class NewExpressionInfo {

    /**
     * ExpressionConverter requires it; it names the work folder and the package file.
     */
    private String mId;
    private String mName;
    /**
     * A float, written e.g. as "1.0" in info.ini.
     */
    private float mVersion;
    private String mAuthor;
    private String mPlatForm;
    private String mDescription;
    private String mPreview;
    /**
     * Kept as text and written as FLYIME_VERSION_MIN.
     */
    private String mFlyImeMinVersion;
    /**
     * Written as BASE in info.ini.
     */
    private String mBaseDir;
    /**
     * Never null; it starts empty, and each entry becomes a [CONTENT_n] section in order.
     */
    private final List<NewExpressionInfoContentItem> mContent = new ArrayList<NewExpressionInfoContentItem>();

    public void add(NewExpressionInfoContentItem item) {
        // Nulls are dropped, so entries added here are never null.
        if (item != null) {
            mContent.add(item);
        }
    }

    public List<NewExpressionInfoContentItem> getContent() {
        // Returns the live list; adding through it bypasses the null check in add.
        return mContent;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public float getVersion() {
        return mVersion;
    }

    public void setVersion(float version) {
        mVersion = version;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String author) {
        mAuthor = author;
    }

    public String getPlatForm() {
        return mPlatForm;
    }

    public void setPlatForm(String platForm) {
        mPlatForm = platForm;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getPreview() {
        return mPreview;
    }

    public void setPreview(String preview) {
        mPreview = preview;
    }

    public String getFlyImeMinVersion() {
        return mFlyImeMinVersion;
    }

    public void setFlyImeMinVersion(String flyImeMinVersion) {
        mFlyImeMinVersion = flyImeMinVersion;
    }

    public String getBaseDir() {
        return mBaseDir;
    }

    public void setBaseDir(String baseDir) {
        mBaseDir = baseDir;
    }
}
