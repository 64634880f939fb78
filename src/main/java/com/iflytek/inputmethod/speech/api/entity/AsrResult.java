package com.iflytek.inputmethod.speech.api.entity;

import java.util.ArrayList;

public class AsrResult
{
    public int rStatus; //结果编码
    /**
     * Starts as an empty list, so it is never null unless reassigned.
     */
    public ArrayList<CandidateKeyWord> result = new ArrayList<CandidateKeyWord>(); //识别结果
}
