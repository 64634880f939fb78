/*
 * Listens to download status changes and forwards those for search configuration files to
 * SearchSugConfigProcessor, logging an operation record with the outcome of each finished or
 * failed download. Finished downloads go to onDownloadFinish2, which queues the read. Failures are
 * posted as message 3, so the failure count and the retry decision run on the processor's handler.
 * Added, removed and progress events are ignored.
 */
package app;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import java.util.HashMap;
import java.util.Map;

class DownloadStatusCallback2 extends DownloadTaskCallBack {
    final SearchSugConfigProcessor processor;

    DownloadStatusCallback2(SearchSugConfigProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo observerInfo) {
        // Infos of any other download type, and null ones, end here without a log or a call.
        if ((null == observerInfo)
                || (observerInfo.getType() != ImeDownloadConstants.TYPE_SEARCH_CONFIG)) {
            return;
        }
        // A reported URL that is not a key of pendingPlans finds no plan, for example a backup
        // link that the processor maps through backupUrlMap, and the log then carries no d_resid.
        SearchConfigPlan plan = null;
        if (null != this.processor.pendingPlans) {
            plan = processor.pendingPlans.get(observerInfo.getUrl());
        }
        switch (observerInfo.getStatus()) {
            case DownloadStatus.STATUS_FINISHED:
                Map<String, String> opmap = new HashMap<String, String>();
                opmap.put("opcode", "FT21006");
                if (plan != null) {
                    opmap.put("d_resid", plan.getPlanId());
                }
                opmap.put("d_res", "suc");
                LogAgent.collectOpLog(opmap);
                processor.onDownloadFinish2(observerInfo.getUrl(), observerInfo.getFilePath());
                break;
            case DownloadStatus.STATUS_ERROR:
                opmap = new HashMap<String, String>();
                opmap.put("opcode", "FT21006");
                if (plan != null) {
                    opmap.put("d_resid", plan.getPlanId());
                }
                opmap.put("d_res", "fail");
                LogAgent.collectOpLog(opmap);
                // The handler is built here if no step has created it yet, because message 3 is
                // posted to it.
                processor.initHandler();
                processor.handler.obtainMessage(3,
                        observerInfo).sendToTarget();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRemoved(DownloadObserverInfo observerInfo) {}

    @Override
    public void onProgress(DownloadObserverInfo observerInfo) {}

    @Override
    public void onAdded(DownloadObserverInfo observerInfo) {}
}
