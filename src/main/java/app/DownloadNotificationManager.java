/*
 * Groups visible downloads into one notification per state: 1001 running, 1002 error, 1003
 * finished, and 1004 to 1007 for installed types. Infos are stored by url in downloadInfos, and
 * only running ones enter it, so a later state shows only if the stored object reports it when its
 * group is rebuilt. Each update method filters the stored infos by one predicate and hands them to
 * showNotifications, which cancels that id when none match or builds a NotificationItem and posts
 * it. cancelAll cancels everything and resets the shared timestamp.
 */
package app;

import android.content.Context;
import android.content.Intent;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.notification.NotificationController;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.constants.DownloadFlag;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

public class DownloadNotificationManager implements DownloadNotifier {
    /**
     * The class name doubles as the notification tag for every post and cancel.
     */
    private final static String logTag = DownloadNotificationManager.class.getSimpleName();

    private NotificationController notificationController;
    /**
     * Last built item per group id; an entry is replaced on each rebuild and can hold null when no
     * info produced an item.
     */
    private TreeMap<Integer, NotificationItem> notificationItems;
    private Context context;
    /**
     * Timestamp shared by every posted notification; 0 means nothing has been posted since
     * construction or the last cancelAll.
     */
    private long notifyTime;

    /**
     * Stored infos keyed by url, so storing a url again replaces its earlier info; the TreeMap
     * iterates in url order, which fixes the order in which titles are added.
     */
    private TreeMap<String, DownloadInfo> downloadInfos;

    public DownloadNotificationManager(Context context) {
        this.context = context;
        notificationController = NotificationController.newInstance(context);
        notificationItems = new TreeMap<Integer, NotificationItem>();
        downloadInfos = new TreeMap<String, DownloadInfo>();
    }

    @Override
    public void cancelNotification(String url) {
        if (Logging.isDebugLogging()) {
            Logging.d(logTag, "cancelNotification id = " + url);
        }
        if (downloadInfos == null) {
            return;
        }
        // The stored info is removed first, then only the group it belonged to is rebuilt from
        // what remains, which reposts that group without it or cancels the group if it was the
        // last; a url that was never stored matches no branch and changes nothing.
        DownloadInfo info = downloadInfos.get(url);
        downloadInfos.remove(url);

        // Each predicate is tied to one status or type, so at most one branch matches and the
        // order here has no effect.
        if (isDownloadRunning(info)) {
            updateActiveNotification();
        } else if (isDownloadError(info)) {
            updateErrorNotification();
        } else if (isDownloadCompleted(info)) {
            updateCompletedNotification();
        } else if (isAitalkSoFailed(info)) {
            updateAitalkSoNotification();
        } else if (isExpressionFailed(info)) {
            updateExpressionNotification();
        } else if (isPluginFailed(info)) {
            updatePluginNotification();
        } else if (isInstalledOrFinished(info)) {
            updateInstalledNotification();
        }
    }

    @Override
    public void cancelAll() {
        if (Logging.isDebugLogging()) {
            Logging.d(logTag, "cancelAllNotification");
        }

        // Entries are copied first so the loop does not iterate over the controller's own map
        // while cancelling notifications held in it.
        TreeMap<String, Integer> temp = new TreeMap<String, Integer>();
        TreeMap<String, Integer> notifications = notificationController.getNotificationsMap();

        if (notifications != null && !notifications.isEmpty()) {
            for (Map.Entry<String, Integer> entry : notifications.entrySet()) {
                temp.put(entry.getKey(), entry.getValue());
            }
        }

        if (temp != null && !temp.isEmpty()) {
            for (Map.Entry<String, Integer> entry : temp.entrySet()) {
                notificationController.cancelNotificationFormMap(entry.getKey(), entry.getValue());
            }
        }

        // Resetting the timestamp makes the next post take a fresh time; notificationItems is left
        // as it is.
        notifyTime = 0;
        downloadInfos.clear();
    }

    private void showNotifications(Collection<DownloadInfo> downloadInfos, int type) {
        // An empty list removes the group's notification using the same tag and id that
        // postNotification uses.
        if (downloadInfos.isEmpty()) {
            notificationController.cancelNotification(logTag, type);
        } else {
            // The old item is dropped so the group is rebuilt from scratch; the first info that
            // yields an item creates it and each later info only adds its title.
            notificationItems.remove(type);
            for (DownloadInfo info : downloadInfos) {
                if (Logging.isDebugLogging()) {
                    Logging.d(logTag, "DownloadInfo type : " + info.getType()
                            + " , visibility : " + info.isVisibility()
                            + " , status : " + info.getStatus());
                }

                // createNotificationItem can return null, which is stored, so the next info tries
                // to create the item again.
                if (notificationItems.get(type) == null) {
                    NotificationItem item = createNotificationItem(info);
                    notificationItems.put(type, item);
                } else {
                    notificationItems.get(type).addTitle(type, info.getTitle());
                }
            }
            // If no info produced an item, null is posted and postNotification does nothing.
            postNotification(notificationItems.get(type));
        }
    }

    /**
     * Maps a state to its notification id; 0 means no group. The order matters: an installed
     * TYPE_AITALK_SO gets 1005 before the installed check is reached.
     */
    private int getNotificationId(DownloadInfo info) {
        // Returns 0 for null or for states outside every group, such as stopped or installing.
        int id = 0;
        if (info != null) {
            if (isDownloadRunning(info)) {
                id = 1001;
            } else if (isDownloadError(info)) {
                id = 1002;
            } else if (isDownloadCompleted(info)) {
                id = 1003;
            } else if (isAitalkSoFailed(info)) {
                id = 1005;
            } else if (isInstalledOrFinished(info)) {
                id = 1004;
            } else if (isPluginFailed(info)) {
                id = 1006;
            } else if (isExpressionFailed(info)) {
                id = 1007;
            }
        }
        return id;
    }

    private NotificationItem createNotificationItem(DownloadInfo info) {
        // Returns null for an invisible info, a finished ring or version-update download, or any
        // status not handled below; otherwise the item starts with this info's title and a count
        // of 1.
        NotificationItem item = null;
        if (info.isVisibility()) {
            int notificationId = getNotificationId(info);

            String title = info.getTitle();
            if (title == null) {
                // A null title falls back to a default chosen by download type.
                title = DownloadUtils.getDefaultDownloadTitle(context, info.getType());
            }

            String description = "";
            // Every item uses the app icon regardless of state.
            int icon = DrawableResources.app_icon;
            int status = info.getStatus();
            Intent contentIntent = null;
            // Only the running branch sets this flag, which is passed on to the controller's post
            // call.
            boolean running = false;

            if (isDownloadRunning(info)) {
                description = context.getString(StringResources.download_notification_click_to_view);
                // TYPE_MMP_APPLICATION opens a different settings page from all other types.
                contentIntent = info.getType() == ImeDownloadConstants.TYPE_MMP_APPLICATION ?
                        SettingLauncher.getIntent(context, null, 21760) :
                        SettingLauncher.getIntent(context, null, 7680);

                contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                running = true;
            } else if (status == DownloadStatus.STATUS_ERROR || status == DownloadStatus.STATUS_STOPPED) {
                contentIntent = info.getType() == ImeDownloadConstants.TYPE_MMP_APPLICATION ?
                        SettingLauncher.getIntent(context, null, 21760) :
                        SettingLauncher.getIntent(context, null, 7680);

                contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                description = context.getString(StringResources.download_notification_click_to_view);
            } else if (status == DownloadStatus.STATUS_FINISHED) {
                if (info.getType() == ImeDownloadConstants.TYPE_APPLICATION || info.getType() == ImeDownloadConstants.TYPE_MMP_APPLICATION) {
                    contentIntent = CommonSettingUtils.getInstallAppIntent(context, info.getFilePath());
                } else if (info.getType() == ImeDownloadConstants.TYPE_RINGDIY
                        || info.getType() == ImeDownloadConstants.TYPE_VERSIONUPDATE) {
                    // Finished ring and version-update downloads get no notification.
                    return item;
                }
                // Finished types other than application, ring and version update get the finished
                // text with no content intent.
                description = context.getString(StringResources.download_finished);
            } else if (status == DownloadStatus.STATUS_INSTALLING) {
                // Installing infos get a waiting text but no intent.
                description = DownloadUtils.getInstallDescription(context, StringResources.message_install_waiting_format, info.getType());
            } else if (status == DownloadStatus.STATUS_INSTALLED) {
                if (info.getType() == ImeDownloadConstants.TYPE_PLUGIN) {
                    contentIntent = SettingLauncher.getIntent(context, null, 7680);
                    contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    description = context.getString(StringResources.download_notification_click_to_view);
                } else {
                    int errorCode = info.getErrorCode();
                    // A non-zero error code turns the installed text into an error description for
                    // that type.
                    if (errorCode != 0) {
                        description = DownloadUtils.getInstallErrorDescription(context, errorCode, info.getType());
                    } else {
                        int downloadType = info.getType();
                        switch (downloadType) {
                            // Skins and themes open one settings page, class dictionaries another
                            // and TYPE_AITALK_SO a third, each chosen by the fixed number passed
                            // to SettingLauncher.
                            case ImeDownloadConstants.TYPE_SKIN:
                            case ImeDownloadConstants.TYPE_THEME:
                                contentIntent = SettingLauncher.getIntent(context, null, 1809);
                                description = context.getString(StringResources.download_notification_click_to_view);
                                break;

                            case ImeDownloadConstants.TYPE_CLASSDICT:
                                contentIntent = SettingLauncher.getIntent(context, null, 1875);
                                description = context.getString(StringResources.download_notification_click_to_view);
                                break;

                            case ImeDownloadConstants.TYPE_AITALK_SO: {
                                contentIntent = SettingLauncher.getIntent(context, null, 22528);
                                description = context.getString(StringResources.download_notification_click_to_view);
                            }
                            break;
                            // Installed types without a case get the success text and no content
                            // intent.
                            default:
                                description = context.getString(StringResources.skin_toast_install_succ);
                                break;
                        }
                    }
                }
            } else {
                // other states get no notification
                return item;
            }

            item = new NotificationItem();
            // Setting type first makes addTitle accept the title, storing it as titles[0] with a
            // count of 1.
            item.type = notificationId;
            item.icon = icon;

            item.description = description;
            item.contentIntent = contentIntent;
            item.deleteIntent = null;
            item.running = running;
            item.addTitle(notificationId, title);
        }

        return item;
    }

    private void postNotification(NotificationItem item) {
        if (item != null && item.count != 0) {
            // Builds the text as header(first, second...): a count of 3 with titles A and B gives
            // header(A, B...), and a count of 1 gives header(A); a null header is appended as the
            // word null.
            StringBuilder titleBuilder = new StringBuilder();
            titleBuilder.append(getNotificationTitle(item)).append("(");

            titleBuilder.append(item.titles[0]);
            if (item.count > 1) {
                titleBuilder.append(", ").append(item.titles[1]);
                if (item.count > 2) {
                    titleBuilder.append("...");
                }
            }
            titleBuilder.append(")");
            String title = titleBuilder.toString();

            if (Logging.isDebugLogging()) {
                Logging.d(logTag, "NotificationItem title : " + title
                        + " , description : " + item.description
                        + " , id : " + item.type
                        + ", running : " + item.running);
            }

            // The first post fixes the time, and every later post reuses it until cancelAll sets
            // it back to 0.
            if (notifyTime <= 0) {
                notifyTime = System.currentTimeMillis();
            }

            notificationController.postNotification(logTag, item.type, context,
                    item.icon, null, item.contentIntent, item.deleteIntent, title, item.description,
                    item.running, notifyTime);
        }
    }

    private String getNotificationTitle(NotificationItem item) {
        String title = null;
        if (item != null) {
            // Running, error and finished headers format the item's count into a string resource;
            // the installed ids pass a fixed resource and number to getInstallDescription, and any
            // other id yields null.
            switch (item.type) {
                case 1001:
                    title = String.format(context.getString(StringResources.download_notification_download_running), item.count);
                    break;
                case 1002:
                    title = String.format(context.getString(StringResources.download_notification_download_error), item.count);
                    break;
                case 1003:
                    title = String.format(context.getString(StringResources.download_notification_download_finished), item.count);
                    break;
                case 1004:
                    title = DownloadUtils.getInstallDescription(context, StringResources.message_install_succeed_format, 1);
                    break;

                case 1005:
                    title = DownloadUtils.getInstallDescription(context, StringResources.message_install_succeed_format, 13);
                    break;

                case 1006:
                    title = DownloadUtils.getInstallDescription(context, StringResources.download_finished_format, 14);
                    break;

                case 1007:
                    title = DownloadUtils.getInstallDescription(context, StringResources.message_install_succeed_format, 15);
                    break;
                case 1008:
                    title = DownloadUtils.getInstallDescription(context, StringResources.message_install_succeed_format, 22);
                    break;
                default:
                    break;
            }
        }
        return title;
    }

    @Override
    public void updateNotifications(Collection<DownloadInfo> infos) {
        // A null or empty collection does nothing, not even a rebuild.
        if (infos != null && !infos.isEmpty()) {
            ArrayList<DownloadInfo> temp = new ArrayList<DownloadInfo>();
            for (DownloadInfo info : infos) {
                if (info == null) {
                    continue;
                }
                // Wifi-only downloads and search-config and search-sug downloads never produce notifications.
                if (DownloadFlag.isOnlySupportWifi(info.getSupportNetType()) ||
                        info.getType() == ImeDownloadConstants.TYPE_SEARCH_CONFIG
                        || info.getType() == ImeDownloadConstants.TYPE_SEARCH_SUG_APPLICATION) {
                    continue;
                }
                // Running infos are only stored here, so the active group is rebuilt once below
                // for all of them.
                if (isDownloadRunning(info)) {
                    String name = info.getUrl();
                    downloadInfos.put(name, info);
                } else if (info.isVisibility()) {
                    temp.add(info);
                } else {
                    // Invisible infos are dropped by url, which rebuilds the group of whatever
                    // info was stored for that url.
                    cancelNotification(info.getUrl());
                }
            }
            updateActiveNotification();
            for (DownloadInfo info : temp) {
                // Each call may rebuild the active group again before rebuilding its own group.
                updateNotification(info);
            }
        }
    }

    private void updateActiveNotification() {
        // Rebuilds group 1001 from every stored info still running; with none left, the running
        // notification is cancelled.
        ArrayList<DownloadInfo> temp = new ArrayList<DownloadInfo>();
        Collection<DownloadInfo> allDownload = downloadInfos.values();
        for (DownloadInfo info : allDownload) {
            if (isDownloadRunning(info)) {
                temp.add(info);
            }
        }
        if (Logging.isDebugLogging()) {
            Logging.d(logTag, "active download size : " + temp.size());
        }
        showNotifications(temp, 1001);
    }

    /**
     * 更新对应info的Notication
     *
     */
    @Override
    public void updateNotification(DownloadInfo info) {
        if (Logging.isDebugLogging()) {
            Logging.d(logTag, "updateNotification");
        }

        // TYPE_HOTWORD_DICTIONARY is also excluded here, which updateNotifications does not do.
        if (info == null || DownloadFlag.isOnlySupportWifi(info.getSupportNetType()) ||
                info.getType() == ImeDownloadConstants.TYPE_HOTWORD_DICTIONARY
                || info.getType() == ImeDownloadConstants.TYPE_SEARCH_CONFIG
                || info.getType() == ImeDownloadConstants.TYPE_SEARCH_SUG_APPLICATION) {
            return;
        }
        // Storing the info replaces any stored one for the url, and the error group is rebuilt
        // first so a download that left the error state is removed from that notification.
        if (isDownloadRunning(info)) {
            String name = info.getUrl();
            downloadInfos.put(name, info);
            updateErrorNotification();
            updateActiveNotification();
        } else if (isDownloadCompleted(info)) {
            updateActiveNotification();
            updateCompletedNotification();
        } else if (isDownloadError(info)) {
            updateActiveNotification();
            updateErrorNotification();
        } else if (isAitalkSoFailed(info)) {
            updateActiveNotification();
            updateAitalkSoNotification();
        } else if (isInstalledOrFinished(info)) {
            updateActiveNotification();
            updateInstalledNotification();
        } else if (isPluginFailed(info)) {
            updateActiveNotification();
            updatePluginNotification();
        } else if (isExpressionFailed(info)) {
            updateActiveNotification();
            updateExpressionNotification();
        }
    }

    /**
     * 更新ErrorNotification 列表
     */
    private void updateErrorNotification() {
        // Same pattern as updateActiveNotification: filter the stored infos by one predicate and
        // show them under one group id.
        ArrayList<DownloadInfo> temp = new ArrayList<DownloadInfo>();
        Collection<DownloadInfo> allDownload = downloadInfos.values();
        for (DownloadInfo info : allDownload) {
            if (isDownloadError(info)) {
                temp.add(info);
            }
        }
        if (Logging.isDebugLogging()) {
            Logging.d(logTag, "error download size : " + temp.size());
        }
        showNotifications(temp, 1002);
    }

    /**
     * 更新InstallNotification
     */
    private void updateInstalledNotification() {
        // Group 1004 holds only installed skins and themes, per isInstalledOrFinished.
        ArrayList<DownloadInfo> temp = new ArrayList<DownloadInfo>();
        Collection<DownloadInfo> allDownload = downloadInfos.values();
        for (DownloadInfo info : allDownload) {
            if (isInstalledOrFinished(info)) {
                temp.add(info);
            }
        }
        if (Logging.isDebugLogging()) {
            Logging.d(logTag, "finished download size : " + temp.size());
        }
        showNotifications(temp, 1004);
    }

    private void updatePluginNotification() {
        // Group 1006 holds stored visible plugins whose status is installed.
        ArrayList<DownloadInfo> temp = new ArrayList<DownloadInfo>();
        Collection<DownloadInfo> allDownload = downloadInfos.values();
        for (DownloadInfo info : allDownload) {
            if (isPluginFailed(info)) {
                temp.add(info);
            }
        }
        if (Logging.isDebugLogging()) {
            Logging.d(logTag, "finished download size : " + temp.size());
        }
        showNotifications(temp, 1006);
    }

    private void updateExpressionNotification() {
        // Group 1007 holds stored visible expression downloads that are installed; nothing is
        // logged here.
        ArrayList<DownloadInfo> temp = new ArrayList<DownloadInfo>();
        Collection<DownloadInfo> allDownload = downloadInfos.values();
        for (DownloadInfo info : allDownload) {
            if (isExpressionFailed(info)) {
                temp.add(info);
            }
        }
        showNotifications(temp, 1007);
    }

    private void updateAitalkSoNotification() {
        // Group 1005 holds stored visible TYPE_AITALK_SO downloads that are installed.
        ArrayList<DownloadInfo> temp = new ArrayList<DownloadInfo>();
        Collection<DownloadInfo> allDownload = downloadInfos.values();
        for (DownloadInfo info : allDownload) {
            if (isAitalkSoFailed(info)) {
                temp.add(info);
            }
        }
        showNotifications(temp, 1005);
    }

    /**
     * 更新CompletedNotifcation 列表
     */
    private void updateCompletedNotification() {
        // Group 1003 holds stored visible downloads whose status is finished.
        ArrayList<DownloadInfo> temp = new ArrayList<DownloadInfo>();
        Collection<DownloadInfo> allDownload = downloadInfos.values();
        for (DownloadInfo info : allDownload) {
            if (isDownloadCompleted(info)) {
                temp.add(info);
            }
        }
        if (Logging.isDebugLogging()) {
            Logging.d(logTag, "finished download size : " + temp.size());
        }
        showNotifications(temp, 1003);
    }

    private boolean isExpressionFailed(DownloadInfo info) {
        // True only for a visible info with installed status and expression type; the error code
        // is not checked.
        if (info == null) {
            return false;
        }
        if (info.isVisibility()) {
            int status = info.getStatus();
            int type = info.getType();
            if (status == DownloadStatus.STATUS_INSTALLED && type == ImeDownloadConstants.TYPE_EXPRESSION) {
                return true;
            }
        }
        return false;
    }

    private boolean isPluginFailed(DownloadInfo info) {
        // True only for a visible, installed plugin.
        if (info == null) {
            return false;
        }
        if (info.isVisibility()) {
            int status = info.getStatus();
            int type = info.getType();
            if (status == DownloadStatus.STATUS_INSTALLED && type == ImeDownloadConstants.TYPE_PLUGIN) {
                return true;
            }
        }
        return false;
    }

    private boolean isAitalkSoFailed(DownloadInfo info) {
        // True only for a visible, installed TYPE_AITALK_SO download.
        if (info == null) {
            return false;
        }
        if (info.isVisibility()) {
            int status = info.getStatus();
            int type = info.getType();
            if (status == DownloadStatus.STATUS_INSTALLED && type == ImeDownloadConstants.TYPE_AITALK_SO) {
                return true;
            }
        }
        return false;
    }

    private boolean isInstalledOrFinished(DownloadInfo info) {
        // True only for a visible info that is installed and is a skin or theme; a finished status
        // alone does not count.
        if (info == null) {
            return false;
        }
        boolean isInstallFinished = false;
        if (info.isVisibility()) {
            int status = info.getStatus();
            int type = info.getType();

            if (status == DownloadStatus.STATUS_INSTALLED) {
                if (type == ImeDownloadConstants.TYPE_SKIN
                        || type == ImeDownloadConstants.TYPE_THEME) {
                    isInstallFinished = true;
                } else {
                    isInstallFinished = false;
                }
            }
        }
        return isInstallFinished;
    }

    private boolean isDownloadCompleted(DownloadInfo info) {
        // Visible and finished; null and invisible infos give false.
        if (info == null) {
            return false;
        }
        return (info.isVisibility() && info.getStatus() == DownloadStatus.STATUS_FINISHED);
    }

    private boolean isDownloadError(DownloadInfo info) {
        // Visible with error status only; stopped does not count.
        if (info == null) {
            return false;
        }
        return (info.isVisibility() && info.getStatus() == DownloadStatus.STATUS_ERROR);
    }

    /**
     * Waiting, pending and running count as running, but only for visible downloads.
     */
    private boolean isDownloadRunning(DownloadInfo info) {
        if (info == null) {
            return false;
        }
        if (info.isVisibility()) {
            int status = info.getStatus();
            if (status == DownloadStatus.STATUS_WAITING
                    || status == DownloadStatus.STATUS_PENDDING
                    || status == DownloadStatus.STATUS_RUNNING) {
                return true;
            }
        }
        return false;
    }
}
