package com.iflytek.business.operation.entity;

/**
 * 
 * 适配文件信息
 */
public class AdapterResultInfoItem {

	/**
	 * All fields default to 0 or null until set.
	 */
	private int type; // 分类
	/**
	 * Float, so comparing versions is subject to float precision.
	 */
	private float version; // 版本号
	private String url; // 下载地址
	private String desc; // 描述信息
	/**
	 * Stored as given; nothing here checks the code.
	 */
	private String region; // 地区代号

	/**
	 * @return type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @param type
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @return version
	 */
	public float getVersion() {
		return this.version;
	}

	/**
	 * @param version
	 */
	public void setVersion(float version) {
		this.version = version;
	}

	/**
	 * @return url
	 */
	public String getUrl() {
		return this.url;
	}

	/**
	 * @param url
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return desc
	 */
	public String getDesc() {
		return this.desc;
	}

	/**
	 * @param desc
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * 设置配置的区域码
	 * @param region
	 */
	public void setRegion(String region) {
		this.region = region;
	}

	/**
	 * @return region
	 */
	public String getRegion() {
		return this.region;
	}

}
