/*
 * Holds and serves an input method's skin data: parsed layouts, drawables, resolution matches,
 * theme state, custom candidates and custom symbols. Loading starts in loadEntity, which queues
 * asynchronous tasks, most of them under the "skin" key of executeSerial. Results come back as
 * numbered messages that onMessage hands to the caller's listener or to the
 * OnSkinDataChangeListener set through setInputCallback. Layouts are cached in two SparseArrays
 * under int keys from packLayoutKey, and drawables in per-orientation maps keyed by keyboard type
 * and id, guarded by this object's monitor. A theme switch goes from enableTheme or
 * enableInnerTheme to a message and then a serial task, and applyThemeInternal releases the old
 * resources, loads the new theme and refreshes cached layouts.
 */
package app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.SparseArray;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.ThreadUtils;
import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.bugly.BuglyCrashConstants;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.language.install.LanguageInfoParser;
import com.iflytek.inputmethod.depend.input.mode.LayoutType;
import com.iflytek.inputmethod.depend.input.skin.SkinDirUtils;
import com.iflytek.inputmethod.depend.input.skin.ThemeInfoUtils;
import com.iflytek.inputmethod.depend.input.skin.entities.LayoutInfo;
import com.iflytek.inputmethod.depend.input.skin.entities.SoundEggItem;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;
import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;
import com.iflytek.inputmethod.depend.input.skin.manifest.ThemeManifest;
import com.iflytek.inputmethod.depend.input.skin.manifest.ThemeManifestItem;
import com.iflytek.inputmethod.depend.recovery.RecoveryHelper;
import com.iflytek.inputmethod.plugin.data.PluginData;
import com.iflytek.inputmethod.service.data.DataUtils;
import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;
import com.iflytek.inputmethod.service.data.interfaces.ICustomCand;
import com.iflytek.inputmethod.service.data.interfaces.ICustomSymbol;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.ILanguage;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;
import com.iflytek.inputmethod.service.data.interfaces.IResConfig;
import com.iflytek.inputmethod.service.data.interfaces.ISkin;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.service.data.interfaces.OnLayoutLoadFinishListener;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;
import com.iflytek.inputmethod.service.data.interfaces.OnSkinDataChangeListener;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;
import com.iflytek.inputmethod.service.data.module.style.MultiColorStyle;
import com.iflytek.sdk.thread.AsyncExecutor;
import com.iflytek.sdk.thread.Priority;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class SkinDataImpl extends BaseDataGetter implements CustomCandManager.PluginChecker, IDrawableLoader, ISkin {
    /**
     * Static, so every SkinDataImpl instance shares it; together with the volatile
     * themeInitialized flag it limits ensureThemeManagerLoaded to one load.
     */
    private static final byte[] themeLock = new byte[0];

    /**
     * Static lock shared by all instances, guarding the one-time symbol file read in
     * ensureSymbolsLoaded.
     */
    private static final byte[] symbolLock = new byte[0];

    /**
     * Static lock shared by all instances, guarding ensureCustomCandLoaded; resetCaches clears the
     * flag it protects so a later call loads again.
     */
    private static final byte[] customCandLock = new byte[0];

    /**
     * Set by setLayoutInfo, which also refreshes layoutResData; every resolution lookup reads it
     * through getLayoutInfo, and while it is null resolveLayoutRes matches without a default res
     * or resolution list.
     */
    private LayoutInfo layoutInfo;

    /**
     * Resolution match that getResDataInternal returns when isPortrait is false; filled lazily
     * there or eagerly by setLayoutInfo, and cleared by resetCaches.
     */
    private ResData layoutResData;

    /**
     * Filled only on the alternative branch of getResDataInternal, from a lookup with width and
     * height swapped; its y ratio is derived from landResData.
     */
    private ResData portraitResData;

    /**
     * Resolution match for the isPortrait true branch of getResDataInternal, with its x and y
     * ratios rearranged when first computed.
     */
    private ResData landResData;

    /**
     * Matched directory computed once by getMatchedLayoutDir and reused for every png directory
     * path afterwards.
     */
    private String matchedLayoutDir;

    /**
     * Drawables stored with isPortrait true, keyed first by keyboard type and then by drawable id;
     * keyboard type -1 goes to commonDrawables instead. releaseThemeResources sets it to null and
     * putDrawableInternal rebuilds it on demand.
     */
    private SparseArray<SparseArray<AbsDrawable>> typedDrawables;

    /**
     * Drawables stored with isPortrait true and keyboard type -1, keyed by drawable id.
     */
    private SparseArray<AbsDrawable> commonDrawables;

    /**
     * Same two-level map as typedDrawables, for drawables stored with isPortrait false.
     */
    private SparseArray<SparseArray<AbsDrawable>> typedDrawablesAlt;

    /**
     * Keyboard type -1 drawables stored with isPortrait false, keyed by drawable id.
     */
    private SparseArray<AbsDrawable> commonDrawablesAlt;

    /**
     * Widget styles keyed by keyboard type; while set, getWidgetData answers from it synchronously
     * instead of queuing a load.
     */
    private SparseArray<ItemStyle> widgetData;

    /**
     * Last search candidate style delivered through code 12; releaseThemeResources resets it to
     * null.
     */
    private TextStyle searchCandidateData;

    /**
     * Last balloon data delivered through code 3; once set, getBalloonData answers from it without
     * a task, and applyThemeInternal reloads its drawables for a new theme.
     */
    private KeyGridBuilder balloonData;

    /**
     * Layouts cached by cacheLayout with land true, under keys from makeLayoutKey; created lazily,
     * so it stays null until the first such layout.
     */
    private SparseArray<LayoutBlock> layoutsPrimary;

    /**
     * Layouts cached with land false; after a theme switch applyThemeInternal reloads the
     * drawables of each entry.
     */
    private SparseArray<LayoutBlock> layoutsSecondary;

    /**
     * Assigned by loadEntity; its get() value supplies layouts and item styles and owns the cache
     * that releaseThemeResources clears.
     */
    IBusinessEntity<LayoutDataSource> businessEntity;

    /**
     * Receives music skin set and release events from applyMusicSkin; playKeySound also plays
     * through it.
     */
    MusicSkinListener musicSkinListener;

    /**
     * True when loadEntity found no current language or one with id 0 or 1, the ids this class
     * treats as the default language.
     */
    boolean isDefaultLanguage;

    /**
     * Created in loadEntity and reset on every theme change message, so getAnimationEventListener
     * returns null before loadEntity runs.
     */
    private KeyboardAnimationHelper animationListener;

    /**
     * Read and written inside themeLock; volatile so a value written by one thread is seen by the
     * next caller.
     */
    private volatile boolean themeInitialized;

    ThemeManager themeManager;

    /**
     * Last screen size accepted by checkResolutionChanged; only a pair of non-zero values replaces
     * it, so it keeps the previous size for comparison.
     */
    private int screenHeight;

    private int screenWidth;

    private volatile boolean symbolsInitialized;

    private CustomSymbolManager customSymbolManager;

    private volatile boolean customCandInitialized;

    private CustomCandManager customCandManager;

    /**
     * Keyboard types last recorded by getDrawableInternal for drawable id 201; getBackground reads
     * these two fields to pick the background drawable.
     */
    private int backgroundIdPortrait;

    private int backgroundIdLand;

    /**
     * Color style kept when code 10 arrives before any OnSkinDataChangeListener is set;
     * setInputCallback delivers it and clears it.
     */
    private MultiColorStyle pendingColorStyle;

    private ObjectDataCache dataHost;

    private InputLayoutConfig layoutSettings;

    private IPluginWrapper pluginWrapper;

    /**
     * Layout keys from makeLayoutKey; in the four-argument getMatchRes, membership picks the
     * non-alternative resolution match.
     */
    ArrayList<Integer> pendingLayoutKeys;

    ILanguage languageProvider;

    private LogListenerProvider dataCallback;

    private OnSkinDataChangeListener skinChangeListener;

    SettingMainConcrete keyboardConfig;

    /**
     * Returns this object viewed as ISkin.
     */
    @Override
    public Object get() {
        return asSkin();
    }

    /**
     * Wires collaborators from the DataProvider and creates the theme, custom candidate and custom
     * symbol managers; the custom candidate manager gets this object as plugin checker and the
     * base handler for posting results. Nothing is loaded here; loading starts in loadEntity.
     */
    public SkinDataImpl(Context context, DataProvider dataProvider, LogListenerProvider dataCallback, ObjectDataCache dataHost) {
        super(context, dataProvider, dataHost);
        this.dataHost = dataHost;
        this.keyboardConfig = dataProvider.getSettingManager();
        layoutSettings = dataProvider.getCoreManager();
        pluginWrapper = dataProvider.getPluginWrapper();
        themeManager = new ThemeManager(this.context);
        customCandManager = new CustomCandManager(this.context, dataProvider, this, themeManager, getHandler());
        customSymbolManager = new CustomSymbolManager(this.context);
        pendingLayoutKeys = new ArrayList<Integer>();
        this.dataCallback = dataCallback;
        this.languageProvider = dataProvider.getLanguage();
    }

    /**
     * Stores the entity, then records the screen size, works out the current language and queues
     * the initial loads. A null entity or a null get() value is stored, but the method returns
     * before any load is queued.
     */
    @Override
    public void loadEntity(IBusinessEntity entity) {
        this.businessEntity = entity;
        if (this.businessEntity == null || this.businessEntity.get() == null) {
            return;
        }
        // Crash log breadcrumbs are written only while crash collection is open, here and in the
        // load methods below.
        if (CrashHelper.isCrashCollectOpen()) {
            CrashHelper.log("SkinDataImpl", "Init skin data, current process id is " + Process
                            .myPid() + ", SkinDataImpl's hashcode is " + this.hashCode());
        }
        animationListener = new KeyboardAnimationHelper();

        screenWidth = super.getScreenWidth();
        screenHeight = super.getScreenHeight();
        // The size goes to RunConfig only when both sides are positive, so getScreenWidth and
        // getScreenHeight can fall back to it later when the base class reports 0.
        if (screenWidth > 0 && screenHeight > 0) {
            RunConfig.setAbsScreenWidth(screenWidth);
            RunConfig.setAbsScreenHeight(screenHeight);
        }

        // Language id 1 is folded into 0, so both count as the default language; a current
        // language with id 1 gives currentLanguageId 0 and isDefaultLanguage true.
        int currentLanguageId = 0;
        LanguageInfo info = languageProvider.getCurrentLanguage();
        if (info != null && info.getId() != 1) {
            currentLanguageId = info.getId();
        }
        isDefaultLanguage = (currentLanguageId == 0);

        // Theme and symbol loading use AsyncExecutor.execute; the remaining loads use
        // executeSerial under the "skin" key and are submitted in the order below, with keyboard
        // type 0 and non-land for the first layout.
        loadThemeAsync();
        loadSymbolsAsync();
        loadLayoutInfoAsync();
        loadThemeDataAsync(false);
        loadCustomCandAsync();
        loadThemeResourcesAsync(false);
        int keyboardType = 0;
        int layoutType = getLanguageLayoutType(currentLanguageId);
        loadLayoutAsync(currentLanguageId, keyboardType, layoutType, false);
    }

    /**
     * 获取当前语种下layout类型
     */
    int getLanguageLayoutType(int languageId) {
        // Ids 0 and 1 take the core manager's current layout type; any other id reads that
        // language's current layouts info and combines its method, layout and panel through
        // LayoutType.getLayout. For other ids both the language info and its current layouts info
        // are dereferenced, so they must exist.
        int layoutType;
        if (languageId == 0 || languageId == 1) {
            layoutType = config.getCoreManager().getCurrentLayoutType();
        } else {
            LanguageInfo languageInfo = languageProvider.getLanguageInfo(languageId);
            LanguageInfo.LayoutsInfo layoutsInfo = languageInfo.getCurrentLayoutInfo();
            layoutType = LayoutType.getLayout(layoutsInfo.getMethod(), layoutsInfo.getLayout(),
                    layoutsInfo.getPanel());
        }
        return layoutType;
    }

    /**
     * Uses execute rather than executeSerial, unlike the layout and theme data loads.
     */
    private void loadThemeAsync() {
        AsyncExecutor.execute(new ReloadRunnable(this),
                Priority.IMMEDIATE);
    }

    /**
     * Loads the default sound eggs at most once; the flag is tested under the static themeLock, so
     * concurrent callers wait and later callers return at once.
     */
    final void ensureThemeManagerLoaded() {
        synchronized (themeLock) {
            if (!themeInitialized) {
                themeManager.loadDefaultSoundEggs();
                themeInitialized = true;
            }
        }
    }

    private void loadSymbolsAsync() {
        AsyncExecutor.execute(new SkinRefreshTask(this), Priority.IMMEDIATE);
    }

    /**
     * Reads custom symbols from file once; later calls find symbolsInitialized set and skip the
     * read.
     */
    final void ensureSymbolsLoaded() {
        synchronized (symbolLock) {
            if (!symbolsInitialized) {
                customSymbolManager.loadFromFile();
                symbolsInitialized = true;
            }
        }
    }

    private void loadCustomCandAsync() {
        if (CrashHelper.isCrashCollectOpen()) {
            CrashHelper.log("SkinDataImpl", "Call load custom cand data runnable"
                            + ", SkinDataImpl's hashcode is" + this.hashCode()
                            + ", Current Thread ID is:" + Thread.currentThread().getId()
            );
        }
        // Queued under the "skin" key, like the layout and theme data loads.
        AsyncExecutor.executeSerial(new CustomCandLoadTask(this),
                "skin",
                Priority.IMMEDIATE);
    }

    /**
     * Reloads custom candidate support without rebuild once, until resetCaches clears
     * customCandInitialized and the next call reloads again.
     */
    final void ensureCustomCandLoaded() {
        synchronized (customCandLock) {
            if (!customCandInitialized) {
                updateCustomCandSupport(false);
                customCandInitialized = true;
            }
        }
    }

    /**
     * 清除布局、drawable及分辨率缓存
     */
    private synchronized void resetCaches() {
        // Clearing this flag makes the next ensureCustomCandLoaded reload custom candidate data
        // for the new resolution.
        customCandInitialized = false;
        if (layoutsPrimary != null) {
            layoutsPrimary.clear();
        }
        if (layoutsSecondary != null) {
            layoutsSecondary.clear();
        }
        if (commonDrawables != null) {
            commonDrawables.clear();
        }
        if (commonDrawablesAlt != null) {
            commonDrawablesAlt.clear();
        }
        // The three resolution matches are recomputed lazily by getResDataInternal on the next
        // request.
        layoutResData = null;
        landResData = null;
        portraitResData = null;
        customCandManager.clearCache();
    }

    public ISkin asSkin() {
        return this;
    }

    /**
     * Stores a layout under the key from makeLayoutKey; land true goes to layoutsPrimary and false
     * to layoutsSecondary, each created on first use. A null layout is ignored and an equal key
     * replaces the earlier entry.
     */
    synchronized void cacheLayout(final int languageId, final int keyboardType, int layoutType, boolean land, final LayoutBlock data) {
        if (data != null) {
            if (land) {
                if (layoutsPrimary == null) {
                    layoutsPrimary = new SparseArray<LayoutBlock>();
                }
                layoutsPrimary.put(makeLayoutKey(languageProvider, languageId, keyboardType, layoutType, land), data);
            } else {
                if (layoutsSecondary == null) {
                    layoutsSecondary = new SparseArray<LayoutBlock>();
                }
                layoutsSecondary.put(makeLayoutKey(languageProvider, languageId, keyboardType, layoutType, land), data);
            }
        }
    }

    /**
     * 清理 切换皮肤后 主面板布局 数据
     */
    final synchronized void removeMainPanelLayouts() {
        // Keys are collected first and removed afterwards, because removing inside the index loop
        // would shift later entries and skip some. Only main, symbol and digit panel layouts are
        // dropped; each key's layout type is read back from its low 12 bits.
        if (layoutsPrimary != null) {
            final int count = layoutsPrimary.size();
            ArrayList<Integer> keys = new ArrayList<Integer>();
            for (int i = 0; i < count; i++) {
                int key = layoutsPrimary.keyAt(i);
                if (LayoutType.isMainPanel(getLayoutType(key)) || LayoutType
                        .isSymbolPanel(getLayoutType(key)) || LayoutType
                        .isDigitPanel(getLayoutType(key))) {
                    keys.add(key);
                }
            }
            for (int i = 0; i < keys.size(); i++) {
                layoutsPrimary.remove(keys.get(i));
            }
        }

        if (layoutsSecondary != null) {
            final int count = layoutsSecondary.size();
            ArrayList<Integer> keys = new ArrayList<Integer>();
            for (int i = 0; i < count; i++) {
                int key = layoutsSecondary.keyAt(i);
                if (LayoutType.isMainPanel(getLayoutType(key)) || LayoutType
                        .isSymbolPanel(getLayoutType(key)) || LayoutType
                        .isDigitPanel(getLayoutType(key))) {
                    keys.add(key);
                }
            }
            for (int i = 0; i < keys.size(); i++) {
                layoutsSecondary.remove(keys.get(i));
            }
        }
    }

    /**
     * Returns null when the chosen map is missing or empty or has no entry for the key; land picks
     * the same map that cacheLayout filled.
     */
    final synchronized LayoutBlock getCachedLayout(final int languageId, final int keyboardType, int layoutType, boolean land) {
        SparseArray<LayoutBlock> layouts = land ? layoutsPrimary : layoutsSecondary;
        if (layouts == null || layouts.size() == 0) {
            return null;
        }
        return layouts.get(makeLayoutKey(languageProvider, languageId, keyboardType, layoutType, land));
    }

    /***
     * 加载层布局
     *
     * @param languageId 语种id
     *
     * @param keyboardType keyboardType的类型
     */
    private void loadLayoutAsync(final int languageId, final int keyboardType, int layoutType, final boolean isPortrait) {
        if (CrashHelper.isCrashCollectOpen()) {
            CrashHelper.log("SkinDataImpl", "Call load layout data runnable"
                            + ", SkinDataImpl's hashcode is" + this.hashCode()
                            + ", Current Thread ID is:" + Thread.currentThread().getId()
                            + ", keyboardType=" + keyboardType
                            + ", layouttype=" + layoutType
                            + ", land=" + isPortrait
            );
        }
        // The language info is looked up here, on the calling thread, and handed to the task
        // together with the ids.
        LanguageInfo languageInfo = languageProvider.getLanguageInfo(languageId);
        AsyncExecutor.executeSerial(new LayoutParseLoadTask(this,
                languageInfo, languageId, keyboardType, layoutType, isPortrait), "skin",
                Priority.IMMEDIATE);
    }

    /**
     * True only for layout types 6, 22 and 39.
     */
    boolean isSpecialLayoutType(final int layoutType) {
        return layoutType == 6
                || layoutType == 22
                || layoutType == 39;
    }

    /**
     * 获得皮肤信息
     *
     * @param listener 回调
     * @param languageId label
     * @param panel panel
     * @param landScape 是否是横屏
     */
    @Override
    public void getSkinData(int languageId, int keyboardType, int panel, boolean landScape, OnLayoutLoadFinishListener<LayoutBlock> listener) {
        // A null listener throws at once, before any task is queued.
        if (listener == null) {
            throw new NullPointerException("getSkinData listener is null");
        }
        AsyncExecutor.executeSerial(new LayoutDataLoadTask(this, languageId, landScape, panel, keyboardType, listener), "skin", Priority.IMMEDIATE);
    }

    /**
     * A missing theme info counts as no custom candidate support; the rebuild flag goes to the
     * manager unchanged.
     */
    private void updateCustomCandSupport(boolean rebuild) {
        ThemeInfo themeInfo = themeManager.getThemeInfo();
        boolean isSupportCustomCand = false;
        if (themeInfo != null) {
            isSupportCustomCand = themeInfo.isSupportCustomCand();
        }
        customCandManager.reload(isSupportCustomCand, rebuild);
    }

    /**
     * Posts a finished layout load as code 1; onMessage then calls the listener with type, size
     * limits, success flag, layout and ResData, and afterwards tells the input callback that
     * custom candidate data changed.
     */
    final void notifyLayoutLoaded(LayoutBlock layout, OnLayoutLoadFinishListener<LayoutBlock> listener, boolean success, int layoutType, int width, int height, ResData data) {
        sendLayoutLoadedMessage(layout, listener, success, layoutType, width, height, data);
    }

    private void sendLayoutLoadedMessage(LayoutBlock layout,
                                         OnLayoutLoadFinishListener<LayoutBlock> listener,
                                         boolean success, int layoutType, int width, int height, ResData data) {
        LayoutLoadResult<LayoutBlock> message = new LayoutLoadResult<LayoutBlock>();
        message.success = success;
        message.type = layoutType;
        message.widthLimit = width;
        message.heightLimit = height;
        message.listener = listener;
        message.data = layout;
        message.extra = data;
        sendMessage(1, message);
    }

    /**
     * Code 6 forwards onLayoutSetChanged to the input callback when one is set.
     */
    private void notifyLayoutSetChanged() {
        this.sendMessage(6, null);
    }

    /**
     * A null style is dropped without posting; otherwise code 10 delivers it or keeps it in
     * pendingColorStyle.
     */
    void sendMultiColorStyle(MultiColorStyle data) {
        if (data == null) {
            return;
        }
        SimpleFinishResult<Object> msg = new SimpleFinishResult<Object>();
        msg.data = data;
        sendMessage(10, msg);
    }

    /**
     * 获取Drawable
     */
    @Override
    public AbsDrawable get(int keyboardType, int id, boolean isPortrait, int type) {
        // Type 1 drawables live in the theme manager; every other type is read from this object's
        // own maps.
        if (type == 1) {
            return themeManager.get(keyboardType, id, isPortrait);
        }
        return getDrawableInternal(keyboardType, id, isPortrait);
    }

    private synchronized AbsDrawable getDrawableInternal(int keyboardType, int id, boolean isPortrait) {
        //记录当前可以使用的背景图片
        if (id == 201) {
            // Each request for id 201 records its keyboard type for getBackground; isPortrait true
            // writes backgroundIdLand and false writes backgroundIdPortrait, the same pairing
            // getBackground uses when it passes its land argument as isPortrait.
            if (isPortrait) {
                backgroundIdLand = keyboardType;
            } else {
                backgroundIdPortrait = keyboardType;
            }
        }

        // Keyboard type -1 selects the common map; any other type looks up its own id map, which
        // may not exist yet.
        SparseArray<AbsDrawable> keyDrawables = null;
        if (isPortrait) {
            if (keyboardType == -1) {
                keyDrawables = commonDrawables;
            } else {
                keyDrawables = typedDrawables != null ? typedDrawables.get(keyboardType) : null;
            }
        } else {
            if (keyboardType == -1) {
                keyDrawables = commonDrawablesAlt;
            } else {
                keyDrawables = typedDrawablesAlt != null ? typedDrawablesAlt.get(keyboardType) : null;
            }
        }
        // A missing or empty map yields null without a lookup.
        return keyDrawables == null || keyDrawables.size() == 0 ? null : keyDrawables.get(id);
    }

    @Override
    public void put(AbsDrawable value, int keyboardType, int id, boolean isPortrait, int type) {
        // Null values are ignored. Every stored drawable, theme or local, is also registered with
        // the font drawable manager, whose theme drawables releaseThemeResources clears.
        if (value != null) {
            if (type == 1) {
                themeManager.put(value, keyboardType, id, isPortrait);
            } else {
                putDrawableInternal(value, keyboardType, id, isPortrait);
            }
            config.getFont().getFontDrawableManager().putDrawable(value);
        }
    }

    /**
     * Mirrors getDrawableInternal: the same isPortrait and keyboard type -1 rules pick the map,
     * and missing outer or inner maps are created here, so a put after releaseThemeResources lands
     * in fresh maps. An existing id is overwritten.
     */
    private synchronized void putDrawableInternal(AbsDrawable value, int keyboardType, int id, boolean isPortrait) {
        if (isPortrait) {
            if (keyboardType != -1) {
                if (typedDrawables == null) {
                    typedDrawables = new SparseArray<SparseArray<AbsDrawable>>();
                }
                SparseArray<AbsDrawable> keyDrawables = typedDrawables.get(keyboardType);
                if (keyDrawables == null) {
                    keyDrawables = new SparseArray<AbsDrawable>();
                    typedDrawables.put(keyboardType, keyDrawables);
                }
                keyDrawables.put(id, value);
            } else {
                if (commonDrawables == null) {
                    commonDrawables = new SparseArray<AbsDrawable>();
                }
                commonDrawables.put(id, value);
            }
        } else {
            if (keyboardType != -1) {
                if (typedDrawablesAlt == null) {
                    typedDrawablesAlt = new SparseArray<SparseArray<AbsDrawable>>();
                }
                SparseArray<AbsDrawable> keyDrawables = typedDrawablesAlt.get(keyboardType);
                if (keyDrawables == null) {
                    keyDrawables = new SparseArray<AbsDrawable>();
                    typedDrawablesAlt.put(keyboardType, keyDrawables);
                }
                keyDrawables.put(id, value);
            } else {
                if (commonDrawablesAlt == null) {
                    commonDrawablesAlt = new SparseArray<AbsDrawable>();
                }
                commonDrawablesAlt.put(id, value);
            }
        }
    }

    /**
     * 优先获取满足手机分辨率的ResData
     *
     * @param alternative  是否允许取替代分辨率，比如方向屏跟竖屏
     */
    synchronized ResData getResDataInternal(boolean isPortrait, LayoutBlock layoutBlock, boolean alternative) {
        ResData result = null;
        // isPortrait false returns layoutResData, computed once from the screen size; layoutBlock
        // is not read, and alternative only matters on the true branch.
        if (!isPortrait) {
            if (layoutResData == null) {
                layoutResData = resolveLayoutRes(getLayoutInfo(),
                        getScreenWidth(), getScreenHeight(), isPortrait);
            }
            result = layoutResData;
        } else {
            if (landResData == null) {
                landResData = resolveLayoutRes(getLayoutInfo(),
                        getScreenWidth(), getScreenHeight(), isPortrait);
                // On first computation the ratios are rearranged: the old y becomes x, and y is
                // scaled from portraitResData when that exists, else takes the old x. Portrait y
                // 0.79 gives 0.79 * 550 / 395 = 1.1; the drawable ratio becomes the mean of the
                // new x and y, and screen_width is set to the screen height.
                float x = landResData.matched_ratio_x;
                landResData.matched_ratio_x = landResData.matched_ratio_y;
                if (portraitResData != null) {
                    landResData.matched_ratio_y = portraitResData.matched_ratio_y * 550.0f / 395.0f;
                } else {
                    landResData.matched_ratio_y = x;
                }
                landResData.macthed_ratio_drawable = (landResData.matched_ratio_x + landResData.matched_ratio_y) / 2;
                landResData.screen_width = getScreenHeight();
            }
            if (!alternative) {
                result = landResData;
            } else {
                // Built from two lookups: the one with real width and height supplies the drawable
                // ratio, the one with them swapped becomes the result. Its y ratio is
                // landResData's scaled by 395 / 550, the inverse of the factor above, so 1.1 gives
                // 0.79; without landResData it is the first lookup's y times
                // DataUtils.getLandHeightRatio of the matched directory.
                if (portraitResData == null) {
                    ResData orginData = resolveLayoutRes(getLayoutInfo(),
                            getScreenWidth(), getScreenHeight(), isPortrait);
                    portraitResData = resolveLayoutRes(getLayoutInfo(),
                            getScreenHeight(), getScreenWidth(), isPortrait);
                    if (landResData != null) {
                        portraitResData.matched_ratio_y = landResData.matched_ratio_y * 395.0f / 550.0f;
                    } else {
                        portraitResData.matched_ratio_y = orginData.matched_ratio_y * DataUtils
                                .getLandHeightRatio(portraitResData.matched_dir);
                    }
                    portraitResData.macthed_ratio_drawable = orginData.macthed_ratio_drawable;
                }
                result = portraitResData;
            }
        }
        return result;
    }

    @Override
    public ResData getMatchRes(boolean isPortrait, int languageId, final int labelNo, int layoutType) {
        // Non-portrait requests return the layout match directly; portrait requests build the
        // layout key and take the non-alternative match only when that key is in
        // pendingLayoutKeys, otherwise the alternative one.
        if (!isPortrait) {
            return getResDataInternal(false, null, false);
        } else {
            int key = makeLayoutKey(languageProvider, languageId, labelNo, layoutType, isPortrait);
            if (pendingLayoutKeys.contains(key)) {
                return getResDataInternal(true, null, false);
            } else {
                return getResDataInternal(true, null, true);
            }
        }
    }

    public ICustomCand getCustomCand() {
        return customCandManager;
    }

    public ICustomSymbol getCustomSymbol() {
        return customSymbolManager;
    }

    @Override
    public ITheme getTheme() {
        return themeManager;
    }

    @Override
    public boolean isAsserts(int theme) {
        // Only theme 1 asks the theme manager whether its data sits in assets; every other value
        // returns true.
        switch (theme) {
            case 1:
                return themeManager.isInAssets();
            default:
                return true;
        }
    }

    /**
     * ttf resources sit directly under "layout/", png resources under "layout/<matched dir>/res/",
     * and other types give null; isPortrait does not change the result.
     */
    private String getDirInternal(IResConfig.ResDataType type, boolean isPortrait) {
        String result = null;
        switch (type) {
            case ttf:
                result = "layout" + File.separator;
                break;
            case png:
                result = "layout" + File.separator + getMatchedLayoutDir() + File.separator + "res" + File.separator;
                break;
        }
        return result;
    }

    @Override
    public String getDir(IResConfig.ResDataType type, boolean isPortrait, int source) {
        // Source 1 resolves through the theme manager; any other source uses this class's layout
        // directories.
        if (source == 1) {
            return themeManager.getDir(type, isPortrait);
        } else {
            return getDirInternal(type, isPortrait);
        }
    }

    /**
     * Computed once from the current screen size with force false, then reused; matched_dir is
     * read straight from the lookup, so resolveLayoutRes must return a result here.
     */
    private String getMatchedLayoutDir() {
        if (matchedLayoutDir == null) {
            matchedLayoutDir = resolveLayoutRes(getLayoutInfo(),
                    getScreenWidth(), getScreenHeight(), false).matched_dir;
        }
        return matchedLayoutDir;
    }

    private void loadLayoutInfoAsync() {
        if (CrashHelper.isCrashCollectOpen()) {
            CrashHelper.log("SkinDataImpl", "Call loadLayoutInfo runnable"
                            + ", SkinDataImpl's hashcode is" + this.hashCode()
                            + ", Current Thread ID is:" + Thread.currentThread().getId()
            );
        }
        AsyncExecutor.executeSerial(new LayoutInfoLoadTask(this),
                "skin",
                Priority.IMMEDIATE);
    }

    /**
     * The same LayoutInfo goes into data and extra; code 2 hands its current layout set's tag
     * array to the input callback, or null when there is no set.
     */
    void sendLayoutInfo(LayoutInfo data) {
        SimpleFinishResult<LayoutInfo> message = new SimpleFinishResult<LayoutInfo>();
        message.extra = data;
        message.data = data;
        sendMessage(2, message);
    }

    /**
     * The id travels in arg1 with no object; code 23 passes it to onLayoutEnabled.
     */
    final void notifyLayoutEnabled(int id) {
        sendMessageWithArg(23, id, null);
    }

    @Override
    public void getBalloonData(int layoutType, boolean reload, OnTypeFinishListener<KeyGridBuilder> listener) {
        if (listener == null) {
            throw new NullPointerException("getBalloonData listener is null");
        }
        if (balloonData != null) {
            listener.onFinish(layoutType, reload, balloonData);
        } else {
            AsyncExecutor.executeSerial(new TypeLoadTask2(this, reload, layoutType, listener), "skin",
                    Priority.IMMEDIATE);
        }
    }

    /**
     * Code 4 calls the listener with type -1, as code 9 from sendPinyinCloudData does.
     */
    protected void sendComposingData(boolean result, ColorStyle data, OnTypeFinishListener<ColorStyle> listener) {
        TypeFinishResult<ColorStyle> message = new TypeFinishResult<ColorStyle>();
        message.data = data;
        message.listener = listener;
        message.success = result;
        sendMessage(4, message);
    }

    protected void sendPinyinCloudData(boolean result, ColorStyle data, OnTypeFinishListener<ColorStyle> listener) {
        TypeFinishResult<ColorStyle> message = new TypeFinishResult<ColorStyle>();
        message.data = data;
        message.listener = listener;
        message.success = result;
        sendMessage(9, message);
    }

    /**
     * Code 3 stores data into balloonData before calling the listener, even when result is false.
     */
    protected void sendBalloonData(int keyboardType, boolean result, KeyGridBuilder data, OnTypeFinishListener<KeyGridBuilder> listener) {
        TypeFinishResult<KeyGridBuilder> message = new TypeFinishResult<KeyGridBuilder>();
        message.listener = listener;
        message.data = data;
        message.type = keyboardType;
        message.success = result;
        sendMessage(3, message);
    }

    /**
     * Code 11 passes keyboardType back as the type argument and caches nothing.
     */
    protected void sendWidgetData(int keyboardType, boolean result, ItemStyle data, OnTypeFinishListener<ItemStyle> listener) {
        TypeFinishResult<ItemStyle> message = new TypeFinishResult<ItemStyle>();
        message.listener = listener;
        message.data = data;
        message.type = keyboardType;
        message.success = result;
        sendMessage(11, message);
    }

    /**
     * Code 12 caches data in searchCandidateData before calling the listener with type -1.
     */
    protected void sendSearchCandidateData(boolean result, TextStyle data, OnTypeFinishListener<TextStyle> listener) {
        TypeFinishResult<TextStyle> message = new TypeFinishResult<TextStyle>();
        message.listener = listener;
        message.data = data;
        message.success = result;
        sendMessage(12, message);
    }

    @Override
    public void setInputCallback(OnSkinDataChangeListener callback) {
        // Right after registration the callback receives the current layout set's tag and any
        // color style that arrived before it, which is then cleared so it is delivered once. The
        // callback is called without a null check whenever layout info or a pending style exists.
        this.skinChangeListener = callback;
        if (getLayoutInfo() != null && getLayoutInfo().getCurrentLayoutSet() != null) {
            this.skinChangeListener.setSupportLayout(getLayoutInfo().getCurrentLayoutSet().getLayoutTag());
        }
        if (pendingColorStyle != null) {
            this.skinChangeListener.onSingleHandColorChanged(
                    pendingColorStyle.getColor(),
                    pendingColorStyle.getPressedColor());
            pendingColorStyle = null;
        }
    }

    @Override
    protected void onMessage(int what, Message msg) {
        // Handles the codes passed to sendMessage and sendMessageWithArg. Codes whose message
        // object carries a listener call it directly, so that listener must be non-null; codes
        // aimed at the input callback check it for null first.
        switch (what) {
            case 1:
                LayoutLoadResult<LayoutBlock> layoutLoadResult = (LayoutLoadResult<LayoutBlock>) msg.obj;
                layoutLoadResult.listener.onFinish(layoutLoadResult.type,
                        layoutLoadResult.widthLimit,
                        layoutLoadResult.heightLimit,
                        layoutLoadResult.success,
                        layoutLoadResult.data,
                        (ResData) layoutLoadResult.extra);
                // Skipped when no callback has been registered through setInputCallback yet.
                if (skinChangeListener != null) {
                    skinChangeListener.onCustomCandDataChange();
                }
                break;
            case 3:
                TypeFinishResult<KeyGridBuilder> messageResult = (TypeFinishResult<KeyGridBuilder>) msg.obj;
                balloonData = messageResult.data;
                messageResult.listener.onFinish(messageResult.type, messageResult.success, messageResult.data);
                break;
            // Posted by enableTheme: announces the change, resets the keyboard animation and
            // starts the serial enable, with the item's enabled flag as useCache and its visible
            // flag as useInner.
            case 5:
                if (skinChangeListener != null) {
                    skinChangeListener.onThemeChange();
                }
                animationListener.reset2();
                SkinOperationItem task = (SkinOperationItem) msg.obj;
                if (task != null) {
                    enableThemeSerial(task.title, task.description, task.enabled, task.visible, task.listener);
                }
                break;
            case 6:
                if (skinChangeListener != null) {
                    skinChangeListener.onLayoutSetChanged();
                }
                break;
            case 2:
                SimpleFinishResult<LayoutInfo> infoResult = (SimpleFinishResult<LayoutInfo>) msg.obj;
                if (skinChangeListener != null) {
                    int[] layoutTag = infoResult.data == null || infoResult.data.getCurrentLayoutSet() == null ? null : infoResult
                            .data.getCurrentLayoutSet().getLayoutTag();
                    skinChangeListener.setSupportLayout(layoutTag);
                }
                break;
            // Generic finish result: the listener receives only the data field.
            case 7:
                SimpleFinishResult<Object> result = (SimpleFinishResult<Object>) msg
                        .obj;
                result.listener.onFinish(result.data);
                break;
            case 8:
                if (skinChangeListener != null) {
                    skinChangeListener.onCustomCandDataChange();
                }
                break;
            case 4:
                TypeFinishResult<ColorStyle> result3 = (TypeFinishResult<ColorStyle>) msg
                        .obj;
                result3.listener.onFinish(-1, result3.success, result3.data);
                break;
            case 9:
                TypeFinishResult<ColorStyle> result4 = (TypeFinishResult<ColorStyle>) msg
                        .obj;
                result4.listener.onFinish(-1, result4.success, result4.data);
                break;
            // Without an input callback the style goes into pendingColorStyle, replacing any
            // earlier one, until setInputCallback delivers it.
            case 10:
                SimpleFinishResult<Object> colorResult = (SimpleFinishResult<Object>) msg.obj;
                if (skinChangeListener != null) {
                    MultiColorStyle mcstyle = (MultiColorStyle) colorResult.data;
                    skinChangeListener.onSingleHandColorChanged(mcstyle.getColor(),
                            mcstyle.getPressedColor());
                } else {
                    pendingColorStyle = (MultiColorStyle) colorResult.data;
                }
                break;
            case 11:
                TypeFinishResult<ItemStyle> widgetData =
                        (TypeFinishResult<ItemStyle>) msg.obj;
                widgetData.listener.onFinish(widgetData.type, widgetData.success, widgetData.data);
                break;
            case 12:
                TypeFinishResult<TextStyle> searchCandData = (TypeFinishResult<TextStyle>) msg.obj;
                this.searchCandidateData = searchCandData.data;
                searchCandData.listener.onFinish(-1, searchCandData.success,
                        searchCandData.data);
                break;
            case 13: {
                FinishResult item = (FinishResult) msg.obj;
                item.listener.onFinish(item.success, item.data, item.extra);
                break;
            }
            // Custom candidate results go back to the manager to be merged or stored; the null
            // checks here cover only the manager.
            case 14: {
                SimpleFinishResult<CustomCandList> result2 = (SimpleFinishResult<CustomCandList>) msg.obj;
                if (customCandManager != null) {
                    customCandManager.mergeCustomCand(result2.data, result2.listener);
                }
                break;
            }
            case 15: {
                if (customCandManager != null) {
                    customCandManager.setMemCustomCandData((CustomCandList) msg.obj);
                }
                break;
            }
            case 16: {
                if (skinChangeListener != null) {
                    skinChangeListener.onThemeChangeFinish();
                }
                break;
            }
            // The object is a bare OnSimpleFinishListener, called with null.
            case 18: {
                OnSimpleFinishListener finishListener = (OnSimpleFinishListener) msg.obj;
                if (finishListener != null) {
                    finishListener.onFinish(null);
                }
                break;
            }
            case 23:
                int id = msg.arg1;
                if (skinChangeListener != null) {
                    skinChangeListener.onLayoutEnabled(id);
                }
                break;
            // Edit events carry the mode id in arg1; code 20 also reads arg2 as the action, and
            // both take the listener from the result's listener field.
            case 19: {
                SimpleFinishResult<CustomCandEntry> result5 = (SimpleFinishResult<CustomCandEntry>) msg
                        .obj;
                if (result5 != null) {
                    CandEditListener callback = (CandEditListener) result5.listener;
                    if (callback != null) {
                        callback.onCandEdited(msg.arg1, result5.data);
                    }
                }
                break;
            }
            case 20: {
                SimpleFinishResult<CustomCandEntry> result5 = (SimpleFinishResult<CustomCandEntry>) msg
                        .obj;
                if (result5 != null) {
                    CandEditListener callback = (CandEditListener) result5.listener;
                    if (callback != null) {
                        int modeid = msg.arg1;
                        int action = msg.arg2;
                        callback.onCandAction(action, modeid, result5.data);
                    }
                }
                break;
            }
            // Codes 21 and 22 take their CandUpdateListener from the extra field rather than the
            // listener field.
            case 21: {
                SimpleFinishResult<CustomCandList> result6 = (SimpleFinishResult<CustomCandList>) msg
                        .obj;
                if (result6 != null) {
                    CandUpdateListener callback = (CandUpdateListener) result6.extra;
                    if (callback != null) {
                        callback.onCandListChanged(result6.data);
                    }
                }
                break;
            }
            case 22: {
                SimpleFinishResult<CustomCandEntry> result7 = (SimpleFinishResult<CustomCandEntry>) msg
                        .obj;
                if (result7 != null) {
                    CandUpdateListener callback = (CandUpdateListener) result7.extra;
                    if (callback != null) {
                        callback.onCandChanged(result7.data);
                    }
                }
                break;
            }
            // Posted by checkThemeAllowed for a refused theme: shows the toast and still sends
            // onThemeChangeFinish, so the callback sees a finished change although nothing was
            // applied.
            case 25:
                ToastUtils.show(this.context, this.context.getString(StringRes3.foreign_language_not_allow_skin), true);
                if (skinChangeListener != null) {
                    skinChangeListener.onThemeChangeFinish();
                }
                break;
            // Posted by enableInnerTheme when it does not apply the theme directly.
            case 24:
                applyThemeChange((SkinOperationItem) msg.obj);
                break;
        }
    }

    /**
     * 通知皮肤变化并启用内置皮肤
     */
    private void applyThemeChange(SkinOperationItem task) {
        // Same steps as code 5 but for built-in themes: notify, reset the animation, then queue
        // enableInnerThemeSerial with the item's theme id and listener. A null item still triggers
        // the notification and the reset.
        if (skinChangeListener != null) {
            skinChangeListener.onThemeChange();
        }
        animationListener.reset2();
        if (task != null) {
            enableInnerThemeSerial(task.title, task.listener);
        }
    }

    @Override
    public void getComposingData(boolean reload, OnTypeFinishListener<ColorStyle> listener) {
        // Always queued with no cached value; the result comes back through code 4.
        if (listener == null) {
            throw new NullPointerException("getComposingData listener is null");
        }
        AsyncExecutor.executeSerial(new TypeCompletionLoadTask(this, reload, listener), "skin", Priority.IMMEDIATE);
    }

    @Override
    public void getPinyinCloudData(boolean reload, OnTypeFinishListener<ColorStyle> listener) {
        if (listener == null) {
            throw new NullPointerException("getPinyinCloudData listener is null");
        }
        AsyncExecutor.executeSerial(new TypeBindingLoadTask(this, reload, listener), "skin", Priority.IMMEDIATE);
    }

    @Override
    public void getSearchCandidateData(boolean reload, OnTypeFinishListener<TextStyle> listener) {
        if (listener == null) {
            throw new NullPointerException("getSearchCandidateData listener is null");
        }
        // With a cached style the listener receives it at once with type -1; the serial load task
        // is queued either way and delivers again through code 12.
        if (searchCandidateData != null) {
            listener.onFinish(-1, reload, searchCandidateData);
        }
        AsyncExecutor.executeSerial(new TypeFinishTask(this, reload, listener), "skin", Priority.IMMEDIATE);
    }

    @Override
    public void getWidgetData(boolean reload, int keyboardType, OnTypeFinishListener<ItemStyle> listener) {
        if (listener == null) {
            throw new NullPointerException("getWidgetData listener is null");
        }
        // With cached widget data the listener gets the entry for keyboardType synchronously, null
        // when that type has none; the task is queued only when no map is cached.
        SparseArray<ItemStyle> data = getWidgetData2();
        if (data != null) {
            listener.onFinish(keyboardType, reload, data.get(keyboardType));
        } else {
            AsyncExecutor.executeSerial(new TypeListTask(this, keyboardType, reload, listener), "skin", Priority.IMMEDIATE);
        }
    }

    private void loadThemeDataAsync(boolean isInited) {
        if (CrashHelper.isCrashCollectOpen()) {
            CrashHelper.log("SkinDataImpl", "Call load theme data runnable"
                            + ", SkinDataImpl's hashcode is" + this.hashCode()
                            + ", Current Thread ID is:" + Thread.currentThread().getId()
            );
        }
        // Applies the theme manifest on the "skin" key; isInited is passed through to the task.
        AsyncExecutor.executeSerial(new ThemeManifestApplyTask(this, isInited),
                "skin",
                Priority.IMMEDIATE);
    }

    private void loadThemeResourcesAsync(final boolean isInited) {
        if (CrashHelper.isCrashCollectOpen()) {
            CrashHelper.log("SkinDataImpl", "Call load theme data runnable"
                            + ", SkinDataImpl's hashcode is" + this.hashCode()
                            + ", Current Thread ID is:" + Thread.currentThread().getId()
            );
        }
        AsyncExecutor.executeSerial(new ThemeDataLoadTask(this, isInited),
                "skin",
                Priority.IMMEDIATE);
    }

    /**
     * Runs only while the stored layout id is -1. Four fixed string identifiers, compared ignoring
     * case, map to layout ids 0 to 3, and an unmatched identifier leaves the layout id as it is.
     * The old identifier is cleared either way, so later calls find it null and do nothing.
     */
    final void migrateOldLayoutId() {
        if (RunConfig.getLayoutIDInFile() == -1) {
            String oldLayoutID = RunConfig.getOldSkinLayoutID();
            if (oldLayoutID != null) {
                if (oldLayoutID.equalsIgnoreCase("d2c1b370-39c0-11e2-81c1-0800200c9a66")) {
                    RunConfig.setLayoutID(0);
                } else if (oldLayoutID
                        .equalsIgnoreCase("4ae752c0-8a10-11e2-9e96-0800200c9a66")) {
                    RunConfig.setLayoutID(1);
                } else if (oldLayoutID
                        .equalsIgnoreCase("975f34e0-8abc-11e2-9e96-0800200c9a66")) {
                    RunConfig.setLayoutID(2);
                } else if (oldLayoutID
                        .equalsIgnoreCase("010cad00-7cbc-11e2-b92a-0800200c9a66")) {
                    RunConfig.setLayoutID(3);
                }

                RunConfig.setOldSkinLayoutID(null);
            }
        }
    }

    /**
     * Loads the theme from its own path first, then switches to the manifest's default path when
     * the loaded theme has a manifest item or needs an upgrade, and also when nothing loaded at
     * all.
     */
    void applyThemeManifest(ThemeManifest mThemeManifest, boolean isOpenKeyboard) {
        boolean upgrade = false;
        themeManager.setThemePath(false, null);
        themeManager.loadTheme(getScreenWidth(), getScreenHeight());
        applyMusicSkin(musicSkinListener, themeManager.getMusicSoundSkin(), themeManager.isMusicSkin());

        // 本地有主题数据
        ThemeInfo themeInfo = themeManager.getThemeInfo();
        if (themeManager.getThemeData() != null) {
            // Upgrade is forced when the protocol version is below 1.0, the theme version below
            // 7.0 and inner layouts are supported; protocol 0.9 with version 6.5 and inner layout
            // support upgrades, version 7.0 does not.
            if (themeInfo.getProtocalVersion() < 1.0f && themeInfo.getThemeVersion() < 7.0f &&
                    themeInfo.isSupporInnertLayout()) {
                upgrade = true;
            }
            // One fixed theme id is also upgraded while its version is below 5.12.
            if (TextUtils.equals("da8c8df0-fe41-11e2-b778-0800200c9a66", themeInfo.getThemeID())
                    && themeInfo.getThemeVersion() < 5.12f && !upgrade) {
                upgrade = true;
            }
            ThemeManifestItem tmif = mThemeManifest.getThemeManifestItem(themeInfo.getThemeID());
            // Manifest themes and upgrades both reload from the default manifest path, with
            // isSkinInstalled called before the path changes.
            if (tmif != null || upgrade) {
                themeManager.isSkinInstalled();
                themeManager.setThemePath(true, mThemeManifest.getDefaultManifestItem().getPath());
                themeManager.loadTheme(getScreenWidth(), getScreenHeight());
            }
            if (upgrade) {
                // The forced update flag is written only for upgrades, not for themes merely
                // listed in the manifest.
                RunConfig.setEnabledSkinForceUpdated(true);
            }
        }
        //本地没有主题
        if (themeManager.getThemeData() == null) {
            // Also runs after the branch above when the reload from the default path still
            // produced no data.
            themeManager.isSkinInstalled();
            themeManager.setThemePath(true, mThemeManifest.getDefaultManifestItem().getPath());
            themeManager.loadTheme(getScreenWidth(), getScreenHeight());
        }
    }

    @Override
    public KeyboardController getAnimationEventListener() {
        return animationListener;
    }

    @Override
    public void playKeySound(float volume) {
        // The key sound player is the SoundManager the input side set as music skin listener.
        if (musicSkinListener instanceof SoundManager) {
            ((SoundManager) musicSkinListener).playTestKey(volume);
        }
    }

    /**
     * Switches to a theme on the calling thread and returns false when its data failed to load and
     * the manifest default was used instead. Language id 1 maps to 0 as in loadEntity. Old
     * drawables and caches are released first, so every later step loads against the new theme.
     */
    boolean applyThemeInternal(LanguageInfo languageInfo, String themeId, String themePath, boolean useCache, boolean useInner) {
        int languageId = 0;
        if (languageInfo != null && languageInfo.getId() != 1) {
            languageId = languageInfo.getId();
        }
        int layoutType = getLanguageLayoutType(languageId);

        releaseThemeResources();

        // With useCache the theme is read from themePath as is; without it the theme manager first
        // applies the layout skin from themePath, themeId and useInner.
        if (useCache) {
            themeManager.setThemePath(useCache, themePath);
        } else {
            themeManager.applyLayoutSkin(themePath, themeId, useInner);
            themeManager.setThemePath(useCache, themePath);
        }
        themeManager.loadTheme(getScreenWidth(), getScreenHeight());
        applyMusicSkin(musicSkinListener, themeManager.getMusicSoundSkin(),
                themeManager.isMusicSkin());

        boolean result = true;

        ThemeInfo themeInfo;
        if (themeManager.getThemeData() != null) {
            themeInfo = themeManager.getThemeInfo();
            // Theme info is saved by a background task only when it asks to be saved and the theme
            // came through the cache path.
            if (themeInfo != null && themeInfo.isNeedSave() && useCache) {
                AsyncExecutor.execute(new ThemeInfoSaveTask(this, themePath, themeInfo));
            }
        } else {
            // Missing theme data falls back to the default manifest item and makes the result
            // false.
            result = false;
            themeManager.setThemePath(true,
                    themeManager.getThemeManifest().getDefaultManifestItem().getPath());
            themeManager.loadTheme(getScreenWidth(), getScreenHeight());
        }

        themeInfo = themeManager.getThemeInfo();
        BuglyCrashConstants.recordSkinID(themeInfo.getThemeID(), false);

        ResData resData = resolveThemeRes(themeInfo, getScreenWidth(), getScreenHeight(),
                false);
        themeManager.setResData(resData);

        ResData layoutRes = resolveLayoutRes(getLayoutInfo(), getScreenWidth(),
                getScreenHeight(), false);
        // Both matched directories are parsed as integers, so they must be numeric or
        // Integer.valueOf throws. The ratio is layout over theme: a layout match of 480 and a
        // theme match of 320 give 1.5.
        final int layoutDpi = Integer.valueOf(layoutRes.matched_dir).intValue();
        final int themeDpi = Integer.valueOf(resData.matched_dir).intValue();
        float ratio = (float) layoutDpi / (float) themeDpi;
        themeManager
                .setThemeRatios(ratio, resData.macthed_ratio_drawable, resData.matched_ratio_x);
        config.getSettingManager().setThemeId(themeInfo.getThemeID()); //设置 themeId

        // 设置默认透明度
        if (config.getSettingManager().getThemeAlpha(
                themeManager.getThemeInfo().getThemeID()) == -1) {
            // An alpha of -1 means none is stored for this theme id, so the theme's own alpha is
            // written; a stored value is kept, unlike setDefaultAlpha, which always overwrites.
            config.getSettingManager().setThemeAlpha(
                    themeManager.getThemeInfo().getThemeID(),
                    themeManager.getThemeInfo().getThemeAlaph());
        }

        // The item style for the matched layout directory supplies the multi color style,
        // delivered through code 10 or kept pending.
        ItemStyle colorStyle = businessEntity.get().getItemStyle(false, layoutRes.matched_dir);
        if (colorStyle != null) {
            sendMultiColorStyle(colorStyle.resolveMultiColorStyle(themeManager));
        }

        // Cached non-land layouts keep their structure; only their drawables are cleared and
        // reloaded against the new theme and its text ratio.
        if (layoutsSecondary != null) {
            for (int i = 0; i < layoutsSecondary.size(); i++) {
                LayoutBlock cache = layoutsSecondary.valueAt(i);
                cache.clearDrawables();
                cache.loadDrawables(context, this, false, themeManager, isLowerCaseChineseInput(themeManager, layoutType), themeManager.getThemeTextRatio());
            }
        }

        // 当前语种布局未缓存时重新加载
        if (this.getCachedLayout(languageId, 0, layoutType, false) == null) {
            // When the current language's default layout is not cached, it is built for the layout
            // match's directory, given drawables and cached under the core manager's current
            // layout type.
            ResData land = this.getResDataInternal(false, null, false);
            LayoutBlock layout = businessEntity.get().getLayout(languageInfo, languageId, 0, RunConfig.getLayoutID(), layoutSettings.getCurrentLayoutType(), false, land.matched_dir);
            if (layout != null) {
                layout.loadDrawables(context, this, false, themeManager, isLowerCaseChineseInput(themeManager, layoutType), themeManager.getThemeTextRatio());
                cacheLayout(languageId, 0, layoutSettings.getCurrentLayoutType(), false, layout);
            }
        }

        if (balloonData != null) {
            balloonData.loadAllDrawables(context, this, false, themeManager, false, 1f);
        }

        //看是否为支持自定义候选的皮肤
        boolean isSupportCustomCand = themeManager.getThemeInfo().isSupportCustomCand();
        // Custom candidate support is re-read from the new theme without rebuild; code 16 then
        // sends onThemeChangeFinish to the input callback.
        customCandManager.reload(isSupportCustomCand, false);
        sendMessage(16, null);

        return result;
    }

    /**
     * Copies the theme from assets into the data theme directory unless that directory already
     * holds the same theme id at an equal or newer version. Local 5.0 against incoming 5.1 copies,
     * local 5.1 against 5.1 keeps the files, and a null incoming or local info always copies.
     */
    void copyThemeAssets(String themePath, ThemeInfo themeInfo) {
        String destThemeDir = SkinDirUtils.getThemeDirPath(context);
        ThemeInfo localThemeInfo = ThemeInfoUtils.getDataDirThemeInfo(context);
        if (themeInfo == null || localThemeInfo == null
                || !TextUtils.equals(themeInfo.getThemeID(), localThemeInfo.getThemeID())
                || !(localThemeInfo.getThemeVersion() >= themeInfo.getThemeVersion())) {
            // An existing directory has its children deleted first so no files from an earlier
            // theme remain; otherwise the directory is created.
            File dirFile = new File(destThemeDir);
            if (dirFile.exists()) {
                FileUtils.deleteChildFile(dirFile);
            } else {
                FileUtils.mkDirs(destThemeDir);
            }
            FileUtils.copyDirFromAssets(context, "theme" + File.separator + themePath, destThemeDir, true);
        }
    }

    /**
     * 启用皮肤
     *
     * @param themeID 皮肤唯一id
     * @param destPath 皮肤目录
     * @param callback 回调接口
     */
    @Override
    public void enableTheme(String themeID, String destPath, boolean overtime, boolean show, OnSkinOperationListener callback) {
        // After the language check passes, the parameters travel as code 5 in a SkinOperationItem:
        // overtime becomes useCache and show becomes useInner when onMessage calls
        // enableThemeSerial. A refused theme posts nothing further here.
        if (checkThemeAllowed(themeID, callback)) {
            SkinOperationItem task = new SkinOperationItem(this);
            task.title = themeID;
            task.description = destPath;
            task.enabled = overtime;
            task.visible = show;
            task.listener = callback;
            sendMessage(5, task);
        }
    }

    @Override
    public void enableInnerTheme(String theme, OnSkinOperationListener callback) {
        // Delegates with direct false, so the change goes through code 24.
        enableInnerTheme(theme, false, callback);
    }

    @Override
    public void enableInnerTheme(String theme, boolean direct, OnSkinOperationListener callback) {
        if (checkThemeAllowed(theme, callback)) {
            SkinOperationItem item = new SkinOperationItem(this);
            item.title = theme;
            item.description = null;
            item.enabled = true;
            item.visible = false;
            item.listener = callback;
            // Applied at once only when direct is requested and the caller is already on the UI
            // thread; otherwise code 24 applies it when the message is handled.
            if (ThreadUtils.isUiThread() && direct) {
                applyThemeChange(item);
            } else {
                sendMessage(24, item);
            }
        }
    }

    /**
     * 皮肤是否能使用判断
     *
     * @param themeID
     * @return true 可以使用， false，不能使用
     */
    private boolean checkThemeAllowed(String themeID, OnSkinOperationListener callback) {
        // Reads the current language from the stored JSON setting. Any theme other than three
        // fixed ids is refused when that language parses and is not the default language; when the
        // parser returns null the theme is allowed. themeID must be non-null, since equals is
        // called on it.
        boolean result = true;
        String current = Settings.getString("key_current_languageinfo", "");
        LanguageInfo languageInfo = LanguageInfoParser.getLanguageInfofromJson(current);
        if (!themeID.equals("fb8f9b60-b83c-11e6-9598-0800200c9a66")
                && !themeID.equals("b1cffd80-16f8-11ea-aaef-0800200c9a66")
                && !themeID.equals("a28e80d0-16f8-11ea-aaef-0800200c9a66") && languageInfo != null
                && !languageInfo.isDefaultLanguage()) {
            // Code 25 shows the refusal toast, and the callback hears failure here with a null
            // theme.
            sendMessage(25, Message.obtain());
            if (callback != null) {
                callback.onSkinEnabled(null, false);
            }
            result = false;
        }
        return result;
    }

    /**
     * 启用内置皮肤
     *
     * @param themeID 皮肤id
     */
    private void enableInnerThemeSerial(String themeID, OnSkinOperationListener callback) {
        // Records recovery action 4, captures the current language on this thread and queues the
        // built-in theme enable under the "skin" key.
        RecoveryHelper.onAction(this.context, 4);
        if (CrashHelper.isCrashCollectOpen()) {
            CrashHelper.log("SkinDataImpl", "ready to enable inner theme: " + themeID);
        }
        LanguageInfo current = languageProvider.getCurrentLanguage();
        AsyncExecutor.executeSerial(new InnerThemeEnableTask(this, themeID, current, callback), "skin", Priority.IMMEDIATE);
    }


    /**
     * 获取内建皮肤对应的路径
     *
     * @param theme 皮肤id
     *
     * @return path in the manifest item
     */
    String getInnerThemePath(String theme) {
        // Loads the manifest on demand when the theme manager has none. Throws RuntimeException
        // when the manifest still cannot be obtained or has no item for the theme, so a missing
        // theme surfaces as an exception.
        ThemeManifest themeManifest = themeManager.getThemeManifest();
        if (themeManifest == null) {
            themeManager.loadThemeManifest();
            themeManifest = themeManager.getThemeManifest();
            if (themeManifest == null) {
                throw new RuntimeException("Parse theme manifest failed.");
            }
        }
        ThemeManifestItem item = themeManifest.getThemeManifestItem(theme);
        if (item == null) {
            throw new RuntimeException("Inner theme manifest item of "
                    + theme + " not found.");
        }

        return item.getPath();
    }

    /**
     * 加载皮肤数据
     *
     * @param themeId 皮肤id
     * @param destPath 皮肤目录
     * @param callback 回调接口
     */
    private void enableThemeSerial(String themeId, String destPath, boolean useCache, boolean useInner, OnSkinOperationListener callback) {
        // Same recovery action as the built-in path; the language is captured now and every option
        // goes to the serial task.
        RecoveryHelper.onAction(this.context, 4);

        LanguageInfo languageInfo = languageProvider.getCurrentLanguage();
        AsyncExecutor.executeSerial(new SkinEnableCallbackTask(this, languageInfo, themeId, destPath, useCache,
                        useInner, callback),
                "skin",
                Priority.IMMEDIATE);
    }

    @Override
    public void enableLayout(int layoutType, OnSkinOperationListener listener) {
        // Records recovery action 8 and posts code 6 before queuing the switch, so the input
        // callback hears onLayoutSetChanged ahead of the layout work.
        RecoveryHelper.onAction(this.context, 8);
        notifyLayoutSetChanged();
        AsyncExecutor.executeSerial(new LayoutSwitchTask(this, layoutType, listener), "skin", Priority.IMMEDIATE);
    }

    /**
     * 释放主题资源
     */
    private synchronized void releaseThemeResources() {
        // Sets all four drawable maps to null rather than only clearing them; putDrawableInternal
        // recreates them on the next put. businessEntity is dereferenced below, so loadEntity must
        // have set it.
        if (commonDrawables != null) {
            commonDrawables.clear();
            commonDrawables = null;
        }

        if (commonDrawablesAlt != null) {
            commonDrawablesAlt.clear();
            commonDrawablesAlt = null;
        }

        if (typedDrawables != null) {
            typedDrawables.clear();
            typedDrawables = null;
        }

        if (typedDrawablesAlt != null) {
            typedDrawablesAlt.clear();
            typedDrawablesAlt = null;
        }

        // Theme-wide state goes next: the search style, the theme manager's resources, menu
        // drawables and the font manager's theme drawables.
        searchCandidateData = null;
        themeManager.release();
        config.getMenu().clearDrawble();
        config.getFont().getFontDrawableManager().clearThemeDrawables();

        // Each widget style's drawables are cleared before the map is dropped, so getWidgetData
        // queues a new load afterwards.
        if (widgetData != null && widgetData.size() > 0) {
            for (int i = 0; i < widgetData.size(); i++) {
                ItemStyle multiColorGridStyle = widgetData.valueAt(i);
                multiColorGridStyle.clearDrawables();
            }
            widgetData.clear();
            widgetData = null;
        }

        if (businessEntity.get() != null) {
            businessEntity.get().clearCache();
        }

        //清除导入资源角标。
        RunConfig.setCaidanHasTiped(false);
    }

    @Override
    public void installTheme(String source, String destination, ImeInstallResultListener listener) {
        // Install and uninstall share the "skin" key with theme enabling and layout loading.
        AsyncExecutor.executeSerial(new ImeInstallTask(this, source, destination, listener), "skin", Priority.IMMEDIATE);
    }

    @Override
    public void unistallTheme(String destPath, OnSkinOperationListener listener) {
        AsyncExecutor.executeSerial(new SkinUninstallTask(this, destPath, listener), "skin", Priority.IMMEDIATE);
    }

    /**
     * Refreshes the non-portrait layout match in the same lock, so the next getResDataInternal
     * call with isPortrait false uses a match from the new info.
     */
    synchronized void setLayoutInfo(LayoutInfo info) {
        this.layoutInfo = info;
        layoutResData = resolveLayoutRes(layoutInfo, getScreenWidth(), getScreenHeight(), false);
    }

    final synchronized LayoutInfo getLayoutInfo() {
        return layoutInfo;
    }

    @Override
    public int getStyleFrom() {
        return 0;
    }

    /**
     * 打包一般主体layout的key
     */
    public static int makeLayoutKey(ILanguage provider, int languageId, int labelNo, int layoutType, boolean isPortrait) {
        // Looks up the language info and defers to makeLayoutKeyForInfo, so the key can fall back
        // to the default language.
        LanguageInfo info = provider.getLanguageInfo(languageId);
        return makeLayoutKeyForInfo(info, languageId, labelNo, layoutType, isPortrait);
    }

    public static int makeLayoutKeyForInfo(final LanguageInfo info,
                                           int languageId, final int labelNo,
                                           int layoutType, boolean isPortrait) {
        // A language other than 0 or 1 that has no layouts info for this label and the layout
        // type's panel is keyed as language 0, sharing the default language's cached layout. Panel
        // 0 or unknown language info keeps the given id.
        int panel = LayoutType.getPannel(layoutType);
        if (languageId != 0
                && languageId != 1
                && panel != 0
                && info != null
                && info.getLayoutsInfo(labelNo, panel) == null) {
            languageId = 0;
        }
        return packLayoutKey(languageId, labelNo, layoutType, isPortrait);
    }

    public static int packLayoutKey(int languageId, final int labelNo, int layoutType, boolean isPortrait) {
        // Only upper bounds are checked: language id up to 0xFFF, label up to 0xF and layout type
        // up to 0xFFF; larger values throw.
        if (languageId > 0xFFF || labelNo > 0xF || layoutType > 0xFFF) {
            throw new RuntimeException("value is to big. " + Integer.toHexString(languageId)
                    + ", " + Integer.toHexString(labelNo)
                    + ", " + Integer.toHexString(layoutType));
        }
        // Layout type fills bits 0 to 11, the label bits 12 to 15, the portrait flag bit 16, and
        // the language id starts at bit 22. Language 3, label 0, type 5, portrait gives 3<<22 |
        // 1<<16 | 5 = 12648453, and getLayoutType returns 12648453 & 0xFFF = 5.
        return (isPortrait ? 1 : 0) << 16 | languageId << 22 | labelNo << 12 | layoutType;
    }

    public static int getLayoutType(int key) {
        // Recovers the layout type from the low 12 bits; removeMainPanelLayouts uses it to
        // classify cached keys.
        return key & 0xFFF;
    }

    @Override
    public boolean isSupportCustomCand() {
        // Reads the theme info without a null check, so a theme must be loaded first.
        return themeManager.getThemeInfo().isSupportCustomCand();
    }

    @Override
    public float getThemeVersion() {
        // Reports 0.0 while no theme info is loaded.
        ThemeInfo themeInfo = themeManager.getThemeInfo();
        if (themeInfo != null) {
            return themeInfo.getThemeVersion();
        }
        return 0.0f;
    }

    @Override
    public boolean hasPluginData(String PackageName) {
        // True only when a plugin wrapper exists and returns plugin data for the package name.
        boolean flag = false;
        if (pluginWrapper != null) {
            PluginData data = pluginWrapper.getPluginData(PackageName);

            if (Logging.isDebugLogging()) {
                Logging.i("CustomCandManager", "data: " + data);
            }
            if (data != null) {
                flag = true;
            } else {
                flag = false;
            }
        }
        return flag;
    }

    @Override
    public void setDefaultAlpha() {
        // 设置默认透明度
        if (themeManager.getThemeInfo() != null) {
            // Writes the theme's alpha even when a value is already stored; nothing happens
            // without theme info.
            config.getSettingManager().setThemeAlpha(
                    themeManager.getThemeInfo().getThemeID(),
                    themeManager.getThemeInfo().getThemeAlaph());
        }
    }

    /**
     * setWidgetData and getWidgetData2 share the object lock, so getWidgetData sees either the old
     * map or the new one.
     */
    synchronized void setWidgetData(SparseArray<ItemStyle> data) {
        this.widgetData = data;
    }

    final synchronized SparseArray<ItemStyle> getWidgetData2() {
        return this.widgetData;
    }

    /**
     * 清除指定布局的缓存
     *
     * @param keyboardType 键盘的类型
     */
    @Override
    public void clear(final int languageId, final int keyboardType, int layoutType, boolean landScape) {
        // Removes the entry under the same key cacheLayout used, so the language fallback of
        // makeLayoutKeyForInfo applies here too; landScape picks layoutsPrimary.
        if (landScape) {
            if (layoutsPrimary != null) {
                layoutsPrimary.remove(makeLayoutKey(languageProvider, languageId, keyboardType, layoutType, landScape));
            }
        } else {
            if (layoutsSecondary != null) {
                layoutsSecondary.remove(makeLayoutKey(languageProvider, languageId, keyboardType, layoutType, landScape));
            }
        }
    }

    @Override
    public void setMusicSkinListener(MusicSkinListener listener) {
        // The listener is stored first, then told right away about the theme's current music sound
        // skin if there is one; a null listener or no music skin only stores the field.
        musicSkinListener = listener;

        if (themeManager != null && themeManager.getMusicSoundSkin() != null &&
                listener != null) {
            if (themeManager.getMusicSoundSkin() != null) {
                listener.onSkinSet(themeManager.getMusicSoundSkin());
            } else {
                listener.onSkinRelease(themeManager.getMusicSoundSkin());
            }
        }
    }

    /**
     * Does nothing without a listener. With a music skin it updates the RunConfig music state and
     * calls onSkinSet; without one it calls onSkinRelease with null. Both callers pass
     * themeManager.isMusicSkin() as isOpenKeyboard.
     */
    void applyMusicSkin(MusicSkinListener listener, MusicSkin skinState, boolean isOpenKeyboard) {
        if (listener != null) {
            if (skinState != null) {
                if (isOpenKeyboard) {
                    // First enabling picks music type 2; an already enabled music skin keeps its
                    // current type.
                    if (!RunConfig.getMusicSkinEnabled()) {
                        RunConfig.setCurrentMusicType(2);//默认是带音乐的音效皮肤
                    }
                    RunConfig.setCurrentSkinType(1);
                    RunConfig.setMusicSkinEnabled(true);
                } else {
                    // Type 2 becomes 1 only when the stored no-music effect is 1 and the music
                    // keyboard is enabled, else 0; type 1 stays, any other type becomes 0. Type 2
                    // with effect 1 and the keyboard disabled gives 0, which is then stored as the
                    // no-music effect.
                    if (RunConfig.getCurrentMusicType() == 2) {
                        if (RunConfig.getNoMusicSkinEffect() == 1 && RunConfig.getMusicKeyboardEnabled()) {
                            //音乐键盘
                            RunConfig.setCurrentMusicType(1);
                        } else {
                            RunConfig.setCurrentMusicType(0);
                        }
                    } else if (RunConfig.getCurrentMusicType() != 1) {
                        RunConfig.setCurrentMusicType(0);
                    }
                    RunConfig.setCurrentSkinType(0);

                    //恢复默认状态时，自动记录上一次用户选择的音乐键盘或无背景音乐
                    RunConfig.setNoMusicSkinEffect(RunConfig.getCurrentMusicType());

                }
                listener.onSkinSet(skinState);
            } else {
                listener.onSkinRelease(skinState);
            }
        }
    }

    @Override
    public ResData getMatchRes(boolean isPortrait) {
        if (!isPortrait) {
            return getResDataInternal(false, null, false);
        } else {
            return getResDataInternal(true, null, true);
        }
    }

    @Override
    public ResData getCurrentThemeResData() {
        return themeManager != null ? themeManager.getResData() : null;
    }

    boolean isLowerCaseChineseInput(ITheme theme, int layoutType) {
        // True only for a theme with lowercase letters and a main Chinese input layout; a null
        // theme gives false.
        return theme != null && theme.isLetterLowerCase() && LayoutType.isMainChineseInput(layoutType);
    }

    @Override
    public void enableSkinChange(OnFinishListener<Boolean> listener, boolean isTranscingOpen, String theme) {

    }

    @Override
    public ThemeInfo getThemeInfo() {
        ThemeInfo info = themeManager.getThemeInfo();
        return info;
    }

    @Override
    public int getScreenHeight() {
        // A base height of 0 falls back to the value loadEntity stored in RunConfig, and the
        // fallback is logged.
        int result = super.getScreenHeight();
        if (result == 0) {
            result = RunConfig.getAbsScreenHeight();
            CrashHelper.log("SkinDataImpl", "Screen Height From Runconfig:" + result + "," + layoutSettings);
        }
        return result;
    }

    @Override
    public int getScreenWidth() {
        // Same fallback as getScreenHeight, for the width.
        int result = super.getScreenWidth();
        if (result == 0) {
            result = RunConfig.getAbsScreenWidth();
            CrashHelper.log("SkinDataImpl", "Screen Width From Runconfig:" + result + "," + layoutSettings);
        }
        return result;
    }

    @Override
    public void cancleSkinChange() {
        if (Logging.isDebugLogging()) {
            Logging.d("SkinDataImpl", "cancleSkinChange()");
        }
    }

    @Override
    public void checkSkinChangeExist(OnFinishListener<Boolean> listener) {
        if (Logging.isDebugLogging()) {
            Logging.d("SkinDataImpl", "checkSkinChangeExist()");
        }
    }

    @Override
    public void setCustomSoundEggList(List<SoundEggItem> list) {
        if (null != themeManager) {
            themeManager.setMusicSoundEggs(list);
        }
    }

    @Override
    public List<SoundEggItem> getCustomSoundEggList() {
        return null != themeManager ? themeManager.getMusicSoundEggs() : null;
    }

    @Override
    public AbsDrawable getBackground(boolean land) {
        // Uses the keyboard type recorded when id 201 was last requested with the same flag;
        // before any such request that field is 0.
        return getDrawableInternal(land ? backgroundIdLand : backgroundIdPortrait, 201,
                land);
    }

    @Override
    public String getAssetThemeManifestPath() {
        return ThemeManager.manifestPath;
    }

    @Override
    public String getAssetLayoutInfoPath() {
        return LayoutDataProvider.LAYOUT_INFO_PATH;
    }

    ResData resolveThemeRes(ThemeInfo themeInfo, int width, int height, boolean force) {
        // Matches the screen size against the theme's default res and resolution list; themeInfo
        // is dereferenced, so it must be non-null.
        return DataUtils.getResData(width, height, themeInfo.getDefaultRes(),
                themeInfo.getResolution(), force);
    }

    ResData resolveLayoutRes(LayoutInfo layoutInfo, int width, int height, boolean force) {
        // A null layout info passes null lists to DataUtils; a match that comes back without a
        // directory has the size and lists logged.
        ResData pc = DataUtils.getResData(width, height,
                layoutInfo == null ? null : layoutInfo.getDefaultRes(),
                layoutInfo == null ? null : layoutInfo.getResolution(), force);
        if (pc != null && pc.matched_dir == null) {
            if (CrashHelper.isCrashCollectOpen()) {
                CrashHelper.log("SkinDataImpl", "Screen Width:" + width + ", Screen Height:" + height + ", Default Res:" + (layoutInfo == null ? null : layoutInfo.getDefaultRes())
                        + ", Resolution:" + (layoutInfo == null ? null : layoutInfo.getResolution()));
            }
        }
        return pc;
    }

    @Override
    public int getSkinDynamicType() {
        // Returns 0 while no theme info is loaded.
        ThemeInfo themeInfo = themeManager.getThemeInfo();
        if (themeInfo != null) {
            return themeInfo.getDynamic();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isPinyinLetterLowerCase() {
        return themeManager.isLetterLowerCase();
    }

    @Override
    public boolean onConfigurationChanged(Configuration newConfig) {
        // Only a resolution change triggers work: the caches and the custom candidate resource
        // cache are cleared, then the theme data, custom candidate, theme resource and layout
        // loads are queued again. The theme, symbol and layout info loads from loadEntity are not
        // repeated.
        boolean resolutionChange = checkResolutionChanged();
        if (resolutionChange) {
            resetCaches();
            customCandManager.clearResCache();

            loadThemeDataAsync(false);
            loadCustomCandAsync();
            loadThemeResourcesAsync(false);

            // The current language's id is used as is here, and getCurrentLanguage is dereferenced
            // without a null check.
            int currentLanguageId = languageProvider.getCurrentLanguage().getId();
            int labelNo = 0;
            int layoutType = getLanguageLayoutType(currentLanguageId);
            loadLayoutAsync(currentLanguageId, labelNo, layoutType, false);
        }
        return resolutionChange;
    }

    private boolean checkResolutionChanged() {
        // The old size is read before the fields change; new values are stored only when both are
        // non-zero, so a 0 reading leaves the last good size for the next comparison, and
        // DataUtils decides whether the pair changed.
        int oldWidth = screenWidth;
        int oldHeight = screenHeight;

        int width = getScreenWidth();
        int height = getScreenHeight();
        if (width != 0 && height != 0) {
            screenWidth = width;
            screenHeight = height;
        }
        return DataUtils.isResolutionChanged(oldWidth, oldHeight, width, height);
    }


}
