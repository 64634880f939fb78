package com.iflytek.inputmethod.depend.input.skin.entities;

/**
 * One layout set of a layout skin (a Layout_TypeN section of its info file): id, name,
 * description, preview image, the layouts it holds and their slip status sets.
 */
public class LayoutConfigData {

    /** The layout set a keyboard starts with, and goes back to when leaving another one. */
    private static final int INITIAL_LAYOUT_SET_ID = 1;

    private int mID;
    private String mName;
    private String mLayoutDesc;
    private String mPreviewImageName;
    private boolean mDefaultLayout;
    private int[] mLayoutTag;
    private int[] mSlipStatusSets;

    public static int getInitialLayoutSetId() {
        return INITIAL_LAYOUT_SET_ID;
    }

    public int getID() {
        return mID;
    }

    public void setID(int id) {
        mID = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getLayoutDesc() {
        return mLayoutDesc;
    }

    public void setLayoutDesc(String layoutDesc) {
        mLayoutDesc = layoutDesc;
    }

    public String getPreviewImageName() {
        return mPreviewImageName;
    }

    public void setPreviewImageName(String previewImageName) {
        mPreviewImageName = previewImageName;
    }

    public boolean isDefaultLayout() {
        return mDefaultLayout;
    }

    public void setDefaultLayout(boolean defaultLayout) {
        mDefaultLayout = defaultLayout;
    }

    public int[] getLayoutTag() {
        return mLayoutTag;
    }

    public void setLayoutTag(int[] layoutTag) {
        mLayoutTag = layoutTag;
    }

    public int[] getSlipStatusSets() {
        return mSlipStatusSets;
    }

    /**
     * Each set given is kept after the ones before it.
     */
    public void setSlipStatusSets(int[] slipStatusSet) {
        // A null argument leaves the kept sets unchanged.
        if (slipStatusSet == null) {
            return;
        }
        if (mSlipStatusSets == null) {
            // The first array is kept as the same object, not copied, so the caller's later writes
            // to it show here until another set is appended.
            mSlipStatusSets = slipStatusSet;
            return;
        }
        // Appends rather than replaces. With {1, 2} already kept and {3} given, the result is {1,
        // 2, 3}. Passing the same array twice keeps its values twice.
        int[] all = new int[mSlipStatusSets.length + slipStatusSet.length];
        System.arraycopy(mSlipStatusSets, 0, all, 0, mSlipStatusSets.length);
        System.arraycopy(slipStatusSet, 0, all, mSlipStatusSets.length, slipStatusSet.length);
        mSlipStatusSets = all;
    }
}
