/*
 * One scored keyword candidate; aKeyWord stays null and nScore zero until a caller sets them.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.asr.entity;

public class CandidateKeyWord 
{
    public int 			nScore;  //对应结果的置信度
	public String[] 	aKeyWord;//对应结果的关键词列表
	
}
