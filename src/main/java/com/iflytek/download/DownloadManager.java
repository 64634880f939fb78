/*
 * Serves as the front end for a download service. Each add, resume, restart, pause, remove,
 * visibility or foreground command is packed into an Intent and handed to DownloadService with
 * startService, so the work happens in that service rather than in the caller. The integer extra
 * "com.iflytek.download.action" selects the operation. Queries skip the service, read a
 * DownloadTaskDatabase directly and close it after each read. A single instance is built by
 * newInstance and fetched by getInstance, which returns null until newInstance has run. Task
 * limits, notification flags, the package name and AppConfig are kept here for other code to read
 * back.
 */
package com.iflytek.download;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;

import com.iflytek.business.operation.entity.AppConfig;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.util.system.SDCardHelper;

import java.util.ArrayList;
import java.util.List;

public class DownloadManager {

    /**
     * Set on the first newInstance call and never cleared afterwards.
     */
    private static DownloadManager instance;

    /**
     * Returned by checkDownloadDB when no record matches the url; checkSdAndNet uses the same 0
     * for success, which lets checkDownload chain the two checks.
     */
    public static final int DOWNLOAD_READY = 0;

    private Context context;

    private ProcessManager environment;

    private DownloadTaskDatabase taskDatabase;

    /**
     * Maps a task type to its limit; stays null until the first setMaxTaskNumber call.
     */
    private SparseIntArray taskLimits;

    /**
     * Zero until set; getMaxTotalTaskNumber reads any non-positive value as 20.
     */
    private int maxTotalTasks;

    private boolean mergeNotification = false;

    private boolean handleNotification = false;

    private String packageName;

    private AppConfig appConfig;

    /**
     * Private, so instances can only come from newInstance.
     */
    private DownloadManager(Context context, ProcessManager environment, AppConfig appConfig, String packageName) {
        this.context = context;
        this.environment = environment;
        this.appConfig = appConfig;
        this.packageName = packageName;
        taskDatabase = new DownloadTaskDatabase(context);
    }

    /**
     * The arguments are used only on the first call; later calls return the existing instance and
     * ignore the new context, environment, config and package name.
     */
    public static DownloadManager newInstance(Context context, ProcessManager environment, AppConfig config,
                                              String packageName) {
        if (instance == null) {
            instance = new DownloadManager(context, environment, config, packageName);
        }
        return instance;
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    public ProcessManager getEnvironment() {
        return environment;
    }

    public int getMaxTotalTaskNumber() {
        // Since setMaxTotalTaskNumber already stores 20 for non-positive input, this fallback only
        // matters before the first set.
        return maxTotalTasks > 0 ? maxTotalTasks : 20;
    }

    public void setMaxTotalTaskNumber(int maxTaskNumber) {
        if (maxTaskNumber > 0) {
            this.maxTotalTasks = maxTaskNumber;
        } else {
            this.maxTotalTasks = 20;
        }
    }

    public int getMaxTaskNumber(int type) {
        if (null != taskLimits) {
            // SparseIntArray.get returns 0 for a missing key, so both an unknown type and a stored
            // non-positive limit fall through to 20; for example, setMaxTaskNumber(3, -1) followed
            // by getMaxTaskNumber(3) gives 20.
            int max = taskLimits.get(type);
            if (max > 0) {
                return max;
            }
        }
        return 20;
    }

    public void setMaxTaskNumber(int type, int max) {
        if (null == taskLimits) {
            taskLimits = new SparseIntArray();
        }
        // The value is stored unchecked; a non-positive limit is kept but reads back as 20.
        taskLimits.put(type, max);
    }

    /**
     * All add overloads send action 1, carrying stopOnBg as "foreground" and isConfirm as "range";
     * this one adds additionData as "additional_info".
     */
    public void add(String url, String filePath, boolean isVisicble, boolean stopOnBg, int type,
                    boolean isConfirm, String additionData) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("com.iflytek.download.action", 1);
        intent.putExtra("url", url);
        intent.putExtra("file_path", filePath);
        intent.putExtra("visibility", isVisicble);
        intent.putExtra("foreground", stopOnBg);
        intent.putExtra("type", type);
        intent.putExtra("additional_info", additionData);
        intent.putExtra("range", isConfirm);
        context.startService(intent);
    }

    public void add(String url, String filePath, boolean isVisicble, boolean stopOnBg, int type,
                    boolean isConfirm) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("com.iflytek.download.action", 1);
        intent.putExtra("url", url);
        intent.putExtra("file_path", filePath);
        intent.putExtra("visibility", isVisicble);
        intent.putExtra("foreground", stopOnBg);
        intent.putExtra("type", type);
        intent.putExtra("range", isConfirm);
        context.startService(intent);
    }

    /**
     * Adds replay under the "delete_db" extra.
     */
    public void add(String url, String filePath, boolean isVisicble, boolean stopOnBg, int type,
                    boolean isConfirm, boolean replay) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("com.iflytek.download.action", 1);
        intent.putExtra("url", url);
        intent.putExtra("file_path", filePath);
        intent.putExtra("visibility", isVisicble);
        intent.putExtra("foreground", stopOnBg);
        intent.putExtra("type", type);
        intent.putExtra("range", isConfirm);
        intent.putExtra("delete_db", replay);
        context.startService(intent);
    }

    /**
     * The only overload that sends a title, plus replace as "cover" alongside replay as
     * "delete_db".
     */
    public void add(String title, String url, String filePath, boolean isVisicble, boolean stopOnBg, int type,
                    boolean isConfirm, boolean replace, boolean replay) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("com.iflytek.download.action", 1);
        intent.putExtra("url", url);
        intent.putExtra("file_path", filePath);
        intent.putExtra("visibility", isVisicble);
        intent.putExtra("foreground", stopOnBg);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("range", isConfirm);
        intent.putExtra("cover", replace);
        intent.putExtra("delete_db", replay);
        context.startService(intent);
    }

    public void resume(long id) {
        Intent intent = new Intent(context, DownloadService.class);
        // Action 2 targets a single task by id.
        intent.putExtra("com.iflytek.download.action", 2);
        intent.putExtra("id", id);
        context.startService(intent);
    }

    public void resumeAll() {
        // Checks the database first so the service is not started when no tasks are recorded;
        // queryAll closes the database after reading.
        List<DownloadInfo> infos = queryAll();
        if (null == infos || infos.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("com.iflytek.download.action", 3);
        context.startService(intent);
    }

    public void restart(long id) {
        Intent intent = new Intent(context, DownloadService.class);
        // Action 4 with an id targets one task.
        intent.putExtra("com.iflytek.download.action", 4);
        intent.putExtra("id", id);
        context.startService(intent);
    }

    public void restartAll() {
        Intent intent = new Intent(context, DownloadService.class);
        // Sends the same action 4 as restart but with no id extra.
        intent.putExtra("com.iflytek.download.action", 4);
        context.startService(intent);
    }

    public void pause(long id) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("com.iflytek.download.action", 5);
        intent.putExtra("id", id);
        context.startService(intent);
    }

    public void pauseAll() {
        Intent intent = new Intent(context, DownloadService.class);
        // Same action 5 as pause, sent without an id.
        intent.putExtra("com.iflytek.download.action", 5);
        context.startService(intent);
    }

    public void remove(long id) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("com.iflytek.download.action", 6);
        intent.putExtra("id", id);
        context.startService(intent);
    }

    public void remove(String urls) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("com.iflytek.download.action", 6);
        // Same action 6 as remove(long), keyed by the url extra instead of an id.
        intent.putExtra("url", urls);
        context.startService(intent);
    }

    public void removeAll() {
        Intent intent = new Intent(context, DownloadService.class);
        // Action 6 with neither an id nor a url extra.
        intent.putExtra("com.iflytek.download.action", 6);
        context.startService(intent);
    }

    public void changeVisibility(long id, String url, boolean visible) {
        Intent intent = new Intent(context, DownloadService.class);
        // The per-task visibility change uses action 7 and sends both id and url.
        intent.putExtra("com.iflytek.download.action", 7);
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        intent.putExtra("visibility", visible);
        context.startService(intent);
    }

    public void changeAllVisibility(boolean visible) {
        Intent intent = new Intent(context, DownloadService.class);
        // The all-tasks visibility change uses its own action 9, unlike the foreground pair.
        intent.putExtra("com.iflytek.download.action", 9);
        intent.putExtra("visibility", visible);
        context.startService(intent);
    }

    public void changeForeground(long id, String url, boolean foreground) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("com.iflytek.download.action", 10);
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        intent.putExtra("foreground", foreground);
        context.startService(intent);
    }

    public void changeAllForeground(boolean foreground) {
        Intent intent = new Intent(context, DownloadService.class);
        // Reuses action 10 from changeForeground, sent without id or url.
        intent.putExtra("com.iflytek.download.action", 10);
        intent.putExtra("foreground", foreground);
        context.startService(intent);
    }

    public ArrayList<DownloadInfo> queryAll() {
        ArrayList<DownloadInfo> infos = taskDatabase.queryAll();
        // Each query method closes the database right after reading, so no handle stays open
        // between queries.
        taskDatabase.close();
        return infos;
    }

    public ArrayList<DownloadInfo> query(int type) {
        ArrayList<DownloadInfo> infos = taskDatabase.queryByType(type);
        taskDatabase.close();
        return infos;
    }

    public DownloadInfo query(String url) {
        DownloadInfo info = taskDatabase.queryByUrl(url);
        taskDatabase.close();
        return info;
    }

    /**
     * Storage and network are checked before the database, which is consulted only if both pass;
     * for example, with the SD card ready and no network, this returns 900 without reading the
     * database.
     */
    public int checkDownload(final Context context, final String url) {
        int result = checkSdAndNet(context);
        if (result == 0) {
            result = checkDownloadDB(url);
        }
        return result;
    }

    public int checkSdAndNet(final Context context) {
        // The SD card is tested first, so when both checks fail the result is 801801.
        if (!SDCardHelper.checkSDCardStatus())
            return 801801;
        if (!environment.isNetworkAvailable(context))
            return 900;
        return 0;
    }

    public int checkDownloadDB(final String url) {
        // Stays 0 when no record exists for the url.
        int result = DOWNLOAD_READY;
        DownloadInfo info = query(url);
        if (null != info) {
            int status = info.getStatus();
            // Maps the stored status to a code: 2 gives 901, 4 or 5 give 902, and any other
            // status, such as 0, gives 904.
            switch (status) {
                case 2:
                    result = 901;
                    break;
                case 4:
                case 5:
                    result = 902;
                    break;
                default:
                    result = 904;
            }
        }
        return result;
    }

    /**
     * The flag is only stored here; other code reads it back through isMergeNotification.
     */
    public void setMergeNotification(boolean mergeNotification) {
        this.mergeNotification = mergeNotification;
    }

    public boolean isMergeNotification() {
        return mergeNotification;
    }

    /**
     * Stored only, and read back through isHandleNotification.
     */
    public void setHandleNotification(boolean handleNotification) {
        this.handleNotification = handleNotification;
    }

    public boolean isHandleNotification() {
        return handleNotification;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Returns the same database object the query methods use, and those methods close it after
     * every read.
     */
    public DownloadTaskDatabase getDownloadTaskDatabase() {
        return taskDatabase;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

}
