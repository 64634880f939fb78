/*
 * Turns download and install events into operation logs sent through LogAgent, and forwards every
 * status event to the install log helper. Status events 1, 2 and 9 build a log map through
 * DownloadOpLogUtils. getSettleTag then tags that map with one of two table names or leaves it
 * untagged. Type 14 also gets extra notice logs. The uid in each log comes from the app config,
 * which stays null until DownloadAppConfigListener supplies it.
 */
package app;

import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.DownloadOpLogUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;

import java.util.HashMap;

public class DownloadOpLogger implements DownloadLogListener {

    private DownloadInstallLogHelper reporter;
    private IAppConfig appConfig;

    public DownloadOpLogger(DownloadInstallLogHelper reporter) {
        this.reporter = reporter;
    }

    public void setAppConfig(IAppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public void onDownloadError(int event, String detail, int action) {
        // Only the listed events produce an install-finish log, and that log is sent untagged;
        // every other event is ignored.
        switch (event) {
            // 上报安装成功的操作日志
            case 1:
            case 2:
            case 5:
            case 7:
            case 9:
            case 13:
            case 14:
            case 15:
            case 22:
            case 33:
                final HashMap<String, String> logMap = DownloadOpLogUtils.getInstallFinishLogStr(
                        event, detail, action, getUid(), null, null);
                collectLog(logMap);
                break;
            default:
                break;
        }
    }

    private String getUid() {
        // Null until an app config has been connected.
        return appConfig == null ? null : appConfig.getUid();
    }

    @Override
    public void onDownloadStatus(int event, int type, String url, String reversal, DownloadExtraBundle extraInfoBundle) {
        HashMap<String, String> logMap = null;
        // Fetched once, so the log map and the reporter call carry the same uid.
        String uid = getUid();
        switch (event) {
            case 1:
                logMap = DownloadOpLogUtils.getDownloadStartLogStr(type, url, uid, extraInfoBundle);
                break;

            case 2:
                logMap = DownloadOpLogUtils.getDownloadErrorLogStr(type, url, uid, extraInfoBundle);
                break;

            case 9:
                logMap = DownloadOpLogUtils.getDownloadFinishLogStr(type, url, uid, reversal, extraInfoBundle);
                break;
        }
        // Only events 1, 2 and 9 produce a map here, so getSettleTag's own status check always
        // passes on this path.
        if (logMap != null) {
            String settleTag = getSettleTag(type, event, extraInfoBundle);
            final boolean settle = settleTag != null;
            collectLogTagged(logMap, settle, settleTag);
        }

        // 类型14下载过程中通知事件的操作日志
        logNoticeEvents(event, type, extraInfoBundle);

        // Runs for every event, whether or not a log was built.
        reporter.handleDownloadEvent(event, type, url, uid, extraInfoBundle);
    }

    /**
     * 类型14下载过程中通知事件的操作日志
     */
    private void logNoticeEvents(int event, int type, DownloadExtraBundle extraInfoBundle) {
        if (type == 14) {
            switch (event) {
                // A finished type 14 download writes two notice logs, one per code, both under the
                // settle tag.
                case 9: {
                    HashMap<String, String> logMap = DownloadOpLogUtils.getDownloadFinishLogByNotice(type, true, "FD03002", extraInfoBundle);
                    if (logMap != null) {
                        collectLogTagged(logMap, true, "oplog_settle");
                    }
                    logMap = DownloadOpLogUtils.getDownloadFinishLogByNotice(type, true, "FT38001", extraInfoBundle);
                    if (logMap != null) {
                        collectLogTagged(logMap, true, "oplog_settle");
                    }
                }
                break;

                // A type 14 error writes a single notice log, untagged.
                case 2: {
                    final HashMap<String, String> logMap = DownloadOpLogUtils.getDownloadFinishLogByNotice(type, false, "FT38001", extraInfoBundle);
                    if (logMap != null) {
                        collectLog(logMap);
                    }
                }
                break;
            }
        }
    }

    private void collectLog(HashMap<String, String> logMap) {
        collectLogTagged(logMap, false, null);
    }

    private void collectLogTagged(HashMap<String, String> logMap, boolean settle, String settleTag) {
        // Null or empty maps are dropped. When settle is true the tagged overload is used;
        // otherwise the default one is.
        if (logMap != null && !logMap.isEmpty()) {
            if (settle) {
                LogAgent.collectOpLog(logMap, settleTag);
            } else {
                LogAgent.collectOpLog(logMap);
            }
        }
    }

    /**
     * 是否上报结算表
     */
    private String getSettleTag(int type, int status, DownloadExtraBundle extraInfoBundle) {
        // Settle types are checked before the second list. So type 14 whose extra bundle has type
        // 3 gets oplog_settle, while plain type 14 or one with a null bundle gets
        // oplog_rt_sec_impt, and type 6 gets null.
        if (status == 1 ||
                status == 9 ||
                status == 2) {
            if (isSettleType(type, extraInfoBundle)) {
                return "oplog_settle";
            } else if (type == 14
                    || type == 5
                    || type == 13
                    || type == 17) {
                return "oplog_rt_sec_impt";
            }
        }
        return null;
    }

    private boolean isSettleType(int type, DownloadExtraBundle extraInfoBundle) {
        // Type 14 counts only when the extra bundle exists and its int type is 3; a missing key
        // reads as -1.
        if (type == 3
                || type == 8
                || type == 40
                || type == 37
                || (type == 14
                && extraInfoBundle != null && extraInfoBundle.getInt("type", -1) == 3)) {
            return true;
        }
        return false;
    }
}
