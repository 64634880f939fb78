/*
 * Integer codes that tag each kind of cached data. The values are all distinct, so each code names
 * exactly one category.
 */
package com.iflytek.cache.entity;

public class CacheType {
	
	/**隐私协议**/
	public static final int PRIVACY=1;
	/**新邮件**/
	public static final int EMAIL=2;
	/**表情符号**/
	public static final int SYMBOL=3;
	
	/**主题缓存**/
	public static final int THEME_CLASS=6;
	public static final int PLUGIN=5;
	/**皮肤缓存**/
	public static final int SKIN=7;
	/**表情信息**/
	public static final int EXPRESSION=8;
	/**表情分类**/
	public static final int EXPRESSION_CATAGORY=9;
	
	public static final int OPERATION = 10;
	
	public static final int GET_TOAST = 11;
	
	public static final int SETTING_DATA = 12;

}
