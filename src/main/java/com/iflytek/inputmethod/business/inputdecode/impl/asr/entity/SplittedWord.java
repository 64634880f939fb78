/*
 * One word of a recognized sentence, with its ID, its position and a candidate list that starts
 * empty.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.asr.entity;

import java.util.ArrayList;

public class SplittedWord 
{
    public int 			   nIndex;//词ID
	
	public int 			   nPosition;//词段位置
	
	public ArrayList<CandidateWord> aCandidate = new ArrayList<CandidateWord>();//候选词列表
	
}
