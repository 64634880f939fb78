package app;

import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.pb.OnPbResultListener;
import com.iflytek.inputmethod.blc.pb.PbResultHelper;
import com.iflytek.inputmethod.blc.pb.nano.BundleUpdate;

import java.util.HashMap;
import java.util.Map;

/**
 * The bundle update answer (request type 94): each bundle the server offers becomes an update entry,
 * keyed by its package name, which the manager then downloads and installs.
 */
class BundleUpdateResponseListener implements OnPbResultListener {

    final BundleUpdateManagerImpl manager;

    BundleUpdateResponseListener(BundleUpdateManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int errorCode, Object data, long requestId, int requestType) {
        // Only a successful answer to request type 94 carrying a BundleUpdateResponse is used, and
        // nothing once the manager is destroyed.
        if (errorCode != 0 || requestType != 94 || !(data instanceof BundleUpdate.BundleUpdateResponse)
                || BundleUpdateManagerImpl.isDestroyed(manager)) {
            return;
        }
        BundleUpdate.BundleUpdateResponse response = (BundleUpdate.BundleUpdateResponse) data;
        // A missing base or a return code other than success drops the whole answer.
        if (response.base == null || !PbResultHelper.SUCCESS_CODE.equals(response.base.retCode)) {
            return;
        }
        Map<String, BundleUpdateInfo2> bundles = new HashMap<String, BundleUpdateInfo2>();
        if (response.bundles != null) {
            for (BundleUpdate.BundleInfo bundle : response.bundles) {
                // An entry without a name cannot be keyed and is skipped.
                if (bundle == null || TextUtils.isEmpty(bundle.name)) {
                    continue;
                }
                BundleUpdateInfo2 info = new BundleUpdateInfo2();
                info.setPackageName(bundle.name);
                try {
                    // A version that is not an integer, e.g. "3.1" or null, skips the entry.
                    info.setVersion(Integer.parseInt(bundle.version));
                } catch (NumberFormatException e) {
                    continue;
                }
                info.setDownloadUrl(bundle.linkUrl);
                info.setFileCheck(bundle.md5);
                info.setFileSize(bundle.size);
                // offered bundles are plain updates (type 1)
                info.setUpType(1);
                info.parseExtraInfo(bundle.extras);
                // A later entry with the same name replaces an earlier one.
                bundles.put(bundle.name, info);
            }
        }
        if (Logging.isDebugLogging()) {
            Logging.i("BundleUpdateManager", "bundle update answer, bundles = " + bundles.size());
        }
        // Called even when no entry was kept, with an empty map.
        manager.applyBundleInfos(bundles);
    }
}
