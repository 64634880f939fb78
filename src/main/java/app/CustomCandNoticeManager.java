/*
 * Manages a custom candidate entry with key id 3999, whose content comes from a NoticeItem stored
 * as JSON in RunConfig, and a greetings notice whose icon replaces the drawable of the key-4013
 * entries. refreshCustomCand checks the stored layout flags and the notice's time window, then
 * posts message 18. onFinish(Object) starts the icon download, and onFinish(String, Bitmap) stores
 * the icon and reports to NoticeShowCallback. The candidate edit and action callbacks change
 * candList and post message 14 with the list. The cached notice, icon and list are shared by these
 * paths and by the click and loading methods, and most results reach the UI as messages on the
 * handler.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.image.NetImageLoader;
import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomCandNoticeManager
    implements CandEditListener, OnImageLoadResultListener, OnSimpleFinishListener
{
    public static final String TAG = CustomCandNoticeManager.class.getSimpleName();

    Context context;
    private NoticeShowCallback callback;
    /**
     * Package-private because CandIconLoadListener posts its results through this handler.
     */
    Handler handler;
    private SettingMainConcrete candProvider;
    /**
     * Read by RemoveNoticeTask on an executor thread; it stays null until setAssistService is
     * called, and notice removal is then skipped.
     */
    AssistProcessService assistService;

    //自定义候选
    MyBitmapDrawable customIcon;
    /**
     * Created lazily on the first icon load and shared by the custom and greetings notices; the
     * callbacks tell the two apart by the id string, which is each notice's mMsgId.
     */
    private NetImageLoader imageLoader;

    private boolean loadingIcon;
    private volatile NoticeItem customNotice;
    /**
     * When non-null, entries with its key id are selected again by the add and reset/delete
     * actions, and the add action then clears it.
     */
    private CustomCandEntry editingCand;

    //候选列表
    private CustomCandList candList;

    //问候语
    private boolean greetingsPending = false;
    /**
     * Set by setGreetingsNotice, which also marks the icon as pending, so replaceGreetingsIcon
     * downloads it once per notice.
     */
    private NoticeItem greetingsNotice;
    private MyBitmapDrawable greetingsIcon;
    private CustomCandList greetingsCandList;
    /**
     * The drawable a key-4013 entry had before the greetings icon replaced it, put back once the
     * greetings window has passed.
     */
    private AbsDrawable originalIcon;

    public CustomCandNoticeManager(Context context, NoticeShowCallback callback, Handler handler, SettingMainConcrete candProvider) {
        this.context = context;
        this.callback = callback;
        this.handler = handler;
        this.candProvider = candProvider;
    }

    public void setAssistService(AssistProcessService service) {
        assistService = service;
    }

    public String getCustomOpenUrl() {
        return customNotice != null ? customNotice.mOpenUrl : "";
    }

    /**
     * Returns -1 when no notice is loaded, which handleNoticeClick rejects through its actionId >=
     * 0 test.
     */
    public int getActionId() {
        return customNotice != null ? customNotice.mActionId : -1;
    }

    /**
     * Stores the list, marks the first key-3999 entry valid and checks the layout. It then
     * reparses the notice when none is cached or the stored ids differ, and posts message 18 if
     * the notice is inside its time window and no key-3999 entry is deselected. Paths that decline
     * the notice report onNoticeReady(false). An empty list, a deselected key-3999 entry and the
     * successful post report nothing here.
     */
    public void refreshCustomCand(CustomCandList candList) {
        // Both remote switches must be nonzero; otherwise the list is not stored at all.
        if (BlcConfig.getConfigValue("110137") == 0 || BlcConfig.getConfigValue("110166") == 0) {
            callback.onNoticeReady(false);
            return;
        }

        this.candList = candList;
        if (this.candList == null || this.candList.isEmpty()) {
            return;
        }

        // Only the first matching entry is marked valid, and this happens before
        // isCustomCandInvalid inspects the valid items.
        for (int i = 0; i < this.candList.getItemCount(); i++) {
            CustomCandEntry entry = this.candList.getItem(i);
            if (entry.getKeyId() == 3999) {
                this.candList.getItem(i).setValid(true);
                break;
            }
        }

        // A bad layout clears the cached notice, the icon and the stored JSON, so
        // loadCustomCandNotice finds no stored notice afterwards either.
        if (isCustomCandInvalid()) {
            this.customNotice = null;
            RunConfig.setCustomNoticeContentString("");
            customIcon = null;
            callback.onNoticeReady(false);
            return;
        }

        // The notice is reparsed only when none is cached or the last and current ids differ. The
        // parsed id is then saved as the last id. Example: last 5 and current 7 triggers a parse,
        // but a cached notice with a matching pair reports false.
        int lastMsgId = RunConfig.getLastCustomCandNoticeID();
        int currentMsgId = RunConfig.getCurrentCustomCandNoticeID();
        if (this.customNotice == null || lastMsgId != currentMsgId) {

            String noticeJson = RunConfig.getCustomNoticeContentString();
            if (TextUtils.isEmpty(noticeJson)) {
                callback.onNoticeReady(false);
                return;
            }
            this.customNotice = new NoticeItem();
            JSONObject json;
            try {
                json = new JSONObject(noticeJson);
                this.customNotice.fromJsonObject(json);
                RunConfig.setLastCustomCandNoticeID(this.customNotice.mMsgId);
            } catch (JSONException e) {
                callback.onNoticeReady(false);
                return;
            }

            // The window is half-open. With start 1000 and end 2000, times 1000 and 1999 pass, but
            // 2000 does not.
            long currentTime = System.currentTimeMillis();
            long endTime = this.customNotice.mEndTime;
            long beginTime = this.customNotice.mStartTime;
            if (!(currentTime >= beginTime && currentTime < endTime))
            {
                callback.onNoticeReady(false);
                return;
            }
            // With no items there is nothing to check, so the refresh is posted at once.
            if (this.candList.getItems() == null || this.candList.getItems().isEmpty()) {
                notifyCandChanged();
                return;
            }
            // Any deselected key-3999 entry ends the refresh without a callback.
            for (CustomCandEntry entry : this.candList.getItems()) {
                if (entry.getKeyId() == 3999 && !entry.isSelected()) {
                    return;
                }
            }
            notifyCandChanged();
        } else {
            callback.onNoticeReady(false);
        }
    }

    //判断候选是否在错误的位置
    private boolean isCustomCandInvalid() {
        // The layout is checked only while the first-notice flag is set. Most failed checks clear
        // that flag and set the edited flag, so from then on this method just returns the edited
        // flag.
        if (RunConfig.isFirstCustomCandNotice()) {
            ArrayList<CustomCandEntry> validEntry = this.candList.getValidItems();
            // With four valid items, the slots must hold 4000, 4001, 4002 and 4003 in order, and
            // any slot may hold 3999 instead. Example: [4000, 3999, 4002, 4003] passes, but [4001,
            // 4000, 4002, 4003] fails.
            if (validEntry.size() == 4) {
                int item1Id = validEntry.get(0).getKeyId();
                int item2Id = validEntry.get(1).getKeyId();
                int item3Id = validEntry.get(2).getKeyId();
                int item4Id = validEntry.get(3).getKeyId();
                if (!(item1Id == 4000 || item1Id == 3999) ||
                    !(item2Id == 4001 || item2Id == 3999) ||
                    !(item3Id == 4002 || item3Id == 3999) ||
                    !(item4Id == 4003 || item4Id == 3999)) {
                    RunConfig.setIsCustomCandEdit(true);
                    RunConfig.setIsFirstCustomCandNotice(false);
                    return true;
                }
            } else if (validEntry.size() == 5) {
                // With five valid items the notice's show position is needed; customNotice is
                // still null on a first refresh, so the stored JSON is read for it. With no
                // readable stored notice the layout is treated as invalid without changing the
                // flags.
                NoticeItem notice = this.customNotice;
                if (notice == null) {
                    String noticeJson = RunConfig.getCustomNoticeContentString();
                    if (TextUtils.isEmpty(noticeJson)) {
                        return true;
                    }
                    notice = new NoticeItem();
                    try {
                        notice.fromJsonObject(new JSONObject(noticeJson));
                    } catch (JSONException e) {
                        return true;
                    }
                }
                // A show position of zero or less marks the layout invalid.
                int pos = notice.mCandShowPos;
                if (pos <= 0) {
                    RunConfig.setIsCustomCandEdit(true);
                    RunConfig.setIsFirstCustomCandNotice(false);
                    return true;
                }
                int item1Id = validEntry.get(0).getKeyId();
                int item2Id = validEntry.get(1).getKeyId();
                int item3Id = validEntry.get(2).getKeyId();
                int item4Id = validEntry.get(3).getKeyId();
                int item5Id = validEntry.get(4).getKeyId();
                // For positions 1 to 4, the slot at the show position is not checked. The other
                // slots of the first four must hold 4000, 4001 and 4002 in order, and slot 5 must
                // hold 4003. Example: pos 2 checks slots 1, 3, 4 and 5 against 4000, 4001, 4002
                // and 4003.
                if (pos == 1) {
                    if (!(item5Id == 4003) ||
                        !(item2Id == 4000) ||
                        !(item3Id == 4001) ||
                        !(item4Id == 4002)) {
                        RunConfig.setIsCustomCandEdit(true);
                        RunConfig.setIsFirstCustomCandNotice(false);
                        return true;
                    }
                } else if (pos == 2) {
                    if (!(item5Id == 4003) ||
                        !(item1Id == 4000) ||
                        !(item3Id == 4001) ||
                        !(item4Id == 4002)) {
                        RunConfig.setIsCustomCandEdit(true);
                        RunConfig.setIsFirstCustomCandNotice(false);
                        return true;
                    }
                } else if (pos == 3) {
                    if (!(item5Id == 4003) ||
                        !(item1Id == 4000) ||
                        !(item2Id == 4001) ||
                        !(item4Id == 4002)) {
                        RunConfig.setIsCustomCandEdit(true);
                        RunConfig.setIsFirstCustomCandNotice(false);
                        return true;
                    }
                } else if (pos == 4) {
                    if (!(item5Id == 4003) ||
                        !(item1Id == 4000) ||
                        !(item2Id == 4001) ||
                        !(item3Id == 4002)) {
                        RunConfig.setIsCustomCandEdit(true);
                        RunConfig.setIsFirstCustomCandNotice(false);
                        return true;
                    }
                } else if (pos >= 5) {
                    if (!(item4Id == 4003) ||
                        !(item1Id == 4000) ||
                        !(item2Id == 4001) ||
                        !(item3Id == 4002)) {
                        RunConfig.setIsCustomCandEdit(true);
                        RunConfig.setIsFirstCustomCandNotice(false);
                        return true;
                    }
                }
            } else {
                // On a first notice, any other number of valid items is invalid.
                RunConfig.setIsCustomCandEdit(true);
                RunConfig.setIsFirstCustomCandNotice(false);
                return true;
            }
        } else {
            // After the first notice, the stored edited flag alone decides.
            if (RunConfig.isCustomCandEdit()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inserts the edited entry at pos, or appends it when pos is at or past the valid-item count.
     * It then logs FT99003 with the notice id and posts message 14 with the list. Nothing happens
     * when no list has been stored, and customNotice must be loaded because its id is read without
     * a check.
     */
    @Override
    public void onCandEdited(int pos, CustomCandEntry entry) {
        if (this.candList != null) {
            // Example: with 4 valid items, pos 4 or higher appends, and pos 0 to 3 inserts.
            if (pos >= this.candList.getValidItemCount()) {
                this.candList.addItem(entry);
            } else {
                this.candList.insertItem(pos, entry);
            }
            this.candList.getValidItems();
            TreeMap<String, String> paramMap = new TreeMap<>();
            paramMap.put("opcode", "FT99003");
            paramMap.put("d_noticeid", String.valueOf(customNotice.mMsgId));
            LogAgent.collectOpLog(paramMap, "oplog_settle");

            RunConfig.setIsCustomCandDeleteGuideShow(true);

            SimpleFinishResult result = new SimpleFinishResult();
            result.data = this.candList;
            handler.obtainMessage(14, result).sendToTarget();
        }
    }

    /**
     * Action 1 replaces a key-3999 entry with a new one built from the notice and posts message
     * 19. Action 3 resets or deletes the key-3999 entries. Action 4 removes the given entry.
     * Actions 3 and 4 post message 14 with the list only when they change it, and other action
     * values are ignored.
     */
    @Override
    public void onCandAction(int action, int pos, CustomCandEntry entry) {
        if (this.candList == null) {
            return;
        }

        if (action == 1) {  //add
            List<CustomCandEntry> allCand = this.candList.getItems();
            // The scan runs from the end and removes only the last key-3999 entry before the new
            // one is built.
            for (int i = allCand.size() - 1; i >= 0; i--) {
                CustomCandEntry cand = allCand.get(i);
                if (cand.getKeyId() == 3999) {
                    this.candList.removeItem(cand);
                    break;
                }
            }

            // Every entry matching the editing entry's key id is selected again, then editingCand
            // is cleared so this happens once.
            if (editingCand != null) {
                for (int i = allCand.size() - 1; i >= 0; i--) {
                    CustomCandEntry cand = allCand.get(i);
                    if (cand.getKeyId() == editingCand.getKeyId()) {
                        cand.setSelected(true);
                    }
                }
                editingCand = null;
            }

            CustomCandEntry customCandEntry = new CustomCandEntry();
            customCandEntry.setSelected(true);
            customCandEntry.setName(context.getString(StringRes3.custom_cand_name));
            customCandEntry.setDesc(context.getString(StringRes3.custom_cand_desc));
            // hasCustomCandItem looks for key code -1376 through isKeySelected.
            customCandEntry.setKeyCode(-1376);
            customCandEntry.setLongPressCode(-1377);
            customCandEntry.setKeyId(3999);
            // customIcon may still be null here; loadCustomCandNotice later fills in an entry that
            // has no drawable.
            customCandEntry.setDrawable(customIcon);
            customCandEntry.setImgPath(customNotice.mPicUrl);
            customCandEntry.setShowType(customNotice.mShowId);

            SimpleFinishResult result = new SimpleFinishResult();
            result.data = customCandEntry;
            result.listener = this;
            // arg1 carries pos - 1, so pos 3 is sent as 2. The listener is this manager.
            handler.sendMessage(handler.obtainMessage(19, pos - 1, -1, result));
        } else if (action == 3) { //reset,delete
            List<CustomCandEntry> allCand = this.candList.getItems();

            int update = 0, delete = 0;
            // After a removal, the index steps back one so that the entry following the removed
            // one is checked next when the list returned by getItems shrinks.
            for (int i = 0; allCand.size() != 0 && i < allCand.size(); ++i) {
                CustomCandEntry cand = allCand.get(i);
                if (cand.getKeyId() == 3999) {
                    if (pos == 1) { //pos：1-reset, otherwise delete
                        cand.setSelected(false);
                        update = 1;
                    } else {
                        // The task is given the notice before the field is cleared, so it still
                        // knows which message id to remove. Clearing the stored JSON stops the
                        // notice from being parsed again.
                        RemoveNoticeTask task = new RemoveNoticeTask(this, this.customNotice);
                        AsyncExecutor.execute(task);
                        this.candList.removeItem(cand);

                        customIcon = null;
                        this.customNotice = null;
                        RunConfig.setCustomNoticeContentString("");
                        i--;
                        delete = 1;
                    }
                } else if (this.editingCand != null && this.editingCand.getKeyId() == cand.getKeyId()) {
                    cand.setSelected(true);
                }
            }
            this.candList.getValidItems();

            // Nothing is posted when no key-3999 entry was found.
            if (delete != 0 || update != 0) {
                SimpleFinishResult result = new SimpleFinishResult();
                result.data = this.candList;
                handler.obtainMessage(14, result).sendToTarget();
            }
        } else if (action == 4) { //强制删除
            // A null entry is ignored and nothing is posted.
            if (entry != null) {
                this.candList.removeItem(entry);
                SimpleFinishResult result = new SimpleFinishResult();
                result.data = this.candList;
                handler.obtainMessage(14, result).sendToTarget();
            }
        }
    }

    /**
     * Returns true only when a non-empty list has key code -1376 selected, which is the code
     * onCandAction gives the entry it builds.
     */
    public boolean hasCustomCandItem() {
        if (this.candList != null && !this.candList.isEmpty()) {
            return this.candList.isKeySelected(-1376);
        }
        return false;
    }

    public int getCandShowPos() {
        return customNotice != null ? customNotice.mCandShowPos : -1;
    }

    public int getShowId() {
        return customNotice != null ? customNotice.mShowId : -1;
    }

    /**
     * Makes sure the key-3999 entry has its icon. With no cached notice, it parses the stored
     * JSON, or with no JSON it posts message 20 for the first key-3999 entry. For the first valid
     * key-3999 entry inside the window that has no drawable, it attaches the cached icon and posts
     * message 8, or starts a download. An expired notice triggers a refresh.
     */
    public void loadCustomCandNotice() {
        // This gate is stricter than the one in refreshCustomCand: both values must equal 1, and
        // any other value, not only 0, sends a refresh.
        if (BlcConfig.getConfigValue("110137") == 1 && BlcConfig.getConfigValue("110166") == 1) {
            if (candList != null && !candList.isEmpty()) {
                if (this.customNotice == null) {
                    String noticeJson = RunConfig.getCustomNoticeContentString();
                    if (TextUtils.isEmpty(noticeJson)) {
                        int index = 0;
                        while (index < this.candList.getItemCount()) {
                            CustomCandEntry entry = this.candList.getItem(index);
                            if (entry != null && entry.getKeyId() == 3999) {
                                SimpleFinishResult result = new SimpleFinishResult();
                                result.listener = this;
                                result.data = entry;
                                handler.sendMessage(handler.obtainMessage(20, -1, 4, result));
                                return;
                            }
                            index++;
                            continue;
                        }
                        // With no stored JSON and no key-3999 entry, there is nothing to do.
                        return;
                    }
                    this.customNotice = new NoticeItem();
                    JSONObject json;
                    try {
                        json = new JSONObject(noticeJson);
                        this.customNotice.fromJsonObject(json);
                    } catch (JSONException e) {
                        return;
                    }
                }
                ArrayList<CustomCandEntry> validEntry = this.candList.getValidItems();
                if (validEntry != null) {
                    int index = 0;
                    while (index < validEntry.size()) {
                        CustomCandEntry entry = validEntry.get(index);
                        if (entry != null && entry.getKeyId() == 3999) {
                            long endTime = this.customNotice.mEndTime;
                            long beginTime = this.customNotice.mStartTime;
                            long currentTime = System.currentTimeMillis();

                            if (currentTime >= beginTime && currentTime < endTime) {
                                // An entry that already has a drawable is left as it is; only the
                                // first valid key-3999 entry is considered.
                                if (entry.getDrawable() == null) {
                                    if (this.customIcon != null) {
                                        entry.setDrawable(this.customIcon);
                                        this.handler.sendEmptyMessage(8);
                                    } else {
                                        if (this.imageLoader == null) {
                                            this.imageLoader = new NetImageLoader(this.context);
                                        }
                                        // The listener ties the result to this entry. Returning
                                        // here skips the expiry check, which cannot hold inside
                                        // the window.
                                        this.imageLoader.loadDrawable(String.valueOf(this.customNotice.mMsgId),
                                                this.customNotice.mPicUrl, new CandIconLoadListener(this, entry));
                                        return;
                                    }
                                }
                            }
                            // This is also reached for a notice that has not started yet; only a
                            // time at or past mEndTime triggers the refresh.
                            if (currentTime >= endTime) {
                                sendCandRefresh(false);
                            }
                            return;
                        }
                        index++;
                        continue;
                    }
                    return;
                }
            }
        } else {
            sendCandRefresh(false);
        }
    }

    // Picks the message to send according to the notice's show id
    public void showCustomCandByType() {
        // Show id 2015 posts arg2 2, and 2014 posts arg2 1; any other id, or no loaded notice,
        // posts nothing.
        if (customNotice != null) {
            if (customNotice.mShowId == 2015) {
                sendCandShowMessage();
            } else if (customNotice.mShowId == 2014) {
                sendCandPosMessage();
            }
        }
    }

    /**
     * Both senders post message 20 with the show position as arg1 and this manager as listener.
     * They skip positions of zero or less and empty lists, and differ only in arg2.
     */
    private void sendCandPosMessage() {
        if (this.candList != null) {
            int pos = this.customNotice.mCandShowPos;
            if (pos > 0 && !this.candList.isEmpty()) {
                SimpleFinishResult result = new SimpleFinishResult();
                result.listener = this;
                handler.sendMessage(handler.obtainMessage(20, pos, 1, result));
            }
        }
    }

    private void sendCandShowMessage() {
        if (this.candList != null) {
            int pos = this.customNotice.mCandShowPos;
            if (pos > 0 && !this.candList.isEmpty()) {
                SimpleFinishResult result = new SimpleFinishResult();
                result.listener = this;
                handler.sendMessage(handler.obtainMessage(20, pos, 2, result));
            }
        }
    }

    /**
     * Posts message 20 with arg2 3, and arg1 is 1 when delayed and -2 otherwise. Nothing is sent
     * for a missing or empty list.
     */
    public void sendCandRefresh(boolean isDelayed) {
        if (this.candList != null && !this.candList.isEmpty()) {
            SimpleFinishResult refreshResult = new SimpleFinishResult();
            refreshResult.listener = this;
            handler.sendMessage(
                    handler.obtainMessage(20, isDelayed ? 1 : -2, 3, refreshResult));
        }
    }

    /**
     * Acts only when a notice gives a non-negative action id and a non-empty open URL, and logs
     * FT99004 with the last stored notice id first. Action 3042 runs the installed-app check on an
     * executor thread, 3001 opens a browser, and 3004 and 3047 open mmp activities. Other ids are
     * only logged.
     */
    public void handleNoticeClick() {
        int actionId = getActionId();
        String openUrl = getCustomOpenUrl();
        if (actionId >= 0 && !TextUtils.isEmpty(openUrl)) {
            TreeMap<String, String> paramMap = new TreeMap<>();
            paramMap.put("opcode", "FT99004");
            paramMap.put("d_noticeid", String.valueOf(RunConfig.getLastCustomCandNoticeID()));
            LogAgent.collectOpLog(paramMap, "oplog_settle");
            if (actionId == 3042) {
                String packageName = getWakeUpPkgName();
                String backupUrl = getBackupUrl();
                String uri = getOpenUrl();
                AsyncExecutor.execute(new LaunchNoticeTargetTask(this, packageName, uri, backupUrl));
            } else if (actionId == 3001) {
                CommonSettingUtils.launchBrowser(this.context, openUrl);
            } else if (actionId == 3004) {
                CommonSettingUtils.launchMmpActivity(this.context, openUrl, true, 2004);
            } else if (actionId == 3047) {
                CommonSettingUtils.launchMmpPopupActivity(this.context, openUrl, false, -1);
            }
        }
    }

    public String getBackupUrl() {
        return customNotice != null ? customNotice.mBackupurl : "";
    }

    public String getOpenUrl() {
        return customNotice != null ? customNotice.mOpenUrl : "";
    }

    public String getWakeUpPkgName() {
        return customNotice != null ? customNotice.mWakeUpPkgName : "";
    }

    public NoticeItem getGreetingsNotice() {
        return greetingsNotice;
    }

    /**
     * Marks the icon as pending, so the next replaceGreetingsIcon call inside the window starts
     * exactly one download.
     */
    public void setGreetingsNotice(NoticeItem notice) {
        greetingsPending = true;
        greetingsNotice = notice;
    }

    /**
     * Inside the greetings window, it downloads the icon once per setGreetingsNotice call, and
     * onFinish applies the result. Outside the window, before start or after end, it restores the
     * saved drawable of the first key-4013 entry and drops the notice and icon. It also removes
     * the notice by message id through the assist service. The list is kept for onFinish in both
     * cases.
     */
    public void replaceGreetingsIcon(CustomCandList candList) {
        if (greetingsNotice == null) {
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "loadGreetingsToolIconReplaceNotice notice = " + greetingsNotice);
        }

        greetingsCandList = candList;
        long currentTime = System.currentTimeMillis();
        long beginTime = greetingsNotice.mStartTime;
        long endTime = greetingsNotice.mEndTime;
        int msgId = greetingsNotice.mMsgId;
        if (currentTime >= beginTime && currentTime < endTime) {
            if (greetingsPending) {
                greetingsPending = false;
                if (imageLoader == null) {
                    imageLoader = new NetImageLoader(context);
                }
                imageLoader.loadDrawable(String.valueOf(msgId), greetingsNotice.mPicUrl, this);
            }
        } else {
            // Restoring needs a saved drawable, so nothing is restored if the greetings icon was
            // never applied.
            if (originalIcon != null && greetingsCandList != null && !greetingsCandList.isEmpty()) {
                for (int i = 0; i < greetingsCandList.getItemCount(); i++) {
                    CustomCandEntry entry = greetingsCandList.getItem(i);
                    if (entry.getKeyId() == 4013) {
                        entry.setDrawable(originalIcon);
                        break;
                    }
                }
            }
            greetingsNotice = null;
            greetingsIcon = null;
            if (assistService != null) {
                NoticeManager noticeManager = assistService.getNoticeManager();
                if (noticeManager != null) {
                    noticeManager.removeNoticeByMsgId(msgId);
                }
            }
        }
    }

    public AbsDrawable getGreetingsIcon() {
        return greetingsIcon;
    }

    /**
     * Shared by both notices, with the id string compared with each notice's mMsgId. For the
     * custom notice, a non-null bitmap becomes customIcon and reports true. A null bitmap or
     * another id reports false, so a greetings result also reports false while a custom notice is
     * cached. A matching greetings bitmap is applied and the list is posted with message 14.
     */
    @Override
    public void onFinish(String id, Bitmap bitmap) {
        loadingIcon = false;
        if (customNotice != null) {
            if (TextUtils.equals(id, String.valueOf(customNotice.mMsgId))) {
                // Returning here also skips the greetings check, which would not apply a null
                // bitmap anyway.
                if (bitmap == null) {
                    callback.onNoticeReady(false);
                    return;
                }

                customIcon = new MyBitmapDrawable(new BitmapDrawable(bitmap));
                callback.onNoticeReady(true);
            } else {
                callback.onNoticeReady(false);
            }
        }
        if (greetingsNotice != null && TextUtils.equals(id, String.valueOf(greetingsNotice.mMsgId))) {
            if (bitmap != null) {
                greetingsIcon = new MyBitmapDrawable(new BitmapDrawable(bitmap));
                applyGreetingsIcon();
                SimpleFinishResult result = new SimpleFinishResult();
                result.data = greetingsCandList;
                handler.obtainMessage(14, result).sendToTarget();
            }
        }
    }

    /**
     * Only a failure for the custom notice's id is reported. greetingsPending was cleared before
     * the download, so a failed greetings download is not retried until setGreetingsNotice is
     * called again.
     */
    @Override
    public void onError(String token, int error) {
        loadingIcon = false;
        if (customNotice != null) {
            if (TextUtils.equals(token, String.valueOf(customNotice.mMsgId))) {
                callback.onNoticeReady(false);
            }
        }
    }

    /**
     * Starts the custom icon download with this manager as receiver. The data argument is ignored,
     * and customNotice must be loaded because its id and URL are read without a check.
     */
    @Override
    public void onFinish(Object data) {
        if (imageLoader == null) {
            imageLoader = new NetImageLoader(context);
        }
        imageLoader.loadDrawable(String.valueOf(customNotice.mMsgId), customNotice.mPicUrl, this);
    }

    /**
     * Every key-4013 entry gets the greetings icon, while originalIcon keeps the drawable of the
     * last entry replaced.
     */
    private void applyGreetingsIcon() {
        if (greetingsIcon != null && greetingsCandList != null && !greetingsCandList.isEmpty()) {
            for (int i = 0; i < greetingsCandList.getItemCount(); i++) {
                CustomCandEntry entry = greetingsCandList.getItem(i);
                if (entry.getKeyId() == 4013) {
                    originalIcon = entry.getDrawable();
                    entry.setDrawable(greetingsIcon);
                }
            }
        }
    }

    /**
     * Reached only from refreshCustomCand, once the notice has passed its layout, id and
     * time-window checks.
     */
    private void notifyCandChanged() {
        loadingIcon = true;
        this.handler.obtainMessage(18, this).sendToTarget();
    }
}
