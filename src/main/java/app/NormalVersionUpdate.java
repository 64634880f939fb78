/*
 * Decides when a stored update offer becomes an update dialog, an install dialog or a status
 * notice, using counters and timestamps kept in AssistSettings. handleUpdateInfoOnUiThread checks
 * and saves a fetched UpdateInfo, which resets the tip count, and then routes it by its
 * download-control flag. checkShowUpdateDialog later reads mUpdateInfo and applies time, version
 * and download checks before showing anything. checkUpdate limits the network request itself by
 * install age, check interval and an hour window. Each dialog shown adds one to
 * version_update_normal_tip_count, and once that count passes 1 the offer is turned into a notice
 * and removed.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.download.constants.DownloadFlag;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.libversionupdate.VersionUpdate;
import com.iflytek.libversionupdate.VersionUpdateLogUtils;
import com.iflytek.libversionupdate.data.UpdateInfo;

import java.io.File;
import java.util.Calendar;

public final class NormalVersionUpdate extends VersionUpdate
{
    /**
     * Kept only in memory, so it starts at 0 and the first checkShowUpdateDialog in each instance
     * passes the half-day limit. It is set before the later checks run, so a call those checks
     * reject still starts a new half-day wait.
     */
    private long lastShowDialogTime;

    public NormalVersionUpdate(Context context, AssistProcessService service, int i)
    {
        super(context, service, i);
        mShowUpdateRefCheckBox = true;
    }

    /**
     * Used when the offer has download control 1. A stored download record counts as downloaded
     * only if it finished and its file still exists. A new download starts only when no record
     * exists at all, so an unfinished record, or a finished one without its file, is not restarted
     * here.
     */
    private void handleDownloadedUpdate(UpdateInfo updateInfo)
    {
        boolean downloaded = true;
        initDownloadHelper();
        DownloadObserverInfo downloadInfo = mDownloadHelper.getDownloadInfo(updateInfo.downloadUrl);
        boolean needDownload;
        if (downloadInfo != null)
        {
            if (!DownloadStatus.isAlreadyFinished(downloadInfo.getStatus()) || !FileUtils.isExist(downloadInfo.getFilePath()))
            {
                downloaded = false;
            }
            needDownload = false;
        } else
        {
            needDownload = true;
            downloaded = false;
        }
        if (needDownload)
        {
            startNormalDownload(updateInfo, false);
        }
        // Show id 2001 is reported through a notice. Any other id only stores notify type 3 when
        // the file is ready, or 4 otherwise, and cancels both update notices.
        if (updateInfo.mShowId == 2001)
        {
            postUpdateNotification(updateInfo, downloaded);
            return;
        }
        setUpdateNotifyType(downloaded ? 3 : 4);
    }

    /**
     * Offers without automatic download store notify type 1, unless their show id is 2001.
     */
    private void handleNotifyUpdate(UpdateInfo updateInfo)
    {
        handleUpdateByType(updateInfo, 1);
    }

    /**
     * Null info is ignored. For show id 2001 the notice text depends on whether the finished
     * download file exists; for any other id, notifyType is stored.
     */
    private void handleUpdateByType(UpdateInfo updateInfo, int notifyType)
    {
        boolean downloaded = false;
        if (updateInfo == null)
        {
            return;
        }
        if (updateInfo.mShowId == 2001)
        {
            initDownloadHelper();
            DownloadObserverInfo downloadInfo = mDownloadHelper.getDownloadInfo(updateInfo.downloadUrl);
            if (downloadInfo != null && DownloadStatus.isAlreadyFinished(downloadInfo.getStatus()) && FileUtils.isExist(downloadInfo.getFilePath()))
            {
                downloaded = true;
            }
            postUpdateNotification(updateInfo, downloaded);
        } else
        {
            setUpdateNotifyType(notifyType);
        }
    }

    /**
     * Restores the serialized offer from AssistSettings only when none is held in memory, so an
     * offer already set is never overwritten. An empty stored string leaves mUpdateInfo null.
     */
    private void loadUpdateInfo()
    {
        if (mUpdateInfo == null)
        {
            String s = AssistSettings.getString("update_info");
            if (!TextUtils.isEmpty(s))
            {
                mUpdateInfo = UpdateInfo.parse(s);
            }
        }
    }

    /**
     * Reached when a Wi-Fi-only update download finishes. It acts only while the held offer's
     * version code is above the installed app's.
     */
    private void postPendingUpdateNotice(String filePath)
    {
        UpdateInfo updateInfo = mUpdateInfo;
        if (updateInfo == null)
        {
            return;
        }
        int appVersionCode = PackageUtils.getAppVersionCode(mContext.getPackageName(), mContext);
        if (getVersionCodeFromString(updateInfo.versionName) <= appVersionCode)
        {
            return;
        }
        NoticeManager noticeManager = mAssistService.getNoticeManager();
        if (noticeManager == null)
        {
            return;
        }
        // The old notice is removed before the show id is checked, so for any show id other than
        // 2001 no notice remains and only notify type 3 is stored.
        noticeManager.cancelNotification(623L);
        if (updateInfo.mShowId == 2001)
        {
            Intent intent = new Intent();
            intent.setClassName(mContext, "com.iflytek.libversionupdate.UpdateDialogActivity");
            noticeManager.cancelNotification(623L);
            // Unlike postUpdateNotification, this posts without the one-day limit. It also stamps
            // the notice time, so that limit counts from here.
            noticeManager.postNotification(623L, intent, null, mContext.getString(R.string.dialog_message_install_detail), mContext.getString(R.string.autoupdate_summary_detail), false);
            AssistSettings.setLong("update_notification_time", System.currentTimeMillis());
            AssistSettings.setInt("update_notify_type", 0);
        } else
        {
            AssistSettings.setInt("update_notify_type", 3);
        }
    }

    /**
     * Posts at most one notice per day. 0x5265c00 ms is 86,400,000 ms, one day, so a notice posted
     * 23 hours ago blocks this one, while one posted 25 hours ago lets it through.
     */
    private void postUpdateNotification(UpdateInfo updateInfo, boolean downloaded)
    {
        if (updateInfo == null)
        {
            return;
        }
        long lastTime = AssistSettings.getLong("update_notification_time");
        long now = System.currentTimeMillis();
        if (now - lastTime < 0x5265c00L)
        {
            return;
        }
        NoticeManager noticeManager = mAssistService.getNoticeManager();
        if (noticeManager != null)
        {
            noticeManager.cancelNotification(623L);
            Intent intent = new Intent();
            intent.setClassName(mContext, "com.iflytek.libversionupdate.UpdateDialogActivity");
            // A ready download gets the install text and summary. Otherwise the notice shows the
            // update title and the offer's description.
            if (downloaded)
            {
                noticeManager.postNotification(623L, intent, null, mContext.getString(R.string.dialog_message_install_detail), mContext.getString(R.string.autoupdate_summary_detail), false);
            } else
            {
                noticeManager.postNotification(623L, intent, null, mContext.getString(R.string.title_update_notice), updateInfo.description, false);
            }
            // The time and notify type 0 are written only when a notice was posted, so a missing
            // NoticeManager leaves the one-day window unchanged.
            AssistSettings.setLong("update_notification_time", now);
            AssistSettings.setInt("update_notify_type", 0);
        }
    }

    /**
     * Both update notices, ids 623 and 619, are cancelled whenever a notify type is stored here.
     */
    private void setUpdateNotifyType(int notifyType)
    {
        AssistSettings.setInt("update_notify_type", notifyType);
        cancelUpdateNotifications();
    }

    /**
     * Unless forced, checkUpdateTipInWindow decides. Each install dialog shown adds one to the tip
     * count that the next call reads.
     */
    private boolean showInstallDialogIfReady(UpdateInfo updateInfo, String filePath, boolean force)
    {
        if (!force && !checkUpdateTipInWindow(updateInfo))
        {
            return false;
        }
        showInstallDialog(updateInfo, filePath);
        AssistSettings.setInt("version_update_normal_tip_count", AssistSettings.getInt("version_update_normal_tip_count") + 1);
        return true;
    }

    private void showInstallDialog(UpdateInfo updateInfo, String filePath)
    {
        VersionUpdateLogUtils.collectVersionUpdateDialogShowLog(updateInfo, "show_normal_dialog", mCallFrom);
        showDialog(createInstallDialog(updateInfo, filePath));
    }

    /**
     * Unless forced, a dialog needs a network and approval from checkUpdateTipAllowed, which may
     * itself post a notice and drop the offer. Each dialog shown raises the tip count by one.
     */
    private boolean showNormalUpdateDialogIfAllowed(UpdateInfo updateInfo, boolean force)
    {
        if (!force && !NetworkUtils.isNetworkAvailable(mContext))
        {
            return false;
        }
        if (!force && !checkUpdateTipAllowed(updateInfo))
        {
            return false;
        } else
        {
            showDialog(createNormalUpdateDialogTruely(updateInfo));
            AssistSettings.setInt("version_update_normal_tip_count", AssistSettings.getInt("version_update_normal_tip_count") + 1);
            return true;
        }
    }

    private void showDialog(Dialog dialog)
    {
        if (!mShowService.showDialog(dialog))
        {
            // hand the dialog to the UI handler when it could not be shown directly
            Handler uiHandler = getUiHandler();
            // Earlier pending messages with what 2 are dropped first, so only the newest dialog
            // stays queued for the 200 ms retry.
            uiHandler.removeMessages(2);
            uiHandler.sendMessageDelayed(uiHandler.obtainMessage(2, 0, 0, dialog), 200L);
        }
    }

    private void cancelUpdateNotifications()
    {
        NoticeManager noticeManager = mAssistService.getNoticeManager();
        if (noticeManager != null)
        {
            noticeManager.cancelNotification(623L);
            noticeManager.cancelNotification(619L);
        }
    }

    /**
     * Returns true only when a dialog was shown. It needs a show service, an offer and a level
     * other than NoNeed. Unless forced, show id 2001 is left to the notice paths, and only then do
     * the time, version and download checks below run.
     */
    @Override
    public boolean checkShowUpdateDialog(boolean force)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d("VersionUpdate", "checkShowUpdateDialog");
        }
        UpdateInfo updateInfo = mUpdateInfo;
        if (mShowService != null && updateInfo != null && updateInfo.type != UpdateLevel.NoNeed)
        {
            if (force || updateInfo.mShowId != 2001)
            {
                if (!force)
                {
                    long now = System.currentTimeMillis();
                    // 0x5265c00L / 2 is 43,200,000 ms, twelve hours. A last attempt 11 hours ago
                    // returns false here.
                    if (now - lastShowDialogTime < 0x5265c00L / 2L)
                    {
                        if (Logging.isDebugLogging())
                        {
                            Logging.d("VersionUpdate", "checkShowUpdateDialog < DateUtils.DAY_IN_MILLIS / 2");
                        }
                        return false;
                    }
                    lastShowDialogTime = now;
                    // Three days is 259,200,000 ms, so an install two days old still returns
                    // false.
                    if (now - AssistSettings.getLong("inputmethod_install_time_key") < 0x5265c00L * 3L)
                    {
                        if (Logging.isDebugLogging())
                        {
                            Logging.d("VersionUpdate", "checkShowUpdateDialog < 3 days");
                        }
                        return false;
                    }
                    // Unforced, notify type 0 on Wi-Fi returns false unless exactly one dialog has
                    // been counted.
                    if (AssistSettings.getInt("update_notify_type") == 0 && AssistSettings.getInt("version_update_normal_tip_count") != 1 && NetworkUtils.isWifiNetworkType(mContext))
                    {
                        if (Logging.isDebugLogging())
                        {
                            Logging.d("VersionUpdate", "checkShowUpdateDialog UPDATE_NOTIFY_EMPTY");
                        }
                        return false;
                    }
                }
                int versionCode = getVersionCodeFromString(updateInfo.versionName);
                // A version code equal to the stored no-ref version is never shown. Versions not
                // above the installed app's are skipped too.
                if (Settings.getVersionUpdateNoRef() == versionCode)
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.d("VersionUpdate", "checkShowUpdateDialog getNoRefVersion = currentVersion");
                    }
                    return false;
                }
                if (versionCode <= PackageUtils.getAppVersionCode(mContext.getPackageName(), mContext))
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.d("VersionUpdate", "checkShowUpdateDialog updateVersion <= currentVersion");
                    }
                    return false;
                }
                // A finished download whose file still exists leads to the install dialog instead
                // of the normal update dialog, and that dialog has its own tip checks.
                initDownloadHelper();
                DownloadObserverInfo downloadInfo = mDownloadHelper.getDownloadInfo(updateInfo.downloadUrl);
                // When a record exists there are three cases. Finished with its file, it goes to
                // the install dialog. Finished without its file, the record is removed and the
                // normal dialog is tried. Unfinished with download control 1 and not forced, the
                // method returns false and waits for that download.
                if (downloadInfo != null)
                {
                    if (DownloadStatus.isAlreadyFinished(downloadInfo.getStatus()))
                    {
                        String filePath = downloadInfo.getFilePath();
                        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists())
                        {
                            boolean shown = showInstallDialogIfReady(updateInfo, filePath, force);
                            if (Logging.isDebugLogging())
                            {
                                Logging.d("VersionUpdate", "checkShowUpdateDialog showInstallDialog " + shown);
                            }
                            return shown;
                        }
                        // A finished record without its file is dropped and the normal update
                        // dialog is tried instead.
                        mDownloadHelper.remove(ImeDownloadConstants.TYPE_VERSIONUPDATE);
                    } else
                    if (!force && updateInfo != null && updateInfo.mDownloadCtrl == 1)
                    {
                        if (Logging.isDebugLogging())
                        {
                            Logging.d("VersionUpdate", "checkShowUpdateDialog getDownloadCtrl WIFI_AUTO_DOWNLOAD");
                        }
                        return false;
                    }
                }
                // Reaching here means no usable finished file exists. A normal dialog that is
                // shown also sets notify type back to 0.
                if (showNormalUpdateDialogIfAllowed(updateInfo, force))
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.d("VersionUpdate", "checkShowUpdateDialog showNormalUpdateDialog");
                    }
                    AssistSettings.setInt("update_notify_type", 0);
                    return true;
                } else
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.d("VersionUpdate", "checkShowUpdateDialog false");
                    }
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Allows the normal dialog by tip count. With 0 dialogs counted it needs Wi-Fi. With 1, the
     * hour must lie in the inclusive range from config keys 110132 to 110133; for example, start 9
     * and end 21 accept 21:30 but not 22:05. From 2 on, the offer becomes a not-downloaded notice,
     * is removed, and false is returned.
     */
    private boolean checkUpdateTipAllowed(UpdateInfo updateInfo)
    {
        int tipCount = AssistSettings.getInt("version_update_normal_tip_count");
        if (tipCount < 1)
        {
            return NetworkUtils.isWifiNetworkType(mContext);
        }
        if (tipCount == 1)
        {
            if (updateInfo == null)
            {
                return false;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Field 11 is Calendar.HOUR_OF_DAY, from 0 to 23.
            int hour = calendar.get(11);
            int startHour = BlcConfig.getConfigValue("110132");
            int endHour = BlcConfig.getConfigValue("110133");
            return hour >= startHour && hour <= endHour;
        } else
        {
            postUpdateNotification(updateInfo, false);
            removeUpdateInfo();
            return false;
        }
    }

    /**
     * Applies the same tip-count stages to the install dialog. The differences are that a count of
     * 0 passes without the Wi-Fi requirement and that the final notice uses the install text.
     */
    private boolean checkUpdateTipInWindow(UpdateInfo updateInfo)
    {
        int tipCount = AssistSettings.getInt("version_update_normal_tip_count");
        if (tipCount >= 1)
        {
            if (tipCount == 1)
            {
                if (updateInfo == null)
                {
                    return false;
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                int hour = calendar.get(11);
                int startHour = BlcConfig.getConfigValue("110132");
                int endHour = BlcConfig.getConfigValue("110133");
                if (hour < startHour || hour > endHour)
                {
                    return false;
                }
            } else
            {
                postUpdateNotification(updateInfo, true);
                removeUpdateInfo();
                return false;
            }
        }
        return true;
    }

    /**
     * Requests fresh update info only when config 010024 is 1, the install is at least three days
     * old, the check interval has passed, a network is available and the hour lies in the
     * configured window.
     */
    @Override
    public void checkUpdate()
    {
        if (BlcConfig.getConfigValue("010024") != 1)
        {
            return;
        }
        long now = System.currentTimeMillis();
        // A missing install time defaults to now, so it counts as a fresh install and the method
        // returns.
        if (now - AssistSettings.getLong("inputmethod_install_time_key", System.currentTimeMillis()) < 0x5265c00L * 3L)
        {
            if (Logging.isDebugLogging())
            {
                Logging.d("VersionUpdate", "checkUpdate < 3 days");
            }
            return;
        }
        // A next-check time from RunConfig that has passed skips the interval check. Otherwise the
        // interval is three days while no offer is held and one day while one is, so a check two
        // days ago goes ahead only when an offer is held. A missing last-check time also defaults
        // to now.
        boolean nextTimeReached = RunConfig.contains("key_next_versionupdate_time") && now > RunConfig.getLong("key_next_versionupdate_time", 0L);
        if (!nextTimeReached && now - AssistSettings.getLong("last_check_new_version_time", System.currentTimeMillis()) < 0x5265c00L * (long)(mUpdateInfo == null ? 3 : 1))
        {
            if (Logging.isDebugLogging())
            {
                Logging.d("VersionUpdate", "checkUpdate interval < 1 days");
            }
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(mContext))
        {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int hour = calendar.get(11);
        int startHour = BlcConfig.getConfigValue("110132");
        int endHour = BlcConfig.getConfigValue("110133");
        if (Logging.isDebugLogging())
        {
            Logging.d("VersionUpdate", "checkUpdate curhour = " + hour + ", start = " + startHour + ", end = " + endHour);
        }
        if (hour >= startHour && hour <= endHour)
        {
            // The check time is stored only when a request is actually made, so calls outside the
            // hour window leave the interval unchanged.
            requestUpdateInfo(true);
            AssistSettings.setLong("last_check_new_version_time", System.currentTimeMillis());
        }
    }

    /**
     * Other download types and statuses are ignored.
     */
    @Override
    protected void handleDownloadStatusChanged(DownloadObserverInfo downloadInfo)
    {
        int status = downloadInfo.getStatus();
        if (downloadInfo.getType() == ImeDownloadConstants.TYPE_VERSIONUPDATE)
        {
            // A finished Wi-Fi-only update download triggers the pending install notice.
            if (status == DownloadStatus.STATUS_FINISHED && DownloadFlag.isOnlySupportWifi(downloadInfo.getNetType()))
            {
                postPendingUpdateNotice(downloadInfo.getFilePath());
                return;
            }
        }
    }

    /**
     * Clears the stored offer and both notices for a result that is null, unsuccessful, level
     * NoNeed, has an empty URL or remark, has a non-empty mDesc, or is rejected by
     * isVersionCodeNeedUpdate. An offer that is kept is saved, which resets the tip count.
     * Download control 1 then takes the automatic-download path, and any other value takes the
     * notify-type-1 path.
     */
    @Override
    protected void handleUpdateInfoOnUiThread(UpdateInfo updateInfo)
    {
        if (updateInfo == null || !updateInfo.mSuccessful || updateInfo.type == UpdateLevel.NoNeed || TextUtils.isEmpty(updateInfo.downloadUrl) || TextUtils.isEmpty(updateInfo.remark) || !TextUtils.isEmpty(updateInfo.mDesc) || !isVersionCodeNeedUpdate(updateInfo))
        {
            removeUpdateInfo();
            cancelUpdateNotifications();
            return;
        }
        saveUpdateInfo(updateInfo);
        boolean autoDownload;
        if (updateInfo.mDownloadCtrl == 1)
        {
            autoDownload = true;
        } else
        {
            autoDownload = false;
        }
        if (autoDownload)
        {
            handleDownloadedUpdate(updateInfo);
            return;
        } else
        {
            handleNotifyUpdate(updateInfo);
            return;
        }
    }

    /**
     * Stores the serialized offer and resets the tip count to 0, so the dialog stages start over.
     * It also makes this the offer held in memory.
     */
    protected void saveUpdateInfo(UpdateInfo updateInfo)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d("VersionUpdate", "saveUpdateInfo info = " + updateInfo.serialize());
        }
        AssistSettings.setString("update_info", updateInfo.serialize());
        AssistSettings.setInt("version_update_normal_tip_count", 0);
        mUpdateInfo = updateInfo;
    }

    /**
     * Loading after the super call restores a saved offer when none is held.
     */
    @Override
    public void setAssistService(AssistProcessService service)
    {
        super.setAssistService(service);
        loadUpdateInfo();
    }

}
