/*
 * Manages installed input languages and the current one. Reads go through languageStore. Add,
 * switch, update and remove each queue a task under "language". Add, switch and update lock this
 * service, as its synchronized methods do. These tasks change the store, the current language
 * saved in Settings, and language positions. Events reach listeners on the main thread through
 * handler2, and listener registration must happen on the UI thread.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.util.system.ThreadUtils;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.language.BaseLanguageItemData;
import com.iflytek.inputmethod.depend.input.language.ILanguageOpLocalCallback;
import com.iflytek.inputmethod.depend.input.language.OnLanguageChangeListener;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.language.install.LanguageInfoParser;
import com.iflytek.inputmethod.depend.input.language.install.LanguageInstallManager;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;
import com.iflytek.inputmethod.service.data.interfaces.ILanguage;
import com.iflytek.inputmethod.service.data.interfaces.ILanguage$DbLoadCallBack;
import com.iflytek.sdk.thread.AsyncExecutor;
import com.iflytek.sdk.thread.Priority;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class LanguageService extends BaseDataGetter implements ILanguage {
    /**
     * Cached current language. It is null until getCurrentLanguage parses it from Settings, or a
     * switch or a status-3 update sets it.
     */
    LanguageInfo currentLanguage;
    volatile LanguageCache languageStore;
    private IBusinessEntity<LanguageInfoResolver> businessEntity;
    /**
     * A LanguageChangeHandler on the main looper. Messages 0 and 1 come from the two send methods
     * below.
     */
    Handler handler2;
    private LanguageInstallManager installManager;
    /**
     * Created on first registration, so it stays null until then and LanguageChangeHandler skips
     * dispatch.
     */
    Set<OnLanguageChangeListener> listeners;

    @Override
    public Object get() {
        return asLanguage();
    }

    @Override
    public Set<OnLanguageChangeListener> getOnLanguageChangeListenerSet() {
        ensureUiThread();
        return listeners;
    }

    void sendLanguageChangedMessage(LanguageInfo info) {
        Message msg = Message.obtain();
        msg.obj = info;
        msg.what = 0;
        handler2.sendMessage(msg);
    }

    final void sendLanguageSavedMessage(LanguageInfo info) {
        Message msg = Message.obtain();
        msg.obj = info;
        msg.what = 1;
        handler2.sendMessage(msg);
    }

    /**
     * Throws when called off the UI thread, keeping the listener set on the thread where handler2
     * iterates it.
     */
    private void ensureUiThread() {
        if(!ThreadUtils.isUiThread()) {
            throw new RuntimeException("this op must do in a ui thread ");
        }
    }

    @Override
    public void registerOnLanguageChangeListener(OnLanguageChangeListener onLanguageChangeListener) {
        ensureUiThread();
        if(listeners == null) {
            listeners = new HashSet<>();
        }
        listeners.add(onLanguageChangeListener);
    }

    @Override
    public void unregister(OnLanguageChangeListener onLanguageChangeListener) {
        ensureUiThread();
        if(listeners != null) {
            listeners.remove(onLanguageChangeListener);
        }
    }

    /**
     * Starts loading the store right away, before any task asks it for languages.
     */
    public LanguageService(Context context, DataProvider dataProvider, LanguageCache dataStore) {
        super(context, dataProvider, dataStore);
        this.languageStore = dataStore;
        if (this.languageStore != null) {
            this.languageStore.loadLanguages();
        }
        handler2 = new LanguageChangeHandler(LanguageService.this);
    }

    /**
     * The Chinese default has id 0 and position 0. SwitchLanguageTask treats id 0 as the Chinese
     * method.
     */
    private synchronized LanguageInfo createDefaultChineseLanguage() {
        LanguageInfo info = new LanguageInfo("中文", 0
                , "zh-cn", "1.0.0", "", 0, 0, 1, "", "", ""
                , 3, "中文/Zh");
        info.setPosition(0);
        return info;
    }

    private synchronized LanguageInfo createDefaultEnglishLanguage() {
        LanguageInfo info = new LanguageInfo("英文", 1
                , "en", "1.0.0", "", 0, 0, 1, "", ""
                , "", 2, "English/En");
        info.setPosition(1);
        return info;
    }

    @Override
    public void loadEntity(IBusinessEntity businessEntity) {
        this.businessEntity = businessEntity;
    }

    public ILanguage asLanguage() {
        return this;
    }

    @Override
    protected void onMessage(int what, Message msg) {

    }

    @Override
    public synchronized HashMap getInstalledLanguages() {
        return languageStore.awaitLanguages();
    }


    /**
     * Returns the current language when its id matches; otherwise scans the installed map. Returns
     * null when the map is null or holds no such id. Calling getCurrentLanguage first may install
     * the defaults on a fresh setup.
     */
    @Override
    public synchronized LanguageInfo getLanguageInfo(int id) {
        LanguageInfo currentLanguage = getCurrentLanguage();
        if(currentLanguage == null || currentLanguage.getId() != id) {
            HashMap<Integer, LanguageInfo> installedLanguages = getInstalledLanguages();
            if(installedLanguages == null) {
                return null;
            }
            for(LanguageInfo languageInfo : installedLanguages.values()) {
                if(languageInfo.getId() == id) {
                    return languageInfo;
                }
            }
            return null;
        }
        return currentLanguage;
    }

    @Override
    public void load(ILanguage$DbLoadCallBack callback) {
        // 在后台线程运行。
        AsyncExecutor.executeSerial(new LanguageDbLoadTask(this, callback), "language", Priority.IMMEDIATE);
    }

    @Override
    public LanguageInfo getLanguageFromPath(String fileUrl, BaseLanguageItemData itemData, String des) {
        return businessEntity.get().parse2(fileUrl, itemData, des);
    }

    /**
     * With no cached value and no saved JSON, it saves Chinese as current and queues adds for
     * Chinese and English. The returned default is not stored in the field, so the next call reads
     * Settings again.
     */
    @Override
    public synchronized LanguageInfo getCurrentLanguage() {
        // 当前输入语言数据
        if (currentLanguage != null) {
            return currentLanguage;
        }
        String content = Settings.getString("key_current_languageinfo", "");
        if (TextUtils.isEmpty(content)) {
            // 设置默认语言：中文
            LanguageInfo defaultLanguage = createDefaultChineseLanguage();
            saveCurrentLanguage(defaultLanguage);
            addLanguage(defaultLanguage, null, null);
            // 默认同时安装英文
            addLanguage(createDefaultEnglishLanguage(), null, null);
            return defaultLanguage;
        } else {
            currentLanguage = LanguageInfoParser.getLanguageInfofromJson(content);
        }
        return currentLanguage;
    }

    /**
     * Skips the write when the language cannot be turned into JSON, leaving the previous value in
     * Settings.
     */
    final void saveCurrentLanguage(LanguageInfo info) {
        JSONObject jsonCurrentLangObj = LanguageInfoParser.turnLanguageInfotoJson(info);
        if (jsonCurrentLangObj != null) {
            Settings.setString("key_current_languageinfo", jsonCurrentLangObj.toString());
        }
    }

    /**
     * A null language is ignored. The second argument becomes the anchor that AddLanguageTask
     * writes to the store before saving the new entry.
     */
    @Override
    public void addLanguage(LanguageInfo languageInfo, LanguageInfo myLanguageInfo, ILanguageOpLocalCallback callback) {
        if(languageInfo == null) {
            return;
        }
        AsyncExecutor.executeSerial(new AddLanguageTask(this, languageInfo, myLanguageInfo, callback), "language", Priority.IMMEDIATE);
    }

    /**
     * Marks the old language with status 2 and the new one with status 3, then persists and caches
     * the new one. The store is written by the caller.
     */
    void updateCurrentLanguage(LanguageInfo newInfo, LanguageInfo oldInfo) {
        // 更新当前输入语言
        if (oldInfo != null) {
            oldInfo.setStatus(2);
        }
        newInfo.setStatus(3);
        saveCurrentLanguage(newInfo);
        currentLanguage = newInfo;
    }

    /**
     * The user-changed-layout flag is set at once on the calling thread, before the queued switch
     * runs.
     */
    @Override
    public synchronized void switchLanguage(LanguageInfo current, LanguageInfo old,
                                      ILanguageOpLocalCallback callback) {
        if(current == null) {
            return;
        }
        RunConfig.setUserChangedLayout(true);
        AsyncExecutor.executeSerial(new SwitchLanguageTask(this, current, old, callback), "language", Priority.IMMEDIATE);
    }

    /**
     * Queues UpdateLanguageTask2, which reports to listeners through message 1 rather than through
     * the given callback.
     */
    @Override
    public void updateLanguage(LanguageInfo languageInfo, ILanguageOpLocalCallback callback) {
        if(languageInfo == null) {
            return;
        }
        AsyncExecutor.executeSerial(new UpdateLanguageTask2(this, languageInfo), "language", Priority.IMMEDIATE);
    }

    /**
     * Queues RemoveLanguageTask, which deletes the entry and then shifts later positions down by
     * one.
     */
    @Override
    public void removeLanguage(LanguageInfo languageInfo, ILanguageOpLocalCallback callback) {
       AsyncExecutor.executeSerial(new RemoveLanguageTask(this, languageInfo, callback), "language", Priority.IMMEDIATE);
    }


    /**
     * Creates the install manager lazily. Type 1 installs from assets, and types 0 and 2 install
     * from a file path. Other types do nothing and leave the listener uncalled.
     */
    @Override
    public void installLanguage(String srcPath, String desPath, int sourceType, LanguageInstallManager.LocalInstallResultListener l) {
        if (installManager == null) {
            installManager = new LanguageInstallManager(context);
        }
        switch (sourceType) {
            case 1:
                installManager.installAssets(srcPath, desPath, l);
                break;
            case 0:
            case 2:
                installManager.installInPath(srcPath, desPath, l);
                break;
            default:
                break;
        }
    }




    /**
     * Moves status 3 to the given id. Any other language with status 3 gets 2, the matching one
     * gets 3, and each change is queued as an update. A null or empty map does nothing.
     */
    @Override
    public void updateToSelectLanguage(int id, ILanguageOpLocalCallback callback) {
        HashMap<Integer, LanguageInfo> infoHashMap = getInstalledLanguages();
        if (infoHashMap == null || infoHashMap.size() == 0) {
            return;
        }
        for (LanguageInfo info : infoHashMap.values()) {
            if (info.getStatus() == 3 && info.getId() != id) {
                info.setStatus(2);
                updateLanguage(info, callback);
            } else if (info.getId() == id) {
                info.setStatus(3);
                updateLanguage(info, callback);
            }
        }
    }

    /**
     * Decrements every position at or above the given one and queues each change as an update.
     * Example: a threshold of 1 turns positions 2 and 3 into 1 and 2, and leaves position 0
     * untouched.
     */
    void shiftPositions(int position) {
        HashMap<Integer, LanguageInfo> infoHashMap = getInstalledLanguages();
        if (infoHashMap == null || infoHashMap.size() == 0) {
            return;
        }
        for (LanguageInfo info : infoHashMap.values()) {
            if (info.getPosition() >= position) {
                info.setPosition(info.getPosition() - 1);
                updateLanguage(info, null);
            }
        }
    }
}
