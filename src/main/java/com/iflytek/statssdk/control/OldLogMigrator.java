/*
 * Moves logs kept by the app's older storage into the SDK's stored logs. processOldLogs first asks
 * the data interface whether migration is already done. It then pulls one batch each of common
 * text, blob, stats and monitor logs and inserts each non-empty batch into the LogController store
 * picked by its first entry's event type. Migration is marked done, in the static flag and through
 * processLogDone, only when a call finds all four sources empty.
 */
package com.iflytek.statssdk.control;

import android.content.Context;

import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.interfaces.IStatsDataInterface;

import java.util.List;

public final class OldLogMigrator
{
    private static boolean oldLogProcessed = false;

    public static void processOldLogs(Context context, IStatsDataInterface dataInterface, LogController logController, boolean merge)
    {

        if (context != null && dataInterface != null && !OldLogMigrator.oldLogProcessed) {

            if (dataInterface.isOldLogProcessDone(context)){
                oldLogProcessed = true;
            } else {
                System.currentTimeMillis();
                // The non-short-circuit & makes all four sources be read on every call, even after
                // one returned data.
                boolean success = sendLogBatch(dataInterface, logController, "commonTxtLog")
                        & sendLogBatch(dataInterface, logController, "blobLog")
                        & sendLogBatch(dataInterface, logController, "statsLog");
                success = sendLogBatch(dataInterface, logController, "monitorLog") & success;

                if (merge){
                    // keep sending new-user logs until none are left, for a bounded number of rounds
                    int i = 0;
                    // At most 11 new-user batches are moved, since i counts 1 through 11 before i
                    // > 10 breaks. The loop stops early once a batch comes back empty, and its
                    // outcome does not affect success.
                    do {
                        if (i > 10){
                            break;
                        }
                        i++;
                    } while (!sendLogBatch(dataInterface, logController, "newUserLog"));
                }

                if (success) {
                    oldLogProcessed = true;
                    dataInterface.processLogDone(context);
                }
            }
        }
    }

    private static boolean sendLogBatch(IStatsDataInterface dataInterface, LogController log,String logtype)
    {
        List<LogEntity> logEntity = null;
        if ("commonTxtLog".equals(logtype)){
            logEntity = dataInterface.getCommonTextLog();
        }else if ("blobLog".equals(logtype)){
            logEntity = dataInterface.getBlobLog();
        }else if ("statsLog".equals(logtype)){
            logEntity = dataInterface.getStatsLog();
        }else if ("monitorLog".equals(logtype)){
            logEntity = dataInterface.getMonitorLog();
        }else if ("newUserLog".equals(logtype)){
            logEntity = dataInterface.getNewUserLog();
        }
        // Returns true when the source had nothing to move and false after inserting a batch, so
        // true means drained.
        if ((logEntity != null) && (!logEntity.isEmpty()))
        {
            log.getStoredLog(logEntity.get(0).eventType).insert(logEntity);
        }else{
            return true;
        }
        return false;
    }
}
