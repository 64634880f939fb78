/*
 * Holds one skin's data on top of NetworkSkinItem and carries it between components as a Parcel.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them, so any new
 * field must be added to both at the same position. The private setters for status, favorite and
 * new keep the flags bitmask in step with those fields, and setType adds one more bit for type 2.
 */
package com.iflytek.inputmethod.setting.skin.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.business.operation.entity.NetworkSkinItem;
import com.iflytek.inputmethod.newui.entity.data.SkinInfo;

import java.io.Serializable;

public class SkinInformation extends NetworkSkinItem implements Parcelable, Serializable {
	protected SkinInformation(Parcel in) {
		this.setResId(in.readString());
		this.setVersion(in.readFloat());
		this.localPath = in.readString();
		this.cacheDir = in.readString();
		this.setStatus(in.readInt());
		this.setSkinName(in.readString());
		this.setFavorite(in.readInt() != 0);
		this.local = in.readInt() != 0;
		this.setNew(in.readInt() != 0);
		this.setType(in.readInt());
		this.setDownUrl(in.readString());
		this.setPreUrl(in.readString());
		this.backupUrl = in.readString();
		this.setNetId(in.readLong());
		// flags is read after the setters above have run, so the parcelled bitmask replaces
		// whatever bits those setters turned on.
		this.flags = in.readInt();
		this.versionCode = in.readInt();
		this.checked = in.readInt() != 0;
		this.setSize(in.readString());
		this.setDownCnt(in.readLong());
		this.setAuthor(in.readString());
		this.setSkinDesc(in.readString());
		this.setImageUrls(in.createStringArray());
		this.setShareText(in.readString());
		this.setShareImgUrl(in.readString());
		this.setShareUrl(in.readString());
		// writeToParcel writes mPreUrl twice, once as the 12th and once as the 26th value, so it
		// is read twice here to keep the stream aligned.
		this.setPreUrl(in.readString());
		this.setAuthorUrl(in.readString());
	}

	public SkinInformation() {
	}

	/**
	 * resIdPattern is stored as cacheDir. Status 4 goes through setStatus, and since the default
	 * status is -1 the change is applied: with flags starting at 0, only bit 0x100 ends up set.
	 */
	public SkinInformation(SkinInfo info, final String resIdPattern) {
		final SkinInfo baseInfo = info;
		setAuthor(baseInfo.getAuthor());
		setSkinDesc(baseInfo.getSkinDesc());
		cacheDir = resIdPattern;
		setResId(baseInfo.getResId());
		setSkinName(baseInfo.getSkinName());
		setVersion(baseInfo.getVersion());
		setStatus(4);
		localPath = baseInfo.getLocalPath();
		sourcePath = baseInfo.getSourcePath();
		versionCode = baseInfo.getVersionCode();
	}

	/**
	 * Android finds this static field by name when it rebuilds an instance from a Parcel.
	 */
	public static final Parcelable.Creator<SkinInformation> CREATOR = new SkinInformationCreator();
	
	/** 皮肤状态 **/
	private int status = -1;
	
	/** 本地路径 **/
	private String localPath = null;
	
	/** 是否收藏 **/
	private boolean favorite = false;
	
	/** 是否为本地皮肤 **/
	private boolean local = false;

	/** 是否为最新 **/
	private boolean isNew = false;
	
	private boolean pending = false;

	/** 缓存目录 **/
	private String cacheDir;

	/** 附加标志 **/
	private int flags;
	
	/** 皮肤版本号 **/
	private int versionCode;

	/** 是否勾选 **/
	private boolean checked;

	/** 源地址 **/
	private String sourcePath;
	
	/** 备份地址 **/
	private String backupUrl;

	/**
	 * Returns 0 because no file descriptors are written to the Parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	public final int getStatus() {
		return status;
	}
	
	/**
	 * Does nothing unless the status actually changes. Each of three bits is then set or cleared
	 * from the new value: 0x2000 for status 1, 0x1000 for status 8, and 0x100 for status 4 or 0.
	 * For example, going from 1 to 0 clears 0x2000 and sets 0x100.
	 */
	private void setStatus(int status) {
		if (this.status != status) {
			this.status = status;
			// flags
			if (this.status == 1) {
				this.flags |= 0x2000;
			} else {
				this.flags &= ~0x2000;
			}
			if (this.status == 8) {
				this.flags |= 0x1000; 
			} else {
				this.flags &= ~0x1000; 
			}
			if (this.status == 4
					|| this.status == 0) {
				this.flags |= 0x100;
			} else {
				this.flags &= ~0x100;
			}
		}
	}

	public final String getLocalPath() {
		return localPath;
	}

	public final void setLocalPath(String path) {
		localPath = path;
	}

	/**
	 * Mirrors favorite into bit 0x8000, and only touches flags when the value changes.
	 */
	private void setFavorite(boolean favorite) {
		if (this.favorite != favorite) {
			this.favorite = favorite;
			if (this.favorite) {
				this.flags |= 0x8000;
			} else {
				this.flags &= ~0x8000;
			}
		}
	}

	/**
	 * Mirrors isNew into bit 0x4000, and only touches flags when the value changes.
	 */
	private void setNew(boolean isNew) {
		if (this.isNew != isNew) {
			this.isNew = isNew;
			// flags
			if (this.isNew) {
				this.flags |= 0x4000;
			} else {
				this.flags &= ~0x4000;
			}
		}
	}

	public final void markChecked() {
		checked = true;
	}
	
	/**
	 * Bit 0x800 is set when the resulting mType is 2, but it is never cleared here, so a later
	 * call with another type leaves it on.
	 */
	@Override
	public void setType(int type) {
        super.setType(type);
		if (this.mType == 2) {
			this.flags |= 0x800;
		}
	}

	public final void setCacheDir(String dir) {
		cacheDir = dir;
	}

	/**
	 * The parameter named flags shadows the field, so this.flags is needed to write the skin's own
	 * bitmask.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mResId);
		dest.writeFloat(mVersion);
		dest.writeString(localPath);
		dest.writeString(cacheDir);
		dest.writeInt(status);
		dest.writeString(mSkinName);
		dest.writeInt(favorite ? 1 : 0);
		dest.writeInt(local ? 1 : 0);
		dest.writeInt(isNew ? 1 : 0);
		dest.writeInt(mType);
		dest.writeString(mDownUrl);
		dest.writeString(mPreUrl);
		dest.writeString(backupUrl);
		dest.writeLong(mNetId);
		dest.writeInt(this.flags);
		dest.writeInt(versionCode);
		dest.writeInt(checked ? 1 : 0);
		dest.writeString(mSize);
		dest.writeLong(mDownCnt);
		dest.writeString(mAuthor);
		dest.writeString(mSkinDesc);
		dest.writeStringArray(mImageUrls);
		dest.writeString(mShareText);
		dest.writeString(mShareImgUrl);
		dest.writeString(mShareUrl);
		dest.writeString(mPreUrl);
		dest.writeString(mAuthorUrl);
	}

	public final void setBackupUrl(String url) {
		backupUrl = url;
	}
	
	public final int getVersionCode() {
		return versionCode;
	}
}
