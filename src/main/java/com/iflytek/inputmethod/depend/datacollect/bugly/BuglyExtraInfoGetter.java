package com.iflytek.inputmethod.depend.datacollect.bugly;

import app.BundleInfoSource;

/**
 * 崩溃时附带当前打包的Bundle清单
 */
public class BuglyExtraInfoGetter implements BuglyHelper.ExtraInfoCallback {

    @Override
    public String getCurrentBundleInfos() {
        return BundleInfoSource.getBundleInfoJson();
    }
}
