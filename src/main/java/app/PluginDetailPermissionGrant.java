/*
 * Runs once a permission is granted on the detail page. If a music-type change was pending, it
 * clears the flag and sets the current music type to 1 in RunConfig. If the local plugin is then
 * enabled, it only refreshes the download view with state 10 and stops. In every other case it
 * continues to handlePermissionGranted.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.plugin.view.PluginDetailActivity;
import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

public class PluginDetailPermissionGrant implements OnPermissionGranted
{
    final PluginDetailActivity activity;

    public PluginDetailPermissionGrant(final PluginDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doWork() {
        if (PluginDetailActivity.isMusicTypePending(this.activity)) {
            PluginDetailActivity.setMusicTypePending(this.activity, false);
            RunConfig.setCurrentMusicType(1);
            // In the pending music-type case, the local plugin must be non-null or this call
            // throws.
            if (PluginDetailActivity.getLocalPlugin(this.activity).isEnable()) {
                PluginDetailActivity.updateDownloadView(this.activity, 10);
                return;
            }
        }
        PluginDetailActivity.handlePermissionGranted(this.activity);
    }
}
