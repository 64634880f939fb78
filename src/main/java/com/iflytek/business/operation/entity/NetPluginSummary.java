package com.iflytek.business.operation.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plugin as the server lists it: the summary of BasePluginSummary plus its place in the list,
 * download link and count, icon and preview links, score and size.
 */
public class NetPluginSummary extends BasePluginSummary {

	/**
	 * Parcelable rebuilds instances through this public static field, which must be named CREATOR.
	 */
	public static final Parcelable.Creator<NetPluginSummary> CREATOR = new Creator<NetPluginSummary>()
	{
		@Override
		public NetPluginSummary createFromParcel(Parcel source) {
			return new NetPluginSummary(source);
		}

		@Override
		public NetPluginSummary[] newArray(int size) {
			return new NetPluginSummary[size];
		}
	};

	private int index; //序号
	private String downloadUrl; //下载地址
	private int downloadCount; //下载次数
	private String iconLinkurl; //图标地址
	private String previewLinkurl; //预览图地址
	private int score; //评分
	private int size; //大小

	/**
	 * Numbers start at 0 and strings at null.
	 */
	public NetPluginSummary() {
	}

	/**
	 * Reads the base fields first, then this class's fields in the order writeToParcel writes them.
	 */
	public NetPluginSummary(Parcel in) {
		// The base fields come first. Any field added here must be added to writeToParcel at the
		// same position, or every later field is read wrong.
		super(in);
		this.index = in.readInt();
		this.downloadUrl = in.readString();
		this.downloadCount = in.readInt();
		this.iconLinkurl = in.readString();
		this.previewLinkurl = in.readString();
		this.score = in.readInt();
		this.size = in.readInt();
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public int getDownloadCount() {
		return downloadCount;
	}

	public void setDownloadCount(int downloadCount) {
		this.downloadCount = downloadCount;
	}

	public String getIconLinkurl() {
		return iconLinkurl;
	}

	public void setIconLinkurl(String iconLinkurl) {
		this.iconLinkurl = iconLinkurl;
	}

	public String getPreviewLinkurl() {
		return previewLinkurl;
	}

	public void setPreviewLinkurl(String previewLinkurl) {
		this.previewLinkurl = previewLinkurl;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Base fields first, matching the parcel constructor.
		super.writeToParcel(dest, flags);
		dest.writeInt(this.index);
		dest.writeString(this.downloadUrl);
		dest.writeInt(this.downloadCount);
		dest.writeString(this.iconLinkurl);
		dest.writeString(this.previewLinkurl);
		dest.writeInt(this.score);
		dest.writeInt(this.size);
	}
}
