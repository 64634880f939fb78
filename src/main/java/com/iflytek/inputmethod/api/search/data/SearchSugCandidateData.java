package com.iflytek.inputmethod.api.search.data;

import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;

import java.util.List;

/**
 * Search suggestion shown in the candidate area for a matched plan keyword: the plan, its
 * partner, the editor and app it matched in, and the suggestion items.
 */
public class SearchSugCandidateData
{
    private String mKeyWord;
    private String mPlanId;
    private String mPartenerId;
    private List<SearchSugProtos.Item> mSugItems;
    private EditorInfo mEditorInfo;
    private String mPkgName;

    public SearchSugCandidateData(String keyWord, String planId, String partenerId,
            List<SearchSugProtos.Item> sugItems, EditorInfo editorInfo, String pkgName)
    {
        // Fields are set only here, since the class has no setters, though the list itself stays
        // shared.
        mKeyWord = keyWord;
        mPlanId = planId;
        mPartenerId = partenerId;
        // The caller's list is kept, not copied, so later changes to it show here.
        mSugItems = sugItems;
        mEditorInfo = editorInfo;
        mPkgName = pkgName;
    }

    public String getKeyWord()
    {
        return mKeyWord;
    }

    public String getPlanId()
    {
        return mPlanId;
    }

    public String getPartenerId()
    {
        return mPartenerId;
    }

    public List<SearchSugProtos.Item> getSugItems()
    {
        // This returns the held list itself, so changes made through it change this object.
        return mSugItems;
    }

    public EditorInfo getEditorInfo()
    {
        return mEditorInfo;
    }

    public String getPkgName()
    {
        return mPkgName;
    }
}
