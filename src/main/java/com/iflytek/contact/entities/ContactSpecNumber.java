/*
 * Holds string constants for special phone numbers the code looks for: the Chinese country code
 * with and without a plus sign, and four other fixed number strings.
 */
package com.iflytek.contact.entities;

/**
 * 需要识别的特殊号码
 */
public class ContactSpecNumber {

	/**
	 * 国家代码：中国
	 */
	public static final String SPEC_NUM_86 = "86";
	/**
	 * 带+号的中国国家代码
	 */
	public static final String SPEC_NUM_PLUS_86 = "+86";

	public static final String SPEC_NUM_12520 = "12520";

    public static final String SPEC_NUM_12530 = "12530";

    public static final String SPEC_NUM_17911 = "17911";

    public static final String SPEC_NUM_17951 = "17951";
}
