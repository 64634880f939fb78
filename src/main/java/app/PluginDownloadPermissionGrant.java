/*
 * Starts the pending plugin download once its permission is granted. It reads the pending entry's
 * URL and then calls prepareDownload. When the URL, download manager and remote service are all
 * present, it fills a DownloadExtraBundle with the plugin's metadata, connects the remote helper
 * and starts the download. It then records the download stat, tells the activity with the same
 * bundle and clears the pending entry. If any of the three is missing, nothing is started and the
 * pending entry stays set.
 */
package app;

import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.plugin.PluginUtils;
import com.iflytek.inputmethod.plugin.view.PluginActivity;
import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

public class PluginDownloadPermissionGrant implements OnPermissionGranted
{
    final PluginActivity activity;
    final boolean fromUpdate;

    public PluginDownloadPermissionGrant(final PluginActivity activity, final boolean fromUpdate) {
        this.activity = activity;
        this.fromUpdate = fromUpdate;
    }

    @Override
    public void doWork() {
        // The pending download must be non-null here. Because later lines read it again, it must
        // also still be set after prepareDownload.
        final String url = PluginActivity.getPendingDownload(this.activity).mDownloadUrl;
        PluginActivity.prepareDownload(this.activity);
        if (url != null && PluginActivity.getDownloadManager(this.activity) != null && PluginActivity.getRemoteService(this.activity) != null) {
            DownloadExtraBundle bundle = new DownloadExtraBundle();
            // The same group value 12 is written both as the download area and as the gid.
            int GID_PLUGIN = 12;
            bundle.putString("app_download_area", String.valueOf(GID_PLUGIN));
            bundle.putString("app_name", PluginActivity.getPendingDownload(this.activity).mPluginName);
            bundle.putString("res_id", PluginActivity.getPendingDownload(this.activity).mPluginId);
            bundle.putString("gid", String.valueOf(GID_PLUGIN));
            bundle.putString("package_name", PluginActivity.getPendingDownload(this.activity).mPackageName);
            bundle.putInt("type", PluginActivity.getPendingDownload(this.activity).mPluginType);
            bundle.putBoolean("need_auto_enable", true);
            bundle.putBoolean("plugin_download_from_notice", false);
            int NOT_AUTO = 0;
            int AUTO_INSTALL = 1;
            // The install way is 1 when the pending entry has mIsAutoInstall set and 0 otherwise.
            int installWay = AUTO_INSTALL;
            if (!PluginActivity.getPendingDownload(this.activity).mIsAutoInstall) {
                installWay = NOT_AUTO;
            }
            bundle.putInt("plugin_download_from_notice_install_way", installWay);
            bundle.putString("backup_link_url", PluginActivity.getPendingDownload(this.activity).mBackupDownloadUrl);
            bundle.putBoolean("plugin_download_from_update", this.fromUpdate);
            // The remote helper is attached right before every download call, so the manager
            // always uses the current remote service.
            PluginActivity.getDownloadManager(this.activity).setIRemoteDownloadManager(PluginActivity.getRemoteService(this.activity).getDownloadHelper());
            PluginActivity.getDownloadManager(this.activity).download(14, PluginActivity.getPendingDownload(this.activity).mPluginName, PluginActivity.getPendingDownload(this.activity).mBasicDesc, PluginActivity.getPendingDownload(this.activity).mDownloadUrl, DownloadUtils.getDownloadPath(), bundle, 262155);
            PluginUtils.collectDownloadStat(this.activity, PluginActivity.getDownloadFrom(this.activity), PluginActivity.getPendingDownload(this.activity).mIndex);
            PluginActivity.onDownloadStarted(this.activity, bundle);
            // The pending entry is cleared only after a download has actually been handed to the
            // manager.
            PluginActivity.setPendingDownload(this.activity, null);
        }
    }
}
