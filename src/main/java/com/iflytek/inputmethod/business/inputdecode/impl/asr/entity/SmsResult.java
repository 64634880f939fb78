/*
 * Carries one sentence-level speech result: a status, the sentence text and its words, each with
 * its own candidate list; bLastResult marks the final result of a series.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.asr.entity;

import com.iflytek.business.speech.msc.impl.MscResultStatus;

import java.util.ArrayList;

public class SmsResult 
{
	public MscResultStatus rStatus;//结果编码

	public int			   nMultiCandCnt;//候选词组的个数
		
	public String 		   sSentence;//识别的句子
			
	public int			   nSentenceID;//句子ID 至少有一个，第一个为当前显示句子
	
	public boolean         bLastResult;//true：最后一次返回的结果	
		
	public ArrayList<SplittedWord> aWords = new ArrayList<SplittedWord>();//每个词的结构体，aWords中保存了对应该句子的所有词

}
