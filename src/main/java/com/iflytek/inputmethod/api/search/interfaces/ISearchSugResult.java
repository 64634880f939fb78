/*
 * Read side of search suggestions. It gives the current candidates by index with their count, the
 * editor info, plan id, keyword, partner, biz type and app package of the current result, and
 * per-plan candidate data that can be looked up and cleared. It also records show time and count
 * and collects show logs.
 */
package com.iflytek.inputmethod.api.search.interfaces;

import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.api.search.data.SearchSugCandidateData;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;

public interface ISearchSugResult
{
    public int getSearchCandidateCount();

    public SearchSugProtos.Item getSearchCandidate(int index);

    EditorInfo getCurEditorInfo();

    String getTaobaoBuyPlanID();

    String getCurPlanId();

    String getCurKeyword();

    String getCurPartnerId();

    String getCurBizType();

    String getCurAppPkg();

    /**
     * Keyed by plan id; clearSearchSugCandidateData takes the same key.
     */
    SearchSugCandidateData getSearchSugCandidateData(String planId);

    void clearSearchSugCandidateData(String planId);

    public void setSearchSugShowTimeAndTimes();

    void collectSearchSugCandidateShowLog(String planID, String bizType, String appPkg, String partnerId, EditorInfo curEditorInfo);
}
