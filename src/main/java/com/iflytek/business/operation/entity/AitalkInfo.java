/*
 * Plain BasicInfo subclass carrying an update's download address, its integer version code and
 * description text. The getters and setters store values unchanged.
 */
package com.iflytek.business.operation.entity;

/**
 * 
 * VA硅谷更新策略   
 */
public class AitalkInfo extends BasicInfo{

	private String downUrl ; //下载地址
	private int versionCode ; //版本号
	private String updateDesc ; //更新描述
	
	public String getDownUrl() {
		return downUrl;
	}
	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}
	public int getVersionCode() {
		return versionCode;
	}
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	public String getUpdateDesc() {
		return updateDesc;
	}
	public void setUpdateDesc(String updateDesc) {
		this.updateDesc = updateDesc;
	}
	
	
	
	
}
