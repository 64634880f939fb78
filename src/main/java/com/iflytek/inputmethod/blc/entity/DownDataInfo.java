package com.iflytek.inputmethod.blc.entity;

import java.util.List;

/**
 * Response listing downloadable items: one entry per resource the server offers for the request.
 */
public class DownDataInfo extends BasicInfo {

    /**
     * Null until set; each item may hold several resources.
     */
    public List<DownDataItem> mItems;
}
