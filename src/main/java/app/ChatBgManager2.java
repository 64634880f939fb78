/*
 * Keeps chat-background categories, each grouped with its backgrounds, built from JSON read from a
 * downloaded file, then a preset file, then the bundled assets. Construction starts a serial init
 * task, and loadCategories either answers at once or parks its callback until a handler message
 * with what 1 arrives. Superscript and lock flags from the JSON are reconciled with the cache
 * store. checkUpdate asks the server for a new list at most once a day; the response listener and
 * download callback later unzip the result, while selecting or reloading backgrounds runs in
 * background tasks.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatBgManager2 implements Handler.Callback, ChatBgDataLoader {
    Context context;
    Handler handler;
    AssistProcessService assistService;
    /**
     * Groups in the order the chatRelations array names them; cleared before each load and by
     * release, and passed to callbacks as this same list object.
     */
    private List<ChatBgGroup> categories;
    ChatBgCacheManager store;
    /**
     * Pending callback from loadCategories; set to null once served so each callback is answered
     * at most once.
     */
    private ResultCallback<List<ChatBgGroup>> listener;
    boolean initialized;
    private static final String chatBgRelativePath = "chatbg" + File.separator + "chat_bg.json";
    private static final String preChatBgRelativePath = "chatbg" + File.separator + "prechat_bg.json";
    /**
     * Location of the downloaded list on external storage; checkUpdate treats its absence as a
     * reason to reset the update timer and send an empty timestamp.
     */
    public static final String chatBgPath = SdCardUtils.getExternalStorageDirectory() + File.separator + "iFlyIME" + File.separator + chatBgRelativePath;
    public static final String preChatBgPath = SdCardUtils.getExternalStorageDirectory() + File.separator + "iFlyIME" + File.separator + preChatBgRelativePath;

    public ChatBgManager2(Context context, AssistProcessService service) {
        this.context = context;
        handler = new Handler(this);
        assistService = service;
        categories = new ArrayList<>();
        store = new ChatBgCacheManager(context);
        initialized = false;
        // Submitted under the same serial queue name as ApplyChatBgTask in onChatBgSelected.
        AsyncExecutor.executeSerial(new InitTask2(this), "ChatBackgroundChooseModel");
    }

    /**
     * Fills categories from the first source that parses. If the downloaded file is missing or
     * fails, its online timestamp is cleared and the file deleted, so the next update request
     * sends an empty timestamp. Afterwards the stored current background is replaced with the
     * first background of the first group when none is stored or its id is no longer loaded.
     */
    final void loadLocalChatBgs() {
        boolean loadLocal = false;
        File file = new File(chatBgPath);
        if (file.exists() && loadFromFile(file)) {
            loadLocal = true;
        }
        if (!loadLocal) {
            File preFile = new File(preChatBgPath);
            if (preFile.exists() && loadFromFile(preFile)) {
                loadLocal = true;
            }
            RunConfig.setOnlineChatBgTimeStamp("");
            file.delete();
        }
        if (!loadLocal) {
            loadFromAssets();
        }
        ChatBgInfo info = readCurrentChatBg();
        boolean setChat = info == null;
        // E.g. stored id 7 absent after an update: findChatBg returns null, setChat becomes true,
        // and the default is written.
        if (info != null && findChatBg(info.chatBgId) == null) {
            setChat = true;
        }
        if (setChat && getDefaultChatBg() != null) {
            RunConfig.setCurrentChatBgJsonStr(getDefaultChatBg().toJson().toString());
        }
    }

    /**
     * Linear search over all groups, skipping groups with a null list; returns the first match or
     * null.
     */
    private ChatBgInfo findChatBg(int chatBgId) {
        ChatBgInfo find = null;
        for (ChatBgGroup group : categories) {
            if (group.chatBgs == null) {
                continue;
            }
            for (ChatBgInfo info : group.chatBgs) {
                if (info.chatBgId == chatBgId) {
                    find = info;
                    break;
                }
            }
            if (find != null) {
                break;
            }
        }
        return find;
    }

    /**
     * Returns null when there are no groups or the first group is empty, in which case no default
     * is written.
     */
    private ChatBgInfo getDefaultChatBg() {
        if (categories.size() > 0) {
            ChatBgGroup group = categories.get(0);
            if (group.chatBgs != null && group.chatBgs.size() > 0) {
                return group.chatBgs.get(0);
            }
        }
        return null;
    }

    @Override
    public void loadCategories(ResultCallback<List<ChatBgGroup>> result) {
        // The callback is always stored; before initialization it waits for handleMessage, and a
        // second call made before then replaces the first.
        listener = result;
        if (initialized && listener != null) {
            listener.onResult(categories);
            listener = null;
        }
    }

    /**
     * Returns null when the stored string is null or is not valid JSON.
     */
    private ChatBgInfo readCurrentChatBg() {
        ChatBgInfo chatInfo = null;
        String chatInfoStr = RunConfig.getCurrentChatBgJsonStr();
        if (chatInfoStr != null) {
            try {
                JSONObject json = new JSONObject(chatInfoStr);
                ChatBgInfo item = new ChatBgInfo();
                item.fromJson(json);
                chatInfo = item;
            } catch (JSONException e) {
                if (Logging.isDebugLogging()) {
                    e.printStackTrace();
                }
            }
        }
        return chatInfo;
    }

    /**
     * Each source starts from an empty list, so groups added by a failed earlier source are not
     * carried into the next one.
     */
    private boolean loadFromFile(File file) {
        categories.clear();
        String jsonText = FileUtils.readStringFromFile(file);
        return parseChatBgJson(jsonText);
    }

    private boolean loadFromAssets() {
        categories.clear();
        String jsonText = FileUtils.readStringFromAssetsFile(context, chatBgRelativePath);
        return parseChatBgJson(jsonText);
    }

    /**
     * Builds groups in three passes: categories keyed by id, backgrounds keyed by id, then
     * relations linking them. Only categories named in a relation reach the list, and ids with no
     * match are skipped. Returns true only when every pass completes.
     */
    private boolean parseChatBgJson(String jsonText) {
        boolean result = false;
        if (TextUtils.isEmpty(jsonText)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(jsonText);
            JSONArray allCategories = json.getJSONArray("allCategories");
            if (allCategories == null) {
                return false;
            }

            SparseArray<ChatBgGroup> allCategoryes = new SparseArray<>();
            // With no record list, every category's superscript is turned off and saved as off for
            // the current version. Otherwise a category marked shown takes the red status of a
            // record matching its id and the current version, or saves its shown state if none
            // matches. Categories not marked shown are left as parsed.
            List<ChatBgSuperscriptRecord> records = store.getSuperscriptRecords();
            String version = RunConfig.getChatBgVersion();
            int len = allCategories.length();
            for (int i = 0; i < len; i++) {
                JSONObject jobj = (JSONObject) allCategories.get(i);
                if (jobj == null) {
                    continue;
                }
                ChatBgCategory category = new ChatBgCategory();
                category.fromJson(jobj);
                if (records == null) {
                    category.isSuperscriptShow = false;
                    store.saveSuperscript(category.categoryId, false, version);
                } else {
                    int categoryId = category.categoryId;
                    if (category.isSuperscriptShow) {
                        boolean syncToDataBase = false;
                        int size = records.size();
                        for (int j = 0; j < size; j++) {
                            ChatBgSuperscriptRecord temp = records.get(j);
                            // E.g. category 3 has a record only for version A while the current
                            // version is B: nothing matches, so it stays shown and a record for B
                            // is saved.
                            if (temp == null || temp.getCategoryId() != categoryId || !temp.getVersion().equals(version)) {
                                continue;
                            }
                            category.isSuperscriptShow = temp.isRedStatus();
                            syncToDataBase = true;
                            break;
                        }
                        if (!syncToDataBase) {
                            store.saveSuperscript(category.categoryId, category.isSuperscriptShow, version);
                        }
                    }
                }

                ChatBgGroup group = new ChatBgGroup();
                group.setCategory(category);
                // A repeated category id replaces the earlier group; the same holds for background
                // ids below.
                allCategoryes.put(category.categoryId, group);
            }
            JSONArray allBgs = json.getJSONArray("allChatBgs");
            if (allBgs == null) {
                return false;
            }
            SparseArray<ChatBgInfo> allChatBgs = new SparseArray<>();
            len = allBgs.length();
            for (int i = 0; i < len; i++) {
                JSONObject jobj = (JSONObject) allBgs.get(i);
                if (jobj == null) {
                    continue;
                }
                ChatBgInfo chatBg = new ChatBgInfo();
                chatBg.fromJson(jobj);
                allChatBgs.put(chatBg.chatBgId, chatBg);
            }

            JSONArray relations = json.getJSONArray("chatRelations");
            if (relations == null) {
                return false;
            }
            len = relations.length();
            for (int i = 0; i < len; i++) {
                JSONObject jobj = (JSONObject) relations.get(i);
                if (jobj == null) {
                    continue;
                }
                ChatBgCategoryIds relation = new ChatBgCategoryIds();
                relation.fromJson(jobj);
                int categoryId = relation.categoryId;
                ChatBgGroup group = allCategoryes.get(categoryId);
                if (group == null) {
                    continue;
                }
                // A category named by several relations is added once per relation, each time as
                // the same group object.
                categories.add(group);
                List<Integer> chatBgIds = relation.chatBgIds;
                if (chatBgIds == null) {
                    continue;
                }
                int size = chatBgIds.size();
                for (int j = 0; j < size; j++) {
                    int chatBgId = chatBgIds.get(j);
                    ChatBgInfo chatBg = allChatBgs.get(chatBgId);
                    if (chatBg == null) {
                        continue;
                    }
                    group.addChatBg(chatBg);
                    // A lock status held by the store overrides the JSON; a background locked in
                    // the JSON but unknown to the store is recorded as locked under its category.
                    if (store != null) {
                        if (store.isLocked(chatBgId)) {
                            chatBg.locked = store.getLockStatus(chatBgId);
                        } else if (chatBg.locked) {
                            store.addLock(chatBgId, categoryId, chatBg.locked);
                        }
                    }
                }
            }

            if (allCategoryes != null) {
                allCategoryes.clear();
            }
            if (allChatBgs != null) {
                allChatBgs.clear();
            }
            result = true;
        } catch (Exception e) {
            // malformed data counts as a failed parse
        }
        return result;
    }

    /**
     * Called from the download callback; the unzip runs in a background task rather than on the
     * calling thread.
     */
    void unzipDownloaded(DownloadObserverInfo downloadInfo){
        AsyncExecutor.execute(new ChatBgUnzipTask(this, downloadInfo));
    }

    /**
     * Deletes every plain file directly inside the directory whose name does not contain avoid,
     * leaving subdirectories; e.g. avoid "v2" keeps bg_v2.zip and deletes bg_v1.zip.
     */
    final boolean deleteOtherFiles(String url, String avoid) {
        boolean result = false;
        File baseDir = new File(url);
        if (!baseDir.exists() || !baseDir.isDirectory()) {
            return result;
        }
        String[] files = baseDir.list();
        File temp;
        int len = files.length;
        boolean keep;
        for (int i = 0; i < len; i++) {
            // Accepts the directory path with or without a trailing separator.
            if (url.endsWith(File.separator)) {
                temp = new File(url + files[i]);
            } else {
                temp = new File(url + File.separator + files[i]);
            }
            keep = temp.getName().contains(avoid);
            if (temp.isFile() && !keep) {
                temp.delete();
            }
        }
        return result;
    }

    /**
     * Limits requests to one per 24 hours (86,400,000 ms). The new time is stored before the
     * request is sent, so a failed request also waits a day. Without the downloaded file the timer
     * is first reset to 0, which forces an immediate request with an empty timestamp.
     */
    public void checkUpdate(){
        File f = new File(chatBgPath);
        if (!f.exists()) {
            resetUpdateState();
        }
        long oldtime = RunConfig.getChatBgUpdateTime();
        long updateTime = System.currentTimeMillis();
        if (updateTime - oldtime >= 3600 * 24 * 1000) {
            RunConfig.setChatBgUpdateTime(updateTime);
            if (assistService != null) {
                String time = "";
                if (f.exists()) {
                    time = RunConfig.getOnlineChatBgTimeStamp();
                }
                // The type is sent as the string "46"; quality -1 leaves the quality field unset.
                requestChatBgList(UrlAddresses.getUrlNonblocking("operationblc"), 46, time, -1);
            }
        }
    }

    final void resetUpdateState() {
        RunConfig.setOnlineChatBgTimeStamp("");
        RunConfig.setChatBgUpdateTime(0);
    }

    /**
     * One listener instance serves every request and holds this manager, which the download
     * callback reaches to call unzipDownloaded.
     */
    private RequestListener<GetResFileProtos.ResFileResponse> requestListener = new ChatBgRequestListener(this);

    private void requestChatBgList(String url ,int type ,String upTime, int quality){
        CommonProtos.CommonRequest mCommonReq = ClientInfoManager.getCommonProtos();
        // Without common client info no request is built and the call does nothing.
        if (mCommonReq != null){
            GetResFileProtos.ResFileRequest mResFileReq = new GetResFileProtos.ResFileRequest();
            mResFileReq.base = mCommonReq;
            if (type != -1) {
                mResFileReq.type = String.valueOf(type);
            }
            if (upTime != null){
                mResFileReq.uptime = upTime;
            }
            if (quality != -1) {
                mResFileReq.quality = String.valueOf(quality);
            }
            BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
            builder.listener(requestListener).url(url).operionType(74).version("3.0").cmd("100810").body(mResFileReq).method(NetRequest.RequestType.POST);
            RequestManager.addRequest(builder.build());
        }
    }

    @Override
    public void onChatBgSelected(ChatBgInfo info) {
        if (store == null || info == null) {
            return;
        }
        // A locked background is unlocked both in memory and in the store before it is applied.
        if (info.locked) {
            info.locked = false;
            store.setLockStatus(info.chatBgId, false);
        }
        AsyncExecutor.executeSerial(new ApplyChatBgTask(this, info), "ChatBackgroundChooseModel");
    }

    @Override
    public void release() {
        // After release, loadCategories only stores its callback until initialized becomes true
        // again.
        categories.clear();
        initialized = false;
    }

    @Override
    public void loadChatBgs(ChatBgCategory category) {
        if (store == null || category == null) {
            return;
        }
        AsyncExecutor.execute(new UpdateCategoryTask(this, category));
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg == null) {
            return false;
        }
        // Only what 1 delivers the pending callback; any other non-null message is still reported
        // as handled.
        switch (msg.what) {
            case 1:
                if (listener != null) {
                    listener.onResult(categories);
                    listener = null;
                }
        }
        return true;
    }
}
