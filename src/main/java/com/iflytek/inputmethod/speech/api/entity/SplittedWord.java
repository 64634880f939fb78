package com.iflytek.inputmethod.speech.api.entity;

import java.util.ArrayList;

public class SplittedWord
{
    public int nIndex; //词ID
    public int nPosition; //词段位置
    /**
     * Starts as an empty list, so it is never null unless reassigned.
     */
    public ArrayList<CandidateWord> aCandidate = new ArrayList<CandidateWord>(); //候选词列表
}
