/*
 * A cache entry for a toast request result: request type, on/off state, timestamp, expiry and the
 * returned toast text. All of them are Strings.
 */
package com.iflytek.cache.entity;

public class GetToastData extends CacheData {
	
	/*请求类型*/
	private String lightType;
	/*开启状态*/
	private String light;
	/*时间戳*/
	private String timeStamp;
	/*过期时间*/
	private String expireTime;
	/*请求返回的toast*/
	private String toast;
	
	public void setLightType(String lightType){
		this.lightType = lightType;
	}
	
	public String getLightType(){
		return this.lightType;
	}
	
	public void setToast(String toast){
		this.toast = toast;
	}
	public String getToast(){
		return this.toast;
	}
	public String getLight() {
		return light;
	}
	public void setLight(String light) {
		this.light = light;
	}
	public String getTimeStamp() {
		return timeStamp;
	}
	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}
	/**
	 * The expiry is returned exactly as set; this class does no parsing and no expiry check.
	 */
	public String getExpireTime() {
		return expireTime;
	}
	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}
}
