package com.iflytek.inputmethod.depend.input.skin.entities;

import android.content.Context;

import com.iflytek.inputmethod.depend.input.skin.LayoutInfoParserMgr;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The info of a layout skin: author, platform, version, resolutions, and its layout sets by id,
 * with the default one and the one in use.
 */
public class LayoutInfo {

    private String mAuthor;
    private String mPlatForm;
    private float mVersion;
    private String mDefaultRes;
    private String[] mResolution;
    /**
     * Insertion order is kept, so getAllLayoutSet lists sets in the order they were added. Adding
     * an id again replaces its data but keeps its first position.
     */
    private final LinkedHashMap<Integer, LayoutConfigData> mLayoutSets = new LinkedHashMap<Integer, LayoutConfigData>();
    /**
     * -1 marks an id not yet set. While both ids are -1, getCurrentLayoutSetID returns -1.
     */
    private int mDefaultLayoutSetID = -1;
    private int mCurrentLayoutSetID = -1;

    /**
     * Parses the layout info found in the asset folder dirPath; null when it can't be read.
     */
    public static LayoutInfo obtain(Context context, String dirPath) {
        if (dirPath == null) {
            return null;
        }
        try {
            return new LayoutInfoParserMgr(context).getLayoutInfo(dirPath);
        } catch (RuntimeException e) {
            // Any runtime failure while parsing gives null, the same as a null dirPath, so callers
            // must check for null.
            return null;
        }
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

    public float getVersion() {
        return mVersion;
    }

    public void setVersion(float version) {
        mVersion = version;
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

    public void addLayoutSet(int id, LayoutConfigData data) {
        mLayoutSets.put(id, data);
    }

    public ArrayList<LayoutConfigData> getAllLayoutSet() {
        // A new list on each call, so changing it leaves the layout sets untouched.
        return new ArrayList<LayoutConfigData>(mLayoutSets.values());
    }

    public void setDefaultLayoutSetID(int id) {
        mDefaultLayoutSetID = id;
    }

    /**
     * The layout set chosen, else the default one.
     */
    public int getCurrentLayoutSetID() {
        // Setting the current id back to -1 falls back to the default again.
        return mCurrentLayoutSetID != -1 ? mCurrentLayoutSetID : mDefaultLayoutSetID;
    }

    public void setCurrentLayoutSetID(int id) {
        mCurrentLayoutSetID = id;
    }

    public LayoutConfigData getCurrentLayoutSet() {
        // Null when the id names no added set, including while both ids are still -1.
        return mLayoutSets.get(getCurrentLayoutSetID());
    }

    public int getLayoutId() {
        return getCurrentLayoutSetID();
    }

    /**
     * Name of the layout set in use, or null.
     */
    public String getName() {
        LayoutConfigData current = getCurrentLayoutSet();
        return current != null ? current.getName() : null;
    }
}
