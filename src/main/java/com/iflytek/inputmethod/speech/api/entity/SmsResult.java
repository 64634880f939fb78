package com.iflytek.inputmethod.speech.api.entity;

import java.util.ArrayList;

public class SmsResult
{
    public int rStatus; //结果编码
    public int nMultiCandCnt; //候选词组的个数
    public String sSentence; //识别的句子
    public int nSentenceID; //句子ID
    public boolean bLastResult; //最后一次返回的结果
    public boolean bDynamicWord; //动态修正
    public String sDnm; //结果的dnm字段
    public String mEngineType; //给出结果的引擎类型
    public String translateText; //翻译前的原文
    public SemanticResult semResult; //语义结果
    public Object mVoiceAsssistSlot; //语音助手的表情槽位
    /**
     * Starts empty; semResult, sSentence and the other references stay null until filled.
     */
    public ArrayList<SplittedWord> aWords = new ArrayList<SplittedWord>(); //句子中每个词
}
