package com.iflytek.inputmethod.api.search.data;

import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;

import java.util.List;

/**
 * Suggestions mixed into the candidate words, starting at a 1-based candidate position.
 */
public class SearchSugCandidateAssociateData extends SearchSugCandidateData
{
    /**
     * Stored as given, with no range check. Readers treat 0 or less as not shown.
     */
    private int mStartShowPos;

    public SearchSugCandidateAssociateData(String keyWord, String planId, String partenerId,
            int startShowPos, List<SearchSugProtos.Item> sugItems, EditorInfo editorInfo, String pkgName)
    {
        super(keyWord, planId, partenerId, sugItems, editorInfo, pkgName);
        // For example, 1 puts the suggestions at the first candidate position.
        mStartShowPos = startShowPos;
    }

    /**
     * 1-based; 0 or less means the suggestions are not shown.
     */
    public int getStartShowPos()
    {
        return mStartShowPos;
    }
}
