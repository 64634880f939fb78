package com.iflytek.inputmethod.smart.api.interfaces;

import com.iflytek.inputmethod.depend.datacollect.InputLogger;
import com.iflytek.inputmethod.smart.api.entity.CloudRequestStatus;

import java.util.ArrayList;

/**
 * 解码结果：候选词、联想组合词、编码串与光标，以及拼音云结果
 */
public interface DecodeResult {

    ICandidateWord getCandidateWord(int position);

    boolean hasMoreCandidateWord(int position);

    int getCandidateWordCount();

    int getTotalCandidateWordCount();

    String getCombinationWord(int index);

    int getCombinationWordCount();

    int getCombinationSelectPos();

    String getComposingDisplayText();

    String getInputSpell();

    int getFixedTextLength();

    int getActivePosForDisplay();

    int getValidTextLength();

    boolean isSpellEmpty();

    int getEditCursorPos();

    void setEditCursorPos(int pos);

    int getComposeStatus();

    void setComposeStatus(int composeStatus);

    ArrayList<Byte> getCorrectFlags();

    String getPinyinTip();

    int getResultType();

    void chooseCloudResult(int index);

    CloudRequestStatus getCloudRequestStatus();

    ICandidateWord getCloudResult(int pos);

    int getCloudResultsCount();

    void setInputLoggerWarpper(InputLogger inputLogger);
}
