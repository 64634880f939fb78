package com.iflytek.inputmethod.blc.interfaces;

/**
 * What the assist process's requests need to know from the input method: time stamps of its
 * resources and the theme in use.
 */
public interface AssistCallback {

    String getHotwordTimeStamp();

    String getThemeId();

    /**
     * The flag selects which of the search-config time stamps is returned.
     */
    String getSearchConfigTimeStamp(boolean isTtsKey);

    void setRequestingSearchConfigYuYinCaiDan(boolean requesting);

    String getOnlineEmoticonTimeStamp();

    String getOnlineFastReplyTimeStamp();
}
