/*
 * Data manager behind the BiuBiu feature: it owns the in-memory category tree, the lock and badge
 * cache, and the online update flow. Every task touching the database or the ini file is submitted
 * through AsyncExecutor.executeSerial under the shared name "BiuBiuDataManager", starting with the
 * lock-map load in the constructor. getAllData runs BiuBiuDataLoadTask, which calls back into
 * buildFirstCategory and buildSecondCategory to fill categories. checkUpdate sends a request at
 * most once a day; its response listener starts a download, and installOnlineData later swaps the
 * file in and flags the next load to rebuild.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.input.biubiu.BiuBiuFirstCategory;
import com.iflytek.inputmethod.depend.input.biubiu.BiuBiuSecordCategory;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiuDataLoadFinish;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiuDataManager;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BiuBiuDataManager implements IBiuBiuDataManager {
    static final String TAG = BiuBiuDataManager.class.getSimpleName();
    /**
     * Shared monitor that guards biubiu.ini between the loader's read and the copy-and-delete in
     * installOnlineData.
     */
    static final byte[] FILE_LOCK = new byte[0];
    private int selectIndex;
    //存放数据加载完毕后的回调
    private IBiuBiuDataLoadFinish loadFinishCallback;
    /**
     * One listener instance serves every request built in requestOnlineData.
     */
    private RequestListener<GetResFileProtos.ResFileResponse> responseListener = new BiuBiuResResponseListener(this);
    /**
     * Filled by BiuBiuDataLoadTask. It is null until the first load and is reset to null when an
     * update is pending.
     */
    ArrayList<BiuBiuFirstCategory> categories;
    Context context;
    /**
     * Stays null until setAssistService receives a non-null service. Both checkUpdate and the
     * update task do nothing without it.
     */
    AssistProcessService assistService;
    BiuBiuLockCache lockCache;

    public BiuBiuDataManager(Context context) {
        this.context = context;
        lockCache = new BiuBiuLockCache(context);
        // Loads the stored lock records into memory. buildSecondCategory later reads them through
        // isLocked, and this task goes in under the same queue name as every later task.
        AsyncExecutor.executeSerial(new BiuBiuLockLoadTask(this), "BiuBiuDataManager");
    }

    /**
     * 获取全部数据
     */
    @Override
    public void getAllData(IBiuBiuDataLoadFinish finish) {
        if (finish != null) {
            AsyncExecutor.executeSerial(new BiuBiuDataLoadTask(this, finish), "BiuBiuDataManager");
        }

    }

    /**
     * Turns one ini section into a first-level category and appends it only if at least one
     * second-level entry survives. The section's comma-separated "category" key names the
     * second-level sections, and "isShowSuperScript" seeds the badge flag. The badge is then
     * reconciled with the stored records. With no record list, the badge is forced off and saved
     * as off. When the ini asks for the badge, a stored record with the same name and version
     * supplies the red status; with no such record, true is saved. Example: the ini says true, "A"
     * is stored with version "1" and the current version is "2", so there is no match and "A" is
     * saved as true with version "2".
     */
    void buildFirstCategory(String name, HashMap<String, HashMap<String, String>> mSections, List<BiuBiuCategoryItem> lockItemList, String version) {
        if (!TextUtils.isEmpty(name)) {
            BiuBiuFirstCategory firstCategory = new BiuBiuFirstCategory();
            firstCategory.setName(name);
            firstCategory.setValues(new ArrayList<BiuBiuSecordCategory>());
            HashMap<String, String> pars = mSections.get(name);
            if (pars != null && !pars.isEmpty()) {
                String secondNameStr = pars.get("category");
                // Boolean.parseBoolean gives false for a missing key or for any text other than
                // "true", ignoring case.
                firstCategory.isSuperscriptShow = Boolean.parseBoolean(pars.get("isShowSuperScript"));
                if (!TextUtils.isEmpty(secondNameStr)) {
                    String[] secondNameArray = secondNameStr.split(",");
                    if (secondNameArray != null && secondNameArray.length > 0) {
                        for (String second : secondNameArray) {
                            buildSecondCategory(second, mSections, firstCategory);
                        }
                        if (firstCategory != null && firstCategory.getValues() != null && firstCategory.getValues().size() > 0) {
                            if (lockItemList == null) {
                                firstCategory.isSuperscriptShow = false;
                                lockCache.saveCategoryStatus(firstCategory.getName(), false, version);
                            } else {
                                if (firstCategory.isSuperscriptShow) {
                                    boolean lockItemExit = false;
                                    for (int index = 0; index < lockItemList.size(); index++) {
                                        BiuBiuCategoryItem lockItem = lockItemList.get(index);
                                        // Both name and version must match, so a record left from
                                        // an older version is ignored.
                                        if (lockItem != null && lockItem.getCategoryName().equals(name) && lockItem.getVersion().equals(version)) {
                                            lockItemExit = true;
                                            firstCategory.isSuperscriptShow = lockItem.isRedStatus();
                                            break;
                                        }
                                    }
                                    if (!lockItemExit) {
                                        lockCache.saveCategoryStatus(firstCategory.getName(), firstCategory.isSuperscriptShow, version);
                                    }
                                }
                            }
                            categories.add(firstCategory);
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds one second-level entry and adds it to the parent only when its "content" splits into
     * values. The pattern matches a literal backslash followed by n, so the ini text a\nb yields
     * "a" and "b". An entry whose "lock" is 1 or 2 is marked locked and gets its lock type and
     * share fields. Its stored lock state is looked up under the key parent name + "_" + entry
     * name, for example "A_B".
     */
    private void buildSecondCategory(String second, HashMap<String, HashMap<String, String>> mSections, BiuBiuFirstCategory
            firstCategory) {
        BiuBiuSecordCategory secordCategory = null;
        if (!TextUtils.isEmpty(second)) {
            HashMap<String, String> scendgory = mSections.get(second);
            if (scendgory != null && !scendgory.isEmpty()) {
                String name = scendgory.get("name");
                if (!TextUtils.isEmpty(name)) {
                    secordCategory = new BiuBiuSecordCategory();
                    secordCategory.setName(name);
                    String strs = scendgory.get("content");
                    if (!TextUtils.isEmpty(strs)) {
                        String[] values = strs.split("\\\\n");
                        if (values != null && values.length > 0) {
                            secordCategory.setValues(values);
                            // "order" is parsed only when content produced values.
                            secordCategory.setOrder(Integer.parseInt(scendgory.get("order")));
                        }
                    }
                    // parseIntOrDefault turns a missing or non-numeric value into -1, so such
                    // entries stay unlocked.
                    if (scendgory.containsKey("lock") && (parseIntOrDefault(scendgory.get("lock")) == 1 || parseIntOrDefault(scendgory.get("lock")) == 2)) {
                        //需要加锁显示
                        secordCategory.setLock(true);
                        secordCategory.setLockType(Integer.parseInt(scendgory.get("lock")));
                        String url = scendgory.containsKey("shareurl") ? scendgory.get("shareurl") : "";
                        secordCategory.setShareUrl(url);
                        String shareContent = scendgory.containsKey("sharecontent") ? scendgory.get("sharecontent") : "";
                        secordCategory.setShareContent(shareContent);
                        if (lockCache != null) {
                            // isLocked only reports whether a record exists for the key. The
                            // stored status is read separately below.
                            boolean isLock = lockCache.isLocked(firstCategory.getName() + "_" + name);
                            // First sighting of this key: a record with status true is stored, so
                            // the entry starts locked.
                            if (!isLock) {
                                BiuBiuLockItem lockItem = new BiuBiuLockItem();
                                lockItem.setName(firstCategory.getName() + "_" + name);
                                lockItem.setStatus(true);
                                lockItem.setParentName(firstCategory.getName());
                                lockCache.saveLockItem(lockItem);
                            } else {
                                // Known key: the stored status decides, so an entry unlocked
                                // earlier stays unlocked.
                                secordCategory.setLock(lockCache.getLockStatus(firstCategory.getName() + "_" + name));
                            }
                        }
                    }
                }
            }
        }
        // Entries without values are dropped, even when locked.
        if (secordCategory != null && secordCategory.getValues() != null && secordCategory.getValues().size() > 0) {
            firstCategory.getValues().add(secordCategory);
        }
    }

    /**
     * 检查更新
     */
    @Override
    public void checkUpdate(IBiuBiuDataLoadFinish callback) {
        this.loadFinishCallback = callback;
        // The callback is stored even when no request is sent. 24 * 60 * 60 * 1000 is 86,400,000
        // ms, one day. The timestamp is written only after a submit, so calls made without an
        // assist service try again next time.
        long lastRequestTime = RunConfig.getBiuBiuUpdateTime();
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastRequestTime >= 24 * 60 * 60 * 1000) {
            if (assistService != null) {
                submitOnlineUpdate();
                RunConfig.setBiuBiuUpdateTime(currentTime);
            }
        }
    }

    /**
     * 转换在线数据
     */
    @Override
    public void installOnlineData(final String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Under FILE_LOCK the downloaded file replaces files/biubiu/biubiu.ini and the download is
        // deleted. The need-update flag is then set, so the next getAllData drops its cached
        // categories and rereads the file.
        synchronized (FILE_LOCK) {
            FileUtils.copyFile(path, context.getFilesDir().getAbsolutePath() + File.separator + "biubiu/biubiu.ini", true);
            FileUtils.deleteFile(path);
            RunConfig.setIsBiuBiuNeedUpdate(true);
            if (loadFinishCallback != null) {
                loadFinishCallback.onUpdateFinish();
            }
        }

    }

    /**
     * 在线更新
     */
    private void submitOnlineUpdate() {
        AsyncExecutor.executeSerial(new BiuBiuOnlineUpdateTask(this), "BiuBiuDataManager");
    }

    /**
     * 请求在线数据
     */
    void requestOnlineData(String url, int type, String uptime, int quality) {
        // Nothing is sent without common client info. Passing -1 for type or quality, or null for
        // uptime, leaves that field unset. The response arrives in responseListener.
        CommonProtos.CommonRequest commonRequest = ClientInfoManager.getCommonProtos();
        if (commonRequest != null) {
            GetResFileProtos.ResFileRequest resFileRequest = new GetResFileProtos.ResFileRequest();
            resFileRequest.base = commonRequest;
            if (type != -1) {
                resFileRequest.type = String.valueOf(type);
            }
            if (uptime != null) {
                resFileRequest.uptime = uptime;
            }
            if (quality != -1) {
                resFileRequest.quality = String.valueOf(quality);
            }
            BlcPbRequest$Builder mBuilder = new BlcPbRequest$Builder();
            // Operation type, version string and command are fixed values for this request.
            mBuilder.listener(responseListener).url(url).operionType(74)
                    .version("3.0")
                    .cmd("100810")
                    .body(resFileRequest)
                    .method(NetRequest.RequestType.POST);
            RequestManager.addRequest(mBuilder.build());
        }
    }

    private int parseIntOrDefault(String source) {
        // Returns -1 on any parse failure, including null: "2" gives 2, "x" gives -1.
        int result = -1;
        try {
            result = Integer.parseInt(source);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public int getSelectIndex() {
        return selectIndex;
    }

    @Override
    public void setSelectIndex(int position, BiuBiuFirstCategory category) {
        // The index is kept only in memory, while the category's current badge flag is persisted
        // by a queued task.
        selectIndex = position;
        if (category != null) {
            AsyncExecutor.executeSerial(new BiuBiuSelectTask(this, category), "BiuBiuDataManager");
        }
    }

    @Override
    public void setAssistService(AssistProcessService assistService) {
        // A null service is ignored, so any earlier service is kept.
        if (assistService == null) {
            return;
        }
        this.assistService = assistService;
    }

    @Override
    public void unLockValue(int value) {
        // value indexes categories; values at or above its size are ignored. Each locked entry of
        // that category is unlocked in memory and its lockMap record updated. BiuBiuUnlockTask
        // then writes status false for every database row whose parent is this category.
        if (categories != null && lockCache != null) {
            if (value < categories.size()) {
                String name = categories.get(value).getName();
                ArrayList<BiuBiuSecordCategory> sLocks = categories.get(value).getValues();
                if (sLocks != null) {
                    Iterator<BiuBiuSecordCategory> iterable = sLocks.iterator();
                    while (iterable.hasNext()) {
                        BiuBiuSecordCategory sLock = iterable.next();
                        if (sLock.isLock()) {
                            sLock.setLock(false);
                            lockCache.updateLockStatus(name + "_" + sLock.getName(), false);
                        }
                    }
                }
                AsyncExecutor.executeSerial(new BiuBiuUnlockTask(this, name), "BiuBiuDataManager");
            }
        }
    }


}
