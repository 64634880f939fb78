/*
 * An Android bound service that keeps the settings screen's skin data (themes under key 1, layouts
 * under key 16) and drives loading, switching, installing and downloading of skins. Clients
 * register listeners per type through addListener, which also creates one skin handler per type.
 * Handlers and loaders report back through the callback methods, which post messages to a
 * SkinMessageHandler. handleSkinMessage then saves the results in the shared SkinDataStore and
 * notifies listeners. Network results are matched to their request through pendingTaskMap and
 * merged into per-key SkinDataGroup pages. The current theme and the universalLayout flag are
 * shared state that theme switches and layout switches both rewrite.
 */
package com.iflytek.inputmethod.setting.skin.manager.impl;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.business.operation.entity.NetworkRecommendSkin;
import com.iflytek.business.operation.entity.NetworkRecommendSkinCategoryItem;
import com.iflytek.business.operation.entity.NetworkSkinItem;
import com.iflytek.inputmethod.newui.entity.constant.SkinPaths;
import com.iflytek.inputmethod.newui.entity.data.LayoutInfo;
import com.iflytek.inputmethod.newui.entity.data.SkinInfo;
import com.iflytek.inputmethod.newui.entity.data.ThemeInfo;
import com.iflytek.inputmethod.newui.view.skin.SkinManager;
import com.iflytek.inputmethod.newui.view.skin.SkinUtils;
import com.iflytek.inputmethod.process.interfaces.DialogHandler;
import com.iflytek.inputmethod.setting.SettingPrefs;
import com.iflytek.inputmethod.setting.skin.NetSkinLoader;
import com.iflytek.inputmethod.setting.skin.SkinDataListener;
import com.iflytek.inputmethod.setting.skin.SkinHandler;
import com.iflytek.inputmethod.setting.skin.constant.SkinConstants;
import com.iflytek.inputmethod.setting.skin.layout.LayoutSkinHandler;
import com.iflytek.inputmethod.setting.skin.manager.api.BaseSkinListener;
import com.iflytek.inputmethod.setting.skin.manager.api.NetSkinHandler;
import com.iflytek.inputmethod.setting.skin.manager.api.SkinDataManager;
import com.iflytek.inputmethod.setting.skin.manager.api.SkinLoadCallback;
import com.iflytek.inputmethod.setting.skin.manager.store.SkinDataGroup;
import com.iflytek.inputmethod.setting.skin.manager.store.SkinDataStore;
import com.iflytek.inputmethod.setting.skin.manager.data.BaseSkinData;
import com.iflytek.inputmethod.setting.skin.manager.data.LocalSkinData;
import com.iflytek.inputmethod.setting.skin.manager.data.NetSkinData;
import com.iflytek.inputmethod.setting.skin.manager.data.SettingLayoutData;
import com.iflytek.inputmethod.setting.skin.manager.data.SettingThemeData;
import com.iflytek.inputmethod.setting.skin.theme.ThemeSkinHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class SettingSkinDataService extends Service implements SkinDataListener, SkinLoadCallback, SkinDataManager {
    /**
     * Created in onCreate and returned unchanged from every onBind call.
     */
    private IBinder binder;
    /**
     * Cached current theme. getCurrentTheme rebuilds it lazily from SkinManager when it is null,
     * and switchSkin overwrites or clears it.
     */
    protected SettingThemeData currentTheme;
    /**
     * Created lazily by addListener, addNetHandler or storeNetSkin. Methods such as getSkinStatus,
     * switchSkin and getSkinsByKey dereference it directly, so one of those must run first.
     */
    SkinDataStore dataStore;
    SkinDownloadScheduler downloadScheduler;
    private BroadcastReceiver actionReceiver = new SkinActionReceiver(this);
    private SkinMessageHandler handler;
    /**
     * Maps a skin type key (1 or 16) to the ArrayList of BaseSkinListener registered for it.
     */
    private TreeMap listenerMap;
    private NetSkinLoader netSkinLoader;
    private TreeMap netHandlerMap;
    /**
     * Maps each network request id to the group key it was issued for, from mapTaskId until
     * popTaskId consumes it.
     */
    private TreeMap pendingTaskMap;
    SkinServiceListener serviceListener;
    /**
     * Maps a skin type key to its single SkinHandler. Entries are created only for types 1 and 16,
     * and all of them are released in onDestroy.
     */
    private TreeMap skinHandlerMap;
    /**
     * Set to true only when handleSkinMessage sees arg1 2 (themes) or 3 (layouts).
     * isSkinTypeEnabled reports these flags.
     */
    boolean themeLoaded = false;
    boolean layoutLoaded = false;
    private boolean universalLayout;

    // message.what picks the listener group (0 themes, 1 layouts); message.arg1 tells what happened
    static void handleSkinMessage(SettingSkinDataService service, Message message) {
        // Shared loop index, used only by the load-finished branch.
        int i = 0;
        ArrayList listeners;
        switch (message.what) {
            case 0:
                listeners = service.getListeners(1);
                break;
            case 1:
                listeners = service.getListeners(16);
                break;
            default:
                listeners = null;
                break;
        }
        // sendSkinMessage posts arg1 equal to what, so 0 saves a theme and 1 saves a layout.
        // sendSkinState maps what 0 to 2 and what 1 to 3, so a finished theme load notifies theme
        // listeners, while a finished layout load only sets its flag.
        switch (message.arg1) {
            case 0: {
                SettingThemeData themeData = (SettingThemeData) message.obj;
                int state = service.dataStore.saveSkin(themeData);
                // Listeners hear about the save only when saveSkin returns state 1 or 4. Any other
                // state, or a missing or empty listener list, ends here silently.
                if (state != 1 && state != 4 || listeners == null || listeners.isEmpty()) {
                    break;
                }
                for (int i1 = 0; i1 < listeners.size(); i1++) {
                    ((BaseSkinListener) listeners.get(i1)).onSkinStateChanged(1, state, themeData);
                }
                break;
            }
            case 1: {
                SettingLayoutData layoutData = (SettingLayoutData) message.obj;
                int state = service.dataStore.saveSkin(layoutData);
                if (state != 1 && state != 4 || listeners == null || listeners.isEmpty()) {
                    break;
                }
                for (int i1 = 0; i1 < listeners.size(); i1++) {
                    ((BaseSkinListener) listeners.get(i1)).onSkinStateChanged(16, state, layoutData);
                }
                break;
            }
            case 2:
                service.themeLoaded = true;
                if (listeners != null && !listeners.isEmpty()) {
                    for (; i < listeners.size(); i++) {
                        ((BaseSkinListener) listeners.get(i)).onLoadFinished();
                    }
                }
                break;
            case 3:
                service.layoutLoaded = true;
                break;
            default:
                break;
        }
    }

    /**
     * Builds the installed skin's directory as SKIN_DIR plus "theme" and a separator when type is
     * 7, then the name. For example, type 7 and name "a" give SKIN_DIR + "theme/a", and any other
     * type gives SKIN_DIR + "a". If the skin info cannot be loaded, nothing is applied.
     */
    static void installTheme(SettingSkinDataService service, String name, boolean enableNow, int type) {
        StringBuilder builder = new StringBuilder();
        builder.append(SkinPaths.SKIN_DIR);
        if (type == 7) {
            builder.append("theme");
            builder.append(File.separator);
        }
        String path = builder.append(name).toString();
        SkinInfo skinInfo = SkinUtils.loadSkinInfo(service, path, false);
        if (skinInfo != null) {
            skinInfo.setPath(path);
        }
        SettingThemeData themeData = new SettingThemeData(skinInfo, name, 4, SkinConstants.getDefaultFlag());
        if (skinInfo != null) {
            String currentId = SettingPrefs.getCurrentThemeId();
            SkinManager skinManager = SkinManager.getInstance();
            // With no stored current id, it falls back to the theme SkinManager is showing, so
            // reinstalling the active theme is still detected.
            if (currentId == null || TextUtils.isEmpty(currentId)) {
                ThemeInfo themeInfo = skinManager.getThemeInfo();
                if (themeInfo != null) {
                    currentId = themeInfo.getId();
                }
            }
            // Enabling right away only switches, if the theme is already stored. A reinstall of
            // the current theme is first registered and then switched to. Any other install is
            // only registered.
            if (enableNow) {
                service.applyThemeData(themeData);
            } else if (currentId != null && currentId.equals(skinInfo.getId())) {
                service.applyLocalTheme(skinInfo, name, path);
                service.applyThemeData(themeData);
            } else {
                service.applyLocalTheme(skinInfo, name, path);
            }
        }
    }

    static ArrayList getThemeListeners(SettingSkinDataService service) {
        return service.getListeners(1);
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        // Binder, message handler and download scheduler must exist before any client binds,
        // because the callbacks post through handler.
        this.binder = new SkinBinder(this);
        this.handler = new SkinMessageHandler(this);
        this.downloadScheduler = new SkinDownloadScheduler(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.iflytek.inputmethod.action.install_complete");
        intentFilter.addAction("com.iflytek.inputmethod.action.enable_skin_start");
        intentFilter.addAction("com.iflytek.inputmethod.action.del.theme");
        intentFilter.addAction("theme_has_changed");
        // The receiver is registered here and unregistered in onDestroy, so the two calls must
        // stay paired.
        registerReceiver(this.actionReceiver, intentFilter);
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override // android.app.Service
    public void onDestroy() {
        if (this.skinHandlerMap != null && !this.skinHandlerMap.isEmpty()) {
            Iterator it = this.skinHandlerMap.values().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                SkinHandler skinHandler = (SkinHandler) it.next();
                if (skinHandler != null) {
                    skinHandler.release();
                }
            }
        }
        // Dropping the map after releasing keeps getSkinHandler returning null for any late call.
        this.skinHandlerMap = null;
        unregisterReceiver(this.actionReceiver);
        // The handler is released after the receiver is unregistered and then set to null.
        // sendSkinMessage and sendSkinState dereference it, so they must not run after destroy.
        this.handler.release();
        this.handler = null;
        super.onDestroy();
    }

    /**
     * Switches to an already stored local theme matching this data. The key is its res id, or its
     * skin name when the res id is null. If no stored entry matches, it does nothing.
     */
    private void applyThemeData(SettingThemeData settingThemeData) {
        LocalSkinData localSkin;
        String resId = settingThemeData.getResId();
        if (resId == null) {
            resId = settingThemeData.getSkinName();
        }
        TreeMap localSkinMap = this.dataStore.getLocalSkinMap();
        if (localSkinMap == null || localSkinMap.isEmpty()) {
            localSkin = null;
        } else {
            localSkin = (LocalSkinData) localSkinMap.get(resId);
        }
        // The stored entry takes the new thumb and source paths before switchSkin runs, so
        // listeners see the updated paths. Any pending-update mark for that id is then cleared.
        if (localSkin != null) {
            localSkin.setThumbPath(settingThemeData.getThumbPath());
            localSkin.setSourcePath(settingThemeData.getSourcePath());
            switchSkin(resId, 1, false);
            if (SettingPrefs.hasPendingUpdate(localSkin.getResId())) {
                SettingPrefs.clearPendingUpdate(localSkin.getResId());
            }
        }
    }

    /**
     * Registers an installed theme without enabling it. The skin is marked disabled in prefs, the
     * source path gets the plain name, and the thumb path and extra info get the full directory
     * path.
     */
    private void applyLocalTheme(SkinInfo skinInfo, String name, String path) {
        SettingThemeData settingThemeData = new SettingThemeData(skinInfo, name, 4, SkinConstants.getDefaultFlag());
        boolean isNew = true;
        if (skinInfo != null) {
            SettingPrefs.setSkinEnabled(skinInfo.getId(), false);
        }
        settingThemeData.setSourcePath(name);
        settingThemeData.setThumbPath(path);
        settingThemeData.setExtraInfo(path);
        String resId = settingThemeData.getResId();
        if (resId == null) {
            resId = settingThemeData.getSkinName();
        }
        TreeMap localSkinMap = this.dataStore.getLocalSkinMap();
        LocalSkinData localSkin = (localSkinMap == null || localSkinMap.isEmpty()) ? null : (LocalSkinData) localSkinMap.get(resId);
        // An existing entry under the same key is updated in place (thumb path, version, flags,
        // layout support), and the new data object is not saved.
        if (localSkin != null) {
            isNew = false;
            localSkin.setThumbPath(settingThemeData.getThumbPath());
            localSkin.setVersion(settingThemeData.getVersion());
            localSkin.setFlags(settingThemeData.getFlags());
            ((SettingThemeData) localSkin).setLayoutSupport(settingThemeData.getLayoutSupport());
        }
        // Only themes that replace the layout internally get a preview image. It comes from the
        // layout of the first listed theme file, or from the first entry of the directory's layout
        // list when no files are listed.
        if (settingThemeData.getLayoutSupport() == ThemeInfo.LayoutSupport.INTERNAL_REPLACE) {
            String thumbPath = settingThemeData.getThumbPath();
            String[] themeFiles = settingThemeData.getThemeFiles();
            if (themeFiles != null && themeFiles.length > 0) {
                LayoutInfo layoutInfo = SkinUtils.loadLayoutInfo(this, thumbPath, themeFiles[0], false);
                if (layoutInfo != null) {
                    settingThemeData.setPreviewImage(layoutInfo.getPreviewPath());
                }
            } else {
                List layoutInfoList = SkinUtils.loadLayoutInfoList(this, thumbPath, false);
                if (layoutInfoList != null) {
                    settingThemeData.setPreviewImage(((LayoutInfo) layoutInfoList.get(0)).getPreviewPath());
                }
            }
        }
        // A new theme is saved and reported with state 1. An existing one is reported with state 4
        // and not saved again.
        if (isNew) {
            this.dataStore.saveSkin(settingThemeData);
            ArrayList listeners = getListeners(1);
            if (listeners != null && !listeners.isEmpty()) {
                for (int i = 0; i < listeners.size(); i++) {
                    ((BaseSkinListener) listeners.get(i)).onSkinStateChanged(1, 1, settingThemeData);
                }
                return;
            }
            return;
        }
        ArrayList listeners2 = getListeners(1);
        if (listeners2 != null && !listeners2.isEmpty()) {
            for (int i2 = 0; i2 < listeners2.size(); i2++) {
                ((BaseSkinListener) listeners2.get(i2)).onSkinStateChanged(1, 4, settingThemeData);
            }
        }
    }

    private SkinHandler getSkinHandler(int type) {
        if (this.skinHandlerMap == null || this.skinHandlerMap.isEmpty()) {
            return null;
        }
        return (SkinHandler) this.skinHandlerMap.get(Integer.valueOf(type));
    }

    /**
     * Returns null both when no listener was ever added and when the type has no list.
     */
    final ArrayList getListeners(int type) {
        if (this.listenerMap == null || this.listenerMap.isEmpty()) {
            return null;
        }
        return (ArrayList) this.listenerMap.get(Integer.valueOf(type));
    }

    @Override
    public final void addListener(int type, BaseSkinListener baseSkinListener) {
        SkinHandler skinHandler;
        if (this.dataStore == null) {
            this.dataStore = new SkinDataStore(this);
        }
        if (this.listenerMap == null) {
            this.listenerMap = new TreeMap();
        }
        ArrayList listeners = (ArrayList) this.listenerMap.get(Integer.valueOf(type));
        if (listeners == null) {
            listeners = new ArrayList();
            this.listenerMap.put(Integer.valueOf(type), listeners);
        }
        listeners.add(baseSkinListener);
        if (this.skinHandlerMap == null) {
            this.skinHandlerMap = new TreeMap();
        }
        // At most one handler per type: ThemeSkinHandler for 1, LayoutSkinHandler for 16. Other
        // types get a listener list but no handler.
        SkinHandler existingHandler = (SkinHandler) this.skinHandlerMap.get(Integer.valueOf(type));
        if (existingHandler == null) {
            switch (type) {
                case 1:
                    skinHandler = new ThemeSkinHandler(this, this);
                    existingHandler = skinHandler;
                    break;
                case 16:
                    skinHandler = new LayoutSkinHandler(this, this);
                    existingHandler = skinHandler;
                    break;
            }
            if (existingHandler != null) {
                this.skinHandlerMap.put(Integer.valueOf(type), existingHandler);
            }
        }
    }

    @Override
    public final void removeListener(int type, BaseSkinListener baseSkinListener) {
        if (this.listenerMap != null) {
            ArrayList listeners = (ArrayList) this.listenerMap.get(Integer.valueOf(type));
            if (listeners != null && !listeners.isEmpty()) {
                listeners.remove(baseSkinListener);
            }
        }
    }

    @Override
    public final void refreshSkinHandler(int type) {
        SkinHandler skinHandler = getSkinHandler(type);
        if (skinHandler != null) {
            ArrayList skinList;
            if (this.dataStore != null) {
                skinList = this.dataStore.getSkinList(type);
            } else {
                skinList = null;
            }
            if (skinList != null && !skinList.isEmpty()) {
                ArrayList listeners = getListeners(type);
                if (listeners == null || listeners.isEmpty()) {
                    return;
                }
                for (int i = 0; i < listeners.size(); i++) {
                    ((BaseSkinListener) listeners.get(i)).onSkinListChanged(skinList);
                }
                if (isSkinTypeEnabled(type)) {
                    return;
                }
            }
            SettingThemeData theme = getCurrentTheme();
            switch (type) {
                case 16:
                    if (theme != null) {
                        // For layouts the flag is recomputed from the current theme before the
                        // handler runs. It is true unless the theme reports UNIVERSAL_REPALCE.
                        this.universalLayout = theme.getLayoutSupport() != ThemeInfo.LayoutSupport.UNIVERSAL_REPALCE;
                    }
                    break;
                default:
                    break;
            }
            if (theme != null) {
                skinHandler.apply(theme);
            }
            skinHandler.refresh();
        }
    }

    private SettingThemeData getCurrentTheme() {
        // The cached theme is built once from SkinManager's theme. Built-in themes, and paths
        // longer than 7 characters starting with "assert", get state 1 and the skin flag. Any
        // other path, including an empty one, gets state 0 and the default flag.
        if (this.currentTheme == null) {
            ThemeInfo themeInfo = SkinManager.getInstance().getThemeInfo();
            if (themeInfo != null) {
                if (themeInfo.isBuiltIn()) {
                    this.currentTheme = new SettingThemeData(themeInfo, null, 1, SkinConstants.getSkinFlag());
                } else {
                    String path = themeInfo.getPath();
                    if (TextUtils.isEmpty(path) || path.length() <= 7 || !path.startsWith("assert")) {
                        this.currentTheme = new SettingThemeData(themeInfo, null, 0, SkinConstants.getDefaultFlag());
                    } else {
                        this.currentTheme = new SettingThemeData(themeInfo, null, 1, SkinConstants.getSkinFlag());
                    }
                }
            }
        }
        return this.currentTheme;
    }

    @Override
    public final int getSkinStatus(int type, String id) {
        // Needs dataStore, which is created by addListener, addNetHandler or storeNetSkin.
        return this.dataStore.getStatus(type, id);
    }

    @Override
    public final void enableSkin(String id, int type) {
        switchSkin(id, type, true);
    }

    @Override
    public final boolean switchSkin(String id, int type, boolean fromUser) {
        boolean switched = false;
        LocalSkinData findSkin = this.dataStore.findSkin(id, type);
        if (findSkin != null) {
            ArrayList listeners = getListeners(type);
            if (listeners != null && !listeners.isEmpty()) {
                switch (type) {
                    case 1:
                        // The used time is recorded before applySkin, so it is kept even when the
                        // scheduler rejects the switch.
                        SettingPrefs.setSkinUsedTime(id, System.currentTimeMillis());
                        if (!this.downloadScheduler.applySkin(findSkin, fromUser)) {
                            return false;
                        }
                        this.currentTheme = (SettingThemeData) findSkin;
                        this.universalLayout = this.currentTheme.getLayoutSupport() != ThemeInfo.LayoutSupport.UNIVERSAL_REPALCE;
                        // Layout listeners get state 2 with no data, and the stored layouts are
                        // reset, because the layout list depends on the theme that was just
                        // switched to.
                        ArrayList layoutListeners = getListeners(16);
                        if (layoutListeners != null && !layoutListeners.isEmpty()) {
                            for (int i = 0; i < layoutListeners.size(); i++) {
                                ((BaseSkinListener) layoutListeners.get(i)).onSkinStateChanged(16, 2, null);
                            }
                        }
                        ArrayList skinList = this.dataStore != null ? this.dataStore.getSkinList(16) : null;
                        if (skinList != null && !skinList.isEmpty()) {
                            this.dataStore.resetLayouts();
                        }
                        // When a layout handler is registered, a fresh LayoutSkinHandler is built,
                        // applied to the new theme and refreshed. The stored handler in
                        // skinHandlerMap is left as is.
                        if (getSkinHandler(16) != null) {
                            SkinHandler layoutSkinHandler = new LayoutSkinHandler(this, this);
                            SettingThemeData theme = getCurrentTheme();
                            if (theme != null) {
                                layoutSkinHandler.apply(theme);
                            }
                            layoutSkinHandler.refresh();
                        }
                        NetSkinData netSkin = this.dataStore.getNetSkin(id);
                        // A newer version of the same id on the network triggers a "theme_enable"
                        // broadcast carrying its download URL and the theme id.
                        if (netSkin != null && netSkin.getVersion() > findSkin.getVersion()) {
                            Intent intent = new Intent("theme_enable");
                            intent.putExtra("url", netSkin.getDownloadUrl());
                            intent.putExtra("theme_id", id);
                            sendBroadcast(intent);
                        }
                        break;
                    case 16:
                        // The scheduler receives the flag as it was before this layout is applied.
                        // The flag is updated from the layout only afterwards.
                        this.downloadScheduler.applyLayout(findSkin, this.universalLayout);
                        this.universalLayout = ((SettingLayoutData) findSkin).isLayoutReplaceable();
                        // A replaceable layout makes the theme named by its layout name current.
                        // Otherwise the cache is cleared, so getCurrentTheme rebuilds it from
                        // SkinManager on its next call.
                        if (this.universalLayout) {
                            String layoutName = ((SettingLayoutData) findSkin).getLayoutName();
                            if (this.dataStore != null) {
                                this.currentTheme = (SettingThemeData) this.dataStore.findSkin(layoutName, 1);
                            }
                        } else {
                            this.currentTheme = null;
                        }
                        for (int i = 0; i < listeners.size(); i++) {
                            ((BaseSkinListener) listeners.get(i)).onSkinApplied();
                        }
                        break;
                    default:
                        break;
                }
                switched = true;
            }
        }
        return switched;
    }

    @Override
    public final void applyLocalSkin(LocalSkinData localSkinData) {
        ArrayList skins;
        ArrayList listeners = getListeners(1);
        if (listeners != null && !listeners.isEmpty()) {
            if ((localSkinData.getFlags() & SkinConstants.getSkinFlag()) == SkinConstants.getSkinFlag()) {
                skins = getSkinHandler(1).getLayoutSkins();
            } else {
                skins = getSkinHandler(1).getThemeSkins();
            }
            this.downloadScheduler.updateOrder(skins, localSkinData);
            this.dataStore.saveSkin((BaseSkinData) localSkinData);
            for (int i = 0; i < listeners.size(); i++) {
                ((BaseSkinListener) listeners.get(i)).onSkinStateChanged(1, 2, localSkinData);
            }
        }
    }

    private NetSkinHandler getNetHandler(int type) {
        if (this.netHandlerMap == null || this.netHandlerMap.isEmpty()) {
            return null;
        }
        return (NetSkinHandler) this.netHandlerMap.get(Integer.valueOf(type));
    }

    /**
     * The first non-null handler for a type is kept, and later ones for the same type are ignored.
     * The network loader is created here on first use.
     */
    public final void addNetHandler(int type, NetSkinHandler netSkinHandler) {
        if (this.dataStore == null) {
            this.dataStore = new SkinDataStore(this);
        }
        if (this.netHandlerMap == null) {
            this.netHandlerMap = new TreeMap();
        }
        NetSkinHandler existingHandler = (NetSkinHandler) this.netHandlerMap.get(Integer.valueOf(type));
        if (existingHandler == null && netSkinHandler != null) {
            this.netHandlerMap.put(Integer.valueOf(type), netSkinHandler);
        }
        if (this.netSkinLoader == null) {
            this.netSkinLoader = new NetSkinLoader(this, this);
        }
    }

    public final void removeNetHandler(int type) {
        if (this.netHandlerMap != null) {
            this.netHandlerMap.remove(Integer.valueOf(type));
        }
    }

    // Starts a request and remembers its group key until the result arrives
    @Override
    public final long mapTaskId(long taskId, long groupKey) {
        long requestId;
        // Group key 400 is issued through requestTaskOnly and every other key through requestTask.
        // In both cases the returned request id is mapped back to the key.
        if (groupKey == 400) {
            requestId = this.netSkinLoader.requestTaskOnly(taskId);
        } else {
            requestId = this.netSkinLoader.requestTask(taskId, groupKey);
        }
        if (this.pendingTaskMap == null) {
            this.pendingTaskMap = new TreeMap();
        }
        // If the loader returns an id that is still pending, the earlier key is kept.
        if (this.pendingTaskMap.get(requestId) == null) {
            this.pendingTaskMap.put(requestId, groupKey);
        }
        return requestId;
    }

    /**
     * Returns and forgets the group key for a request. An unknown request, or no pending map at
     * all, yields 0.
     */
    private long popTaskId(long requestId) {
        if (this.pendingTaskMap != null) {
            Long groupKey = (Long) this.pendingTaskMap.get(requestId);
            if (groupKey != null) {
                this.pendingTaskMap.remove(Long.valueOf(requestId));
                return groupKey.longValue();
            }
            return 0L;
        }
        return 0L;
    }

    @Override
    public final void replaceLocalSkin(LocalSkinData localSkinData) {
        if (localSkinData != null && this.dataStore != null) {
            // The entry stored under the default skin id is removed before the new data is saved.
            String defaultSkinId = SettingPrefs.getDefaultSkinId();
            this.dataStore.removeSkin(defaultSkinId);
            this.dataStore.saveSkin(localSkinData);
        }
    }

    @Override
    public final void updateLocalSkin(LocalSkinData localSkinData) {
        if (localSkinData != null && this.dataStore != null) {
            this.dataStore.saveSkin(localSkinData);
        }
    }

    @Override
    public final void downloadNetSkin(NetSkinData netSkinData, DialogHandler dialogHandler) {
        if (this.netSkinLoader == null) {
            this.netSkinLoader = new NetSkinLoader(this, this);
        }
        // The loader returns a task key string, or null when it queues nothing. Only non-null keys
        // go to the download scheduler.
        String load = this.netSkinLoader.load(dialogHandler, netSkinData);
        if (load != null) {
            this.downloadScheduler.enqueue(load);
        }
    }

    @Override
    public final void cancelDownloads() {
        if (this.netSkinLoader != null) {
            this.netSkinLoader.cancelAll();
        }
    }

    @Override
    public final ArrayList getSkinsByKey(long key) {
        // Returns null when no page group exists for the key.
        SkinDataGroup group = this.dataStore.getGroup(key);
        if (group != null) {
            return group.getSkins();
        }
        return null;
    }

    @Override
    public final ArrayList getLocalSkinList() {
        if (this.dataStore == null) {
            return null;
        }
        return this.dataStore.getSkinList(1);
    }

    public final boolean hasMoreSkins(long key) {
        SkinDataGroup group = this.dataStore.getGroup(key);
        if (group != null) {
            return group.hasMore();
        }
        // A key with no group yet reports true, so callers treat it as having more to fetch.
        return true;
    }

    @Override
    public final void sendSkinMessage(int what, BaseSkinData baseSkinData) {
        SkinMessageHandler skinMessageHandler = this.handler;
        // arg1 repeats what, which handleSkinMessage reads as the save action, and arg2 is unused.
        skinMessageHandler.sendMessage(skinMessageHandler.obtainMessage(what, what, -1, baseSkinData));
    }

    @Override
    public final void sendSkinState(int what) {
        int state;
        // Maps what 0 to the theme-loaded action 2 and what 1 to the layout-loaded action 3. Any
        // other value becomes -1, which handleSkinMessage ignores.
        switch (what) {
            case 0:
                state = 2;
                break;
            case 1:
                state = 3;
                break;
            default:
                state = -1;
                break;
        }
        SkinMessageHandler skinMessageHandler = this.handler;
        skinMessageHandler.sendMessage(skinMessageHandler.obtainMessage(what, state, -1));
    }

    @Override
    public final void storeNetSkin(NetSkinData netSkinData) {
        String skinName;
        if (this.dataStore == null) {
            this.dataStore = new SkinDataStore(this);
        }
        // Keyed like local skins: the res id, or the skin name when the res id is null.
        String resId = netSkinData.getResId();
        if (resId != null) {
            skinName = resId;
        } else {
            skinName = netSkinData.getSkinName();
        }
        this.dataStore.putNetSkin(skinName, netSkinData);
    }

    @Override
    public final void onNetSkinResult(int errorCode, long requestId, int requestType, ArrayList items, int page, String extra) {
        // A type-2 net handler takes precedence, and type 1 is the fallback. With neither, the
        // result is dropped before popTaskId, so the request stays in pendingTaskMap.
        NetSkinHandler netHandler = getNetHandler(2);
        if (netHandler == null) {
            netHandler = getNetHandler(1);
        }
        if (netHandler != null) {
            switch (requestType) {
                case 30:
                    long groupKey = popTaskId(requestId);
                    // A nonzero error code is passed through unchanged. A missing or empty item
                    // list reports 0, and a list holding only null items reports 1.
                    if (errorCode != 0) {
                        netHandler.onResult(errorCode, groupKey);
                        return;
                    } else if (items != null && !items.isEmpty()) {
                        ArrayList netSkins = new ArrayList();
                        Iterator it = items.iterator();
                        while (it.hasNext()) {
                            NetworkSkinItem networkSkinItem = (NetworkSkinItem) it.next();
                            if (networkSkinItem != null) {
                                NetSkinData netSkinData = new NetSkinData(networkSkinItem, SkinConstants.NET_FLAG);
                                netSkins.add(netSkinData);
                                // Every item is stored as net skin data by its res id, so later
                                // lookups such as the version check in switchSkin can find it.
                                this.dataStore.putNetSkin(netSkinData.getResId(), netSkinData);
                            }
                        }
                        if (!netSkins.isEmpty()) {
                            SkinDataGroup group = this.dataStore.getGroup(groupKey);
                            if (group == null) {
                                group = new SkinDataGroup();
                                this.dataStore.putGroup(groupKey, group);
                            }
                            // The callback receives only skins not already in the group; for
                            // example, a previous page [A,B] and this batch [B,C] report [C]. The
                            // group is then replaced by the batch, with total set to its size.
                            // When every skin was known, the callback gets null.
                            ArrayList newSkins = mergeSkinLists(group.getSkins(), netSkins);
                            group.setSkins(netSkins);
                            group.setTotal(netSkins.size());
                            group.setPage(page);
                            netHandler.onNetSkinsLoaded(newSkins, groupKey, group.hasMore(), extra);
                            return;
                        }
                        netHandler.onResult(1, groupKey);
                        return;
                    } else {
                        netHandler.onResult(0, groupKey);
                        return;
                    }
                case 34:
                    long recommendGroupKey = popTaskId(requestId);
                    if (errorCode != 0) {
                        netHandler.onResult(errorCode, recommendGroupKey);
                        return;
                    } else if (items != null && !items.isEmpty() && items.get(0) != null) {
                        NetworkRecommendSkin networkRecommendSkin = (NetworkRecommendSkin) items.get(0);
                        List categoryItems = networkRecommendSkin.getCategoryItems();
                        if (categoryItems != null) {
                            Iterator it2 = categoryItems.iterator();
                            while (it2.hasNext()) {
                                for (NetworkSkinItem networkSkinItem2 : ((NetworkRecommendSkinCategoryItem) it2.next()).getSkinItems()) {
                                    NetSkinData netSkinData2 = new NetSkinData(networkSkinItem2, SkinConstants.NET_FLAG);
                                    this.dataStore.putNetSkin(netSkinData2.getResId(), netSkinData2);
                                }
                            }
                        }
                        netHandler.onRecommendLoaded(networkRecommendSkin, recommendGroupKey, extra);
                        return;
                    } else {
                        netHandler.onResult(0, recommendGroupKey);
                        return;
                    }
                default:
                    return;
            }
        }
    }

    @Override
    public final boolean isUniversalLayout() {
        // Reflects the last update made by refreshSkinHandler or switchSkin and starts as false.
        return this.universalLayout;
    }

    @Override
    public final void pauseDownloads() {
        this.downloadScheduler.pause();
    }

    @Override
    public final void resumeDownloads() {
        this.downloadScheduler.resume();
    }

    @Override
    public final void cancelNetTask(long taskId) {
        // Needs netSkinLoader, which exists only after addNetHandler or downloadNetSkin.
        this.netSkinLoader.cancel(taskId);
    }

    @Override
    public final boolean isSkinTypeEnabled(int type) {
        // Only keys 1 and 16 are tracked, and any other type reports false.
        switch (type) {
            case 1:
                return this.themeLoaded;
            case 16:
                return this.layoutLoaded;
            default:
                return false;
        }
    }

    // Returns the skins of newSkins that are not yet in oldSkins (all of them when oldSkins is null), or null if none
    private static ArrayList mergeSkinLists(ArrayList oldSkins, ArrayList newSkins) {
        ArrayList addedSkins = null;
        if (oldSkins == null) {
            addedSkins = new ArrayList();
            addedSkins.addAll(newSkins);
        } else {
            int oldSize = oldSkins.size();
            int newSize = newSkins.size();
            for (int i = 0; i < newSize; i++) {
                NetSkinData netSkinData = (NetSkinData) newSkins.get(i);
                if (netSkinData != null) {
                    boolean isNew = true;
                    for (int j = 0; j < oldSize; j++) {
                        NetSkinData oldSkinData = (NetSkinData) oldSkins.get(j);
                        // Skins are matched by res id. A new skin with a null res id never matches
                        // and is always counted as new, and null entries in newSkins are skipped.
                        if (netSkinData.getResId() != null && netSkinData.getResId().equals(oldSkinData.getResId())) {
                            isNew = false;
                            break;
                        }
                    }
                    if (isNew) {
                        if (addedSkins == null) {
                            addedSkins = new ArrayList();
                        }
                        addedSkins.add(netSkinData);
                    }
                }
            }
        }
        return addedSkins;
    }

    @Override
    public final void setServiceListener(SkinServiceListener skinServiceListener) {
        // Stored for the service's other parts, and no method shown here reads it.
        this.serviceListener = skinServiceListener;
    }
}
