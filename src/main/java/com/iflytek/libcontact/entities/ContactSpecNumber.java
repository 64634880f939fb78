/*
 * Collects fixed number strings as public constants for comparison elsewhere; the class holds no
 * state or logic.
 */
package com.iflytek.libcontact.entities;

/**
 * 特殊电话号
 * 
 */
public class ContactSpecNumber
{
	public static final String SPEC_NUM_12530 = "12530";

	public static final String SPEC_NUM_17951 = "17951";

	public static final String SPEC_NUM_17911 = "17911";
	public static final String SPEC_NUM_12520 = "12520";

	public static final String SPEC_NUM_86 = "86";
	public static final String SPEC_NUM_PLUS_86 = "+86";
}
