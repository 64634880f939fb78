package com.iflytek.inputmethod.blc.entity.v2;

import com.iflytek.inputmethod.blc.pb.app.nano.GetAppRecommendClassProtos;

import java.util.ArrayList;
import java.util.List;

/**
 * The app recommend categories of one response: the top categories in server order.
 */
public class NetAppCategorySummaryInfo {
    private List<NetAppCategorySummaryItem> mTopCategories = new ArrayList<NetAppCategorySummaryItem>();

    public NetAppCategorySummaryInfo(GetAppRecommendClassProtos.AppRdCtgResponse response) {
        // A null response, null cats or null entries give an empty list, never null. Kept entries
        // keep the order of response.cats.
        if (response != null && response.cats != null) {
            for (GetAppRecommendClassProtos.AppRdCategory category : response.cats) {
                if (category != null) {
                    mTopCategories.add(new NetAppCategorySummaryItem(category));
                }
            }
        }
    }

    public List<NetAppCategorySummaryItem> getTopCategories() {
        return mTopCategories;
    }
}
