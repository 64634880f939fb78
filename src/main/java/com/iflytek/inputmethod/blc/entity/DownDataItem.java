package com.iflytek.inputmethod.blc.entity;

import java.util.List;

/**
 * One downloadable resource: its address, the ids of the resources it holds, whether the file is
 * compressed (non-zero) and the client id it belongs to.
 */
public class DownDataItem {

    public String mUrl;
    /**
     * One url can cover several resource ids, so one download may serve them all.
     */
    public List<String> mResIdList;
    public int mCompress;
    public String mClientId;
}
