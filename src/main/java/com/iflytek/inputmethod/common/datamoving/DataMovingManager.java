/*
 * Detects a leftover user_bak backup in the app's private file directory and restores its files,
 * databases and shared_prefs once per backup, on a background thread. checkDataMoving decides
 * whether a move is needed, writes a timestamp-named marker so the same backup is not moved twice,
 * and starts the work. run executes doMoving through AsyncExecutor and posts the outcome to a
 * DataMovingHandler as message 1. updateStatus then clears the in-moving flag and reports to the
 * listener. checkDataMoving sets mContext and mUserBakPath, and they must be in place before the
 * background run reads them.
 */
package com.iflytek.inputmethod.common.datamoving;

import android.content.Context;

import app.UserDataBackup;
import app.DataMovingHandler;
import app.TagFileFilter;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.FilePathUtils;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.io.IOException;

/**
 * 搬迁数据管理类
 */
public class DataMovingManager implements Runnable {
    private static final String TAG = "DataMovingManager";

    /**
     * Backup directory name, appended directly to the private file dir path both here and in
     * doMoving's theme and delete paths.
     */
    public static final String USER_BAK = "user_bak";

    /** 数据搬迁之后的标记文件 */
    private static final String KEY_DATA_MOVING_TAG = ".tag";

    /** 数据搬迁的结果回调接口 */
    private OnDataMovingListener mListener;

    /** 是否正在搬迁中 */
    private boolean mIsInMoving = false;

    /** 是否存在搬迁的data，当检测到data，则为true */
    private Boolean mHasDataToMoving;

    /** 备份的user_bak路径 */
    private String mUserBakPath;

    private DataMovingHandler mHandler;

    private Context mContext;

    public DataMovingManager(OnDataMovingListener listener) {
        mListener = listener;
    }

    /**
     * Synchronized and cached: only the first call on an instance inspects the disk and may start
     * a move. Later calls, even with another Context, return the stored answer.
     */
    public synchronized boolean checkDataMoving(Context context) {
        mContext = context;
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "checkDataMoving");
        }
        if (mHasDataToMoving != null) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "checkDataMoving, return by cache : " + mHasDataToMoving);
            }
            return mHasDataToMoving;
        }
        try {
            mUserBakPath = FilePathUtils.getPrivateFileDir(context) + USER_BAK;
            File userBak = new File(mUserBakPath);
            if (!userBak.exists()) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "no user bak dir!!!");
                }
                mHasDataToMoving = false;
                return mHasDataToMoving;
            }

            // The backup directory's modification time names the marker. A backup last modified at
            // 1500000000000 is tagged by 1500000000000.tag, so a backup with a different time is
            // moved again.
            long pkgInstalledTime = userBak.lastModified();

            File markerFile = new File(FilePathUtils.getPrivateFileDir(context) + pkgInstalledTime
                    + KEY_DATA_MOVING_TAG);
            if (markerFile.exists()) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "checkDataMoving, has already moved user_bak file");
                }
                mHasDataToMoving = false;
                return mHasDataToMoving;
            }

            // Set before the marker is written, so a failure to create the marker still reports
            // true and still starts the move.
            mHasDataToMoving = true;
            try {
                // Old tags are listed before the new marker exists, so the new one is never caught
                // by the filter. deleteOnExit removes them only when the VM exits, not now.
                deleteOldTagFiles();
                boolean success = markerFile.createNewFile();
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "checkDataMoving, save tag file " + markerFile.getName()
                            + " success = " + success);
                }
            } catch (IOException e) {
            }
            startMovingAsync();
            return mHasDataToMoving;
        } catch (Throwable th) {
        }
        // Any Throwable during the check, including from the path lookup, counts as nothing to
        // move.
        mHasDataToMoving = false;
        return mHasDataToMoving;
    }

    public boolean isInMoving() {
        return mIsInMoving;
    }

    private void startMovingAsync() {
        mIsInMoving = true;
        mHandler = new DataMovingHandler(this);
        // Message 2 is due after 30 seconds. run removes all pending messages when it finishes, so
        // message 2 is delivered only if the move takes longer than that.
        mHandler.sendEmptyMessageDelayed(2, 30 * 1000);

        // Executes this object's run method away from the calling thread.
        AsyncExecutor.execute(this);
    }

    private void deleteOldTagFiles() {
        File filesDir = new File(FilePathUtils.getPrivateFileDir(mContext));
        if (!filesDir.exists() || !filesDir.isDirectory()) {
            return;
        }

        File[] tagFiles = filesDir.listFiles(new TagFileFilter(this));
        if (tagFiles == null) {
            return;
        }
        for (File tagFile : tagFiles) {
            tagFile.deleteOnExit();
        }
    }

    @Override
    public void run() {
        // Starts as success. A false return or any Throwable from doMoving turns it into
        // STATUS_FAIL.
        int result = OnDataMovingListener.STATUS_SUCCESS;
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "do data moving");
        }
        try {
            boolean success = doMoving();
            if (!success) {
                result = OnDataMovingListener.STATUS_FAIL;
            }
        } catch (Throwable th) {
            result = OnDataMovingListener.STATUS_FAIL;
        }

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "data moving result = " + result);
        }
        mHandler.removeCallbacksAndMessages(null);
        // arg1 is 1, the same value as TYPE_ALL, and arg2 carries the result status.
        mHandler.sendMessage(mHandler.obtainMessage(1, 1, result));
    }

    /**
     * 更新状态
     * 
     * @param type
     *            {@link com.iflytek.inputmethod.common.datamoving.OnDataMovingListener#TYPE_ALL }
     * @param result
     *            {@link com.iflytek.inputmethod.common.datamoving.OnDataMovingListener#STATUS_FAIL OnDataMovingListener.STATUS_FAIL}
     */
    public final void updateStatus(int type, int result) {
        // Clears the flag behind isInMoving before notifying. The listener runs on whichever
        // thread calls this method.
        mIsInMoving = false;
        mListener.onDataMoveFinish(type, result);
        mHandler.sendEmptyMessage(3);
    }

    public final void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 执行搬迁，包括软件内部存储路径的files等
     * 
     * @return 返回执行是否成功
     */
    private boolean doMoving() {
        boolean success = true;
        String sdcardDataPath = FilePathUtils.getPrivateFileDir(mContext);

        // 备份中存在主题配置信息时，先删除当前主题目录
        File themePropsFile = new File(sdcardDataPath + USER_BAK + File.separator
                + "files/skin/theme/info.ini");
        if (themePropsFile.exists()) {
            // The current theme directory is deleted only when the backup carries info.ini.
            // Otherwise it is left in place.
            FileUtils.deleteFile(sdcardDataPath + "files/skin/theme/");
        }

        String[] pathList = { "files", "databases", "shared_prefs" };

        // 搬迁主目录
        for (String relativePath : pathList) {
            // Restores run in the order files, databases, shared_prefs. After the first failure
            // the rest are skipped and the result stays false.
            if (success) {
                // 只要有一步没搬成功，就直接返回所有失败
                success = UserDataBackup.restore(new UserDataBackup(sdcardDataPath, relativePath, null));
            } else {
                success = false;
            }
        }

        File userBak = new File(mUserBakPath);
        // user_bak is deleted only when every restore succeeded. After a failure it stays, but the
        // marker already written keeps checkDataMoving from moving it again for the same
        // timestamp.
        if (success) {
            success = FileUtils.deleteFile(userBak);
        }

        return success;
    }

}
