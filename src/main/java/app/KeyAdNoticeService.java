/*
 * Provides key ad animations for notices. loadActiveKeyAdNotices checks two config flags and the
 * theme, then queues a KeyAdLoadTask under "KeyAd"; that task calls getNotShownNotices and
 * buildActiveKeyAdNotices here. Records in keyAdStore track each notice's resource path, show
 * count and interval, and setKeyAdNoticeShown queues a KeyAdShownTask under the same name to bump
 * them. The notice source and the animation builder come from setAssistService and loadEntity,
 * which must be called before a load reaches them.
 */
package app;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.request.SimpleGetRequest;
import com.iflytek.inputmethod.common.mvp.load.ListLoadCallback;
import com.iflytek.inputmethod.common.util.Environment;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;
import com.iflytek.inputmethod.service.data.interfaces.IKeyAdNotice;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KeyAdNoticeService extends BaseDataGetter implements IKeyAdNotice {

    /**
     * Shared with the queued tasks, which read, update and delete records through it.
     */
    NoticeCache keyAdStore;
    /**
     * Set by loadEntity. createKeyAdItem dereferences it, so it must be loaded before any notice
     * reaches that step.
     */
    private IBusinessEntity<NoticeAnimationProvider> noticeEntity;
    /**
     * Source of the NoticeManager; while it is null, getNotShownNotices returns an empty list.
     */
    private AssistProcessService assistService;

    @Override
    public Object get() {
        return asKeyAdNotice();
    }

    KeyAdNoticeService(Context context, DataProvider dataProvider, NoticeCache dataStore) {
        super(context, dataProvider, dataStore);
        this.keyAdStore = dataStore;
    }

    public void setAssistService(AssistProcessService service) {
        this.assistService = service;
    }

    @Override
    public void loadEntity(IBusinessEntity entity) {
        this.noticeEntity = entity;
    }

    public IKeyAdNotice asKeyAdNotice() {
        return this;
    }

    @Override
    protected void onMessage(int what, Message msg) {
    }

    @Override
    public void loadActiveKeyAdNotices(ListLoadCallback<NoticeAnimation> callback) {
        // Any failed check returns without calling the callback, so the caller sees no result
        // rather than an empty list.
        if (callback == null ||
                BlcConfig.getConfigValue("110137") != 1) {
            return;
        }
        if (BlcConfig.getConfigValue("110166") != 1) {
            return;
        }
        // Only runs with the one theme id compared here.
        if (!TextUtils.equals(config.getSettingManager().getThemeId(), "fb8f9b60-b83c-11e6-9598-0800200c9a66")) {
            return;
        }
        AsyncExecutor.executeSerial(new KeyAdLoadTask(this, callback), "KeyAd");
    }

    /**
     * Runs a real-time count check, asks the notice manager for the 2002 group, and keeps items of
     * type 1033 that are not previewed. Every miss returns the shared immutable empty list: no
     * service, no manager, no items, or none matching. Callers must not add to the result.
     */
    final List<NoticeItem> getNotShownNotices() {
        List<NoticeItem> noticeItems = Collections.emptyList();
        if (assistService == null) {
            return noticeItems;
        }
        NoticeManager noticeManager = assistService.getNoticeManager();
        if (noticeManager == null) {
            return noticeItems;
        }
        noticeManager.checkNoticeDataCntRealTime();
        ArrayList<NoticeItem> items = noticeManager.getNoticeData(2002);
        if (items == null || items.isEmpty()) {
            return noticeItems;
        }
        List<NoticeItem> list = new ArrayList<>();
        for (NoticeItem noticeItem : items) {
            if (noticeItem.mTypeId == 1033 && !noticeItem.mPreviewed) {
                list.add(noticeItem);
            }
        }
        return list.isEmpty() ? noticeItems : list;
    }

    /**
     * Turns notices into animations, downloading at most one resource per call whether or not that
     * download works. Later notices that need a download are skipped until a later load. Notices
     * with a record and an existing file are shown only when isDisplayable allows. New notices are
     * shown right after a successful download and get a new record. An empty input, or no usable
     * item, returns the shared empty list.
     */
    List<NoticeAnimation> buildActiveKeyAdNotices(List<NoticeItem> notices) {
        List<NoticeAnimation> result = Collections.emptyList();
        if (notices.isEmpty()) {
            return result;
        }
        result = new ArrayList<>();
        boolean hasDownload = false;
        for (NoticeItem item : notices) {
            String noticeId = String.valueOf(item.mMsgId);
            AdNoticeRecord record = keyAdStore.getNotice(noticeId);
            if (record != null) {
                // 数据库中有记录
                if (Logging.isDebugLogging()) {
                    Logging.d("KeyAdNotice", "key ad notice found in db:");
                    Logging.d("KeyAdNotice", record.toString());
                }
                String localRes = record.getResourcePath();
                // A record with no path or a missing file is refetched from its stored URL. The
                // old path is reused when there is one; otherwise a fresh path is built from the
                // notice.
                if (TextUtils.isEmpty(localRes) || !FileUtils.isExist(localRes)) {
                    // 文件被删除了
                    if (!hasDownload) {
                        if (Logging.isDebugLogging()) {
                            Logging.d("KeyAdNotice", "resource has been deleted, download again");
                        }
                        String resPath = downloadResource(record.getResourceUrl(),
                                TextUtils.isEmpty(localRes) ? getAnimationPath(item) : localRes);
                        NoticeAnimation keyAdItem = TextUtils.isEmpty(resPath) ? null
                                : createKeyAdItem(record.getNoticeId(), resPath);
                        if (keyAdItem != null) {
                            // The refetched item is shown only if count and interval allow, but
                            // the record's path is still corrected below either way.
                            if (isDisplayable(record)) {
                                result.add(keyAdItem);
                            }
                            // Only rewrite the record when the path changed.
                            if (!TextUtils.equals(resPath, localRes)) {
                                // 重新下载后，更新数据库中的记录
                                record.setResourcePath(resPath);
                                updateRecord(record);
                            }
                        }
                        hasDownload = true;
                    }
                } else {
                    NoticeAnimation keyAdItem = createKeyAdItem(record.getNoticeId(), localRes);
                    if (keyAdItem != null && isDisplayable(record)) {
                        result.add(keyAdItem);
                    }

                }
            } else {
                // 数据库中没有记录
                if (!hasDownload) {
                    // 不管下载成功与否，只下载一个资源
                    if (Logging.isDebugLogging()) {
                        Logging.d("KeyAdNotice", "new key ad notice, download resource");
                    }
                    String resPath = downloadResource(item.mKeyAdAnimDownloadUrl, getAnimationPath(item));
                    if (!TextUtils.isEmpty(resPath)) {
                        // 下载成功
                        NoticeAnimation keyAdItem = createKeyAdItem(noticeId, resPath);
                        // New records take their show count and interval from the built animation,
                        // so the limits come from the animation, not the notice.
                        if (keyAdItem != null) {
                            result.add(keyAdItem);
                            // 保存到数据库
                            AdNoticeRecord newRecord = new AdNoticeRecord(noticeId,
                                    keyAdItem.getShowCount(),
                                    keyAdItem.getShowInterval(),
                                    item.mKeyAdAnimDownloadUrl,
                                    resPath);
                            saveRecord(newRecord);
                        }
                    }
                    // 下载失败也置为true
                    hasDownload = true;
                }
            }
        }
        return result.isEmpty() ? Collections.<NoticeAnimation>emptyList() : result;
    }

    /**
     * Hides a record once it has reached its maximum show count, or while fewer than showInterval
     * hours have passed since the last show. Example: max 3, shown 2, interval 24, last shown 10
     * hours ago. Then last + 86,400,000 ms is still ahead of now, so the result is false. The
     * 3600L literal makes the product a long before it can overflow an int.
     */
    private boolean isDisplayable(AdNoticeRecord record) {
        boolean res = true;
        int maxShowCount = record.getMaxShowCount();
        int currentShowCount = record.getCurrentShowCount();
        int showInterval = record.getShowInterval();
        long lastShowTime = record.getLastShowTime();
        if (currentShowCount >= maxShowCount) {
            res = false;
        } else if (lastShowTime + showInterval * 3600L * 1000L > System.currentTimeMillis()) {
            res = false;
        }
        return res;
    }

    /**
     * Joins the sdcard path from Environment, a KeyAdAnim folder and the message id. A null item
     * gives null, which makes downloadResource return null.
     */
    private String getAnimationPath(NoticeItem item) {
        if (item == null) {
            return null;
        }
        return Environment.getSdcardFlyImePath() + "KeyAdAnim" + File.separator + item.mMsgId;
    }

    /**
     * Fetches url synchronously and writes the bytes to dest, creating the file first if needed.
     * Returns dest on success. Returns null for an empty url or dest, an IOException, or a failed
     * save; callers treat an empty result as failure.
     */
    private String downloadResource(String url, String dest) {
        String res = null;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dest)) {
            return res;
        }
        final ResultHolder2 holder = new ResultHolder2();
        try {
            SimpleGetRequest request = new SimpleGetRequest();
            request.setUrl(url);
            byte[] resp = request.execute();
            if (resp.length >= 0) {
                File resFile = new File(dest);
                if (!resFile.exists()) {
                    FileUtils.createNewFile(resFile.getParentFile().getAbsolutePath(), resFile.getName());
                }
                if (FileUtils.saveFile(dest, new ByteArrayInputStream(resp))) {
                    holder.path = dest;
                } else {
                    holder.path = null;
                }
            } else {
                holder.path = null;
            }
        } catch (IOException e) {
            holder.path = null;
        }
        res = holder.path;
        return res;
    }

    /**
     * Delegates to the loaded business entity; a null result makes both callers skip the notice.
     */
    private NoticeAnimation createKeyAdItem(String noticeId, String path) {
        return noticeEntity.get().getNoticeAnimation(noticeId, path);
    }

    private void saveRecord(AdNoticeRecord record) {
        keyAdStore.saveNotice(record);
    }

    private void updateRecord(AdNoticeRecord record) {
        keyAdStore.updateNotice(record);
    }

    /**
     * Queued under the same "KeyAd" name as the loads, so it is ordered with them rather than run
     * on the caller's thread.
     */
    @Override
    public void setKeyAdNoticeShown(String noticeId) {
        AsyncExecutor.executeSerial(new KeyAdShownTask(this, noticeId), "KeyAd");
    }
}
