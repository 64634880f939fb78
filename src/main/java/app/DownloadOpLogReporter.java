/*
 * Turns download and install events into operation log records sent through LogAgent. Each handler
 * builds a map with DownloadOpLogUtils and passes it to collectLog, which either picks a tag from
 * the task's download type or sends the map untagged. collectOpLog drops null or empty maps.
 * Download type 14 gets extra notice records on failure and on success, and install completion is
 * logged only for a fixed list of types.
 */
package app;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.DownloadOpLogUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download2.common.DownloadInstallListener;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.io.File;
import java.util.HashMap;

public class DownloadOpLogReporter extends DownloadEventAdapter implements DownloadInstallListener {

    @Override
    public void onDownloadAccepted(@NonNull DownloadRequestInfo task) {
        super.onDownloadAccepted(task);
        // The start record uses the type-derived tag, so types that map to no tag go out untagged.
        collectLog(task, DownloadOpLogUtils.getDownloadStartLogStr(task.getDownloadType(), task.getUrl(),
                DownloadLogEnv.INSTANCE.getEnvParam(), task.getExtraBundle()), true);
    }

    @Override
    public void onDownloadFailed(@NonNull DownloadRequestInfo task, int reason, @Nullable DownloadResultInfo info) {
        super.onDownloadFailed(task, reason, info);
        int downloadType = task.getDownloadType();
        collectLog(task, DownloadOpLogUtils.getDownloadErrorLogStr(downloadType, task.getUrl(),
                DownloadLogEnv.INSTANCE.getEnvParam(), task.getExtraBundle()), true);
        // For type 14, a second record built with code FT38001 and a false result is sent
        // untagged.
        if (downloadType == 14) {
            collectLog(task,DownloadOpLogUtils.getDownloadFinishLogByNotice(downloadType,
                    false, "FT38001", task.getExtraBundle()), false);
        }
    }

    @Override
    public void onDownloadSuccess(@NonNull DownloadRequestInfo task, @NonNull File file, @Nullable DownloadResultInfo info) {
        super.onDownloadSuccess(task, file, info);
        int downloadType = task.getDownloadType();
        collectLog(task, DownloadOpLogUtils.getDownloadFinishLogStr(downloadType, task.getUrl(),
                DownloadLogEnv.INSTANCE.getEnvParam(), file.getAbsolutePath(), task.getExtraBundle()), true);
        // On type 14 success, two notice records (codes FD03002 and FT38001, both with a true
        // result) go straight to oplog_settle without passing through getOpLogTag.
        if (downloadType == 14) {
            collectOpLog(DownloadOpLogUtils.getDownloadFinishLogByNotice(downloadType, true,
                    "FD03002", task.getExtraBundle()), "oplog_settle");
            collectOpLog(DownloadOpLogUtils.getDownloadFinishLogByNotice(downloadType, true,
                    "FT38001", task.getExtraBundle()), "oplog_settle");
        }
    }

    /**
     * Install start produces no log; only completion is recorded.
     */
    @Override
    public void onInstallStart(@NonNull DownloadRequestInfo task, @NonNull File file) {

    }

    @Override
    public void onInstallCompleted(@NonNull DownloadRequestInfo task, @Nullable File file, int resultCode) {
        int downloadType = task.getDownloadType();
        // Types outside this list produce no install log; listed types send an untagged record
        // that carries resultCode.
        switch (downloadType) {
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
                collectLog(task, DownloadOpLogUtils.getInstallFinishLogStr(downloadType, task.getUrl(),
                        resultCode, DownloadLogEnv.INSTANCE.getEnvParam(), null, task.getExtraBundle()), false);
                break;
            default:
                break;
        }
    }

    /**
     * Settle types are checked first. Type 14 with bundle type 3 maps to oplog_settle, while other
     * type 14 tasks and types 5, 13 and 17 map to oplog_rt_sec_impt. Anything else returns null,
     * which means untagged.
     */
    private String getOpLogTag(@NonNull DownloadRequestInfo task) {
        int downloadType = task.getDownloadType();
        if (isSettleType(task)) {
            return "oplog_settle";
        } else if (downloadType == 14 ||
                downloadType == 5 || downloadType == 13
                || downloadType == 17) {
            return "oplog_rt_sec_impt";
        } else {
            return null;
        }
    }

    private boolean isSettleType(@NonNull DownloadRequestInfo task) {
        int downloadType = task.getDownloadType();
        DownloadExtraBundle bundle = task.getExtraBundle();
        // Type 14 counts only when its extra bundle exists and holds int type 3; a missing key
        // reads as -1 and fails the test.
        return downloadType == 3
                || downloadType == 8
                || downloadType == 40
                || downloadType == 37
                || downloadType == 61
                || (downloadType == 14 && bundle != null &&
                        bundle.getInt("type", -1) == 3);
    }

    private void collectLog(@NonNull DownloadRequestInfo task, @Nullable HashMap<String, String> oplogData, boolean isFilterInTag) {
        // When isFilterInTag is false the type tag is skipped and the data goes out untagged.
        if (isFilterInTag) {
            collectOpLog(oplogData, getOpLogTag(task));
        } else {
            collectOpLog(oplogData, null);
        }
    }

    private void collectOpLog(@Nullable HashMap<String, String> data, @Nullable String tag) {
        // Null or empty maps are dropped, so a builder that returns nothing suppresses the record.
        if (data == null || data.isEmpty()) {
            return;
        }
        // An empty tag is treated like null and uses the untagged LogAgent overload.
        if (!TextUtils.isEmpty(tag)) {
            LogAgent.collectOpLog(data, tag);
        } else {
            LogAgent.collectOpLog(data);
        }
    }
}
