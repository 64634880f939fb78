/*
 * One banner entry: name, description, sort number, image URL, action code, icon type and an
 * action parameter string, each with a plain accessor.
 */
package com.iflytek.business.operation.entity;

public class NetworkRecommendSkinBannerItem {

	private String name;//皮肤
	private String desc;//描述
	/**
	 * Only stored here; nothing in this class sorts banners by it.
	 */
	private int sortNum;//排序号
	private String bannerUrl;//banner图片url
	/**
	 * An integer action code paired with actionParam; this class does not check that the two
	 * match.
	 */
	private int action;//对应操作（跳转皮肤详情页说明）
	private int type;//banner中图标类型
	/**
	 * A free-form string read alongside action.
	 */
	private String actionParam;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public int getSortNum() {
		return sortNum;
	}
	public void setSortNum(int sortNum) {
		this.sortNum = sortNum;
	}
	public String getBannerUrl() {
		return bannerUrl;
	}
	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}
	public int getAction() {
		return action;
	}
	public void setAction(int action) {
		this.action = action;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}

	public void setActionParam(String actionParam) {
		this.actionParam = actionParam;
	}

	public String getActionParam() {
		return actionParam;
	}
}
