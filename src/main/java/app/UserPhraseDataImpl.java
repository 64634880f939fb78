/*
 * Stores the user's quick-phrase groups and phrases, and the built-in inner phrases, in caches
 * obtained from the host's resource loader. Public calls queue task objects on
 * AsyncExecutor.executeSerial. Those tasks read and write the package-visible fields groupData,
 * innerPhrases, innerPhraseCache and initialized, then post results with sendMessage, and
 * onMessage hands each result to its listener. The caches are opened lazily by initCaches on first
 * use. Deletions are only queued by deleteContent and deleteGroup until the next commitGroups
 * applies them.
 */
package app;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;
import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseConstants;
import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseConstants.FileType;
import com.iflytek.inputmethod.depend.input.userphrase.entities.NewUserPhraseData;
import com.iflytek.inputmethod.depend.input.userphrase.entities.UserGroupItem;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;
import com.iflytek.inputmethod.service.data.interfaces.IUserPhrase;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserPhraseDataImpl extends BaseDataGetter implements UserPhraseStore,
        IUserPhrase {

    static final String TAG = "UserPhraseDataImpl";

    /**
     * Codes tagging results posted with sendMessage; onMessage switches on the same values.
     */
    static final int MSG_SAVE_GROUP = 2;
    static final int MSG_DELETE_CONTENT = 3;
    static final int MSG_DELETE_GROUP = 4;
    static final int MSG_LOAD_GROUP = 5;
    static final int MSG_IMPORT = 6;
    static final int MSG_EXPORT = 7;
    static final int MSG_LOAD_INNERPHRASE = 8;
    static final int MSG_INSTALL_FINISH = 9;

    /**
     * Source of legacy phrase records; LoadGroupsTask converts them into groups, and buildGroups
     * then clears it.
     */
    EntryCache dataSource;
    private DataProvider hostProvider;
    /**
     * Groups and phrases removed by the user are held here until commitGroups deletes them from
     * the caches and empties these lists.
     */
    private ArrayList<UserGroupItem> deletedGroups;
    private ArrayList<NewUserPhraseData> deletedPhrases;
    /**
     * Set by initCaches after the caches are fetched, and checked before cache access so the
     * caches are opened on first use.
     */
    volatile boolean initialized;
    private UserGroupCache groupCache;
    private UserPhraseCache phraseCache;
    private UserPhraseDatabase cacheManager;
    InnerPhraseCache innerPhraseCache;

    IBusinessEntity<InnerPhraseSource> innerDataEntity;
    /**
     * Inner phrases currently in memory, set by InnerPhraseLoadListener2 or by a successful
     * install. GetInnerPhraseTask returns this list directly when it is non-empty.
     */
    List<InnerPhrase> innerPhrases;

    /**
     * Groups shared by the tasks: set by load, import and save, and returned as is by
     * LoadGroupsTask while non-null.
     */
    UserGroupManager groupData;

    // 供导入导出任务调用
    static int runFileTask(UserPhraseDataImpl dataImpl, String path, int fileType, int operation) {
        return dataImpl.runImport(path, fileType, operation);
    }

    @Override
    public Object get() {
        return asUserPhrase();
    }

    public UserPhraseDataImpl(
            Context context, DataProvider hostProvider, EntryCache dataSource) {
        super(context, hostProvider, dataSource);
        this.dataSource = dataSource;
        this.hostProvider = hostProvider;
    }

    @Override
    public void loadEntity(IBusinessEntity dataEntity) {
        innerDataEntity = dataEntity;
    }

    @Override
    public void close() {
    }

    @Override
    public void get(OnSimpleFinishListener<UserGroupManager> listener) {
        // Loads and delivers the groups asynchronously through LoadGroupsTask; the listener is
        // called later from onMessage.
        AsyncExecutor.executeSerial(new LoadGroupsTask(this, listener));
    }

    @Override
    public void getInnerPhrase(OnSimpleFinishListener<List<InnerPhrase>> listener) {
        AsyncExecutor.executeSerial(new GetInnerPhraseTask(this, listener), TAG);
    }

    @Override
    public void installOnlineFastReply(String online, int id, String packageName, String version,
            ImeInstallResultListener listener) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "online = " + online);
        }
        // Both this empty-path return and the missing-file return below skip the delete at the
        // end, so the file is left in place in those cases.
        if (TextUtils.isEmpty(online)) {
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "context = " + context);
        }
        if (context == null || !FileUtils.isExist(online)) {
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "install online fast reply " + online);
        }
        String jsonData = FileUtils.readStringFromFile(new File(online));
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "资源包 jsonData " + jsonData);
        }
        // Parsed phrases go through MSG_INSTALL_FINISH so that innerPhrases and the cache are
        // replaced in onMessage. The listener gets status 8 as soon as the message is posted.
        if (!TextUtils.isEmpty(jsonData)) {
            ArrayList<InnerPhrase> result = new ArrayList<InnerPhrase>();
            new InnerPhraseParser().parsePhrasesJson(result, jsonData);
            final FinishResult finishResult = new FinishResult<>();
            finishResult.extra = result;
            sendMessage(MSG_INSTALL_FINISH, finishResult);
            listener.onImeInstallFinish(
                    id,
                    packageName,
                    version,
                    8
            );
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "安装完成");
            }
        }
        // Reached after any read attempt, so the package file is removed even when its content was
        // empty.
        FileUtils.deleteFile(online);
    }

    public IUserPhrase asUserPhrase() {
        return this;
    }

    @Override
    protected void onMessage(int what, Message msg) {
        switch (what) {
        // For these codes msg.obj carries the listener itself and arg1 the result code, unlike the
        // other cases, which carry a result holder.
        case MSG_SAVE_GROUP:
        case MSG_DELETE_CONTENT:
        case MSG_DELETE_GROUP:
            final OnSimpleFinishListener<Integer> listener1 = (OnSimpleFinishListener<Integer>) msg.obj;
            listener1.onFinish(msg.arg1);
            break;
        case MSG_IMPORT: {
            FinishResult importResult = (FinishResult) msg.obj;
            // The same false first argument is passed for both import and export results. data is
            // the result code returned by runFileTask, and extra is the reloaded groups.
            importResult.listener.onFinish(
                    false,
                    importResult.data,
                    importResult.extra
            );
        }
            break;
        case MSG_EXPORT: {
            FinishResult exportResult = (FinishResult) msg.obj;
            exportResult.listener.onFinish(
                    false,
                    exportResult.data,
                    exportResult.extra
            );
        }
            break;
        case MSG_LOAD_GROUP: {
            final SimpleFinishResult loadResult = (SimpleFinishResult) msg.obj;
            loadResult.listener.onFinish(loadResult.data);
        }
            break;
        case MSG_LOAD_INNERPHRASE: {
            final SimpleFinishResult loadResult = (SimpleFinishResult) msg.obj;
            if (loadResult.listener != null) {
                loadResult.listener.onFinish(loadResult.data);
            }
        }
            break;
        case MSG_INSTALL_FINISH: {
            //  接收安装结果
            FinishResult dataGetterFinishResult = (FinishResult) msg.obj;
            List<InnerPhrase> result = (List<InnerPhrase>) dataGetterFinishResult.extra;
            // An empty parse leaves the current innerPhrases and the cache untouched.
            if (!result.isEmpty()) {
                innerPhrases = result;
                //  innerPhrases 中数据已经赋值
                if (innerPhraseCache != null) {
                    innerPhraseCache.insertAll(innerPhrases);
                }
            }
        }
        break;
        default:
            break;
        }
    }

    /**
     * Rebuilds a UserGroupManager from the group and phrase caches, giving each group the phrases
     * whose parent equals its index. For example, with groups indexed 0 and 1 and a phrase with
     * parent 1, only group 1 gets that phrase. Returns null when no groups are stored; when there
     * are no phrases, the groups are added without a new phrase list.
     */
    protected UserGroupManager loadUserGroups() {
        UserGroupManager groups = null;
        List<UserGroupItem> gis = this.getGroups();
        if (gis != null && gis.isEmpty() == false) {
            List<NewUserPhraseData> dataList = this.getAllPhrases();
            groups = new UserGroupManager();
            for (UserGroupItem gitem : gis) {
                int index = gitem.index;
                if (dataList != null && dataList.isEmpty() == false) {
                    ArrayList<NewUserPhraseData> list = new ArrayList<NewUserPhraseData>();
                    for (NewUserPhraseData data : dataList) {
                        if (data.getParent() == index) {
                            list.add(data);
                        }
                    }
                    gitem.setUserPhraseData(list);
                }
                groups.addGroup(gitem);
            }
        }
        return groups;
    }

    /**
     * Builds the starter set: a recent group named 最近 at index 0, and the default-named group at
     * index 1 holding each entry of LOCAL_CONTENT. Both are handed to commitGroups before being
     * returned.
     */
    final UserGroupManager createDefaultGroups() {
        UserGroupManager groups = new UserGroupManager();

        // 创建最近分组
        UserGroupItem recentGroup = new UserGroupItem();
        recentGroup.name = "最近";
        recentGroup.index = 0;
        groups.addGroup(recentGroup);

        // 创建默认分组
        String name = context.getResources().getString(R.string.user_phrase_default_group_name);
        UserGroupItem defaultGroup = new UserGroupItem();
        defaultGroup.name = name;
        defaultGroup.index = 1;
        final String contents[] = UserPhraseConstants.LOCAL_CONTENT;
        for (int index = 0, LEN = contents.length; index < LEN; ++index) {
            defaultGroup.add(1, contents[index]);
        }
        groups.addGroup(defaultGroup);
        this.commitGroups(groups);
        return groups;
    }

    protected void resetDataSource() {
        dataSource.clearEntries();
    }

    /**
     * Writes pending changes to the caches. Queued deletions are applied first, and deleting a
     * group also removes the phrases whose parent is its index. Status flags then drive the
     * writes: any group with status 1 causes the whole group table to be cleared and rewritten,
     * status 2 groups are updated one by one, and phrases with status 1 or 2 are saved or updated.
     * Handled flags are reset to 0, so a second commit writes nothing. If anything was written,
     * the cache manager is closed.
     */
    protected void commitGroups(UserGroupManager groups) {
        // An empty or null manager returns before the deletion queues are touched, so they stay
        // pending.
        if (groups == null || groups.getCount() == 0) {
            return;
        }
        boolean flag = false;
        if (initialized == false) {
            initCaches();
        }
        // Without both caches nothing is written, and queued deletions are kept.
        if (groupCache == null || phraseCache == null) {
            return;
        }
        if (deletedGroups != null && deletedGroups.isEmpty() == false) {
            for (UserGroupItem gi : deletedGroups) {
                groupCache.deleteItem(gi);
                phraseCache.deleteByParent(gi.index);
            }
            deletedGroups.clear();
        }
        if (deletedPhrases != null && deletedPhrases.isEmpty() == false) {
            for (NewUserPhraseData upd : deletedPhrases) {
                phraseCache.deleteData(upd);
            }
            deletedPhrases.clear();
        }
        // 状态 1 为新增，2 为修改，处理后置为 0
        boolean groupstatus = false;
        ArrayList<UserGroupItem> gis = groups.getGroups();
        if (gis != null) {
            // The copy is what gets saved when the table is rewritten, so it includes unchanged
            // groups as well as new ones.
            List<UserGroupItem> cacheitems = new ArrayList<UserGroupItem>(gis);
            for (UserGroupItem gi : cacheitems) {
                if (gi.getStatus() == 1) {
                    groupstatus = true;
                    flag = true;
                    gi.setStatus(0);
                } else if (gi.getStatus() == 2) {
                    flag = true;
                    gi.setStatus(0);
                    groupCache.updateItem(gi);
                }
            }
            if (groupstatus == true) {
                groupCache.clearItems();
                groupCache.saveAllItems(cacheitems);
            }
        }
        ArrayList<NewUserPhraseData> dataList = new ArrayList<NewUserPhraseData>();
        for (UserGroupItem group : gis) {
            if (group == null) {
                continue;
            }
            ArrayList<NewUserPhraseData> datas = group.getUserPhraseDatas();
            if (datas != null) {
                dataList.addAll(datas);
            }
        }
        for (NewUserPhraseData upd : dataList) {
            if (upd == null) {
                continue;
            }
            if (upd.getStatus() == 1) {
                flag = true;
                phraseCache.saveData(upd);
                upd.setStatus(0);
            } else if (upd.getStatus() == 2) {
                flag = true;
                upd.setStatus(0);
                phraseCache.updateData(upd);
            }
        }
        if (flag == true) {
            closeCacheManager();
        }
    }

    /**
     * Converts legacy records into groups of up to 100 phrases, capped at 20 groups. GROUPLEN is
     * LEN / 100 + 1, so 250 records give 3 groups holding records 0–99, 100–199 and 200–249, while
     * exactly 200 records give 3 groups with the last one empty. Beyond 2000 records, the
     * remaining ones get no group. Group 0 takes the default name and the LOCAL_CONTENT entries;
     * the others are named 分组. Each phrase gets its position in the group as its sort index and
     * status 1, so commitGroups saves it; the EntryCache is cleared before that commit.
     */
    protected UserGroupManager buildGroups(List<UserPhraseRecord> upds) {
        UserGroupManager groups = null;
        final int LEN = upds.size();
        groups = new UserGroupManager();
        final String groupName = context.getResources().getString(R.string.user_phrase_default_group_name);
        final int GROUPNUM = 100;
        final int GROUPLEN = LEN / GROUPNUM + 1;
        for (int i = 0; i < GROUPLEN && i < 20; ++i) {
            UserGroupItem group = new UserGroupItem();

            if (i == 0) {
                // 第一组中放置定制短语
                group.name = groupName;
                final String contents[] = UserPhraseConstants.LOCAL_CONTENT;
                for (int index = 0; index < contents.length; ++index) {
                    group.add(1, contents[index]);
                }
            } else {
                group.name = "分组";
            }
            group.index = i;
            groups.addGroup(group);
            ArrayList<NewUserPhraseData> list = new ArrayList<NewUserPhraseData>();
            group.setUserPhraseData(list);
            for (int j = 0; j < GROUPNUM; ++j) {
                int index = i * GROUPNUM + j;
                if (index >= LEN) {
                    break;
                }
                UserPhraseRecord upr = upds.get(index);
                NewUserPhraseData data = new NewUserPhraseData();
                data.setContent(upr.getDataContent());
                data.setSortIndex(j);
                data.setParent(group.index);
                data.setStatus(1);
                list.add(data);
            }
        }
        this.resetDataSource();
        this.commitGroups(groups);
        return groups;
    }

    @Override
    public void save(UserGroupManager groups,
            OnSimpleFinishListener<Integer> listener) {
        AsyncExecutor.executeSerial(new SaveGroupsTask(this, groups, listener));
    }

    /**
     * Deletions are only queued here; they reach the cache when commitGroups runs, for example
     * through save.
     */
    @Override
    public void deleteContent(NewUserPhraseData data) {
        if (data != null) {
            if (deletedPhrases == null) {
                deletedPhrases = new ArrayList<NewUserPhraseData>();
            }
            deletedPhrases.add(data);
        }
    }

    @Override
    public void deleteGroup(UserGroupItem group) {
        if (deletedGroups == null) {
            deletedGroups = new ArrayList<UserGroupItem>();
        }
        deletedGroups.add(group);
    }

    @Override
    public void importUserPhrase(String path, FileType fileType, boolean merge,
            OnFinishListener<Integer> listener) {
        AsyncExecutor.executeSerial(new ImportPhraseTask(
                this,
                fileType,
                merge,
                path,
                listener
        ));
    }

    /**
     * Routes runFileTask operations; an unknown operation returns 1005 without touching any file.
     */
    private int runImport(String path, int fileType, int importType) {
        int res = 1005;
        switch (importType) {
        case 1:
            res = importFileByType(fileType, path, true);
            break;
        case 2:
            // 导出
            res = importByType(fileType, path);
            break;
        case 3:
            res = importFileByType(fileType, path, false);
            break;
        default:
            break;
        }
        return res;
    }

    /**
     * Writes the current phrases out: 1 writes INI, 2 writes CSV and 3 writes JSON. Any other code
     * returns 1005.
     */
    private int importByType(int fileType, String path) {
        int ret = 1005;
        if (fileType == 1) {
            UserPhraseIniFile ini = new UserPhraseIniFile(context, this);
            ret = ini.exportIni(path);
        } else if (fileType == 2) {
            UserPhraseExporter exporter = new UserPhraseExporter(context, this);
            ret = exporter.exportCsv(path);
        } else if (fileType == 3) {
            UserPhraseAppender appender = new UserPhraseAppender(context, this);
            // json is written by the phrase file format's own exporter
            ret = appender.exportToFile(path);
        }
        return ret;
    }

    /**
     * Reads phrases from path with the importer chosen by format and isDefault; an unknown format
     * returns 1005.
     */
    public int importFileByType(int fileType, String path, boolean isDefault) {
        int res = 1005;
        if (fileType == 1) {
            UserPhraseIniFile ini = new UserPhraseIniFile(context, this);
            res = ini.importIni(path);
        } else if (fileType == 2) {
            if (isDefault) {
                UserPhraseExporter exporter = new UserPhraseExporter(context, this);
                res = exporter.importFromFile(path);
            } else {
                UserPhraseOverwriter overwriter = new UserPhraseOverwriter(context, this);
                res = overwriter.importFromFile(path);
            }
        } else if (fileType == 3) {
            if (isDefault) {
                DefaultUserPhraseImporter importer = new DefaultUserPhraseImporter(context, this);
                res = importer.importFromFile(path);
            } else {
                UserPhraseAppender appender = new UserPhraseAppender(context, this);
                res = appender.importFromFile(path);
            }
        }
        return res;
    }

    /**
     * Writes groups and phrases straight to the caches without consulting status flags; isReset
     * clears both caches first. Returns false, writing nothing, when a cache is unavailable or
     * datas is null.
     */
    @Override
    public boolean saveAll(ArrayList<UserGroupItem> groups,
                           ArrayList<NewUserPhraseData> datas, boolean isReset) {
        if (initialized == false) {
            initCaches();
        }
        if (groupCache == null || phraseCache == null || datas == null) {
            return false;
        }
        if (isReset) {
            groupCache.clearItems();
            phraseCache.clearData();
        }
        if (groups == null) {
            groups = new ArrayList<UserGroupItem>();
        }
        // Makes the first saved group the recent group. When the list is empty or its first entry
        // is not named 最近, one is inserted at index 0 with its time set to the negated current
        // time.
        if (groups.isEmpty() || groups.get(0).name.equals("最近") == false) {// 添加最近分组
            UserGroupItem recent = new UserGroupItem();
            recent.name = "最近";
            recent.index = 0;
            recent.setTime(-System.currentTimeMillis());
            groups.add(0, recent);
        }
        groupCache.saveAllItems(groups);
        phraseCache.saveAllData(datas);
        this.close();
        return true;
    }

    @Override
    public List<UserGroupItem> getGroups() {
        if (this.initialized == false) {
            initCaches();
        }
        // Null means the group cache could not be obtained, which loadUserGroups treats the same
        // as having no groups.
        return this.groupCache == null ? null : groupCache.findAllItems();
    }

    @Override
    public List<NewUserPhraseData> getAllPhrases() {
        if (this.initialized == false) {
            initCaches();
        }
        return this.phraseCache == null ? null : phraseCache.findAllData();
    }

    @Override
    public void exportUserPhrase(String path, FileType fileType,
                                 OnFinishListener<Integer> listener) {
        AsyncExecutor.executeSerial(new ExportPhraseTask(
                this, fileType, path, listener
        ));
    }

    /**
     * Fetches the phrase, group and inner-phrase caches from the host's resource loader. The
     * loader is kept so closeCacheManager can close it after commits, and initialized is set last.
     */
    final void initCaches() {
        UserPhraseDatabase resLoader = hostProvider.getResourceLoader();
        cacheManager = resLoader;
        phraseCache = resLoader.getDataCache(UserPhraseCache.class);
        groupCache = resLoader.getDataCache(UserGroupCache.class);
        innerPhraseCache = resLoader.getDataCache(InnerPhraseCache.class);
        initialized = true;
    }

    private void closeCacheManager() {
        if (cacheManager != null) {
            cacheManager.close();
        }
    }

}
