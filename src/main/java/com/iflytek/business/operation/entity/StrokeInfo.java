package com.iflytek.business.operation.entity;

/**
 * Result of the stroke resource request: the download link of the stroke data.
 */
public class StrokeInfo extends BasicInfo {

	/**
	 * Null until set.
	 */
	private String linkUrl; //下载地址

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
}
