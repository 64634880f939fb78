/*
 * Holds one recognition result as a list of scored keyword candidates, empty when created.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.asr.entity;

import java.util.ArrayList;

public class AsrResult 
{
    public ArrayList<CandidateKeyWord> result = new ArrayList<CandidateKeyWord>();//识别结果
}
