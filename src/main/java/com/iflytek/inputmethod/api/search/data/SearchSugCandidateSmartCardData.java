package com.iflytek.inputmethod.api.search.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Suggestions shown as smart card words; each word's action parameter lists, comma separated,
 * the ids of the plan cards it opens.
 */
public class SearchSugCandidateSmartCardData extends SearchSugCandidateData
{
    private String mSusMode;
    /**
     * Keyed by card id; when null, getSugCards returns null for every word.
     */
    private Map<Long, SearchSugProtos.QuerySugCard> mCardMap;

    public SearchSugCandidateSmartCardData(String susMode, String keyWord, String planId,
            String partenerId, List<SearchSugProtos.Item> sugItems, EditorInfo editorInfo,
            String pkgName, Map<Long, SearchSugProtos.QuerySugCard> cardMap)
    {
        super(keyWord, planId, partenerId, sugItems, editorInfo, pkgName);
        mSusMode = susMode;
        mCardMap = cardMap;
    }

    /**
     * The plan's show type ("18", "19" or "21").
     */
    public String getSusMode()
    {
        return mSusMode;
    }

    /**
     * Cards of the suggestion whose word equals sugWord, in the order its action parameter lists
     * them; ids with no card are skipped. Null when there is no such suggestion or no card map.
     */
    public List<SearchSugProtos.QuerySugCard> getSugCards(String sugWord)
    {
        List<SearchSugProtos.Item> items = getSugItems();
        if (items == null || mCardMap == null || sugWord == null)
        {
            return null;
        }
        for (SearchSugProtos.Item item : items)
        {
            // Only the first suggestion with this word is read; later ones with the same word are
            // ignored.
            if (item == null || !sugWord.equals(item.sugword))
            {
                continue;
            }
            List<SearchSugProtos.QuerySugCard> cards = new ArrayList<SearchSugProtos.QuerySugCard>();
            if (!TextUtils.isEmpty(item.actionparam))
            {
                // Each id is trimmed, so "12, 7" looks up cards 12 and 7; an empty piece from
                // "12,,7" fails to parse and is skipped.
                for (String id : item.actionparam.split(","))
                {
                    try
                    {
                        SearchSugProtos.QuerySugCard card = mCardMap.get(Long.parseLong(id.trim()));
                        if (card != null)
                        {
                            cards.add(card);
                        }
                    } catch (NumberFormatException e)
                    {
                        // not a card id
                    }
                }
            }
            // A matched suggestion with no action parameter gives an empty list, not null.
            return cards;
        }
        return null;
    }

    /**
     * Suggestions that can be shown here: a non-empty word, and an app that is installed when the
     * suggestion names one.
     */
    public List<SearchSugProtos.Item> getUsefulSug(Context context)
    {
        List<SearchSugProtos.Item> items = getSugItems();
        if (items == null)
        {
            return null;
        }
        List<SearchSugProtos.Item> useful = new ArrayList<SearchSugProtos.Item>();
        for (SearchSugProtos.Item item : items)
        {
            if (item == null || TextUtils.isEmpty(item.sugword))
            {
                continue;
            }
            // The installed check runs only for items that name an app.
            if (!TextUtils.isEmpty(item.pkgname) && !PackageUtils.isPackageInstalled(context, item.pkgname))
            {
                continue;
            }
            useful.add(item);
        }
        // Empty when nothing passes; null only when there are no items at all.
        return useful;
    }
}
