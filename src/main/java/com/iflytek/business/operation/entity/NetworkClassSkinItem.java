/*
 * Describes one skin entry: network id, resource id, preview URL, name, type, show id, description
 * and update time. Class ids and type codes are provided as constants. It implements Serializable,
 * so instances can be written with Java serialization.
 */
package com.iflytek.business.operation.entity;

import java.io.Serializable;

public class NetworkClassSkinItem implements Serializable{
	/**
	 * Class-id constants; nothing in this class compares them with any of its fields.
	 */
	public final static long CLASS_THEME = 6103;//动态换肤
	public final static long CLASS_RANK_THEME = 6104;//精品主题
	public final static long CLASS_RECOMMEND_THEME = 6102;//推荐主题
	public final static long CLASS_NEW_CLASS_THEME=700;
	public final static long CLASS_NEW_RECOMMEND_THEME=400;
	
	/**
	 * Type codes meant for mClassType, although setClassType accepts any int, not only these four.
	 */
	public final static int TYPE_DEFAULT = 0; //默认皮肤
	public final static int TYPE_HOT = 1; //热门皮肤
	public final static int TYPE_RECOMMEND = 2; //推荐皮肤
	public final static int TYPE_NEW = 3; //新皮肤
	
	protected long mNetId;
	protected String mResId;
	protected String mPreUrl;
	protected String mClassName;
	protected int mClassType;  //类型
	/**
	 * Defaults to 2002 rather than 0, so an item keeps that show id unless setShowId changes it.
	 */
	protected int mShowId = 2002; 
	protected String mSkinDesc;
	/**
	 * Held as a long, unlike the string time fields in the other entities here.
	 */
	protected long mUpTime;
	
	public void setShowId(int showId) {
		this.mShowId = showId;
	}
	public int getShowId() {
		return mShowId;
	}

	public void setResId(String resId){
		this.mResId = resId;
	}
	public String getResId(){
		return mResId;
	}
	 
	public void setClassName(String className) {
		this.mClassName = className;
	}
	public String getClassName() {
		return mClassName;
	}
	
	public void setNetId(long netId) {
		this.mNetId = netId;
	}
	public long getNetId() {
		return mNetId;
	}
	
	public void setPreUrl(String preUrl) {
		this.mPreUrl = preUrl;
	}
	public String getPreUrl() {
		return mPreUrl;
	}
	
	public void setClassType(int classType) {
		this.mClassType = classType;
	}
	public int getClassType() {
		return mClassType;
	}
	
	public void setSkinDesc(String skinDesc) {
		this.mSkinDesc = skinDesc;
	}
	public String getSkinDesc() {
		return mSkinDesc;
	}
	
	public long getUpTime() {
		return mUpTime;
	}
	public void setUpTime(long upTime) {
		this.mUpTime = upTime;
	}
}
