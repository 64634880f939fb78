package com.iflytek.inputmethod.blc.entity;

/**
 * Holds the address a downloadable resource is fetched from, on top of the fields it inherits from
 * BasicInfo.
 */
public class DownResInfo extends BasicInfo {
	
	/**
	 * Private, unlike the public fields inherited from BasicInfo, so use the accessors.
	 */
	private String downloadUrl;

	
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}
	
}
