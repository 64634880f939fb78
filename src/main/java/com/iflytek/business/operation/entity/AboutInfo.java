/*
 * Plain BasicInfo subclass holding three strings, an interval time, a title and a link address,
 * stored unchecked through getters and setters.
 */
package com.iflytek.business.operation.entity;

/**
 * 
 * 设置界面筛选策略
 */
public class AboutInfo extends BasicInfo{

	private String time ;	//间隔时间
	private String title ;//标题
	private String linkUrl ;//打开链接
	
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	
	
	
}
