/*
 * A cache entry holding a content string and a count; the two-argument constructor stores the url
 * in the inherited mContent.
 */
package com.iflytek.cache.entity;

public class EmailData extends CacheData {

	public EmailData(){
		
	}
	
	public EmailData(String url,int count){
		mContent = url;
		this.count = count;
	}
	
	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
