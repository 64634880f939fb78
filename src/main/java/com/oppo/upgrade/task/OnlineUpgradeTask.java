package com.oppo.upgrade.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.FileProvider;

import com.nearme.patchtool.UpdatePatchTool;
import com.oppo.upgrade.model.ForceUpgradeCancelCallBack;
import com.oppo.upgrade.util.PrefUtil;
import com.oppo.upgrade.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * Downloads the new version the server offered: the patch when one was offered (then applied to
 * the installed APK), else the full APK. A stopped download resumes from the bytes already on
 * disk. The file is checked against the server's MD5, then handed to the system installer.
 * Progress (percent) and the outcome go to UpdateDownloadInfo.
 */
public class OnlineUpgradeTask extends AsyncTask<Void, Long, Integer> {

    /** What the upgrade screens are told about a download. */
    public interface UpdateDownloadInfo {
        void updateDownloadProgress(long progress);

        void downloadFail();

        void downloadSuccess();

        void wrongMD5();
    }

    public static final int STATUS_DOWNLOADING = 0;
    public static final int STATUS_PAUSED = 1;

    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_FAIL = 1;
    private static final int RESULT_WRONG_MD5 = 2;
    private static final int RESULT_PAUSED = 3;

    /**
     * Used for both the connect and the read timeout.
     */
    private static final int TIMEOUT_MS = 30000;

    /** The screen the upgrade was started from. */
    public static Class<?> mainActivityClass;

    public static ForceUpgradeCancelCallBack cancelCallBack;

    /** STATUS_DOWNLOADING, or STATUS_PAUSED once stopDownload was called. */
    public volatile int download_status = STATUS_DOWNLOADING;

    /** True while the connection to the server is being opened (pausing is refused then). */
    public volatile boolean doingRequest;

    private final Context mContext;
    private final UpdateDownloadInfo mListener;

    /** type is the upgrade flag (2 forced); both kinds download the same way. */
    public OnlineUpgradeTask(Context context, int type, UpdateDownloadInfo listener) {
        mContext = context;
        mListener = listener;
    }

    /** Stops the download after the chunk in progress; the bytes so far stay for a resume. */
    public void stopDownload() {
        download_status = STATUS_PAUSED;
        PrefUtil.setDownloadStatus(mContext, String.valueOf(STATUS_PAUSED));
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // Patch or full APK is decided once per run; URL, target file and MD5 all follow the same
        // choice.
        final boolean patch = Util.isDownloadPatchFile(mContext);
        final String url = patch ? PrefUtil.getPatchFileUrl(mContext)
                : PrefUtil.getNewDownloadUrl(mContext);
        final File target = new File(patch ? Util.getPatchFileDownloadPath(mContext)
                : Util.getDownloadPath(mContext));
        final String md5 = patch ? PrefUtil.getPatchFileMD5(mContext) : PrefUtil.getFileMD5(mContext);
        // No URL stored means nothing to download; this reports a failure.
        if (url == null) {
            return RESULT_FAIL;
        }
        PrefUtil.setDownloadStatus(mContext, String.valueOf(STATUS_DOWNLOADING));
        try {
            final int result = download(url, target);
            if (result != RESULT_SUCCESS) {
                return result;
            }
        } catch (IOException e) {
            Util.debugMsg("download failed: " + e.getMessage());
            return RESULT_FAIL;
        } finally {
            doingRequest = false;
        }

        // With no MD5 stored the check is skipped. A file that cannot be hashed gives null, counts
        // as a mismatch, and is deleted so the next run starts from zero.
        if (md5 != null && !md5.equalsIgnoreCase(fileMD5(target))) {
            target.delete();
            return RESULT_WRONG_MD5;
        }

        final File newApk = new File(Util.getNewApkFilePath(mContext));
        if (patch) {
            // The patch file is deleted whether or not patching worked; a null result counts as
            // failure.
            final File patched = UpdatePatchTool.createPatchedFile(mContext, newApk, target);
            target.delete();
            if (patched == null) {
                return RESULT_FAIL;
            }
        } else {
            // Any older APK is removed first; if the rename fails, the checked download stays at
            // the tmp path.
            newApk.delete();
            if (!target.renameTo(newApk)) {
                return RESULT_FAIL;
            }
        }
        // Status and progress are cleared only after the new APK is in place.
        PrefUtil.removeDownloadStatus(mContext);
        PrefUtil.removeDownloadProgress(mContext);
        return RESULT_SUCCESS;
    }

    /** Downloads url into target, continuing after the bytes target already holds. */
    private int download(String url, File target) throws IOException {
        // Bytes already on disk decide where the request resumes from.
        long done = target.exists() ? target.length() : 0L;
        doingRequest = true;
        final HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (done > 0) {
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            // Only 200 (full body) and 206 (the asked range) are accepted; anything else is a
            // failure.
            final int status = conn.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                // The server ignored the range: start over.
                done = 0L;
            } else if (status != HttpURLConnection.HTTP_PARTIAL) {
                return RESULT_FAIL;
            }
            // Example: 3,000,000 bytes on disk and a 206 with a length of 2,000,000 give a total
            // of 5,000,000; at 4,000,000 bytes the percent is 80. With nothing on disk and no
            // length sent, total is -1 and the percent stays 0.
            final long total = done + conn.getContentLengthLong();
            PrefUtil.setDownloadFileSize(mContext, String.valueOf(total));
            doingRequest = false;

            final InputStream in = conn.getInputStream();
            // Appends only when resuming; after a 200, done is 0, so the file is truncated and
            // written from the start.
            final OutputStream out = new FileOutputStream(target, done > 0);
            try {
                final byte[] buf = new byte[8192];
                long lastPercent = -1;
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (download_status == STATUS_PAUSED) {
                        return RESULT_PAUSED;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    final long percent = total > 0 ? done * 100 / total : 0;
                    // Progress is stored and published only when the whole percent changes, so at
                    // most about 101 times per download.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        PrefUtil.setDownloadProgress(mContext, String.valueOf(percent));
                        publishProgress(percent);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            return RESULT_SUCCESS;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Lower-case hex of the file's MD5, or null on any read or digest error.
     */
    private static String fileMD5(File file) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            final InputStream in = new FileInputStream(file);
            try {
                final byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    digest.update(buf, 0, n);
                }
            } finally {
                in.close();
            }
            final StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        if (mListener != null && values.length > 0) {
            mListener.updateDownloadProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (mListener == null) {
            return;
        }
        // RESULT_PAUSED falls to the default branch.
        switch (result) {
            case RESULT_SUCCESS:
                mListener.downloadSuccess();
                install();
                break;
            case RESULT_WRONG_MD5:
                mListener.wrongMD5();
                break;
            case RESULT_FAIL:
                mListener.downloadFail();
                break;
            default:
                // Paused: the screen already shows the paused state.
                break;
        }
    }

    /** Hands the new APK to the system installer (through the app's file provider). */
    private void install() {
        final File apk = new File(Util.getNewApkFilePath(mContext));
        // The authority must match the file provider the host app declares as its package name
        // plus ".fileProvider".
        final Uri uri = FileProvider.getUriForFile(mContext,
                mContext.getPackageName() + ".fileProvider", apk);
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK because the context need not be an activity; the read grant lets the installer
        // open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }
}
