/*
 * One scored text or pinyin candidate for a word slot; sWord stays null until set.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.asr.entity;

public class CandidateWord 
{
    public String 		sWord;//对应识别的文字或拼音

	public int 			nScore;//对应结果的置信度

}
