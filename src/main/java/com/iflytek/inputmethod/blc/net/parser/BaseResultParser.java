/*
 * Turns a response string into a BasicInfo by passing it, with the operation type, to
 * BlcResultHelper.
 */
package com.iflytek.inputmethod.blc.net.parser;

import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.impl.BlcResultHelper;

public class BaseResultParser{
	public BasicInfo parser(int operionType, String content) {
		return BlcResultHelper.obtain(operionType, content);
	}
}
