/*
 * Holds display fields of a network skin class and whether it is newer than the locally cached
 * ThemeClassEntity. The two-argument constructor copies the network item's fields and derives the
 * updated flag from their update times.
 */
package app;

import com.iflytek.inputmethod.blc.entity.NetworkClassSkinItem;

public class SkinClassInfo {    private String className;
    private int classType;
    private boolean isUpdated;
    private String netId;
    private String preUrl;    private String resId;
    private long upTime;
    public SkinClassInfo() {
    }
    public SkinClassInfo(NetworkClassSkinItem classItem, ThemeClassEntity entity) {
        boolean updated;
        setNetId(String.valueOf(classItem.mNetId));
        setClassType(classItem.mClassType);
        setClassName(classItem.mClassName);
        setNetId(classItem.mSkinDesc);
        setPreUrl(classItem.mPreUrl);
        setResId(classItem.mResId);
        // Without a cached entity the class is never marked updated.
        if (entity == null) {
            setUpdated(false);
            return;
        }
        // Only a strictly newer network time marks an update: 200 against a cached 150 gives true,
        // while equal times give false.
        if (classItem.mUpTime <= entity.getUpTime()) {
            updated = false;
        } else {
            updated = true;
        }
        setUpdated(updated);
    }    public void setNetId(String netId) {
        this.netId = netId;
    }

    public void setClassType(int type) {
        this.classType = type;
    }



    public void setResId(String resId) {
        this.resId = resId;
    }



    /**
     * Not set by either constructor; stays 0 unless setUpTime is called.
     */
    public long getUpTime() {
        return this.upTime;
    }

    public void setUpTime(long time) {
        this.upTime = time;
    }

    public String getPreUrl() {
        return this.preUrl;
    }

    public void setPreUrl(String preUrl) {
        this.preUrl = preUrl;
    }

    public String getClassName() {
        return this.className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public boolean isUpdated() {
        return this.isUpdated;
    }

    public void setUpdated(boolean flag) {
        this.isUpdated = flag;
    }
}
