package com.iflytek.inputmethod.blc.entity;

/**
 * 
 * VA硅谷更新策略   
 */
public class AitalkInfo extends BasicInfo{
    /**
     * Has no accessors, unlike the fields below, so it is read and written directly.
     */
    public String mBackupDownUrl;


	/**
	 * Not checked for format here.
	 */
	public String mDownUrl ; //下载地址
	/**
	 * Int version code, 0 if never set.
	 */
	public int mVersionCode ; //版本号
	public String mUpdateDesc ; //更新描述
	
	public String getDownUrl() {
		return mDownUrl;
	}
	public void setDownUrl(String mDownUrl) {
		this.mDownUrl = mDownUrl;
	}
	public int getVersionCode() {
		return mVersionCode;
	}
	public void setVersionCode(int mVersionCode) {
		this.mVersionCode = mVersionCode;
	}
	public String getUpdateDesc() {
		return mUpdateDesc;
	}
	public void setUpdateDesc(String mUpdateDesc) {
		this.mUpdateDesc = mUpdateDesc;
	}
	
	
	
	
}
