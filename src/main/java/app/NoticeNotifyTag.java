/*
 * Keeps the input method's list of server-sent notices, saves it as a JSON array in the app's
 * private files, and decides when and how each notice appears: as a system notification, a
 * floating window, an in-app window or a browser page. Group 0 of noticeDatas holds every stored
 * notice. processPendingNotices rebuilds groups 1, 2 and 4 from it, and many queries read a group
 * through groupByShowId, which also prunes filtered notices from that group. Most list access
 * holds the static LOCK, and each change sets needSave so that saveNoticesToFile rewrites the
 * file. Delayed display goes through a main-looper Handler fed by dispatchNoticeMessages and
 * postNoticeMessage.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.FilePathUtils;
import com.iflytek.common.util.system.IntentUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.api.search.utils.SearchSugUtils;
import com.iflytek.inputmethod.assist.notice.view.InnerAppWindowActivity;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.notification.NotificationController;
import com.iflytek.inputmethod.common.util.ResourceLogUtil;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.logutil.NoticeLogUtils;
import com.iflytek.inputmethod.depend.notice.api.OnNoticeListener;
import com.iflytek.inputmethod.depend.notice.entity.NoticeData;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.notice.window.NotifyFloatWindow;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class NoticeNotifyTag {
    /**
     * Keeps the application context so that no activity is retained. The saved list is loaded on a
     * serial executor, so noticeDatas can still be null when the constructor returns, and every
     * query below checks for that.
     */
    public NoticeNotifyTag(Context context, IAppConfig iAppConfig) {
        this.context = context.getApplicationContext();
        this.iAppConfig = iAppConfig;
        // Creates the notification controller before anything is posted. cancelNotification2 and
        // doPostNotification reach it later through getInstance rather than newInstance.
        NotificationController.newInstance(context);
        loadNoticesAsync();
    }

    /**
     * Posts the post-upgrade notification under id 1, after cancelling ids 625 and 1 so that an
     * older copy is replaced rather than stacked. The intent opens the settings launcher with
     * request value 256 and a desktop-origin extra, and it needs FLAG_ACTIVITY_NEW_TASK because it
     * starts from the application context.
     */
    private void showUpdateNotice() {
        Intent CmdToAppLauncher = SettingLauncher.getIntent(context, null, 256);
        CmdToAppLauncher.putExtra("launcher_from_desktop", "default");
        CmdToAppLauncher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cancelNotification2(625L);
        cancelNotification2(1L);
        // If either string resource cannot be read, the failure is rethrown as a RuntimeException
        // that carries the current asset paths and runtime logs, so the crash shows which
        // resources were loaded.
        try {
            String appName = context.getString(StringRes.update_notification_text);
            String displayText = context.getString(StringRes.update_notification_summary);
            doPostNotification(1L, CmdToAppLauncher, null, appName, displayText, null, false);
        } catch (Exception e) {
            String assets = ResourceLogUtil.obtainCurrentAssetPaths(context.getResources().getAssets());
            throw new RuntimeException(assets + ", Application:" + context.getApplicationContext() + "," + ResourceLogUtil.obtainRuntimeExceptionLogs());
        }
        // Records one stat event under key 1202 for each update notice posted.
        LogAgent.collectStatLog("1202", 1);
    }

    /**
     * Both background tasks use executeSerial, so a load and a later release run one after the
     * other in the order they were queued.
     */
    private void loadNoticesAsync() {
        AsyncExecutor.executeSerial(new NoticeLoadTask(this));
    }

    private void clearNoticeFileAsync() {
        AsyncExecutor.executeSerial(new NoticeReleaseTask(this));
    }

    /**
     * The path joins the private directory string and NOTICE_FILE with no separator added here.
     */
    private String getNoticeFilePath() {
        String base = FilePathUtils.getPrivateFileDir(context);
        return base + NOTICE_FILE;
    }

    /**
     * Returns null rather than an empty array text for a null or empty list. In that case
     * saveNoticesToFile writes nothing after deleting the old file, so an empty group 0 leaves no
     * file behind.
     */
    private String toJsonString(ArrayList<NoticeItem> list) {
        String json = null;
        if (list == null || list.isEmpty()) return json;
        JSONArray array = new JSONArray();
        for (NoticeItem item : list) {
            JSONObject obj = item.toJsonObject();
            array.put(obj);
        }
        json = array.toString();
        return json;
    }

    /**
     * The text must be a JSON array of objects. A top-level object makes the cast throw
     * ClassCastException and a non-object element makes getJSONObject throw JSONException;
     * loadNoticesFromFile catches both and deletes the file. Null input gives a null list, not an
     * empty one.
     */
    private ArrayList<NoticeItem> parseNoticeJson(String json) throws JSONException {
        ArrayList<NoticeItem> list = null;
        if (json == null) return list;
        Object parsed = (new JSONTokener(json)).nextValue();
        JSONArray array = (JSONArray) parsed;
        list = new ArrayList<NoticeItem>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            NoticeItem item = new NoticeItem();
            item.fromJsonObject(object);
            list.add(item);
        }
        return list;
    }

    /**
     * Runs its body until a file has been read. If no file exists, loaded stays false, so a later
     * call from addOrUpdateNotice repeats the version check and the file lookup.
     */
    final void loadNoticesFromFile() {
        if (loaded) return;
        // The current version code is stored before the comparison, so the update notice fires
        // once per upgrade. For example, stored 120 and current 125 shows it and saves 125; the
        // next call sees 125 against 125 and does nothing. A stored 0, as on a first install,
        // never triggers it.
        int version = iAppConfig.getVersionCode();
        int lastVersion = AssistSettings.getUpdateVersion();
        AssistSettings.setUpdateVersion(version);
        if (lastVersion > 0 && lastVersion < version) {
            showUpdateNotice();
        }
        String path = getNoticeFilePath();
        File file = new File(path);
        if (file.exists()) {
            ArrayList<NoticeItem> noticeList = null;
            try {
                String text = FileUtils.readStringFromFile(path);
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "parse notice json from file:" + text);
                }
                noticeList = parseNoticeJson(text);
            } catch (Exception e) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "parse notice json from file exception");
                }
                // A file that cannot be read or parsed is deleted. noticeList stays null, so
                // nothing is loaded, but loaded still becomes true below.
                FileUtils.deleteFile(path);
            }
            // After any version change, upward or downward, only notices with showId 2005, 2006,
            // 2007 or 2013, or with typeId 1038, are kept. If none match, tempList stays null and
            // no group 0 is created.
            if (lastVersion != 0 && lastVersion != version && noticeList != null && !noticeList.isEmpty()) {
                ArrayList<NoticeItem> tempList = null;
                for (NoticeItem item : noticeList) {
                    if (item != null && (item.mShowId == 2005 || item.mShowId == 2006
                            || item.mShowId == 2007 || item.mShowId == 2013)
                            || item.mTypeId == 1038) {
                        if (tempList == null) {
                            tempList = new ArrayList<NoticeItem>();
                        }
                        tempList.add(item);
                    }
                }
                noticeList.clear();
                noticeList = tempList;
            }
            // Only a non-empty list creates group 0. Taking LOCK here keeps this background load
            // from interleaving with addOrUpdateNotice or the queries on another thread.
            synchronized (LOCK) {
                if (noticeList != null && !noticeList.isEmpty()) {
                    NoticeData data = new NoticeData();
                    data.setItems(noticeList);
                    if (noticeDatas == null) {
                        noticeDatas = new SparseArray<NoticeData>();
                    }
                    noticeDatas.append(0, data);
                }
            }
            loaded = true;
            // Caches the home-screen packages for the showId 2012 check in isNoticeShowable.
            // getHomePackages refreshes them once a day.
            mHomes = PhoneInfoUtils.getHomes(context);
        }
    }

    /**
     * Clears needSave before writing, so a change made while the write runs sets the flag again
     * and is saved by the next call. Only group 0 is stored, because groups 1, 2 and 4 are rebuilt
     * by processPendingNotices.
     */
    final void saveNoticesToFile() {
        if (!needSave) {
            return;
        }
        needSave = false;
        synchronized (LOCK) {
            if (noticeDatas != null) {
                String path = getNoticeFilePath();
                NoticeData data = noticeDatas.get(0);
                ArrayList<NoticeItem> list = data != null ? data.getItems() : null;
                // The old file is deleted first in every case. When group 0 is missing or empty,
                // the file is gone afterwards instead of keeping stale notices.
                FileUtils.deleteFile(path);
                if (list != null) {
                    String json = toJsonString(list);
                    if (json != null) {
                        if (Logging.isDebugLogging()) {
                            Logging.d(TAG, "write notice json to file:" + json);
                        }
                        FileUtils.writeStringToFile(json, path, true, false);
                    }
                }
            }
        }
    }

    /**
     * Passes a null notice with true, so the listener learns there is something new without being
     * told which notice.
     */
    public void notifyListener() {
        if (listener != null) listener.onNotice(null, true);
    }


    /**
     * Empties groups 4, 2 and 1 in place and keeps their NoticeData objects so that
     * processPendingNotices can refill them. The caller must hold LOCK and must have checked
     * noticeDatas for null.
     */
    private void clearSecondaryData() {
        NoticeData data = noticeDatas.get(4);
        if (data != null) {
            data.clear();
        }
        data = noticeDatas.get(2);
        if (data != null) {
            data.clear();
        }
        data = noticeDatas.get(1);
        if (data != null) {
            data.clear();
        }
    }

    /**
     * Returns the number of active showId 2002 notices. For example, group 0 holding an in-range
     * 2002 notice, an in-range 2004 notice and an expired 2002 notice puts the first two in group
     * 1, the first in group 2 and the second in group 4, and returns 1.
     */
    public int processPendingNotices() {
        synchronized (LOCK) {
            if (noticeDatas == null) return 0;
            // group 0 holds every received notice, groups 1, 2 and 4 are rebuilt from it
            NoticeData noticeData = noticeDatas.get(0);
            if (noticeData == null) return 0;
            clearSecondaryData();
            ArrayList<NoticeItem> noticeList = noticeData.getItems();
            if (noticeList == null || noticeList.isEmpty()) return 0;
            int hotWordCount = 0;
            for (NoticeItem item : noticeList) {
                if (isInTimeRange(item)) {
                    // The first time an in-range notice passes through here it is marked notified,
                    // and needSave is set so that the flag is written to the file.
                    if (!item.mNotified) {
                        item.mNotified = true;
                        needSave = true;
                    }
                    addToCategory(item, 1);
                }
                // Groups share the same NoticeItem objects, so a notice in group 2 or 4 is also in
                // group 1, and a change to it shows in every group.
                if (isActiveWithShowId(item, 2002)) {
                    addToCategory(item, 2);
                    hotWordCount++;
                } else if (isActiveWithShowId(item, 2004)) {
                    addToCategory(item, 4);
                }
            }
            return hotWordCount;
        }
    }

    /**
     * Creates the group on first use. The caller must hold LOCK and must already have created
     * noticeDatas.
     */
    private void addToCategory(NoticeItem item, int groupId) {
        NoticeData data = noticeDatas.get(groupId);
        if (data == null) {
            data = new NoticeData();
            data.addItem(item);
            noticeDatas.append(groupId, data);
        } else {
            data.addItem(item);
        }
    }

    /**
     * Reads group 1 without taking LOCK. groupByShowId keeps one latest notice per showId, unless
     * the notice is multi-show, and can remove filtered notices from group 1 itself. If any
     * returned notice is not yet notified and showId is not 2013, the notice state is set to 2 and
     * the listener is woken.
     */
    public ArrayList<NoticeItem> getNoticesForShowId(int showId) {
        if (noticeDatas == null) return null;
        ArrayList<NoticeItem> result = null;
        NoticeData data = noticeDatas.get(1);
        if (data != null) {
            result = getGroupItems(groupByShowId(data.getItems()), showId);
        }
        if (result != null && !result.isEmpty() && showId != 2013) {
            boolean hasUnnotified = false;
            for (NoticeItem item : result) {
                if (!item.mNotified) {
                    hasUnnotified = true;
                    break;
                }
            }
            if (hasUnnotified) {
                AssistSettings.setNoticeState(2);
                notifyListener();
            }
        }
        return result;
    }

    /**
     * Groups group 1 once and combines showIds 2005 and 2007. getGroupItems returns fresh lists,
     * so the addAll changes none of the stored groups. Returns null when group 1 is missing or
     * neither showId has notices.
     */
    public List<NoticeItem> getPopupNotices() {
        if (noticeDatas == null) {
            return null;
        }
        List<NoticeItem> result = null;
        NoticeData data = noticeDatas.get(1);
        if (data != null) {
            HashMap<Integer, NoticeQueueEntry> map = groupByShowId(data.getItems());
            result = getGroupItems(map, 2005);
            List<NoticeItem> temp = getGroupItems(map, 2007);
            if (result != null) {
                if (temp != null) {
                    result.addAll(temp);
                }
            } else {
                result = temp;
            }
        }
        return result;
    }


    /**
     * Copies the entry's notices into a new list, so a caller may change the result without
     * touching the map. Returns null, not an empty list, when the map is null or empty or has no
     * entry for showId.
     */
    private ArrayList<NoticeItem> getGroupItems(HashMap<Integer, NoticeQueueEntry> noticeQueue, int showId) {
        ArrayList<NoticeItem> result = null;
        if (noticeQueue != null && !noticeQueue.isEmpty()) {
            NoticeQueueEntry entry = noticeQueue.get(showId);
            if (entry != null && entry.notices != null) {
                ArrayList<NoticeItem> temp = result;
                if (temp == null) {
                    temp = new ArrayList<NoticeItem>();
                }
                temp.addAll(entry.notices);
                result = temp;
            }
        }
        return result;
    }

    /**
     * Shares the side effects of getNoticesForShowId, so reading client notices can set the notice
     * state and call the listener.
     */
    public List<NoticeItem> getClientNotices() {
        return getNoticesForShowId(2006);
    }

    /**
     * Takes group 2 (active showId 2002), filters it through groupByShowId for the current app and
     * sorts it with NoticeTimeComparator. It runs without LOCK and returns null when group 2 is
     * missing or nothing is displayable.
     */
    public List<NoticeItem> getPreviewNotices() {
        NoticeData data = null;
        if (noticeDatas != null) {
            data = noticeDatas.get(2);
        }
        ArrayList<NoticeItem> result = null;
        if (data != null) {
            result = getDisplayableNotices(data.getItems());
        }
        if (result != null && !result.isEmpty()) {
            Collections.sort(result, new NoticeTimeComparator(this));
        }
        return result;
    }

    /**
     * Marks every preview notice except image notify types, which stay unpreviewed here;
     * markAllPreviewed marks those as well.
     */
    public void markPreviewed() {
        List<NoticeItem> list = getPreviewNotices();
        if (list != null) {
            for (NoticeItem item : list) {
                if (!item.isImageNotifyType()) {
                    item.mPreviewed = true;
                    needSave = true;
                }
            }
        }
    }

    /**
     * Sets needSave whenever a preview list exists, even if every notice in it was already
     * previewed.
     */
    public void markAllPreviewed() {
        List<NoticeItem> list = getPreviewNotices();
        if (list != null) {
            for (NoticeItem item : list) {
                item.mPreviewed = true;
            }
            needSave = true;
        }
    }

    /**
     * Stops at the first notice whose msgId matches, so a duplicate msgId later in the list stays
     * unpreviewed.
     */
    public void markPreviewedById(int msgId) {
        List<NoticeItem> list = getPreviewNotices();
        if (list != null) {
            for (NoticeItem item : list) {
                if (msgId == item.mMsgId) {
                    item.mPreviewed = true;
                    needSave = true;
                    break;
                }
            }
        }
    }

    /**
     * Returns true when there is no preview list at all, so having nothing to preview counts as
     * all previewed.
     */
    public boolean isAllPreviewed() {
        List<NoticeItem> list = getPreviewNotices();
        if (list != null) {
            for (NoticeItem item : list) {
                if (!item.mPreviewed) return false;
            }
        }
        return true;
    }

    /**
     * Goes through getNoticesForShowId, so asking for the first popup can also set the notice
     * state to 2 and call the listener.
     */
    public NoticeItem getFirstPopupNotice() {
        List<NoticeItem> list = getNoticesForShowId(2005);
        NoticeItem result = null;
        if (list != null && !list.isEmpty()) {
            result = list.get(0);
        }
        return result;
    }

    /**
     * Checks group 0 after showability filtering, so a stored notice for another app or outside
     * its time window does not count, and the check can prune filtered notices from group 0.
     */
    public boolean hasActiveShowId(int showId) {
        synchronized (LOCK) {
            if (noticeDatas == null) {
                return false;
            }
            NoticeData data = noticeDatas.get(0);
            if (data == null) {
                return false;
            }
            ArrayList<NoticeItem> itemList = getDisplayableNotices(data.getItems());
            if (itemList == null || itemList.isEmpty()) {
                return false;
            }
            for (NoticeItem item : itemList) {
                if (item != null && item.mShowId == showId) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns the first in-range typeId 1015 notice of group 0 with no showability filtering.
     * getPromptNotice, by contrast, goes through groupByShowId by way of findByTypeId.
     */
    public NoticeItem getHotwordNotice() {
        NoticeItem item = getActiveNoticeByTypeId(1015);
        return item;
    }

    public NoticeItem getPromptNotice() {
        NoticeItem item = getFirstByTypeId(1020);
        return item;
    }

    /**
     * Searches group 4 (active showId 2004), after display filtering, for the first notice bound
     * to keyCode. Returns null when no group, no displayable notice or no match exists.
     */
    public NoticeItem getNoticeByKeyCode(int keyCode) {
        synchronized (LOCK) {
            if (noticeDatas == null) {
                return null;
            }
            NoticeData data = noticeDatas.get(4);
            if (data == null) {
                return null;
            }
            ArrayList<NoticeItem> itemList = getDisplayableNotices(data.getItems());
            if (itemList == null || itemList.isEmpty()) {
                return null;
            }
            for (NoticeItem item : itemList) {
                if (item != null && item.mKeyCode == keyCode) {
                    return item;
                }
            }
            return null;
        }
    }

    /**
     * Looks at displayable notices of group 4 only, so a notice of the given type that is in group
     * 0 but not yet sorted into group 4 by processPendingNotices is not found.
     */
    public boolean hasNoticeOfType(NoticeData.NoticeType type) {
        synchronized (LOCK) {
            if (noticeDatas == null) {
                return false;
            }
            NoticeData data = noticeDatas.get(4);
            if (data == null) {
                return false;
            }
            ArrayList<NoticeItem> itemList = getDisplayableNotices(data.getItems());
            if (itemList == null || itemList.isEmpty()) {
                return false;
            }
            for (NoticeItem item : itemList) {
                if (item != null && item.mType == type) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Also requires mKeyCode == -16, so a group 4 notice with the right typeId but any other key
     * code is ignored.
     */
    public boolean hasNoticeByTypeId(int typeId) {
        synchronized (LOCK) {
            if (noticeDatas == null) {
                return false;
            }
            NoticeData data = noticeDatas.get(4);
            if (data == null) {
                return false;
            }
            ArrayList<NoticeItem> itemList = getDisplayableNotices(data.getItems());
            if (itemList == null || itemList.isEmpty()) {
                return false;
            }
            for (NoticeItem item : itemList) {
                if (item != null && item.mKeyCode == -16 && item.mTypeId == typeId) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Removes the notice that item refers to through mTargetMsgId, not item itself, from every
     * group. It then clears that msgId's notified flag, which drops the notice state to 1 if no
     * other flag is still true. The nested calls take LOCK again, which Java monitors allow.
     */
    public void removeTargetNotice(NoticeItem item) {
        synchronized (LOCK) {
            if (item == null || noticeDatas == null)
                return;
            NoticeData data = noticeDatas.get(0);
            if (data == null)
                return;
            int targetId = item.mTargetMsgId;
            removeByMsgId(targetId);
            setNotifiedState(String.valueOf(targetId), false);
        }
    }

    /**
     * Inserts the notice into group 0 or replaces an existing one there, after loading the saved
     * file first so that the new notice merges with the stored ones. Returns false only for null
     * input or for a showId 2006 notice whose client package is installed; any other notice is
     * kept.
     */
    public boolean addOrUpdateNotice(NoticeItem newItem) {
        synchronized (LOCK) {
            if (newItem == null) return false;
            // Titles and prompts of showIds 2001, 2002 and 2008 are converted with the "$" marker
            // before they are stored, so both the list and the saved file hold the converted text.
            if (newItem.mShowId == 2001 || newItem.mShowId == 2002
                    || newItem.mShowId == 2008) {
                newItem.mTitle = SearchSugUtils.convertToEmoj(newItem.mTitle, ENCODE_EMOJ);
                newItem.mPrompt = SearchSugUtils.convertToEmoj(newItem.mPrompt, ENCODE_EMOJ);
            }
            if (noticeDatas == null) {
                noticeDatas = new SparseArray<NoticeData>();
            }
            loadNoticesFromFile();
            NoticeData data = noticeDatas.get(0);
            if (data == null) {
                data = new NoticeData();
                noticeDatas.append(0, data);
            }
            ArrayList<NoticeItem> noticeList = data.getItems();
            int size = noticeList.size();
            boolean replaced = false;
            // Only in-range old notices can be replaced. An expired notice with the same msgId
            // stays in the list, and the new notice is appended beside it until
            // removeExpiredNotices purges the old one.
            for (int i = 0; i < size; i++) {
                NoticeItem oldNotice = noticeList.get(i);
                if (isInTimeRange(oldNotice)) {
                    // A new NOTIFY notice replaces the first in-range old NOTIFY notice with the
                    // same msgId, or one sharing a listed showId or typeId. showId 2006 matches on
                    // client id and 2007 on focus instead. For example, an old typeId 1015 notice
                    // is replaced by a new typeId 1015 notice even when the msgIds differ.
                    if (newItem.mType == NoticeData.NoticeType.NOTIFY) {
                        if (oldNotice != null && oldNotice.mType == NoticeData.NoticeType.NOTIFY
                                && (oldNotice.mMsgId == newItem.mMsgId
                                || oldNotice.mShowId == 2001 && newItem.mShowId == 2001
                                || oldNotice.mShowId == 2008 && newItem.mShowId == 2008
                                || oldNotice.mShowId == 2003 && newItem.mShowId == 2003
                                || oldNotice.mShowId == 2005 && newItem.mShowId == 2005
                                || oldNotice.mShowId == 2013 && newItem.mShowId == 2013
                                || oldNotice.mShowId == 2006
                                && oldNotice.mCilentId != null && oldNotice.mCilentId.equals(newItem.mCilentId)
                                || oldNotice.mTypeId == 1015 && newItem.mTypeId == 1015
                                || oldNotice.mTypeId == 1017 && newItem.mTypeId == 1017
                                || oldNotice.mShowId == 2007 && oldNotice.mFocus != null && oldNotice.mFocus.equals(newItem.mFocus)
                                || oldNotice.mTypeId == 1020 && newItem.mTypeId == 1020
                                || oldNotice.mTypeId == 1035 && newItem.mTypeId == 1035
                                || oldNotice.mTypeId == 1034 && newItem.mTypeId == 1034
                                || oldNotice.mTypeId == 1036 && newItem.mTypeId == 1036
                                || oldNotice.mShowId == 2021 && newItem.mShowId == 2021
                                || oldNotice.mShowId == 2020 && newItem.mShowId == 2020
                                || oldNotice.mTypeId == 1038 && newItem.mTypeId == 1038
                                || oldNotice.mTypeId == 1044 && newItem.mTypeId == 1044)) {
                            recordFeedbackFetch(oldNotice, newItem);
                            // replace the existing
                            noticeList.set(i, newItem);
                            replaced = true;
                            break;
                        }
                    } else if (oldNotice != null && oldNotice.mType == newItem.mType
                            && oldNotice.mShowId == newItem.mShowId && oldNotice.mMsgId == newItem.mMsgId) {
                        noticeList.set(i, newItem);
                        replaced = true;
                        break;
                    }
                }
            }
            // An installed client package stops a showId 2006 notice here, before needSave is set,
            // before it is appended and before the listener is told.
            if (newItem.mShowId == 2006
                    && PackageUtils.isPackageInstalled(context, newItem.mCilentId)) {
                return false;
            }
            needSave = true;
            // A notice that replaced nothing is still recorded for feedback fetching, with no old
            // notice to compare against.
            if (!replaced) {
                recordFeedbackFetch(null, newItem);
                noticeList.add(newItem);
            }
            // showId 2000 skips the filter and the app check. Because shouldShowNotice has no case
            // for 2000, such a notice is reported to the listener with false and its flag is
            // stored as not notified.
            if (2000 == newItem.mShowId
                    || !NoticeUtils.isNotifyFilteredWhenShowNotify(newItem) && shouldShowForCurrentApp(newItem)) {
                boolean notified = shouldShowNotice(newItem, false);
                setNotifiedState(String.valueOf(newItem.mMsgId), notified);
                if (listener != null) {
                    listener.onNotice(newItem, notified);
                }
            }

            return true;
        }
    }

    /**
     * Does nothing unless the new notice has a feedback id. When a typeId 1005, actionId 3006
     * notice replaces another of the same kind, a later start time puts the id first and an equal
     * or earlier one puts it last; for example, old start 1000 and new start 2000 goes first.
     * Every other case puts the id first.
     */
    private void recordFeedbackFetch(NoticeItem oldNotice, NoticeItem newItem) {
        String feedbackId = newItem.mFeedbackId;
        if (!TextUtils.isEmpty(feedbackId)) {
            RunConfig.setShowFeedbackFetchInfo(true);
            if (oldNotice != null) {
                if (1005 == oldNotice.mTypeId
                        && 1005 == newItem.mTypeId) {
                    if (3006 == oldNotice.mActionId
                            && 3006 == newItem.mActionId) {
                        if (newItem.mStartTime > oldNotice.mStartTime) {
                            RunConfig.addFeedbackFetchIdToFirst(feedbackId);
                        } else {
                            RunConfig.addFeedbackFetchIdToLast(feedbackId);
                        }
                        return;
                    }
                }
            }
            RunConfig.addFeedbackFetchIdToFirst(feedbackId);
        }
    }

    /**
     * Keeps one flag per msgId string. The stored notice state becomes 2 if any flag is true and 1
     * otherwise. For example, with flags {"7": true}, a call to setNotifiedState("9", false) scans
     * the map, finds "7" and still writes 2.
     */
    public void setNotifiedState(String msgId, boolean state) {
        synchronized (LOCK) {
            if (notifiedStates == null) {
                notifiedStates = new TreeMap<String, Boolean>();
            }
            notifiedStates.put(msgId, state);
            if (!state) {
                for (Map.Entry<String, Boolean> entry : notifiedStates.entrySet()) {
                    if (entry.getValue()) {
                        state = true;
                        break;
                    }
                }
            }
            if (state) {
                AssistSettings.setNoticeState(2);
            } else {
                AssistSettings.setNoticeState(1);
            }
        }
    }

    /**
     * Drops every flag and sets the state to 1 unconditionally, even when no flags existed.
     */
    private void clearNotifiedStates() {
        synchronized (LOCK) {
            if (notifiedStates != null) {
                notifiedStates.clear();
            }
            AssistSettings.setNoticeState(1);
        }
    }

    /**
     * A notice already marked notified never passes. The second argument tells
     * checkHotwordInterval whether a pass should also record the current time as the last hotword
     * stamp.
     */
    public boolean shouldShowNotice(NoticeItem item, boolean checkHotwordInterval) {
        boolean result = false;
        if (!item.mNotified) {
            switch (item.mShowId) {
                // showId -1 passes only for typeId 1020.
                case -1:
                    if (1020 == item.mTypeId) {
                        result = isInTimeRange(item);
                    }
                    break;
                case 2002:
                    result = isInTimeRange(item) && checkHotwordInterval(item, checkHotwordInterval);
                    break;
                case 2004:
                    if (item.mTypeId == 1017) {
                        result = isInTimeRange(item) && checkHotwordInterval(item, checkHotwordInterval);
                    } else {
                        result = isInTimeRange(item);
                    }
                    break;
                case 2005:
                case 2007:
                    result = isInTimeRange(item);
                    break;
                // showId 2006 also needs its client package to be absent from the device.
                case 2006:
                    result = !PackageUtils.isPackageInstalled(context, item.mCilentId) && isInTimeRange(item);
                    break;
                // Any other showId, including 2000, 2001 and 2008, gives false.
                default:
                    break;
            }
        }
        return result;
    }

    private boolean isActiveWithShowId(NoticeItem item, int showId) {
        return item != null && item.mShowId == showId && isInTimeRange(item);
    }

    /**
     * A notice is in range in three cases: the current time falls within [start, end); start, end
     * and expire are all zero, which the code treats as unlimited; or start and end are zero and
     * fewer than expire minutes have passed since reach time. For example, a notice reached 10
     * minutes ago with expire 30 gives 10 < 30 and is in range, and at 30 minutes it is not.
     * Integer division discards partial minutes.
     */
    public boolean isInTimeRange(NoticeItem item) {
        if (item == null) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        long startTime = item.mStartTime;
        long endTime = item.mEndTime;
        long reachTime = item.mReachTime;
        long expireTime = item.mExpireTime;
        if ((startTime <= currentTime && endTime > currentTime)
                || (expireTime == 0 && startTime == 0 && endTime == 0)
                || (startTime == 0 && endTime == 0 && ((currentTime - reachTime) / 60000) < expireTime)) {
            return true;
        } else return false;
    }

    /**
     * Only typeId 1017 is throttled. The config value under "110031" counts days; for example, 2
     * gives 2 * 24 * 3600000 = 172,800,000 ms, so a notice 1 day after the last stamp fails. The
     * 24L keeps the product in long arithmetic.
     */
    private boolean checkHotwordInterval(NoticeItem item, boolean set) {
        boolean result = true;
        if (item.mTypeId == 1017) {
            int interval = BlcConfig.getConfigValue("110031");
            long current = System.currentTimeMillis();
            long lastHotwordStamp = AssistSettings.getLastHotwordNoticeStamp();
            if (current - lastHotwordStamp > interval * 24L * 3600000) {
                if (set) {
                    AssistSettings.setLastHotwordNoticeStamp(current);
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * For each displayable notice in group 0, a pass of shouldShowNotice (which records the
     * hotword stamp) marks it notified, unless group 1 already holds a notice of the same type and
     * typeId; a failing notice is marked not notified. The listener is called once at the end,
     * only if lastAdded is set, and a later notice already matched in group 1 resets lastAdded to
     * null.
     */
    private void notifyNoticeChanges() {
        boolean result = false;
        synchronized (LOCK) {
            if (noticeDatas == null) return;
            NoticeData d1 = noticeDatas.get(0);
            if (d1 == null) return;
            ArrayList<NoticeItem> list1 = d1.getItems();
            if (list1 == null || list1.isEmpty()) return;
            NoticeData d2 = noticeDatas.get(1);
            ArrayList<NoticeItem> list2 = d2 != null ? d2.getItems() : null;
            int listSize2 = (list2 != null && !list2.isEmpty()) ? list2.size() : 0;
            ArrayList<NoticeItem> result1To2 = getDisplayableNotices(list1);
            if (result1To2 == null || result1To2.isEmpty()) return;
            NoticeItem lastAdded = null;
            for (NoticeItem nice1 : result1To2) {
                if (nice1 == null) continue;
                boolean notified = shouldShowNotice(nice1, true);
                if (notified) {
                    if (listSize2 <= 0) {
                        setNotifiedState(String.valueOf(nice1.mMsgId), true);
                        lastAdded = nice1;
                        result = true;
                    } else {
                        boolean found = false;
                        for (NoticeItem item : list2) {
                            if (item != null && nice1.mType == item.mType && nice1.mTypeId == item.mTypeId) {
                                // this type of notice has already notified
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            setNotifiedState(String.valueOf(nice1.mMsgId), true);
                            lastAdded = nice1;
                            result = true;
                        } else {
                            lastAdded = null;
                        }
                    }
                } else {
                    setNotifiedState(String.valueOf(nice1.mMsgId), false);
                }

            }
            if (lastAdded != null && listener != null) {
                listener.onNotice(null, result);
            }
        }
    }

    /**
     * Records the previous and current editor package, which isNoticeShowable uses for its
     * same-app and from-home rules, then groups group 0 and schedules handler messages. An empty
     * package name changes nothing.
     */
    public void onStartInput(String currentApp) {
        if (!TextUtils.isEmpty(currentApp)) {
            lastApp = mCurrentApp;
            mCurrentApp = currentApp;
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "checkNoticeOnStartInput " + "mLastApp= " + lastApp + ", mCurrentApp = " + mCurrentApp);
            }
            synchronized (LOCK) {
                if (noticeDatas == null) {
                    return;
                }
                NoticeData data = noticeDatas.get(0);
                if (data != null && !data.getItems().isEmpty()) {
                    processStartInputNotices(data.getItems());
                }
            }
        }
    }

    public void checkNoticeChanges() {
        notifyNoticeChanges();
    }

    /**
     * Hands out the banner once. The first kept showId 2003 notice that is in range and is neither
     * UPDATE type nor typeId 1015 is returned, and removeByShowId then drops the first showId 2003
     * notice from each group.
     */
    public NoticeItem getBannerNotice() {
        synchronized (LOCK) {
            if (noticeDatas == null) {
                return null;
            }
            NoticeData data = noticeDatas.get(0);
            if (data == null) {
                return null;
            }
            ArrayList<NoticeItem> removedItems = data.getItems();
            if (removedItems == null || removedItems.isEmpty()) {
                return null;
            }
            NoticeItem bannerItem = getFirstOfShowId(removedItems, 2003);
            if (bannerItem == null || !isInTimeRange(bannerItem)) {
                return null;
            }
            NoticeData.NoticeType type = bannerItem.mType;
            if (type == NoticeData.NoticeType.UPDATE
                    || bannerItem.mTypeId == 1015) {
                return null;
            }
            removeByShowId(2003);
            return bannerItem;
        }
    }

    /**
     * Groups the notices, which can prune group 0 in place, and sends one handler message per
     * showId through dispatchNoticeMessages.
     */
    private void processStartInputNotices(ArrayList<NoticeItem> itemList) {
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        HashMap<Integer, NoticeQueueEntry> noticeQueue = groupByShowId(itemList);
        if (noticeQueue != null && !noticeQueue.isEmpty()) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "processNoticeOnStartInput: map is not empty");
            }
            dispatchNoticeMessages(noticeQueue);
        }
    }

    /**
     * Returns null in landscape, so every caller sees no notices then. It changes the list passed
     * in: filtered notices, and showId 2011 or 2012 notices without package names that fail the
     * app check, are removed and needSave is set. For each showId it keeps only the latest notice
     * by reach time, except multi-show notices, which accumulate; logTypes collects every msgId
     * seen for the showId.
     */
    private HashMap<Integer, NoticeQueueEntry> groupByShowId(ArrayList<NoticeItem> itemList) {
        if (itemList == null || itemList.isEmpty()) return null;
        /*
         * not show notice in landscape
         */
        if (context != null) {
            if (PhoneInfoUtils.isLandscape(context)) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "isLandscape not show.");
                }
                return null;
            }
        }
        HashMap<Integer, NoticeQueueEntry> queueMap = null;
        Iterator<NoticeItem> iterator = itemList.iterator();
        while (iterator.hasNext()) {
            NoticeItem nextMsg = iterator.next();
            if (NoticeUtils.isNotifyFilteredWhenShowNotify(nextMsg)) {
                iterator.remove();
                needSave = true;
            } else if (shouldShowForCurrentApp(nextMsg)) {
                if (queueMap == null) {
                    queueMap = new HashMap<Integer, NoticeQueueEntry>();
                }
                if (queueMap.containsKey(nextMsg.mShowId)) {
                    NoticeQueueEntry entry = queueMap.get(nextMsg.mShowId);
                    if (nextMsg.isMultiShowNotice()) {
                        /*
                         * multi show message dont filter notice, but put in the
                         * map content containers for future handling
                         */
                        if (entry.notices != null) {
                            entry.notices.add(nextMsg);
                        }
                    } else {
                        /*
                         * msg in the same showid queue neednt show all
                         * remember latest valid message
                         */
                        if (entry.notices != null
                                && nextMsg.mReachTime >= entry.notices.get(0).mReachTime) {
                            entry.notices.clear();
                            entry.notices.add(nextMsg);
                        }
                    }
                    entry.logTypes.add(nextMsg.mMsgId);
                } else {
                    NoticeQueueEntry entry = new NoticeQueueEntry(this);
                    entry.notices = new ArrayList<NoticeItem>();
                    entry.notices.add(nextMsg);
                    entry.logTypes = new ArrayList<Integer>();
                    entry.logTypes.add(nextMsg.mMsgId);
                    queueMap.put(nextMsg.mShowId, entry);
                    // the first msg with the given showid
                }
            } else {
                if ((nextMsg.mPackageNames == null || nextMsg.mPackageNames.isEmpty())
                        && (2011 == nextMsg.mShowId || 2012 == nextMsg.mShowId)) {
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "getToShowMsg: " + "msg id =  " + nextMsg.mMsgId + " filtered");
                    }
                    iterator.remove();
                    needSave = true;
                }
            }
        }
        return queueMap;
    }

    /**
     * Uses the previous and current apps recorded by onStartInput, so the result depends on the
     * last editor switch.
     */
    public boolean shouldShowForCurrentApp(NoticeItem item) {
        boolean acceptable = isNoticeShowable(lastApp, mCurrentApp, item);
        return acceptable;
    }

    /**
     * showId 2000 never passes here. Long-time notices skip the package, network and intent checks
     * but still need the time window and the daily range. Checking any other notice that has
     * package names, unless it is a 2011 or 2012 notice within the same app, also cancels
     * scheduled handler messages.
     */
    private boolean isNoticeShowable(String fromApp, String toApp, NoticeItem item) {
        boolean result = false;
        if (item == null) return result;
        if (2000 == item.mShowId) {
            return result;
        }
        if (!item.isLongtimeShowNotice()) {
            if (item.mPackageNames != null && !item.mPackageNames.isEmpty()) {
                boolean isv4 = (2011 == item.mShowId || 2012 == item.mShowId);
                boolean isSameApp = StringUtils.isEquals(toApp, fromApp);
                // showIds 2011 and 2012 are not shown when input moves within the same app.
                if (isv4 && isSameApp) {
                    return result;
                }
                // This cancels pending messages 1 to 3 before the package test, so a notice that
                // fails the test below still clears earlier scheduling.
                removeScheduledMessages();
                if (!item.mPackageNames.contains(toApp)) {
                    return result;
                }
                // For showId 2012 the previous app must be a home screen. With a null home list,
                // any name containing "launcher" or "home" passes; with any non-null list, even an
                // empty one, the app must be in that list. A null previous app always fails.
                if (2012 == item.mShowId) {
                    mHomes = getHomePackages();
                    boolean notFromHome = fromApp == null
                            || (mHomes == null || mHomes.isEmpty())
                            && !fromApp.contains("launcher") && !fromApp.contains("home")
                            || mHomes != null && !mHomes.contains(fromApp);
                    if (notFromHome) {
                        return result;
                    }
                }
            }
            // These showIds, including -1, also need the network to match mShowNetType.
            if ((2002 == item.mShowId || 2003 == item.mShowId
                    || 2004 == item.mShowId || -1 == item.mShowId)
                    && !isNetworkMatch(item)) {
                return result;
            }
            // actionId 3042 needs either a resolvable intent for mOpenUrl and mWakeUpPkgName or a
            // non-empty backup url.
            if (item.mActionId == 3042) {
                if (!IntentUtils.isExistIntent(context,
                        IntentUtils.getUriIntent(item.mOpenUrl, item.mWakeUpPkgName))
                        && TextUtils.isEmpty(item.mBackupurl)) {
                    return result;
                }
            }
        }
        // The time window is checked at the moment the notice would appear, now plus
        // mShowDelayTime seconds. For example, a 60 s delay with the end time 30 s away fails.
        long currentTime = System.currentTimeMillis() + item.mShowDelayTime * 1000;
        if (!isInTimeWindow(currentTime, item.mStartTime, item.mEndTime) || !isTimeRangeMatch(item)) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "msg show time not match, msgId=" + item.mMsgId);
            }
            return result;
        }
        result = true;
        return result;
    }

    /**
     * Flattens the groupByShowId result, so duplicates per showId are dropped and the order
     * follows HashMap iteration rather than the stored list. Returns null when nothing survives.
     */
    private ArrayList<NoticeItem> getDisplayableNotices(ArrayList<NoticeItem> itemList) {
        HashMap<Integer, NoticeQueueEntry> hashMap = groupByShowId(itemList);
        ArrayList<NoticeItem> result = null;
        if (hashMap != null && !hashMap.isEmpty()) {
            Collection<NoticeQueueEntry> collection = hashMap.values();
            for (NoticeQueueEntry entry : collection) {
                if (entry != null && entry.notices != null) {
                    if (result == null) {
                        result = new ArrayList<NoticeItem>();
                    }
                    result.addAll(entry.notices);
                }
            }
        }
        return result;
    }

    /**
     * Refreshes the home list at most once every 24 hours (86,400,000 ms), using a timestamp kept
     * in settings. Otherwise it returns the cached value, which stays null if loadNoticesFromFile
     * never read a file and no refresh has run.
     */
    private List<String> getHomePackages() {
        long when = AssistSettings.getLastGetHomeTime();
        long currentTime = System.currentTimeMillis();
        if (currentTime - when >= 24 * 3600 * 1000) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "restart to get mHomes");
            }
            mHomes = PhoneInfoUtils.getHomes(context);
            AssistSettings.setLastGetHomeTime(currentTime);
        }
        if (Logging.isDebugLogging()) {
            if (mHomes != null && !mHomes.isEmpty()) {
                Logging.d(TAG, "mHomes: " + mHomes.toString());
            }
        }
        return mHomes;
    }

    /**
     * Schedules one message per showId group: what 2 for 2011, with the delay defaulting to 30 s
     * when not positive; what 3 for 2012, with negative delays raised to 0; and what 1 for 2001
     * and 2008, sent at once. Other showIds schedule nothing. The delay comes from the group's
     * first notice, and handlerPending is set even when no message is sent.
     */
    private void dispatchNoticeMessages(
            HashMap<Integer, NoticeQueueEntry> hashMap) {
        Set<Integer> keySet = hashMap.keySet();
        Message message = null;
        handlerPending = true;
        NoticeQueueEntry entry = null;
        int delaySecond = 0;
        for (Integer key : keySet) {
            entry = hashMap.get(key);
            NoticeItem item = entry.notices.get(0);
            delaySecond = item.mShowDelayTime;
            if (2011 == key) {
                message = handler.obtainMessage(2, entry);
                if (delaySecond <= 0) delaySecond = 30;
            } else if (2012 == key) {
                message = handler.obtainMessage(3, entry);
                if (delaySecond < 0) delaySecond = 0;
            } else if (2001 == key
                    || 2008 == key) {
                message = handler.obtainMessage(1, entry);
                delaySecond = 0;
            } else {
                message = null;
            }
            if (message != null) {
                handler.sendMessageDelayed(message, delaySecond * 1000);
            }
        }
    }

    /**
     * Removes what 1, 2 and 3 only when dispatch has run since the last clear. A what 4 message
     * from postNoticeMessage is left alone.
     */
    private void removeScheduledMessages() {
        if (handlerPending) {
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeMessages(3);
            handlerPending = false;
        }
    }

    /**
     * Without a network nothing matches. mShowNetType 1 needs Wi-Fi, 4 needs mobile data and 3
     * needs a fast subtype; any other value passes once a network exists.
     */
    private boolean isNetworkMatch(NoticeItem item) {
        boolean match = false;
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "msg not show because not network, msgId="
                        + item.mMsgId);
            }
        } else if ((1 == item.mShowNetType && !NetworkUtils.isWifiNetworkType(context))
                || (4 == item.mShowNetType && !NetworkUtils.isDataNetWorkType(context))
                || (3 == item.mShowNetType
                && !NetworkUtils.NetworkType.isFastNetwork(NetworkUtils.getNetSubType(context)))) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG,
                        "msg show netType not match, msgId="
                                + item.mMsgId);
            }
        } else {
            match = true;
        }
        return match;
    }

    /**
     * Parses mShowTimeRange "H:M-H:M" once into the notice's hour and minute fields; a negative
     * mShowStartHour means it is not parsed yet. For example, "08:30-21:00" gives 8, 30, 21, 0. A
     * malformed range, such as one with no dash, an extra colon or non-numeric parts, is set to
     * null, after which the notice passes at any time of day.
     */
    private boolean isTimeRangeMatch(NoticeItem item) {
        boolean result = true;
        if (!TextUtils.isEmpty(item.mShowTimeRange) && item.mShowStartHour < 0) {
            String timeRegex = item.mShowTimeRange;
            boolean parsed = false;
            try {
                if (timeRegex.contains("-")) {
                    String[] timeArray = timeRegex.split("-");
                    if (timeArray != null && timeArray.length == 2) {
                        String sTime = timeArray[0];
                        String eTime = timeArray[1];
                        if (sTime.contains(":") && eTime.contains(":")) {
                            String[] sArray = sTime.split(":");
                            String[] eArray = eTime.split(":");
                            if (sArray != null && sArray.length == 2
                                    && eArray != null && eArray.length == 2) {
                                item.mShowStartHour = Integer.parseInt(sArray[0]);
                                item.mShowStartMin = Integer.parseInt(sArray[1]);
                                item.mShowEndHour = Integer.parseInt(eArray[0]);
                                item.mShowEndMin = Integer.parseInt(eArray[1]);
                                parsed = true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                parsed = false;
            }
            if (!parsed) {
                item.mShowTimeRange = null;
            }
        }
        if (item.mShowTimeRange != null) {
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            // The calendar is shifted by the same display delay as in isNoticeShowable, so hour
            // and minute are those at display time. The Calendar is created once and reused.
            calendar.setTimeInMillis(System.currentTimeMillis() + item.mShowDelayTime * 1000);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            result = isInDailyRange(hour, minute, item.mShowStartHour,
                    item.mShowStartMin, item.mShowEndHour, item.mShowEndMin);
        }
        return result;
    }

    /**
     * Both ends are inclusive. For 08:30-21:00, 08:29 fails, 21:00 passes and 21:01 fails. When
     * start is later than end the range wraps past midnight: for 22:00-06:00, 23:30 passes, while
     * 12:00 fails because it is both after the end and before the start.
     */
    private boolean isInDailyRange(int hour, int minute,
            int sHour, int sMinute, int eHour, int eMinute) {
        boolean result = true;
        if (sHour <= eHour && (sHour != eHour || sMinute <= eMinute)) {
            if (hour < sHour || hour == sHour && minute < sMinute) {
                result = false;
            } else if (hour > eHour || hour == eHour && minute > eMinute) {
                result = false;
            }
        } else if ((hour > eHour || hour == eHour && minute > eMinute)
                && (hour < sHour || hour == sHour && minute < sMinute)) {
            // range passes midnight: outside only between end and start
            result = false;
        }
        return result;
    }

    /**
     * Start and end both zero means unbounded; otherwise both ends are inclusive, and a start
     * later than the end never matches.
     */
    private boolean isInTimeWindow(long time, long sTime, long eTime) {
        return sTime <= eTime && (0 == sTime && 0 == eTime || time >= sTime && time <= eTime);
    }

    /**
     * Removes only the first matching notice in each of groups 0, 1, 2 and 4, then purges expired
     * notices from group 0. Each step takes LOCK separately.
     */
    public void removeByShowId(int showId) {
        removeFromDataByShowId(0, showId);
        removeFromDataByShowId(1, showId);
        removeFromDataByShowId(2, showId);
        removeFromDataByShowId(4, showId);
        removeExpiredNotices();
    }

    /**
     * In group 0 every notice of the type is removed; in groups 1, 2 and 4 only the last one in
     * list order goes. A null type removes nothing.
     */
    public void removeByType(NoticeData.NoticeType type) {
        removeFromDataByType(0, type);
        removeFromDataByType(1, type);
        removeFromDataByType(2, type);
        removeFromDataByType(4, type);
        removeExpiredNotices();
    }

    private void removeFromDataByType(int groupId, NoticeData.NoticeType type) {
        synchronized (LOCK) {
            if (noticeDatas == null) return;
            NoticeData data = noticeDatas.get(groupId);
            if (data == null) return;
            ArrayList<NoticeItem> itemList = data.getItems();
            if (itemList == null || itemList.isEmpty()) return;
            // Walking backwards means each removal shifts only entries already visited, so no
            // index is skipped.
            for (int i = itemList.size() - 1; i >= 0; i--) {
                NoticeItem item = itemList.get(i);
                if (type == null || type != item.mType) continue;
                itemList.remove(item);
                needSave = true;
                if (groupId != 0) {
                    break;
                }
            }
        }
    }

    /**
     * Only groups 0 and 4 are touched, one match each, so groups 1 and 2 keep the notice until
     * processPendingNotices rebuilds them.
     */
    public void removeByTypeId(int typeId) {
        removeFromDataByTypeId(0, typeId);
        removeFromDataByTypeId(4, typeId);
        removeExpiredNotices();
    }

    /**
     * Removing through the list rather than the iterator works only because the method returns
     * right after.
     */
    private void removeFromDataByTypeId(int groupId, int typeId) {
        synchronized (LOCK) {
            if (noticeDatas == null) {
                return;
            }
            NoticeData data = noticeDatas.get(groupId);
            if (data == null) {
                return;
            }
            ArrayList<NoticeItem> itemList = data.getItems();
            Iterator<NoticeItem> iterator = itemList.iterator();
            while (iterator.hasNext()) {
                NoticeItem item = iterator.next();
                if (typeId == item.mTypeId) {
                    needSave = true;
                    itemList.remove(item);
                    return;
                }
            }
        }
    }

    /**
     * Removes the first notice with this msgId from each group, then purges expired notices.
     */
    public void removeByMsgId(int msgId) {
        removeFromDataByMsgId(0, msgId);
        removeFromDataByMsgId(1, msgId);
        removeFromDataByMsgId(2, msgId);
        removeFromDataByMsgId(4, msgId);
        removeExpiredNotices();
    }

    private void removeFromDataByMsgId(int groupId, int msgId) {
        synchronized (LOCK) {
            if (noticeDatas == null) {
                return;
            }
            NoticeData data = noticeDatas.get(groupId);
            if (data == null) {
                return;
            }
            ArrayList<NoticeItem> itemList = data.getItems();
            Iterator<NoticeItem> iterator = itemList.iterator();
            while (iterator.hasNext()) {
                NoticeItem item = iterator.next();
                if (msgId == item.mMsgId) {
                    needSave = true;
                    itemList.remove(item);
                    return;
                }
            }
        }
    }

    /**
     * Removes every notice in the group whose msgId is in the list, using the iterator so that
     * several matches can go in one pass.
     */
    void removeByMsgIds(int groupId, ArrayList<Integer> noticeList) {
        synchronized (LOCK) {
            if (noticeDatas == null) {
                return;
            }
            NoticeData data = noticeDatas.get(groupId);
            if (data == null) {
                return;
            }
            ArrayList<NoticeItem> itemList = data.getItems();
            Iterator<NoticeItem> iterator = itemList.iterator();
            while (iterator.hasNext()) {
                NoticeItem item = iterator.next();
                if (noticeList.contains(item.mMsgId)) {
                    needSave = true;
                    iterator.remove(); // remove through the iterator while iterating
                }
            }
        }
    }


    /**
     * Removes only the first notice with this showId in the group.
     */
    private void removeFromDataByShowId(int groupId, int showId) {
        synchronized (LOCK) {
            if (noticeDatas == null) {
                return;
            }
            NoticeData data = noticeDatas.get(groupId);
            if (data == null) {
                return;
            }
            ArrayList<NoticeItem> noticeList = data.getItems();
            Iterator<NoticeItem> iterator = noticeList.iterator();
            while (iterator.hasNext()) {
                NoticeItem item = iterator.next();
                if (showId == item.mShowId) {
                    needSave = true;
                    iterator.remove();
                    return;
                }
            }
        }
    }

    /**
     * Removes the first typeId 1015 notice from group 0 only. Groups 1, 2 and 4 keep their
     * reference until they are rebuilt.
     */
    public void removeNotice1015() {
        synchronized (LOCK) {
            NoticeItem noticeItem = null;
            if (noticeDatas != null) {
                NoticeData data = noticeDatas.get(0);
                if (data != null) {
                    ArrayList<NoticeItem> noticeItemList = data.getItems();
                    if (noticeItemList != null && noticeItemList.size() > 0) {
                        for (NoticeItem nItem : noticeItemList) {
                            if (1015 == nItem.mTypeId) {
                                noticeItem = nItem;
                                needSave = true;
                                break;
                            }
                        }
                    }
                    if (noticeItem != null) {
                        noticeItemList.remove(noticeItem);
                    }
                }
            }
        }
    }

    /**
     * Unlike getFirstByTypeId, this skips showability filtering and pruning, returning the first
     * in-range match in list order.
     */
    public NoticeItem getActiveNoticeByTypeId(int typeId) {
        synchronized (LOCK) {
            if (noticeDatas == null) {
                return null;
            }
            NoticeData data = noticeDatas.get(0);
            if (data == null) {
                return null;
            }
            ArrayList<NoticeItem> itemList = data.getItems();
            if (itemList == null || itemList.isEmpty()) {
                return null;
            }
            for (NoticeItem item : itemList) {
                if (item != null && item.mTypeId == typeId) {
                    if (isInTimeRange(item)) {
                        return item;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Goes through groupByShowId, so it returns null in landscape and can prune group 0.
     */
    public NoticeItem getFirstByTypeId(int typeId) {
        synchronized (LOCK) {
            if (noticeDatas == null) {
                return null;
            }
            NoticeData data = noticeDatas.get(0);
            if (data == null) {
                return null;
            }
            return findByTypeId(data.getItems(), typeId);
        }
    }

    /**
     * Walks groups in HashMap key order, so when several showIds hold an in-range notice of the
     * type, the key order decides which one is returned.
     */
    private NoticeItem findByTypeId(ArrayList<NoticeItem> itemList, int typeId) {
        Map<Integer, NoticeQueueEntry> map = groupByShowId(itemList);
        if (map != null && !map.isEmpty()) {
            for (Integer i : map.keySet()) {
                NoticeQueueEntry entry = map.get(i);
                if (entry == null || entry.notices == null) {
                    continue;
                }
                for (NoticeItem noticeItem : entry.notices) {
                    if (noticeItem != null && noticeItem.mTypeId == typeId && isInTimeRange(noticeItem)) {
                        return noticeItem;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Checks only the notice groupByShowId kept for the showId. If that one is out of range, the
     * result is null even when an older notice of the showId is in range.
     */
    private NoticeItem getFirstOfShowId(ArrayList<NoticeItem> itemList, int showId) {
        Map<Integer, NoticeQueueEntry> map = groupByShowId(itemList);
        if (map == null || map.isEmpty()) return null;
        NoticeQueueEntry entry = map.get(showId);
        if (entry == null || entry.notices == null || entry.notices.isEmpty()) {
            return null;
        }
        NoticeItem result = entry.notices.get(0);
        if (isInTimeRange(result)) {
            return result;
        }
        return null;
    }

    /**
     * Removes the first match in list order from group 0 only.
     */
    public void removeFirstByTypeId(int typeId) {
        synchronized (LOCK) {
            NoticeItem findNotice = null;
            if (noticeDatas != null) {
                NoticeData data = noticeDatas.get(0);
                if (data != null) {
                    ArrayList<NoticeItem> itemList = data.getItems();
                    if (itemList != null && itemList.size() > 0) {
                        for (NoticeItem item : itemList) {
                            if (item != null && typeId == item.mTypeId) {
                                findNotice = item;
                                needSave = true;
                                break;
                            }
                        }
                    }
                    if (findNotice != null) {
                        itemList.remove(findNotice);
                    }
                }
            }
        }
    }

    /**
     * Removes the first match in list order from group 0 only; other groups keep their reference
     * until rebuilt.
     */
    public void removeFirstByMsgId(int msgId) {
        synchronized (LOCK) {
            NoticeItem findNotice = null;
            if (noticeDatas != null) {
                NoticeData data = noticeDatas.get(0);
                if (data != null) {
                    ArrayList<NoticeItem> itemList = data.getItems();
                    if (itemList != null && itemList.size() > 0) {
                        for (NoticeItem item : itemList) {
                            if (item != null && msgId == item.mMsgId) {
                                findNotice = item;
                                needSave = true;
                                break;
                            }
                        }
                    }
                    if (findNotice != null) {
                        itemList.remove(findNotice);
                    }
                }
            }
        }
    }

    /**
     * Queues the release task, detaches the listener and destroys the floating window. Messages
     * already queued on the handler are not removed here.
     */
    public void destroy() {
        cleanupTasks();
        listener = null;
        if (floatWindow != null) {
            floatWindow.destroy();
        }
    }

    /**
     * A notice has expired when its end time has passed, or, with no end time, when expire minutes
     * have passed since reach time. For example, end 0, expire 60 and reached 90 minutes ago gives
     * 90 >= 60, so it is dropped. Start time is ignored, and a notice with end and expire both
     * zero never expires here. An expired notice also loses its notified flag.
     */
    void removeExpiredNotices() {
        synchronized (LOCK) {
            if (noticeDatas == null) {
                return;
            }
            NoticeData noticeData = noticeDatas.get(0);
            if (noticeData == null) {
                return;
            }
            ArrayList<NoticeItem> noticeList = noticeData.getItems();
            if (noticeList == null || noticeList.isEmpty()) {
                return;
            }
            long currentTime = System.currentTimeMillis();
            boolean foundExpired = false;
            ArrayList<NoticeItem> tempList = null;
            for (NoticeItem item : noticeList) {
                long endTime = item.mEndTime;
                long reachTime = item.mReachTime;
                long expireTime = item.mExpireTime;
                if (endTime <= currentTime && (endTime != 0 || expireTime != 0)
                        && (endTime != 0 || ((currentTime - reachTime) / 60000) >= expireTime)) {
                    foundExpired = true;
                    if (notifiedStates != null) {
                        notifiedStates.remove(String.valueOf(item.mMsgId));
                    }
                } else {
                    if (tempList == null) {
                        tempList = new ArrayList<NoticeItem>();
                    }
                    tempList.add(item);
                    // retain this item
                }
            }
            if (foundExpired) {// has expired item
                needSave = true;
                // tempList is null when every item expired; setItems then leaves group 0 with an
                // empty list.
                noticeData.setItems(tempList);
            }
        }
    }

    /**
     * A plugin icon url is loaded at the app icon's intrinsic size, or at natural size when that
     * size is unknown; otherwise the picture url is loaded. With neither url a text notification
     * is posted at once. NoticeImageListener receives the loaded image, and isInnerBrowser only
     * records whether an icon url was present.
     */
    private void showImageNotice(final NoticeItem item) {
        Intent intent = NoticeUtils.createNoticeIntent(context, item);
        String title = item.mTitle;
        String content = item.mPrompt;
        String iconUrl = item.mPluginIconUrl;
        String picUrl = item.mPicUrl;
        final NotificationController controller = NotificationController.newInstance(context);
        boolean isInnerBrowser = iconUrl != null;
        final NoticeImageListener listener = new NoticeImageListener(this, isInnerBrowser, controller, item, intent, title, content);
        if (isInnerBrowser) {
            Drawable incomingIcon = context.getResources().getDrawable(DrawableRes.app_icon);
            int iconWidth = incomingIcon.getIntrinsicWidth();
            int iconHeight = incomingIcon.getIntrinsicHeight();
            if (iconWidth > 0 && iconHeight > 0) {
                ImageLoader.getWrapper().load(context, iconUrl, iconWidth, iconHeight, listener);
            } else {
                ImageLoader.getWrapper().load(context, iconUrl, listener);
            }
        } else if (picUrl != null) {
            ImageLoader.getWrapper().load(context, picUrl, listener);
        } else {
            postNotice(controller, item, DrawableRes.app_icon, null, intent, title != null ? title : context.getString(StringRes.app_name), content, null);
        }
    }

    /**
     * Without a network match nothing is shown and no ids are removed. A NOTIFY notice with showId
     * 2008 also opens the floating window, and with typeId 1004 stops there after cleanup.
     * Otherwise a text or image notification is posted, then the displayed ids and the first
     * showId 2001 notice are removed from group 0 and expired notices are purged.
     */
    void showNotice(NoticeItem item, ArrayList<Integer> displayedNotices) {
        if (isNetworkMatch(item)) {
            Intent intent = null;
            if (item != null) {
                intent = NoticeUtils.createNoticeIntent(context, item);
                String title = item.mTitle;
                String content = item.mPrompt;
                String iconUrl = item.mPluginIconUrl;
                String picUrl = item.mPicUrl;

                // system notice log
                LogAgent.collectOpLog(NoticeLogUtils.getNoticeShowLog(item), "oplog_settle");

                if (item.mType == NoticeData.NoticeType.NOTIFY
                        && item.mShowId == 2008) {
                    showFloatWindow(item, false);
                    if (1004 == item.mTypeId) {
                        if (Logging.isDebugLogging()) {
                            Logging.d(TAG, "plugin notice not show notification");
                        }
                        if (displayedNotices != null && !displayedNotices.isEmpty()) {
                            removeByMsgIds(0, displayedNotices);
                        }
                        removeExpiredNotices();
                        return;
                    }
                }

                final NotificationController controller = NotificationController.newInstance(context);
                // A notice with no picture and no icon url gets a text notification with the app
                // icon, titled with the app name when it has no title.
                if (TextUtils.isEmpty(picUrl) && TextUtils.isEmpty(iconUrl)) {
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "updateNotification picUrl is null");
                    }
                    postNotice(controller, item, DrawableRes.app_icon, null, intent, title == null ? context.getString(StringRes.app_name) : title, content, null);
                } else {
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "updateNotification picUrl = " + picUrl + ", iconUrl = " + iconUrl);
                    }
                    showImageNotice(item);
                }
            }
            if (displayedNotices != null && !displayedNotices.isEmpty()) {
                removeByMsgIds(0, displayedNotices);
            }
            removeFromDataByShowId(0, 2001);
            removeExpiredNotices();
        }
    }

    /**
     * Reuses one floating window, replacing its notice and intent each time. Callers that already
     * logged the show pass false for logShow, as showNotice does.
     */
    void showFloatWindow(NoticeItem item, boolean logShow) {
        // the floating window needs API level 11 or above
        if (item == null || PhoneInfoUtils.getTelephoneSDKVersionInt() < 11) {
            return;
        }
        if (floatWindow == null) {
            floatWindow = new NotifyFloatWindow(context, item);
        } else {
            floatWindow.setData(item);
        }
        Intent intent = NoticeUtils.createNoticeIntent(context, item);
        floatWindow.setIntent(intent);
        floatWindow.show();
        if (logShow) {
            LogAgent.collectOpLog(NoticeLogUtils.getNoticeShowLog(item), "oplog_settle");
        }
    }

    /**
     * Starts InnerAppWindowActivity from the application context, which needs
     * FLAG_ACTIVITY_NEW_TASK. The notice and its click intent travel as extras, and the displayed
     * ids are passed to NoticeAddTask on the serial executor.
     */
    void showInnerAppWindow(NoticeItem item, ArrayList<Integer> displayedNotices) {
        if (isNetworkMatch(item)) {
            LogAgent.collectOpLog(NoticeLogUtils.getNoticeShowLog(item), "oplog_settle");
            Intent intent = new Intent(context, InnerAppWindowActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notice_item", item);
            intent.putExtra("bundle_intent", NoticeUtils.createNoticeIntent(context, item));
            context.startActivity(intent);
            recordShownIds(displayedNotices);
        }
    }

    /**
     * Opens the url only inside the app currently being typed in, by setting that app's package;
     * if it cannot handle the url, nothing starts. Any Exception or Error is logged and ignored,
     * and the ids are recorded either way.
     */
    void showInnerBrowser(NoticeItem item, ArrayList<Integer> displayedNotices) {
        if (isNetworkMatch(item)) {
            LogAgent.collectOpLog(NoticeLogUtils.getNoticeShowLog(item), "oplog_settle");
            if (!TextUtils.isEmpty(item.mOpenUrl)) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(item.mOpenUrl));
                    intent.setPackage(mCurrentApp);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    PackageManager pm = context.getPackageManager();
                    if (intent.resolveActivity(pm) != null) {
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "showInnerBrowserPage exception: " + e.getMessage());
                    }
                } catch (Error e) {
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "showInnerBrowserPage error: " + e.getMessage());
                    }
                }
            }
            recordShownIds(displayedNotices);
        }
    }

    private void recordShownIds(final ArrayList<Integer> displayedNotices) {
        AsyncExecutor.executeSerial(new NoticeAddTask(this, displayedNotices));
    }

    /**
     * Cancels the notification last posted here before posting, so each new notice replaces the
     * previous one. NOTIFY notices whose action has what it needs (3005 with a download url, 3001,
     * 3004 or 3042 with an open url, 3036 with a client id, or 3006) use the broadcast variants;
     * others go to postNotificationInternal. removeNotificationId is called for the id afterwards.
     */
    final void postNotice(NotificationController controller, NoticeItem item,
            int smallIcon, Bitmap largeIcon, Intent contentIntent, String title,
            String content, Bitmap pluginIcon) {
        controller.cancelNotification(NotificationController.class.getSimpleName(), lastNotifyMsgId);
        lastNotifyMsgId = item.mMsgId;
        if (item.mType == NoticeData.NoticeType.NOTIFY && content != null) {
            if ((item.mActionId == 3005 && !TextUtils.isEmpty(item.mDownUrl))
                    || (item.mActionId == 3001
                    || item.mActionId == 3004
                    || item.mActionId == 3042)
                    && item.mOpenUrl != null
                    || (item.mActionId == 3036
                    && !TextUtils.isEmpty(item.mCilentId))
                    || item.mActionId == 3006) {
                if (item.isCustomNotification() && NoticeLogUtils.needShowCustomNotifiPhone()) {
                    controller.postCustomNotificationForBroadcast(NotificationController.class.getSimpleName(),
                            lastNotifyMsgId, context, smallIcon, title,
                            content, largeIcon, contentIntent, null, false);
                } else {
                    controller.postNotificationForBroadcast(NotificationController.class.getSimpleName(),
                            lastNotifyMsgId, context, smallIcon, largeIcon,
                            contentIntent, null, title, content, pluginIcon, false);
                }
            } else {
                postNotificationInternal(controller, item, smallIcon, largeIcon, contentIntent, title, content, pluginIcon, false);
            }
        } else if (item.mType == NoticeData.NoticeType.NOTIFY && item.mActionId == 3006) {
            if (item.isCustomNotification() && NoticeLogUtils.needShowCustomNotifiPhone()) {
                controller.postCustomNotificationForBroadcast(NotificationController.class.getSimpleName(),
                        lastNotifyMsgId, context, smallIcon, title, content,
                        largeIcon, contentIntent, null, false);
            } else {
                controller.postNotificationForBroadcast(NotificationController.class.getSimpleName(),
                        lastNotifyMsgId, context, smallIcon, largeIcon, contentIntent,
                        null, title, content, pluginIcon, false);
            }
        } else {
            postNotificationInternal(controller, item, smallIcon, largeIcon, contentIntent, title, content, pluginIcon, false);
        }
        controller.removeNotificationId(NotificationController.class.getSimpleName(), lastNotifyMsgId);
    }

    /**
     * Uses the custom layout when the notice asks for it and the phone supports it, the large-icon
     * form when either bitmap exists, and the plain form otherwise.
     */
    private void postNotificationInternal(NotificationController controller, NoticeItem item,
            int smallIcon, Bitmap largeIcon, Intent contentIntent, String title,
            String content, Bitmap pluginIcon, boolean isOngoing) {
        if (item.isCustomNotification() && NoticeLogUtils.needShowCustomNotifiPhone()) {
            controller.postCustomNotification(NotificationController
                    .class
                    .getSimpleName(), lastNotifyMsgId, context, smallIcon,
                    title, content, largeIcon, null, false, 0L, contentIntent,
                    null, isOngoing);
        } else if (largeIcon != null || pluginIcon != null) {
            controller.postNotification(NotificationController
                    .class
                    .getSimpleName(), lastNotifyMsgId, context, smallIcon,
                    largeIcon, contentIntent, null, title, content,
                    pluginIcon, isOngoing);
        } else {
            controller.postNotification(
                    NotificationController.class.getSimpleName(),
                    lastNotifyMsgId, context, smallIcon, contentIntent, null,
                    title, content, isOngoing);
        }
    }

    /**
     * Titles fall back to the app name inside doPostNotification, so a null title is accepted.
     */
    public void showNotification(
            long msgId, Intent contentIntent, Intent activityIntent, String title,
            String content, boolean immediately) {
        doPostNotification(msgId, contentIntent, activityIntent, title, content, null, immediately);
    }

    public void showNotificationWithSubtitle(long msgId,
            Intent contentIntent, Intent activityIntent,
            String title, String content, String ticker, boolean immediately) {
        doPostNotification(msgId, contentIntent, activityIntent, title, content, ticker, immediately);
    }

    /**
     * Uses getInstance, which depends on the controller the constructor created.
     */
    private void cancelNotification2(long id) {
        NotificationController.getInstance().cancelNotification(NotificationController.class.getSimpleName(), id);
    }

    /**
     * Posts with the app icon, the app name as the title when title is null, and the given ticker
     * and immediate flag.
     */
    private void doPostNotification(long id, Intent contentIntent, Intent activityIntent, String title, String content, String ticker, boolean immediately) {
        NotificationController.getInstance().postNotification(NotificationController
                .class
                .getSimpleName(), id, context,
                DrawableRes.app_icon, contentIntent, activityIntent, title == null ? context.getString(StringRes.app_name) : title, content, ticker, immediately);
    }

    public void cancelNotificationById(long id) {
        cancelNotification2(id);
    }

    public void setNoticeListener(OnNoticeListener listener) {
        this.listener = listener;
    }

    /**
     * State 2 is written by setNotifiedState and getNoticesForShowId; clearNotifiedStates writes
     * 1.
     */
    public boolean hasUnreadNotices() {
        return AssistSettings.getNoticeState() == 2;
    }

    public void resetNoticeStates() {
        clearNotifiedStates();
    }

    public void release() {
        cleanupTasks();
    }

    public void cleanupTasks() {
        clearNoticeFileAsync();
    }

    /**
     * Returns group 4 after display filtering, under LOCK; null when group 4 is missing or nothing
     * is displayable.
     */
    public List<NoticeItem> getDialogNotices() {
        synchronized (LOCK) {
            if (noticeDatas == null) return null;
            NoticeData data = noticeDatas.get(4);
            if (data == null) return null;
            ArrayList<NoticeItem> list = getDisplayableNotices(data.getItems());
            return list;
        }
    }

    /**
     * Replaces any pending what 4 message and sends a new one at once, wrapping the notice in a
     * single-notice entry with arg1 1. logTypes is left null in this entry.
     */
    public void postNoticeMessage(NoticeItem item) {
        if (handler != null) {
            handler.removeMessages(4);
            NoticeQueueEntry entry = new NoticeQueueEntry(this);
            entry.notices = new ArrayList<NoticeItem>();
            entry.notices.add(item);
            Message message = handler.obtainMessage(4, 1, 0, entry);
            handler.sendMessage(message);
        }
    }

    /**
     * Returns an empty list, not null, when group 0 has notices but none in range match. Returns
     * null when group 0 is missing or empty.
     */
    public List<NoticeItem> getNoticesByTypeId(int typeId) {
        synchronized (LOCK) {
            if (noticeDatas == null) {
                return null;
            }

            ArrayList<NoticeItem> resultList = null;
            NoticeData data = noticeDatas.get(0);
            if (data != null) {
                ArrayList<NoticeItem> itemList = data.getItems();
                if (itemList != null && !itemList.isEmpty()) {
                    resultList = new ArrayList<NoticeItem>();
                    for (NoticeItem item : itemList) {
                        if (item != null && item.mTypeId == typeId) {
                            if (isInTimeRange(item)) {
                                resultList.add(item);
                            }
                        }
                    }
                }
            }
            return resultList;
        }
    }

    /**
     * Application context set by the constructor; package-private.
     */
    Context context;

    /**
     * Previous editor package, shifted from mCurrentApp by onStartInput. The pair drives the
     * same-app and from-home checks.
     */
    private String lastApp;
    private String mCurrentApp;

    /**
     * Marker passed to SearchSugUtils.convertToEmoj for titles and prompts of showIds 2001, 2002
     * and 2008.
     */
    private static final String ENCODE_EMOJ = "$";

    /**
     * File name under the private directory that holds group 0 as a JSON array.
     */
    private static final String NOTICE_FILE = "list_menu.bak";

    private static final String TAG = NoticeNotifyTag.class.getSimpleName();

    /**
     * Static, so every instance shares one lock. A zero-length array serves only as the monitor.
     */
    private static final byte[] LOCK = new byte[0];

    private IAppConfig iAppConfig;

    private OnNoticeListener listener;

    private NotifyFloatWindow floatWindow;

    /**
     * Keyed by group: 0 holds all notices, 1 the in-range ones, 2 the active showId 2002 ones and
     * 4 the active showId 2004 ones. It is null until a file is loaded or a notice is added.
     */
    private SparseArray<NoticeData> noticeDatas;

    /**
     * Volatile so that a change flagged on one thread is seen by saveNoticesToFile on another.
     */
    private volatile boolean needSave;

    /**
     * True after dispatchNoticeMessages until removeScheduledMessages clears what 1 to 3.
     */
    private boolean handlerPending;
    /**
     * Notified flag per msgId string. Any true entry keeps the stored notice state at 2.
     */
    private TreeMap<String, Boolean> notifiedStates;

    /**
     * Cached home-screen packages, read by the showId 2012 check and refreshed daily by
     * getHomePackages.
     */
    private List<String> mHomes;

    /**
     * True once a saved file has been read, so loadNoticesFromFile does not merge the file twice.
     */
    private volatile boolean loaded;

    /**
     * Created lazily by isTimeRangeMatch and reused for each check.
     */
    private Calendar calendar;

    /**
     * Main-looper handler. Messages what 1 to 3 come from dispatchNoticeMessages and what 4 from
     * postNoticeMessage.
     */
    private Handler handler = new NoticeHandler(this, Looper.getMainLooper());

    /**
     * msgId of the notification last posted by postNotice, cancelled before the next one is
     * posted; it starts at 0.
     */
    private int lastNotifyMsgId;
}
