/*
 * Four consecutive codes, 0 to 3, one per kind of user data, with SETTING_FILE last.
 */
package com.iflytek.business.operation.interfaces;

/**
 * 用户数据同步导入导出时，类型定义。
 * 
 */

public interface UserDataType {

	// 保存手机联系人数据
	public static final int CONTACT = 0;
	// 保存用户词语数据
	public static final int USERDICT = 1;
	// 保存分词词典数据
	public static final int CLASSDICT = 2;

	public static final int SETTING_FILE = 3;
}
