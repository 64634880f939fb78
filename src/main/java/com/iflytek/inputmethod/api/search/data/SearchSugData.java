package com.iflytek.inputmethod.api.search.data;

import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.api.search.constants.SearchSugConstants;
import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;

import app.SearchConfigPlan;

/**
 * The search suggestion currently shown for a matched plan: the plan, the server's suggestion
 * response, the app and editor it was matched in, the config set it came from, and the ad picked
 * for it.
 */
public class SearchSugData
{
    private String mPackageName;
    private SearchConfigPlan mPlan;
    private SearchSugProtos.QuerySugResponse mResponse;
    private EditorInfo mEditorInfo;
    private String mDataSource;
    /**
     * Cleared by setPlan when the plan changes; null from construction until setAdInfo.
     */
    private NetAdInfoItem mAdInfo;

    public SearchSugData(String packageName, SearchConfigPlan plan,
            SearchSugProtos.QuerySugResponse response, EditorInfo editorInfo, String dataSource)
    {
        mPackageName = packageName;
        mPlan = plan;
        mResponse = response;
        mEditorInfo = editorInfo;
        mDataSource = dataSource;
    }

    public String getPackageName()
    {
        return mPackageName;
    }

    public void setPackageName(String packageName)
    {
        mPackageName = packageName;
    }

    public SearchConfigPlan getPlan()
    {
        return mPlan;
    }

    /**
     * A new plan drops the ad picked for the previous one.
     */
    public void setPlan(SearchConfigPlan plan)
    {
        // Compares references: passing the same plan object keeps the ad, and a different object
        // drops it even if equal.
        if (mPlan != plan)
        {
            mAdInfo = null;
        }
        mPlan = plan;
    }

    public SearchSugProtos.QuerySugResponse getResponse()
    {
        return mResponse;
    }

    /**
     * Replacing the response keeps the current ad.
     */
    public void setResponse(SearchSugProtos.QuerySugResponse response)
    {
        mResponse = response;
    }

    public EditorInfo getEditorInfo()
    {
        return mEditorInfo;
    }

    public void setEditorInfo(EditorInfo editorInfo)
    {
        mEditorInfo = editorInfo;
    }

    public String getDataSource()
    {
        return mDataSource;
    }

    public void setDataSource(String dataSource)
    {
        mDataSource = dataSource;
    }

    public NetAdInfoItem getAdInfo()
    {
        return mAdInfo;
    }

    public void setAdInfo(NetAdInfoItem adInfo)
    {
        mAdInfo = adInfo;
    }

    /**
     * An ad is fetched first for a candidate card ad plan that has no ad yet and a suggestion to
     * request it with.
     */
    public boolean needAd()
    {
        // mPlan is checked before its show type is read, and an empty response makes this false
        // even without an ad.
        return mAdInfo == null && mPlan != null
                && SearchSugConstants.SEARCH_SHOW_TYPE_CANDIDATA_CARD_AD.equals(mPlan.getShowType())
                && getFirstItem() != null;
    }

    /**
     * First suggestion of the response, or null when it has none.
     */
    public SearchSugProtos.Item getFirstItem()
    {
        // Every level is checked, so a response with no list or no items gives null instead of
        // throwing.
        if (mResponse == null || mResponse.suglist == null || mResponse.suglist.item == null
                || mResponse.suglist.item.length == 0)
        {
            return null;
        }
        return mResponse.suglist.item[0];
    }
}
