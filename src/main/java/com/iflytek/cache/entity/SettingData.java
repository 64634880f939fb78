/*
 * A cache entry storing one setting as a key/value pair of Strings. No parsing or defaults are
 * applied, so an unset value reads as null.
 */
package com.iflytek.cache.entity;

public class SettingData extends CacheData{
	/**KEY值**/
	private String settingKey;
	/**设置项的值**/
	private String settingValue;
	
	
	public String getSettingKey() {
		return settingKey;
	}
	public void setSettingKey(String settingKey) {
		this.settingKey = settingKey;
	}
	public String getSettingValue() {
		return settingValue;
	}
	public void setSettingValue(String settingValue) {
		this.settingValue = settingValue;
	}
	
	
}
