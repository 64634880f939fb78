/*
 * Relays download events to PluginDetailActivity. Progress and status changes pass straight to
 * onDownloadInfoChanged. onAdded and onRemoved first decide whether the event belongs to this page
 * by comparing its URL with the net summary's download URL. When the plugin is both installed
 * locally and has a net summary, a match updates the upgrade state and view. Otherwise a match
 * updates the download state and view.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.plugin.view.PluginDetailActivity;

public class PluginDetailDownloadCallback extends DownloadTaskCallBack {
    final PluginDetailActivity activity;

    public PluginDetailDownloadCallback(PluginDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(DownloadObserverInfo downloadObserverInfo) {
        PluginDetailActivity.onDownloadInfoChanged(this.activity, downloadObserverInfo);
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo downloadObserverInfo) {
        Logging.i("PluginDetailActivity", "onStatusChanged: " + downloadObserverInfo.getStatus());
        PluginDetailActivity.onDownloadInfoChanged(this.activity, downloadObserverInfo);
    }

    @Override // DownloadTaskCallBack
    public void onAdded(DownloadObserverInfo downloadObserverInfo) {
        String downloadUrl;
        Logging.i("PluginDetailActivity", "onAdded: " + downloadObserverInfo.getStatus());
        String observerUrl = downloadObserverInfo.getUrl();
        // listIsItem becomes true only when both a local plugin and a net summary exist. In that
        // case the event is treated as an upgrade rather than a first download.
        boolean listIsItem = false;
        // If either is missing, the URL comes from the net summary when there is one and is
        // otherwise null. A null URL matches no event, so nothing changes.
        if (PluginDetailActivity.getLocalPlugin(this.activity) == null || PluginDetailActivity.getNetPluginSummary(this.activity) == null) {
            String url = null;
            if (PluginDetailActivity.getNetPluginSummary(this.activity) != null) {
                url = PluginDetailActivity.getNetPluginSummary(this.activity).mDownloadUrl;
            }
            downloadUrl = url;
        } else {
            listIsItem = true;
            downloadUrl = PluginDetailActivity.getNetPluginSummary(this.activity).mDownloadUrl;
        }
        if (downloadUrl != null && downloadUrl.equals(observerUrl)) {
            if (listIsItem) {
                // State 1 is the value onRemoved looks for in the download state below.
                PluginDetailActivity.setUpdateState(this.activity, 1);
                PluginDetailActivity.updateUpgradeView(this.activity, PluginDetailActivity.getUpdateState(this.activity));
                return;
            }
            PluginDetailActivity.setDownloadState(this.activity, 1);
            PluginDetailActivity.updateDownloadView(this.activity, PluginDetailActivity.getDownloadState(this.activity));
        }
    }

    @Override
    public void onRemoved(DownloadObserverInfo downloadObserverInfo) {
        String downloadUrl;
        Logging.i("PluginDetailActivity", "onRemoved: " + downloadObserverInfo.getStatus());
        // This gate reads the download state even when the event turns out to concern an upgrade.
        // So the update state is reset to 2 only if the download state is also 1 at that moment.
        if (PluginDetailActivity.getDownloadState(this.activity) == 1) {
            String observerUrl = downloadObserverInfo.getUrl();
            boolean listIsItem = false;
            if (PluginDetailActivity.getLocalPlugin(this.activity) == null || PluginDetailActivity.getNetPluginSummary(this.activity) == null) {
                String url = null;
                if (PluginDetailActivity.getNetPluginSummary(this.activity) != null) {
                    url = PluginDetailActivity.getNetPluginSummary(this.activity).mDownloadUrl;
                }
                downloadUrl = url;
            } else {
                listIsItem = true;
                downloadUrl = PluginDetailActivity.getNetPluginSummary(this.activity).mDownloadUrl;
            }
            // Same URL selection as onAdded. A matching removal moves whichever state onAdded set
            // from 1 to 2.
            if (downloadUrl != null && downloadUrl.equals(observerUrl)) {
                if (listIsItem) {
                    PluginDetailActivity.setUpdateState(this.activity, 2);
                    PluginDetailActivity.updateUpgradeView(this.activity, PluginDetailActivity.getUpdateState(this.activity));
                    return;
                }
                PluginDetailActivity.setDownloadState(this.activity, 2);
                PluginDetailActivity.updateDownloadView(this.activity, PluginDetailActivity.getDownloadState(this.activity));
            }
        }
    }
}
