/*
 * Holds the descriptive fields that every skin entry shares (name, resource id, version, author,
 * class, check state, priority, source path, extra info and flags) and moves them across Android
 * Parcels. An entry is built empty, from a NetworkSkinItem, or from a Parcel. Subclasses append
 * their own parcel fields after these. writeToParcel and the Parcel constructor must keep the same
 * field order, because Parcel values are read back by position.
 */
package com.iflytek.inputmethod.setting.skin.manager.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.business.operation.entity.NetworkSkinItem;

/**
 * @name skinName 皮肤颜色名称，为颜色资源的id，或者为本地文件名。
 * @name resId 皮肤颜色的资源id
 * @name version 皮肤版本号
 * @name skinDesc 皮肤说明
 * @name author 皮肤作者名
 * @name classId 皮肤类型id
 * @name className 皮肤类型名称
 * @name checked 皮肤是否选中的标记
 * @name sourcePath 皮肤颜色资源对应的文件
 * @name priority 皮肤优先级
 * @name extraInfo 附加信息
 * @name flags 附加标记
 **/
public class BaseSkinData implements Parcelable {

    /**
     * Android finds the unmarshalling factory through this static field, so a subclass that adds
     * parcel fields declares its own CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new BaseSkinDataCreator();
    /**
     * -1 marks flags that were never assigned. With every bit already set, OR-ing in more bits
     * leaves the value at -1.
     */
    protected int flags = -1;
    private String extraInfo;
    protected String skinName;
    protected String resId;
    protected float version;
    protected String skinDesc;
    protected String author;
    protected long classId;
    protected String className;
    protected boolean checked;
    protected String sourcePath;
    /**
     * Stays -1 until a constructor or setPriority assigns it. LocalSkinData.compareWith uses this
     * value to break ties.
     */
    protected int priority = -1;

    public BaseSkinData() {
    }

    /**
     * Copies only the descriptive fields. checked, priority, flags, sourcePath and extraInfo keep
     * their defaults: false, -1, -1, null and null.
     */
    public BaseSkinData(NetworkSkinItem netSkinData) {
        author = netSkinData.getAuthor();
        classId = netSkinData.getClassId();
        className = netSkinData.getClassName();
        skinDesc = netSkinData.getSkinDesc();
        resId = netSkinData.getResId();
        skinName = netSkinData.getSkinName();
        version = netSkinData.getVersion();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; any mismatch would shift
     * every later value.
     */
    protected BaseSkinData(Parcel in) {
        resId = in.readString();
        skinName = in.readString();
        version = in.readFloat();
        skinDesc = in.readString();
        author = in.readString();
        classId = in.readLong();
        className = in.readString();
        // The boolean travels as an int, and any nonzero value reads back as true.
        checked = in.readInt() != 0;
        priority = in.readInt();
        sourcePath = in.readString();
        extraInfo = in.readString();
        // Goes through setFlags rather than the field, so a subclass override of setFlags also
        // applies to the unparcelled value.
        setFlags(in.readInt());
    }

    /**
     * 获得皮肤的作者
     **/
    public final String getAuthor() {
        return author;
    }

    /** 设置皮肤作者 **/
    public final void setAuthor(String author) {
        this.author = author;
    }
    
    /**
     * 获得皮肤的类型ID
     **/
    public final long getClassId() {
        return classId;
    }
    
    /**
     * 获得皮肤的描述信息
     **/
    public final String getSkinDesc() {
        return skinDesc;
    }
    
    /**设置皮肤的描述信息**/
    public final void setSkinDesc(String skinDesc) {
        this.skinDesc = skinDesc;
    }
    
    /**
     * 获得皮肤资源名称
     **/
    public final String getResId() {
        // Falls back to skinName and stores it in the field, so after the first call writeToParcel
        // writes the copied name. If skinName is also null, the result is null.
        if (resId == null) {
            resId = skinName;
        }
        return resId;
    }

    /**设置皮肤的资源ID**/
    public final void setResId(String resId) {
        this.resId = resId;
    }

    /**
     * 获得皮肤名称
     **/
    public final String getSkinName() {
        return skinName;
    }

    /**设置皮肤的名称**/
    public final void setSkinName(String skinName) {
        this.skinName = skinName;
    }

    /**
     * 获得皮肤版本号
     **/
    public final float getVersion() {
        return version;
    }

    /**设置皮肤的版本号**/
    public final void setVersion(float version) {
        this.version = version;
    }

    /**
     * 记录该皮肤的选中状态
     **/
    public final boolean isChecked() {
        return checked;
    }

    /** 设置皮肤选中状态 **/
    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** 获取皮肤优先级 **/
    public final int getPriority() {
        return priority;
    }

    /** 设置皮肤的优先级 **/
    public final void setPriority(int priority) {
        this.priority = priority;
    }

    /** 获取本地皮肤的资源路径 **/
    public final String getSourcePath() {
        return sourcePath;
    }

    /** 设置本地皮肤的路径 **/
    public final void setSourcePath(String filePath) {
        sourcePath = filePath;
    }

    /** 设置附加的皮肤原始信息 **/
    public final void setExtraInfo(String info) {
        extraInfo = info;
    }

    /** 获取附加信息 **/
    public final String getExtraInfo() {
        return extraInfo;
    }

    /**
     * 获取标志位.
     **/
    public final int getFlags() {
        return flags;
    }

    /**
     * @see #getFlags
     **/
    public void setFlags(int value) {
        flags = value;
    }
    
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The flags parameter carries Parcelable write flags. The skin flags are written from
     * this.flags, which that parameter shadows.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resId);
        dest.writeString(skinName);
        dest.writeFloat(version);
        dest.writeString(skinDesc);
        dest.writeString(author);
        dest.writeLong(classId);
        dest.writeString(className);
        // Writes true as 1 and false as 0, matching the nonzero test used when reading.
        dest.writeInt(checked ? 1 : 0);
        dest.writeInt(priority);
        dest.writeString(sourcePath);
        dest.writeString(extraInfo);
        dest.writeInt(this.flags);
    }
}
