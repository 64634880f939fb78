/*
 * Carries one upgrade offer: its UpdateType, description text, download URL, target version, a
 * show ID, a thirdAssistant integer and detail text. Unlike its sibling entities, it implements
 * OperationInfo directly instead of extending BasicInfo. Every member is a plain getter or setter
 * with no validation.
 */
package com.iflytek.business.operation.entity;

import com.iflytek.business.operation.interfaces.OperationInfo;

import app.UpdateType;

/**
 * 升级信息实体
 * 
 *
 */
public class UpdateInfo implements OperationInfo {
	private UpdateType updateType;
	private String updateInfo;
	private String downloadUrl;
	private String updateVersion;
	/**
	 * showId and thirdAssistant read as 0, and the String fields as null, until their setters run.
	 */
	private int showId;
	private int thirdAssistant;
	private String updateDetail;
	
	public void setUpdateDetail(String updateDetail) {
		this.updateDetail = updateDetail;
	}

	public String getUpdateDetail() {
		return updateDetail;
	}
	
	public void setThirdAssistant(int thirdAssistant) {
		this.thirdAssistant = thirdAssistant;
	}

	public int getThirdAssistant() {
		return thirdAssistant;
	}
	
	/**
	 * @return 更新类型
	 */
	public UpdateType getUpdateType() {
		// Returns null until setUpdateType is called, so callers that branch on the type must
		// handle that case.
		return updateType;
	}

	/**
	 * @param updateType
	 *            更新类型
	 */
	public void setUpdateType(UpdateType updateType) {
		this.updateType = updateType;
	}

	/**
	 * @return 更新描述
	 */
	public String getUpdateInfo() {
		return updateInfo;
	}

	/**
	 * @param updateInfo
	 *            更新描述
	 */
	public void setUpdateInfo(String updateInfo) {
		this.updateInfo = updateInfo;
	}

	/**
	 * @return 下载地址
	 */
	public String getDownloadUrl() {
		return downloadUrl;
	}

	/**
	 * @param downloadUrl
	 *            下载地址
	 */
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	/**
	 * @return 升级版本号
	 */
	public String getUpdateVersion() {
		return updateVersion;
	}

	/**
	 * @param updateVersion 升级版本号
	 */
	public void setUpdateVersion(String updateVersion) {
		this.updateVersion = updateVersion;
	}
	
	/**
	 * @return 版本标志位
	 */
	public int getShowId() {
		return showId;
	}

	public void setShowId(int showId) {
		this.showId = showId;
	}
}
