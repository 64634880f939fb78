/*
 * Plain BasicInfo subclass with seven string fields describing a customised entry: time, name,
 * title, logo address, summary, link text and link address. Each has a getter and setter that
 * store values without checks.
 */
package com.iflytek.business.operation.entity;

public class CustomizeInfo extends BasicInfo {

	
	/**
	 * The time is kept as text; nothing here parses or validates it.
	 */
	private String time ; //时间
	private String name ; //名称
	private String title ; //标题
	private String logoUrl ;//头像地址
	private String summary ; //描述信息
	private String linkText ; //链接文字宣传
	private String linkUrl ; //链接地址
	
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getLinkText() {
		return linkText;
	}

	public void setLinkText(String linkText) {
		this.linkText = linkText;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

		

}
