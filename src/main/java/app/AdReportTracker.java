/*
 * Sends ad display and download reports on a background executor, one GET per non-empty URL in the
 * item's ';'-separated URL list. Display reports are sent once per category and app id, tracked in
 * a per-category set until removeCategory drops that category. Download reports are sent on every
 * call.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.blc.entity.v2.NetAppAdItem;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 描述列表上广告的上报<br/>
 */
class AdReportTracker {

    /**
     * Per category id, the app ids whose display has already been reported.
     */
    private Map<String, Set<String>> reportedAds;

    /**
     * 记录所有已上报的广告。key表示对应分类ID；value表示该分类下已经上报过的应用ID
     */
    AdReportTracker() {
        reportedAds = new HashMap<String, Set<String>>();
    }

    /**
     * 上报广告已显示信息
     */
    void reportDisplay(NetAppAdItem adItem) {
        if (adItem != null) {
            String category = adItem.getCategoryId();
            String appId = adItem.getAppId();
            if (!isReported(category, appId)) {
                String[] megStrs = StringUtils.splitString(adItem.getDisplayReportUrls(), ';');
                if (megStrs != null && megStrs.length > 0) {
                    for (String url : megStrs) {
                        if (!TextUtils.isEmpty(url)) {
                            sendReport(url);
                        }
                    }
                }
                // Marked after the URLs are handed off, even if the list was empty or a request
                // later fails, so a display is reported at most once per category until
                // removeCategory.
                markReported(category, appId);
            }
        }
    }

    private void sendReport(String url) {
        /**
         * 异步发送请求
         */
        AsyncExecutor.execute(new ReportRunnable(this, url));
    }

    /**
     * 移除分类下的上报记录
     */
    void removeCategory(String category) {
        if (reportedAds.containsKey(category)) {
            reportedAds.remove(category);
        }
    }

    private boolean isReported(String category, String pkgname) {
        Set<String> appIds = reportedAds.get(category);
        return appIds != null && appIds.contains(pkgname);
    }

    private void markReported(String category, String pkgname) {
        Set<String> appIds = reportedAds.get(category);
        if (appIds == null) {
            appIds = new HashSet<String>();
            reportedAds.put(category, appIds);
        }
        appIds.add(pkgname);
    }

    /**
     * 上报广告下载信息
     */
    void reportDownload(NetAppAdItem adItem) {
        if (adItem != null) {
            // There is no de-duplication here: each call sends every URL again.
            String[] megStrs = StringUtils.splitString(adItem.getDownloadReportUrls(), ';');
            if (megStrs != null && megStrs.length > 0) {
                for (String url : megStrs) {
                    if (!TextUtils.isEmpty(url)) {
                        sendReport(url);
                    }
                }
            }
        }
    }
}
