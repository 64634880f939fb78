/*
 * Carries a plugin's descriptive data: identity, version, author text, minimum app and SDK levels,
 * and display and sharing settings. It can be passed between components as a Parcelable. The
 * Parcel constructor and writeToParcel must handle the same twelve fields in the same order.
 * shareUrl, shareImageUrl and showType are not written, so a copy rebuilt from a parcel has null
 * for the two strings and TYPE_NORMAL for showType.
 */
package com.iflytek.business.operation.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * 插件基本数据
 */
public class BasePluginSummary implements Parcelable{
	
	
	//usertype 普通用户1情况下，插件的展示形态。
	public static final int TYPE_NORMAL = 0; //普通样式
	/**
	 * These are the values meant for showType; setShowType does not check that its argument is one
	 * of them.
	 */
	public static final int TYPE_CLASS = 1; //课堂样式
	public static final int TYPE_MORE = 2; //更多样式（测试专用）
	
	/**
	 * Rebuilds instances through the Parcel constructor; newArray only allocates an array of nulls
	 * of the requested size.
	 */
	public static final Parcelable.Creator<BasePluginSummary> CREATOR = new Creator<BasePluginSummary>()
	{

		public BasePluginSummary createFromParcel(Parcel source) {
			return new BasePluginSummary(source);
		}

		public BasePluginSummary[] newArray(int size) {
			return new BasePluginSummary[size];
		}

	};
	private String id ; //插件标识
	private float version ; //插件版本号
	private String name ; //插件名称
	private String author ; //开发者
	private String desc ; //描述
	private int minAppVersion ; //最低支持PV版本
	private int supportSdkLevel ; //最低支持的sdk版本
	private int type ; //用于控制2D或3D形态展示，0：2D，1：3D
	private int pluginForm ; //启动形式 0:界面  1:天气等无界面插件
	private String shareUrl;  //分享网址
	private int pluginFrom ; //用于标示系统插件还是营销插件，0：系统插件，1：营销插件
	private int pluginState ; //插件状态  0所有用户 1未登陆
	
	private String shareText;
	private String shareImageUrl;   //分享图片地址
		
	/**
	 * The field initializer also runs in the Parcel constructor, which is why unparceled copies
	 * get TYPE_NORMAL.
	 */
	private int showType = TYPE_NORMAL; //展示形式  0 普通展示，1 课表类型展示
	
	public BasePluginSummary(){
		
	}
		
	/**
	 * Reads in exactly the order writeToParcel writes: id, name, then version before author.
	 * Swapping any pair would shift every later value read.
	 */
	public BasePluginSummary(Parcel in)
	{
		this.id = in.readString() ;
		this.name = in.readString() ;
		this.version = in.readFloat() ;
		this.author = in.readString() ;
		this.desc = in.readString() ;
		this.minAppVersion = in.readInt() ;
		this.supportSdkLevel = in.readInt() ;
		this.pluginFrom = in.readInt() ;
		this.pluginState = in.readInt() ;
		this.type = in.readInt() ;
		this.pluginForm = in.readInt() ;
		this.shareText = in.readString() ;
	}
	
	public void setShareImageUrl(String shareImageUrl) {
		this.shareImageUrl = shareImageUrl;
	}
	public String getShareImageUrl() {
		return shareImageUrl;
	}
	
	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	public String getShareText() {
		return shareText;
	}
	
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public int getPluginForm() {
		return pluginForm;
	}
	
	public void setPluginForm(int pluginForm) {
		this.pluginForm = pluginForm;
	}
	
	public int getShowType(){
		return showType;
	}
	
	public void setShowType(int showType){
		this.showType = showType;
	}
	
	public void setPluginState(int pluginState)
	{
		this.pluginState = pluginState;
	}
	
	public int getPluginState()
	{
		return this.pluginState;
	}
	
	public void setPluginFrom(int pluginFrom)
	{
		this.pluginFrom = pluginFrom;
	}
	
	public int getPluginFrom(){
		return this.pluginFrom ;
	}
	
	public void setSupportSdkLevel(int supportSdkLevel) {
		this.supportSdkLevel = supportSdkLevel;
	}

	public int getSupportSdkLevel() {
		return supportSdkLevel;
	}

	public int getType() {
		return type;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public float getVersion() {
		return version;
	}
	public void setVersion(float version) {
		this.version = version;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public int getMinAppVersion() {
		return minAppVersion;
	}
	public void setMinAppVersion(int minAppVersion) {
		this.minAppVersion = minAppVersion;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Any field added here must be read at the same position in the Parcel constructor, or
		// every later read is misaligned.
		dest.writeString(this.id) ;
		dest.writeString(this.name) ;
		dest.writeFloat(this.version) ;
		dest.writeString(this.author) ;
		dest.writeString(this.desc) ;
		dest.writeInt(this.minAppVersion) ;
		dest.writeInt(this.supportSdkLevel) ;
		dest.writeInt(this.pluginFrom) ;
		dest.writeInt(this.pluginState) ;
		dest.writeInt(this.type) ;
		dest.writeInt(this.pluginForm) ;
		dest.writeString(this.shareText) ;
	}

}
