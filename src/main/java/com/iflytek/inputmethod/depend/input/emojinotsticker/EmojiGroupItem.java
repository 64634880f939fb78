/*
 * Holds one emoji group both as a row of the emoji_group_table cache table and as a Parcelable.
 * The @Column annotations bind each field to a column, and the name column is declared unique.
 * writeToParcel and the Parcel constructor must list the same fields in the same order, starting
 * with the inherited baseObjId.
 */
package com.iflytek.inputmethod.depend.input.emojinotsticker;

import android.os.Parcel;
import android.os.Parcelable;

import app.EmojiGroupItemCreator;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

@Table(name = "emoji_group_table")
public class EmojiGroupItem extends CacheSupport implements Parcelable {
    /**
     * Group kinds stored in mType through setType and getType, numbered 0 to 3.
     */
    public static final int TYPE_EMOJI = 0;
    public static final int TYPE_COMBINATION = 1;
    public static final int TYPE_QQPACKAGE = 2;
    public static final int TYPE_DIY = 3;

    public static final String EMOJI_PREFIX = "emoji-";
    /**
     * EMOJI_HISTORY begins with EMOJI_PREFIX, so a prefix test on group names also matches the
     * history name.
     */
    public static final String EMOJI_HISTORY = "emoji-historycolumn";

    /**
     * The name is declared unique, so it identifies a single group row in the table.
     */
    @Column(name = "name", unique = true)
    private String mName;
    @Column(name = "package_id")
    private String mId;
    @Column(name = "is_asset")
    private boolean mIsAsset;
    /**
     * Stored under the column can_delete, whose name differs from the field; isFromShop and
     * setFromShop read and write it.
     */
    @Column(name = "can_delete")
    private boolean mFromShop;
    /**
     * Stored under the column info and reached through getFile and setFile.
     */
    @Column(name = "info")
    private String mFile;
    @Column(name = "type")
    private int mType;
    @Column(name = "preview")
    private String mPreview;
    @Column(name = "desc")
    private String mDesc;
    /**
     * Items built with the no-argument constructor start with this flag false and with sort id 0.
     */
    @Column(name = "is_delete")
    private boolean mIsDelete = false;
    @Column(name = "sort_id")
    private int mSortId = 0;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public boolean isAsset() {
        return mIsAsset;
    }

    public void setIsAsset(boolean isAsset) {
        mIsAsset = isAsset;
    }

    public String getFile() {
        return mFile;
    }

    public void setFile(String file) {
        mFile = file;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getSortId() {
        return mSortId;
    }

    public void setSortId(int sortId) {
        mSortId = sortId;
    }

    public EmojiGroupItem() {
    }

    public boolean isFromShop() {
        return mFromShop;
    }

    public void setFromShop(boolean mFromShop) {
        this.mFromShop = mFromShop;
    }

    public boolean getIsDelete() {
        return mIsDelete;
    }

    public void setIsDelete(boolean isDelete) {
        mIsDelete = isDelete;
    }

    public String getPreview() {
        return mPreview;
    }

    public void setPreview(String preview) {
        this.mPreview = preview;
    }

    public String getDescription() {
        return mDesc;
    }

    public void setDescription(String description) {
        this.mDesc = description;
    }

    /**
     * Creator object that the platform uses to rebuild items from a Parcel.
     */
    public static final Parcelable.Creator<EmojiGroupItem> CREATOR = new EmojiGroupItemCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // baseObjId, inherited from CacheSupport, is written first so the rebuilt item keeps the
        // same id.
        dest.writeLong(baseObjId);
        dest.writeString(mName);
        dest.writeString(mId);
        // Each boolean is written as one byte, 1 or 0, and the Parcel constructor treats only 1 as
        // true.
        dest.writeByte((byte) (mIsAsset ? 1 : 0));
        dest.writeByte((byte) (mFromShop ? 1 : 0));
        dest.writeByte((byte) (mIsDelete ? 1 : 0));
        dest.writeString(mFile);
        dest.writeInt(mType);
        dest.writeInt(mSortId);
        dest.writeString(mPreview);
        dest.writeString(mDesc);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A field added to one side
     * but not at the same position in the other makes every later value come from the wrong place.
     */
    public EmojiGroupItem(Parcel source) {
        baseObjId = source.readLong();
        mName = source.readString();
        mId = source.readString();
        mIsAsset = source.readByte() == 1;
        mFromShop = source.readByte() == 1;
        mIsDelete = source.readByte() == 1;
        mFile = source.readString();
        mType = source.readInt();
        mSortId = source.readInt();
        mPreview = source.readString();
        mDesc = source.readString();
    }
}
