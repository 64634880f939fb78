package com.iflytek.inputmethod.api.search.interfaces;

import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;

import java.util.List;

/**
 * Told of the search suggestions found for a spoken keyword (speech doutu).
 */
public interface ISearchSugSpeechDoutuCallback {
    /**
     * The keyword comes with the items, so each reply names the word it answers.
     */
    void notifySearchSugResult(String keyword, List<SearchSugProtos.Item> items);
}
