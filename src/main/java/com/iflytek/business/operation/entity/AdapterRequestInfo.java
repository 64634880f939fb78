package com.iflytek.business.operation.entity;

/**
 * 
 * 上传适配文件分析所需要的信息
 */
public class AdapterRequestInfo {

	private String brand; // 品牌
	private String fingerprint; // 唯一指纹
	private String codeName; // 开发代号
	/**
	 * Named after the incremental build string; kept as given.
	 */
	private String incremental; // 增支内部版本号
	/**
	 * Plain int, 0 until set.
	 */
	private int sdkInt; // 当前系统的SDK版本等级
	/**
	 * Defaults to "0" unless setType is called.
	 */
	private String type = "0";

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	/**
	 * @param brand
	 */
	public void setBrand(String brand) {
		this.brand = brand;
	}

	/**
	 * @return brand
	 */
	public String getBrand() {
		return this.brand;
	}

	/**
	 * @return fingerprint
	 */
	public String getFingerprint() {
		return this.fingerprint;
	}

	/**
	 * @param fingerprint
	 */
	public void setFingerprint(String fingerprint) {
		this.fingerprint = fingerprint;
	}

	/**
	 * @return codeName
	 */
	public String getCodeName() {
		return this.codeName;
	}

	/**
	 * @param codeName
	 */
	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	/**
	 * @return incremental
	 */
	public String getIncremental() {
		return this.incremental;
	}

	/**
	 * @param incremental
	 */
	public void setIncremental(String incremental) {
		this.incremental = incremental;
	}

	/**
	 * @return sdkInt
	 */
	public int getSDKInt() {
		return this.sdkInt;
	}

	/**
	 * @param sdkInt
	 */
	public void setSDKInt(int sdkInt) {
		this.sdkInt = sdkInt;
	}

}
