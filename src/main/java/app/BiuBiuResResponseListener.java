/*
 * Handles the server's resource-file response for BiuBiu updates by walking every category and
 * each of its items. For an item with a link and an update time that differs from the stored
 * online timestamp, it saves the new timestamp and starts a download through the assist service's
 * download helper, then records the item's version. Any exception during handling is caught
 * silently, which ends processing of the response. The error and completion callbacks do nothing.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos.ResItem;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;

import java.util.ArrayList;
import java.util.List;

class BiuBiuResResponseListener implements RequestListener<GetResFileProtos.ResFileResponse> {
    final BiuBiuDataManager manager;

    BiuBiuResResponseListener(BiuBiuDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(GetResFileProtos.ResFileResponse response, long requestId) {
        handleResponse((GetResFileProtos.ResFileResponse) response, requestId);
    }

    public void handleResponse(GetResFileProtos.ResFileResponse response, long requestId) {
        try {

            List<GetResFileProtos.ResCategory> clist = null;
            if (response.cat != null && response.cat.length > 0) {
                clist = new ArrayList<GetResFileProtos.ResCategory>();
                for (GetResFileProtos.ResCategory category : response.cat) {
                    clist.add(category);
                }
            }
            // Both operands equal the category count, so the loop visits every category. An absent
            // array gives zero.
            final int detectSize = Math.min(response.cat == null ? 0 : response.cat.length, clist == null ? 0 : clist.size());
            for (int i = 0; i < detectSize; i++) {
                List<ResItem> resList = null;
                GetResFileProtos.ResCategory resCategory = clist.get(i);
                if (resCategory.res != null && resCategory.res.length > 0) {
                    resList = new ArrayList<ResItem>();
                    for (ResItem item : resCategory.res) {
                        resList.add(item);
                    }
                }

                // Same rule for the items of this category.
                final int detectSize1 = Math.min(resCategory.res == null ? 0 : resCategory.res.length, resList == null ? 0 : resList.size());

                for (int j = 0; j < detectSize1; j++) {
                    GetResFileProtos.ResItem item = resList.get(j);
                    String url = item.linkUrl;
                    String time = item.upTime;
                    String version = item.version;
                    if (!TextUtils.isEmpty(version)) {
                        // Only versions shaped "major.minor" are checked. A major part other than
                        // 2, such as "3.1", returns at once and skips all remaining items, while
                        // "2.4" goes on. Other shapes such as "2.4.1" or "7" pass unchecked. A
                        // non-numeric major part throws, and the catch below ends handling.
                        String[] versionBlock = version.split("\\.");
                        if (versionBlock != null && versionBlock.length == 2) {
                            if (Integer.parseInt(versionBlock[0]) != 2) {
                                return;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(time)) {
                        if (Logging.isDebugLogging()) {
                            Logging.d(BiuBiuDataManager.TAG, "getBiuBiuOnlineRes url: " + url + " time: " + time);
                        }
                        // Compared against the same timestamp sent as uptime. Only a changed time
                        // leads on, and the new timestamp is saved before any download starts.
                        if (!time.equals(RunConfig.getOnlineBiuBiuTimeStamp())) {
                            RunConfig.setOnlineBiuBiuTimeStamp(item.upTime);
                            DownloadHelper downloadHelper = null;
                            if (manager.assistService != null) {
                                downloadHelper = new DownloadHelperImpl(manager.context, manager.assistService.getDownloadHelper());
                            }
                            if (downloadHelper != null) {
                                // Fixed type and flag values are passed unchanged, together with
                                // the app name and the backup link.
                                downloadHelper.download(45,
                                        manager.context.getString(R.string.app_name),
                                        null,
                                        url,
                                        DownloadUtils.getDownloadPath(),
                                        262158,
                                        item.backupLinkUrl
                                );
                                // The version is stored only when a download was started. Without
                                // an assist service the timestamp is still updated, but nothing
                                // downloads.
                                RunConfig.setBiuBiuVersion(version);
                            }
                        }

                    }
                }

            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onError(FlyNetException exception, long requestId) {
    }

    @Override
    public void onComplete(long requestId) {
    }
}
