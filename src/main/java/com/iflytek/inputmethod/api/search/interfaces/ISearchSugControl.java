/*
 * Control surface for search suggestions. It covers starting requests for several sources (a from
 * code with block and update strings, a reading variant and a voice reading request by plan id),
 * handling key and click events on suggestion items, and resolving a candidate with a given
 * context, IME view and assist service. It also provides cancelling, dismissing, a speech doutu
 * callback setter and candidate log collection.
 */
package com.iflytek.inputmethod.api.search.interfaces;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.input.smartdecode.interfaces.ISearchSmartSugWord;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

public interface ISearchSugControl
{
    public void processSearchSugKeyEvent(String searchSugWord, String userInputText, ISearchSmartSugWord contentText);

    /**
     * Unlike the overload that takes a block string, this one returns a boolean to the caller.
     */
    public boolean startSearchSugRequest(int from, String update);

    public void startSearchSugRequest(int from, String block, String update);

    public void startReadSugRequest(int from, String block, String update);

    public void startYuyinReadSugRequest(String planID);

    public void processSearchSugEvent(String requestFrom, SearchSugProtos.Item searchCandidate);

    public void cancel();

    boolean resolveSearchSug(Context context, IImeShow imeShowControl, AssistProcessService mAssistProcessService, SearchSugProtos.Item searchCandidate, Bundle extra);

    String getSearchSugWord();

    void setSearchSugSpeechDoutuCallback(ISearchSugSpeechDoutuCallback callback);

    void dismissSearchSug();

    void collectSearchSugCandidateLog(int uModifyTime, String dismissSearchLog);
}
