/*
 * Callbacks the search suggestion logic uses to make the candidate area show a smart suggestion
 * list with its URL, a regular word link, or a candidate image, to close, or to handle a voice
 * menu key action.
 */
package com.iflytek.inputmethod.api.search.interfaces;

import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;
import com.iflytek.inputmethod.depend.input.smartdecode.interfaces.ISearchSmartSugWord;

import java.util.ArrayList;

public interface ISearchSugCandidateCallback
{
    public void notifySmartSearchSugClose();

    void notifyRegularWordLinkShow(SearchSugProtos.Item searchWord, String keyWord);

    void notifySearchCandidateImageShow();

    void notifySmartSearchSugShow(ArrayList<ISearchSmartSugWord> searchSmartSugWords, String url);

    void notifyYuYinCaidanKeyAction();
}
