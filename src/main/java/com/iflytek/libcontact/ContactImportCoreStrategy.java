/*
 * Supplies fixed import limits: at most 16000 names are examined, and 2 is the fallback mode when
 * removeNotChineseChar gets a non-positive mode.
 */
package com.iflytek.libcontact;

public class ContactImportCoreStrategy
{
	/** 最大导入联系人个数 */
	private static final int MAX_CONTACT_CNT = 16000;
	private static final int MIN_CONTACT_LEN = 2;

	public static final int DEFAULT_MIN_LEN = -1;
	public static final int SMART_USER_OPTIMIZE = 1;

	public static int getMaxImportContactCnt()
	{
		return MAX_CONTACT_CNT;
	}

	public static int getMinContactWordLen()
	{
		return MIN_CONTACT_LEN;
	}
}
