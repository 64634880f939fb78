package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.interfaces;

/**
 * One search result: the candidate word and an int of engine information about it.
 */
public interface ICandidateWord {

	/**
	 * 获取搜索结果的词条
	 * 
	 * @return 搜索结果的词条
	 */
	public String getWord();

	/**
	 * 获取搜索结果信息
	 * 
	 * @return 搜索结果信息
	 */
	public int getInfo();
}
