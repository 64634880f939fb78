package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.listener;

import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.PinyinCloudResult;

import java.util.List;

/**
 * 云拼音结果监听回调类
 */
public interface OnPinyinCloudResultListener {
	/**
	 * 云拼音结果返回
	 * 
	 * @param list
	 *            词条结果 如果词条结果为0 需要在结果中传具体错误(errno以及errStr)
	 */
	void onResult(List<PinyinCloudResult> list);

	/**
	 * 云拼音错误返回
	 * 
	 * @param errno
	 *            云端错误码(如果-1则说明本地出现错误，需要在具体出错地方传errStr具体错误)
	 * @param errStr
	 *            错误具体信息
	 */
	void onError(int errno, String errStr);
}
