/*
 * A cache entry carrying a network id and a server upload time as longs; both are 0 until set.
 */
package com.iflytek.cache.entity;

public class ThemeClassData extends CacheData {
	
	/**网络版本**/
	private long netId;
	
	/**服务器上传时间**/
	private long upTime;
	
	public long getNetId() {
		return netId;
	}
	public void setNetId(long netId) {
		this.netId = netId;
	}
	public long getUpTime() {
		return upTime;
	}
	public void setUpTime(long upTime) {
		this.upTime = upTime;
	}

}
