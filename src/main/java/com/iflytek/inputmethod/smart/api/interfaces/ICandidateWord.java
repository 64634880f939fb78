package com.iflytek.inputmethod.smart.api.interfaces;

import com.iflytek.inputmethod.smart.api.entity.ResultNodeInfo;

/**
 * 一个候选词：文字和引擎给出的信息
 */
public interface ICandidateWord {

    String getWord();

    ResultNodeInfo getInfo();
}
