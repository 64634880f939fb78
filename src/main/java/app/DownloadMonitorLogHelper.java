/*
 * Builds one interface monitor log per download, keyed by download id, and hands it to a
 * MonitorLogger when the download finishes, fails, or shows a size or checksum mismatch. onStart
 * creates or refreshes the entry with a trace id, start time, addresses, and the expected size and
 * MD5 from the extra bundle. The later callbacks take that same entry, set its final state and
 * code, send it and remove it. The map and the lock are static, so all instances share entries.
 * The public callbacks guard map access with the static lock, while the private helpers also
 * synchronize on the instance.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.datacollect.MonitorLogger;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadInfo;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;

import java.util.HashMap;

public class DownloadMonitorLogHelper
{

    /**
     * Zero-length array used only as a monitor for the callbacks' synchronized blocks; because it
     * is static, it serializes all instances.
     */
    private static final byte lock[] = new byte[0];
    /**
     * Created lazily on the first put and never cleared as a whole. An entry leaves only through
     * removeMonitorLog, so a download that starts but never overruns, finishes or fails keeps its
     * log here.
     */
    private static HashMap<Long, InterfaceMonitorLog> monitorLogs;
    /**
     * Optional; when it is unset, logs carry no APN or network strength.
     */
    private IAppConfig appConfig;
    /**
     * Optional; when it is unset, completed logs are still built and removed from the map, but
     * they are never sent.
     */
    private MonitorLogger monitorLogger;

    public DownloadMonitorLogHelper()
    {
    }

    /**
     * Only version downloads (type 17) are checked. A mismatch needs a non-zero length and a
     * non-empty res_size that differs from the length's decimal text. Example: res_size "1024"
     * with length 2048 returns false, while length 0, a null extra, or type 2 returns true. The
     * comparison is textual, so "01024" would not match 1024.
     */
    private boolean checkFileSize(DownloadInfo downloadInfo, long length)
    {
        if(isVersionDownload(downloadInfo.getType()))
        {
            DownloadExtraBundle extra = downloadInfo.getExtra();
            if(extra != null)
            {
                String size = extra.getString("res_size");
                if(Logging.isDebugLogging())
                    Logging.d("DownloadMonitorLogHelper", (new StringBuilder()).append("checkFileSize(), size is ").append(size).append(", download size is ").append(length).toString());
                if(length != 0L && !TextUtils.isEmpty(size) && !TextUtils.equals(size, String.valueOf(length)))
                    return false;
            }
        }
        return true;
    }

    private void collectMonitorLog(InterfaceMonitorLog monitorLog)
    {
        if(Logging.isDebugLogging())
            Logging.d("DownloadMonitorLogHelper", (new StringBuilder()).append("collectMonitorLog(), log is ").append(monitorLog.toString()).toString());
        if(monitorLogger != null)
            monitorLogger.collectInterfaceMonitorLog(monitorLog);
    }

    /**
     * Gets the id's existing entry or a new one, then overwrites its trace id and start time with
     * fresh values, so a second onStart for the same id restarts timing. Expected size and MD5
     * come from res_size and res_md5 in the extra bundle and are null when absent. The closing put
     * stores the same object that obtainMonitorLog already stored.
     */
    private InterfaceMonitorLog generateMonitorLog(long id, String contentType, String originalIp, String redirectIp, String originalUrl, String redirectUrl, String downloadSize, 
            DownloadInfo downloadInfo)
    {
        if(Logging.isDebugLogging())
            Logging.d("DownloadMonitorLogHelper", (new StringBuilder()).append("generateMonitorLog(), id is ").append(id).toString());
        String traceId = StringUtils.getRandomUUid();
        long startTime = System.currentTimeMillis();
        InterfaceMonitorLog monitorLog = obtainMonitorLog(id);
        monitorLog.setTraceId(traceId);
        monitorLog.setStartRequest(startTime);
        monitorLog.setContentType(contentType);
        monitorLog.setOriginalIp(originalIp);
        monitorLog.setRedirectIp(redirectIp);
        monitorLog.setOriginalUrl(originalUrl);
        monitorLog.setRedirectUrl(redirectUrl);
        String originalSize = null;
        String originalMd5 = null;
        if(downloadInfo != null)
        {
            DownloadExtraBundle extra = downloadInfo.getExtra();
            if(extra != null)
            {
                originalSize = extra.getString("res_size");
                originalMd5 = extra.getString("res_md5");
            }
        }
        monitorLog.setOriginalSize(originalSize);
        monitorLog.setOriginalMd5(originalMd5);
        monitorLog.setDownloadSize(downloadSize);
        if(appConfig != null)
        {
            monitorLog.setApn(appConfig.getAllApnType());
            monitorLog.setNetStrength(appConfig.getNetSubName());
        }
        putMonitorLog(id, monitorLog);
        return monitorLog;
    }

    /**
     * Maps a download type to the command name sent with the log. Some types share a name: 3 and 8
     * both give app_download, 2 and 33 give dict_download, and any unlisted type such as 5 falls
     * back to download.
     */
    private String getCommandByType(int type)
    {
        String command;
        switch(type)
        {
        default:
            command = "download";
            break;

        case 3:
        case 8:
            command = "app_download";
            break;

        case 1:
        case 7:
            command = "skin_download";
            break;

        case 2:
        case 33:
            command = "dict_download";
            break;

        case 17:
            command = "version_download";
            break;

        case 14:
            command = "plugin_download";
            break;

        case 21:
            command = "search_download";
            break;

        case 15:
            command = "expression_download";
            break;
        }
        return command;
    }

    /**
     * Read-only lookup: returns null when the map does not exist yet or holds no entry for the id,
     * and never creates one.
     */
    private synchronized InterfaceMonitorLog getMonitorLog(long id)
    {
        InterfaceMonitorLog monitorLog = null;
        if(monitorLogs != null)
            monitorLog = monitorLogs.get(Long.valueOf(id));
        return monitorLog;
    }

    private boolean isVersionDownload(int type)
    {
        boolean versionDownload;
        switch(type)
        {
        case 17:
            versionDownload = true;
            break;

        default:
            versionDownload = false;
            break;
        }
        return versionDownload;
    }

    /**
     * Returns the id's entry, or creates one with InterfaceMonitorLog.obtain and stores it when
     * there is none. Callbacks after onStart therefore get the log it prepared, while a callback
     * arriving without onStart gets a log with no trace id or start time.
     */
    private synchronized InterfaceMonitorLog obtainMonitorLog(long id)
    {
        InterfaceMonitorLog monitorLog = null;
        if(monitorLogs != null)
            monitorLog = monitorLogs.get(id);
        if(monitorLog == null)
        {
            monitorLog = InterfaceMonitorLog.obtain();
            putMonitorLog(id, monitorLog);
        }
        return monitorLog;
    }

    private synchronized void putMonitorLog(long id, InterfaceMonitorLog monitorLog)
    {
        if(monitorLogs == null)
            monitorLogs = new HashMap<>();
        monitorLogs.put(id, monitorLog);
    }

    private synchronized void removeMonitorLog(long id)
    {
        if(monitorLogs != null)
            monitorLogs.remove(Long.valueOf(id));
    }

    /**
     * A null downloadInfo only logs and returns. Otherwise the entry is fetched and removed in one
     * locked step. If none existed, a log is generated from the given addresses and removed again
     * at once, because generateMonitorLog stores it. The IP fields are set again afterwards, so
     * the values passed to this call replace those recorded at start.
     */
    public void onError(int errorCode, int errorType, String errorDetail, String originalIp, String redirectIp, String originalUrl, String redirectUrl, 
            DownloadInfo downloadInfo)
    {
        if(downloadInfo == null)
        {
            if(Logging.isDebugLogging())
                Logging.d("DownloadMonitorLogHelper", "onError(), download is null!");
        } else
        {
            if(Logging.isDebugLogging())
                Logging.d("DownloadMonitorLogHelper", (new StringBuilder()).append("onError()\uFF0C errorCode is ").append(errorCode).append(", errorDetail is ").append(errorDetail).append(", originalIp is ").append(originalIp).append(", reDirectIp is ").append(redirectIp).append(", originalUrl is ").append(originalUrl).append(", reDirectUrl is ").append(redirectUrl).toString());
            InterfaceMonitorLog monitorLog;
            synchronized(lock)
            {
                monitorLog = getMonitorLog(downloadInfo.getId());
                removeMonitorLog(downloadInfo.getId());
                if(monitorLog == null)
                {
                    monitorLog = generateMonitorLog(downloadInfo.getId(), null, originalIp, redirectIp, originalUrl, originalUrl, null, downloadInfo);
                    removeMonitorLog(downloadInfo.getId());
                }
            }
            monitorLog.setState("failure");
            monitorLog.setErrorCode(String.valueOf(errorCode));
            monitorLog.setErrorType(errorType);
            monitorLog.setErrorDetails(errorDetail);
            monitorLog.setEndResponse(System.currentTimeMillis());
            monitorLog.setCmd(getCommandByType(downloadInfo.getType()));
            monitorLog.setOriginalIp(originalIp);
            monitorLog.setRedirectIp(redirectIp);
            collectMonitorLog(monitorLog);
            return;
        }
    }

    /**
     * Does nothing when downloadInfo is null or its file path is empty. Otherwise the entry is
     * taken out of the map, and the download counts as a success unless both MD5 values are
     * non-empty and differ. Example: expected "abc" and got "abc" gives success with code 000000.
     * Expected "abc" and got "abd" gives failure 732, type 733, with the bytes received. An empty
     * expected MD5 always gives success.
     */
    public void onFinish(String filePath, String downloadMd5, DownloadInfo downloadInfo)
    {
        if(downloadInfo != null)
        {
            if(Logging.isDebugLogging())
                Logging.d("DownloadMonitorLogHelper", (new StringBuilder()).append("onFinish(), id is ").append(downloadInfo.getId()).toString());
            if(TextUtils.isEmpty(downloadInfo.getFilePath()))
            {
                if(Logging.isDebugLogging())
                    Logging.d("DownloadMonitorLogHelper", "checkMD5Hijack(), File Path is Empty!");
            } else
            {
                String originalMd5;
                DownloadExtraBundle extra = downloadInfo.getExtra();
                if(extra != null)
                    originalMd5 = extra.getString("res_md5");
                else
                    originalMd5 = null;
                if(Logging.isDebugLogging())
                    Logging.d("DownloadMonitorLogHelper", (new StringBuilder()).append("checkMD5Hijack(), original md5 is ").append(originalMd5).append(",download md5 is ").append(downloadMd5).toString());
                InterfaceMonitorLog monitorLog;
                synchronized(lock)
                {
                    monitorLog = obtainMonitorLog(downloadInfo.getId());
                    removeMonitorLog(downloadInfo.getId());
                }
                if(monitorLog != null)
                {
                    if(TextUtils.isEmpty(originalMd5) || TextUtils.isEmpty(downloadMd5) || TextUtils.equals(originalMd5, downloadMd5))
                    {
                        monitorLog.setState("success");
                        monitorLog.setErrorCode(String.valueOf("000000"));
                        monitorLog.setEndResponse(System.currentTimeMillis());
                        monitorLog.setCmd(getCommandByType(downloadInfo.getType()));
                    } else
                    {
                        monitorLog.setState("failure");
                        monitorLog.setErrorCode(String.valueOf(732));
                        monitorLog.setErrorType(733);
                        monitorLog.setErrorDetails("file check is not available");
                        monitorLog.setRealDownloadSize(String.valueOf(downloadInfo.getCurrentBytes()));
                        monitorLog.setEndResponse(System.currentTimeMillis());
                        monitorLog.setCmd(getCommandByType(downloadInfo.getType()));
                    }
                    monitorLog.setDownloadMd5(downloadMd5);
                    collectMonitorLog(monitorLog);
                    return;
                }
            }
        }
        return;
    }

    /**
     * Watches for an overrun: the entry is completed as failure 731 only when total and current
     * bytes are both non-zero and current exceeds total. Example: total 1000 with current 1200
     * sends and removes the log, while current 1000 or a total of 0 leaves the entry for onFinish
     * or onError. Progress arriving before onStart creates an entry.
     */
    public void onProgress(long currentBytes, DownloadInfo downloadInfo)
    {
        if(Logging.isDebugLogging())
            Logging.d("DownloadMonitorLogHelper", (new StringBuilder()).append("onProgress(), currentBytes is ").append(currentBytes).toString());
        if(downloadInfo != null && downloadInfo != null)
        {
            InterfaceMonitorLog monitorLog;
            synchronized(lock)
            {
                monitorLog = obtainMonitorLog(downloadInfo.getId());
            }
            if(monitorLog != null && downloadInfo.getTotleBytes() != 0L && currentBytes != 0L && currentBytes > downloadInfo.getTotleBytes())
            {
                monitorLog.setState("failure");
                monitorLog.setErrorCode(String.valueOf(731));
                monitorLog.setErrorType(733);
                monitorLog.setErrorDetails("file size is not same");
                monitorLog.setEndResponse(System.currentTimeMillis());
                monitorLog.setCmd(getCommandByType(downloadInfo.getType()));
                collectMonitorLog(monitorLog);
                synchronized(lock)
                {
                    removeMonitorLog(downloadInfo.getId());
                }
            }
        }
    }

    /**
     * downloadInfo.getId() is called first, so a null downloadInfo throws NullPointerException.
     * length is stored as the reported download size. When checkFileSize rejects it, the log is
     * sent at once as failure 731, type 733, and removed. Otherwise it stays in the map for the
     * later callbacks.
     */
    public void onStart(long length, String contentType, String originalIp, String redirectIp, String originalUrl, String redirectUrl, String extraInfo, 
            String extraDetail, DownloadInfo downloadInfo)
    {
        if(Logging.isDebugLogging())
            Logging.d("DownloadMonitorLogHelper", (new StringBuilder()).append("onStart(), originalIp is ").append(originalIp).append(", reDirectIP is ").append(redirectIp).append("originalUrl is ").append(originalUrl).append(", reDirectUrl is ").append(redirectUrl).append(", length is ").append(length).toString());
        generateMonitorLog(downloadInfo.getId(), contentType, originalIp, redirectIp, originalUrl, redirectUrl, String.valueOf(length), downloadInfo);
        if(!checkFileSize(downloadInfo, length))
        {
            InterfaceMonitorLog monitorLog;
            synchronized(lock)
            {
                monitorLog = obtainMonitorLog(downloadInfo.getId());
                removeMonitorLog(downloadInfo.getId());
            }
            if(monitorLog != null)
            {
                monitorLog.setState("failure");
                monitorLog.setErrorCode(String.valueOf(731));
                monitorLog.setErrorType(733);
                monitorLog.setErrorDetails("file size is not same");
                monitorLog.setEndResponse(System.currentTimeMillis());
                monitorLog.setCmd(getCommandByType(downloadInfo.getType()));
                collectMonitorLog(monitorLog);
            }
        }
    }

    public void setAppConfig(IAppConfig config)
    {
        appConfig = config;
    }

    public void setMonitorLogger(MonitorLogger logger)
    {
        monitorLogger = logger;
    }

}
