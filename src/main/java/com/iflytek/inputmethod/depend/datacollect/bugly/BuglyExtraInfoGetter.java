package com.iflytek.inputmethod.depend.datacollect.bugly;

import app.BundleInfoUtils;

import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleInfo;

import java.util.Map;

/**
 * 崩溃时附带当前各插件的版本信息
 */
public class BuglyExtraInfoGetter implements BuglyHelper.ExtraInfoCallback {

    @Override
    public String getCurrentBundleInfos() {
        // Null when FIGI returns no bundle info; otherwise the serialized map of bundles.
        Map<String, BundleInfo> infos = FIGI.getBundleInfo();
        return infos == null ? null : BundleInfoUtils.serializeBundleInfos(infos);
    }
}
