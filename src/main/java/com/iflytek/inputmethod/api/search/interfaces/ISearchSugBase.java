package com.iflytek.inputmethod.api.search.interfaces;

import android.view.ViewGroup;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * What every search suggestion manager offers: its collaborators (assist service, IME display,
 * candidate callback), the suggestion window, and the per-plan show/close bookkeeping.
 */
public interface ISearchSugBase {

    void setAssistService(AssistProcessService assistService);

    void setIImeShow(IImeShow imeShow);

    void setSearchCandidateCallback(ISearchSugCandidateCallback callback);

    void notifyInputViewChanged(ViewGroup candidateView);

    void dismissSearchWindow(String comeCode);

    void savePlanCloseTimes(String planId);

    /**
     * Records the show time and the show count in one call, while closes are saved by a call of
     * their own.
     */
    void savePlanLastShowTimeAndTimes(String planId);

    void release();
}
