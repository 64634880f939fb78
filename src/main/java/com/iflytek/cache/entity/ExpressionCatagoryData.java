/*
 * A cache entry that pairs a category key with a resource id; both are plain strings that stay
 * null until set.
 */
package com.iflytek.cache.entity;

public class ExpressionCatagoryData extends CacheData {
	
	/**
	 * 分类标号
	 * */
	private String key;
	private String resId;
	
	public String getKey() {
		return key;
	}
	public void setKey(String key){
		this.key = key;
	}
	public String getResId() {
		return resId;
	}
	public void setResId(String resId) {
		this.resId = resId;
	}
}
