/*
 * Supplies menu sections, tab data and menu drawables. It loads them from the business entity and
 * keeps them in per-type SparseArray caches and a drawable cache keyed by string. Each load method
 * answers at once from cache, answers null when no entity is loaded, or does the work and reports
 * through a post* method. A post* method wraps the result in TypeFinishResult or IdFinishResult
 * and sends it as a message; onMessage stores it in the caches before calling the listener. The
 * shared multiColorDrawable is loaded lazily and recolors drawables in applyColorFilter. As the
 * IDrawableLoader, it routes styleFrom 1 to the theme and every other value to its own cache.
 */
package app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SwitchDrawable;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.IMenu;
import com.iflytek.inputmethod.service.data.interfaces.IResConfig.ResDataType;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.MultiColorStyle;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class MenuDataImpl extends BaseDataGetter implements IDrawableLoader, IMenu {

    private static final int MSG_ON_CONTENT_FINISHED = 2;

    private static final int MSG_ON_IMG_FINISHED = 3;
    private static final int MSG_ON_MULIT_COLOR_FINISHED = 4;
    private static final int MSG_ON_MENU_FINISHED = 5;
    /**
     * Style sets by type, filled in loadContent from entity.get().getStyleSet and cleared by both
     * clearDrawble and clearCaches.
     */
    private SparseArray<ThemeDrawDispatcher> tabDataCache;

    /**
     * Null until an MSG_ON_MULIT_COLOR_FINISHED message is handled; while null, cache hits in
     * loadContent and loadMenus go through a task that loads it. clearDrawble resets it to null.
     */
    private MultiColorDrawable multiColorDrawable;

    /**
     * Filled by cacheTab when MSG_TAB_FINISHED is handled and read by getTab in loadMenu.
     */
    private SparseArray<ThemeRenderHolder> tabs;
    /**
     * Sections by type; cacheContent stores only non-empty results, so null or empty loads are
     * tried again on the next call.
     */
    private SparseArray<SparseArray<MenuSection>> contentCache;
    private SparseArray<MenuData> menus;
    /**
     * Keyed by style tag when filled from onMessage and by String.valueOf of an id when filled
     * from put; read by getCachedDrawable.
     */
    private HashMap<String, AbsDrawable> drawableCache;
    /**
     * Screen-matched scale ratios computed once by getMatchRes; clear() resets it so it is
     * computed again.
     */
    private ResData resData;

    ITheme theme;
    /**
     * Raw pages by type as read from the entity, kept so findItemById can reach item data after
     * sections are built.
     */
    private SparseArray<SparseArray<MenuPage>> rawContentCache;

    @Override
    public Object get() {
        return asMenu();
    }

    public MenuDataImpl(Context context, DataProvider dataProvider, GenericDataCache dataCache) {
        super(context, dataProvider, dataCache);
        theme = dataProvider.getTheme();
    }

    IBusinessEntity<MenuRepository> entity;

    @Override
    public void loadEntity(IBusinessEntity entity) {
        this.entity = entity;
        if (this.entity != null && this.entity.get() == null) {
        }
    }

    /**
     * Recycles the entity and empties the per-type and drawable caches; it leaves
     * multiColorDrawable, resData and menus untouched.
     */
    public void clearCaches() {
        if (entity != null) {
            entity.recycle();
        }
        if (drawableCache != null) {
            drawableCache.clear();
        }
        if (tabDataCache != null) {
            tabDataCache.clear();
        }
        if (tabs != null) {
            tabs.clear();
        }
        if (contentCache != null) {
            contentCache.clear();
        }
        if (rawContentCache != null) {
            rawContentCache.clear();
        }
    }

    public IMenu asMenu() {
        return this;
    }

    @Override
    protected void onMessage(int msg, Message message) {
        switch (msg) {
            case MSG_ON_MULIT_COLOR_FINISHED:
                // Once stored, later cache hits in loadContent and loadMenus answer directly
                // instead of queuing a task.
                multiColorDrawable = (MultiColorDrawable) message.obj;
                break;
            case MSG_ON_CONTENT_FINISHED: {
                TypeFinishResult<SparseArray<MenuSection>> obj = (TypeFinishResult<SparseArray<MenuSection>>) message.obj;
                cacheContent(obj.type, obj.data);
                obj.listener.onFinish(obj.type, obj.success, obj.data);
            }
            break;
            case MSG_ON_MENU_FINISHED: {
                TypeFinishResult<MenuData> obj = (TypeFinishResult<MenuData>) message.obj;
                // Menu results are cached as their sections in the same contentCache that
                // loadContent reads.
                cacheContent(obj.type, obj.data.getSections());
                obj.listener.onFinish(obj.type, obj.success, obj.data);
            }
            break;
            case MSG_ON_IMG_FINISHED: {
                IdFinishResult<AbsDrawable> obj = (IdFinishResult<AbsDrawable>) message.obj;
                // The drawable is cached under obj.extra, the style tag given to postDrawableLoad,
                // and the numeric id selects applyDrawableSetting's per-id handling.
                cacheDrawable((String) obj.extra, obj.data);
                applyDrawableSetting(ConvertUtils.getInt(obj.id), obj.data);
                obj.listener.onFinish(obj.id, obj.success, obj.data);
            }
            break;
            case MSG_TAB_FINISHED: {
                TypeFinishResult<ThemeRenderHolder> obj = (TypeFinishResult<ThemeRenderHolder>) message.obj;
                cacheTab(obj.type, obj.data);
                obj.listener.onFinish(obj.type, obj.success, obj.data);
            }
            break;
        }
    }

    /**
     * A null listener throws NullPointerException. A cache hit answers synchronously if the
     * multi-color style is loaded and otherwise goes through ContentLoadTask. A miss reads the
     * entity on the calling thread and answers through postContentLoad. With no entity loaded, the
     * listener gets null at once.
     */
    @Override
    public void loadContent(final int type,
                            final boolean load,
                            final OnTypeFinishListener<SparseArray<MenuSection>> listener) {
        if (listener == null) {
            throw new NullPointerException("menu load Content mListener is null");
        }
        final SparseArray<MenuSection> menus = getCachedContent(type);
        if (menus != null) {
            if (multiColorDrawable == null) {
                AsyncExecutor.executeSerial(new ContentLoadTask(this, type, menus, load, listener), "skin");
            } else {
                listener.onFinish(type, load, menus);
            }
        } else {
            if (entity != null && entity.get() != null) {
                final SparseArray<MenuSection> items = loadContentFromEntity(type);
                if (items != null) {
                    // Sections are delivered only when the type has a style set, taken from
                    // tabDataCache or fetched and cached; without one the listener gets null data.
                    ThemeDrawDispatcher styleSet = getTabData(type);
                    if (styleSet == null) {
                        styleSet = entity.get().getStyleSet(type);
                        if (styleSet == null) {
                            postContentLoad(type, null, load, listener);
                            return;
                        }
                        cacheTabData(type, styleSet);
                    }
                    postContentLoad(type, items, load, listener);
                } else {
                    postContentLoad(type, null, load, listener);
                }
            } else {
                listener.onFinish(type, load, null);
            }
        }
    }
    /**
     * Same null-listener and cache-hit rules as loadContent, but a miss goes through MenuFetchTask
     * on the "skin" queue instead of reading the entity inline.
     */
    @Override
    public void loadMenus(final int type,
                            final boolean load,
                            final OnTypeFinishListener<MenuData> listener) {
        if (listener == null) {
            throw new NullPointerException("menu load Content mListener is null");
        }
        final MenuData items = getCachedMenu(type);
        if (items != null) {
            if (multiColorDrawable == null) {
                AsyncExecutor.executeSerial(new MenuLoadTask(this, type, items, load, listener), "skin");
            } else {
                listener.onFinish(type, load, items);
            }
        } else {
            if (entity != null && entity.get() != null) {
                AsyncExecutor.executeSerial(new MenuFetchTask(this, type, load, listener), "skin");
            } else {
                listener.onFinish(type, load, null);
            }
        }
    }

    /**
     * Expects entity and entity.get() to be non-null. It does nothing once the style is held. A
     * drawable that is not a MultiColorDrawable is dropped, so the lookup runs again on the next
     * call.
     */
    final void loadMultiColorStyle() {
        if (multiColorDrawable == null) {
            MultiColorStyle mStyle = entity.get().getThemeStyle();
            if (mStyle != null) {
                AbsDrawable drawable = loadStyleDrawable(mStyle, config.getTheme());
                if (drawable != null && drawable instanceof MultiColorDrawable) {
                    // The field is assigned only when onMessage handles this message, not here.
                    sendMessage(MSG_ON_MULIT_COLOR_FINISHED, (MultiColorDrawable) drawable);
                }
            }
        }
    }

    /**
     * Returns null for a missing or empty page set. Otherwise it records the raw pages, loads the
     * multi-color style and builds one MenuSection per page key, skipping pages that build to
     * null; if every page is skipped the result is null.
     */
    SparseArray<MenuSection> loadContentFromEntity(int type) {
        SparseArray<MenuPage> pages = entity.get().getPages(type);
        if (pages == null || pages.size() == 0) {
            return null;
        }

        SparseArray<MenuSection> menuSections = null;
        if (rawContentCache == null) {
            rawContentCache = new SparseArray<>();
        }
        // Stored before building, so findItemById can resolve ids of this type even when no
        // section gets built.
        rawContentCache.put(type, pages);
        loadMultiColorStyle();
        for (int i = 0, len = pages.size(); i < len; i++) {
            int key = pages.keyAt(i);
            MenuPage group = pages.valueAt(i);
            MenuSection items = buildItemGroup(group);
            if (items != null) {
                if (menuSections == null) {
                    menuSections = new SparseArray<>();
                }
                menuSections.put(key, items);
            }
        }
        return menuSections;
    }

    private static final int MSG_TAB_FINISHED = 1;
    /**
     * Linear search over every cached type's pages. SparseArray.valueAt walks keys in ascending
     * order, so for a duplicate id the item under the lowest type key, then the lowest page key,
     * wins.
     */
    final KeyLabelData findItemById(int mId) {
        if (rawContentCache == null || rawContentCache.size() == 0) {
            return null;
        }
        for (int i = 0, len = rawContentCache.size(); i < len; i++) {
            SparseArray<MenuPage> pages = rawContentCache.valueAt(i);
            if (pages == null || pages.size() == 0) {
                continue;
            }
            for (int j = 0, count = pages.size(); j < count; j++) {
                MenuPage group = pages.valueAt(j);
                if (group != null && group.hasItems()) {
                    for (KeyLabelData item : group.getItems()) {
                        if (item.getId() == mId) {
                            return item;
                        }
                    }
                }
            }
        }
        return null;
    }

    @SuppressLint("NewApi")
    private MenuSection buildItemGroup(MenuPage group) {
        MenuSection items = null;
        int id = group.getId();
        ArrayList<KeyLabelData> datas = group.getItems();
        if (datas != null && !datas.isEmpty()) {
            items = new MenuSection(id);
            for (KeyLabelData data : datas) {
                if (data == null) {
                    continue;
                }
                int contentId = data.getId();
                // Item id 1027 is left out whenever RunConfig.isSupportOfflineSpeech reports
                // false.
                if (contentId == 1027
                        && !RunConfig.isSupportOfflineSpeech(context)) {
                    continue;
                }
                MenuContentItem item = new MenuContentItem();
                item.setId(contentId);
                item.setKeyCode(data.getCode());
                item.setIconRes(data.getLanguage());
                item.setOrder(data.getLinearMotor());
                item.setContentListener(new StyleImageListener(this));
                String text = getLocalizedName(data);
                item.setTextDrawableGetter(new TextDrawableGetter(this, text));
                items.addItem(item);
            }
        }
        return items;
    }

    /**
     * Uses the first configured locale: getLocales on API 24 and up, the older locale field below
     * that. English picks the English text, and Chinese with country HK or TW picks the Tw text.
     * Either one falls back to the default text when empty, and any other locale gets the default.
     * Example: zh-TW with an empty nameTw returns name.
     */
    private String getLocalizedName(KeyLabelData data) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        String name = data.getText();
        String nameEn = data.getTextEn();
        String nameTw = data.getTextTw();
        if ("en".equalsIgnoreCase(locale.getLanguage())) {
            return TextUtils.isEmpty(nameEn) ? name : nameEn;
        } else if ("zh".equalsIgnoreCase(locale.getLanguage()) &&
                ("HK".equalsIgnoreCase(locale.getCountry()) || "TW".equalsIgnoreCase(locale.getCountry()))) {
            return  TextUtils.isEmpty(nameTw) ? name : nameTw;
        }
        return name;

    }

    /**
     * Id 1057 expects a SwitchDrawable and sets its default state from
     * Settings.getSpaceSpeechMode: 1 selects setOpenDefalut and any other value setCloseDefault.
     * Other ids pass through unchanged. Every non-null drawable is then given to a
     * DrawableShowTask through executeSerial with no queue name.
     */
    void applyDrawableSetting(int id, AbsDrawable result) {
        switch (id) {
            case 1057:
                if (result == null) {
                    break;
                }
                if (Settings.getSpaceSpeechMode() == 1) {
                    ((SwitchDrawable) result).setOpenDefalut();
                } else {
                    ((SwitchDrawable) result).setCloseDefault();
                }
                break;
        }
        if (result != null) {
            AsyncExecutor.executeSerial(new DrawableShowTask(this, result));
        }
    }

    /**
     * Does nothing until multiColorDrawable is loaded or when it has no colors. When
     * RunConfig.isAccessibilityOrDarkSkinEnabled is true on API 29 and up, each index flagged in
     * the drawable's getColorChangeArray is overwritten in the getAllColors array with the
     * OplusGlobalColorUtil theme color before setColorFilter.
     */
    void applyColorFilter(AbsDrawable result) {
        int color = OplusGlobalColorUtil.getThemeColor(context, 4178531);
        if(multiColorDrawable != null) {
            SparseIntArray colors = multiColorDrawable.getAllColors();
            if (colors != null && colors.size() > 0) {
                boolean[] changedStates = result.getColorChangeArray();
                if(RunConfig.isAccessibilityOrDarkSkinEnabled() && changedStates != null) {
                    for (int i = 0; i < changedStates.length; i++) {
                        if (changedStates[i] && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            colors.setValueAt(i,color);
                        }
                    }
                }
                result.setColorFilter(colors);
            }
        }

    }
    /**
     * Wraps a drawable result for MSG_ON_IMG_FINISHED; type travels as extra and becomes the
     * drawable cache key, and isLocal reaches the listener as success.
     */
    final void postDrawableLoad(String type, String id, AbsDrawable iThemeStyleable, OnIdFinishListener<AbsDrawable> mListener, boolean isLocal) {
        IdFinishResult<AbsDrawable> stop = new IdFinishResult<AbsDrawable>();
        stop.data = iThemeStyleable;
        stop.id = id;
        stop.success = isLocal;
        stop.extra = type;
        stop.listener = mListener;
        sendMessage(MSG_ON_IMG_FINISHED, stop);
    }

    /**
     * The listener's success flag is the caller's isCacheLoaded value, not whether data was found;
     * null data is passed through as is.
     */
    protected void postContentLoad(int type, SparseArray<MenuSection> data, boolean isCacheLoaded, OnTypeFinishListener<SparseArray<MenuSection>> mListener) {
        TypeFinishResult<SparseArray<MenuSection>> stop = new TypeFinishResult<SparseArray<MenuSection>>();
        stop.data = data;
        stop.success = isCacheLoaded;
        stop.type = type;
        stop.listener = mListener;
        sendMessage(MSG_ON_CONTENT_FINISHED, stop);
    }

    @Override
    public void loadMenu(final int type, final boolean load, final OnTypeFinishListener<ThemeRenderHolder> type_mListener) {
        if (type_mListener == null) {
            throw new NullPointerException("menu load tab mListener is null");
        }
        ThemeRenderHolder tabItem = getTab(type);
        if (tabItem != null) {
            type_mListener.onFinish(type, load, tabItem);
        } else {
            if (entity != null && entity.get() != null) {
                AsyncExecutor.executeSerial(new TypeLoadTask(this, type, load, type_mListener), "skin");
            } else {
                type_mListener.onFinish(type, load, null);
            }
        }
    }
    /**
     * Returns null for null or invalid style data. It stamps the data with styleFrom 4, the value
     * getStyleFrom returns and the local branch in get, isAsserts, getDir and put. When the theme
     * has a style with the same id and theme type, that style is merged in before loading.
     */
    protected AbsDrawable loadStyleDrawable(BaseStyleData styleData, ITheme theme) {
        if (styleData == null || styleData.isStyleIdInvalid()) {
            return null;
        }
        styleData.setStyleFrom(4);
        AbsDrawable iThemeStyleable = null;
        int id = styleData.getStyleID();
        int type = styleData.getThemeType();
        Pair dataPair = null;
        if (theme != null) {
            dataPair = theme.getThemeStyle(id, -1, -1,  type, false);
        }
        BaseStyleData currentStyle = null;
        if (dataPair != null && dataPair.first != null) {
            currentStyle = styleData.merge((BaseStyleData) dataPair.first);
        } else {
            currentStyle = styleData;
        }
        iThemeStyleable = currentStyle.loadDrawable(context, this, false, false, 1f);
        return iThemeStyleable;
    }

    /**
     * Result for loadMenu, handled as MSG_TAB_FINISHED, which stores it with cacheTab before
     * calling the listener.
     */
    protected void postTabLoad(int type, ThemeRenderHolder item, boolean isCacheLoaded, OnTypeFinishListener<ThemeRenderHolder> type_mListener) {
        TypeFinishResult<ThemeRenderHolder> stop = new TypeFinishResult<ThemeRenderHolder>();
        stop.data = item;
        stop.success = isCacheLoaded;
        stop.type = type;
        stop.listener = type_mListener;
        sendMessage(MSG_TAB_FINISHED, stop);
    }
    /**
     * Result for loadMenus, handled as MSG_ON_MENU_FINISHED, which caches its sections into
     * contentCache.
     */
    protected void postMenuLoad(int type, MenuData data, boolean isCacheLoaded, OnTypeFinishListener<MenuData> mListener) {
        TypeFinishResult<MenuData> stop = new TypeFinishResult<MenuData>();
        stop.data = data;
        stop.success = isCacheLoaded;
        stop.type = type;
        stop.listener = mListener;
        sendMessage(MSG_ON_MENU_FINISHED, stop);
    }
    private SparseArray<MenuSection> getCachedContent(int type) {
        SparseArray<MenuSection> items = null;
        if (contentCache != null) {
            if (contentCache.size() != 0) {
                items = contentCache.get(type);
            }
        }
        return items;
    }
    private MenuData getCachedMenu(int type) {
        MenuData items = null;
        if (menus != null) {
            if (menus.size() != 0) {
                items = menus.get(type);
            }
        }
        return items;
    }
    /**
     * Null or empty content is not stored; the cache is created lazily with an initial capacity of
     * 4.
     */
    synchronized private void cacheContent(final int type, SparseArray<MenuSection> content) {
        if (content != null && content.size() != 0) {
            if (contentCache == null) {
                contentCache = new SparseArray<>(4);
            }
            contentCache.put(type, content);
        }
    }

    synchronized final ThemeRenderHolder getTab(int type) {
        ThemeRenderHolder item = null;
        if (tabs != null) {
            if (tabs.size() != 0) {
                item = tabs.get(type);
            }
        }
        return item;
    }

    synchronized final ThemeDrawDispatcher getTabData(int type) {
        if (tabDataCache == null) {
            return null;
        }
        return tabDataCache.get(type);
    }

    synchronized void cacheTabData(final int type, ThemeDrawDispatcher item) {
        if (tabDataCache == null) {
            tabDataCache = new SparseArray<>();
        }
        tabDataCache.put(type, item);
    }

    private void cacheTab(final int type, ThemeRenderHolder item) {
        if (tabs == null) {
            tabs = new SparseArray<>();
        }
        tabs.put(type, item);
    }

    /**
     * Computes once and is reused until clear(). The shorter screen side is divided by 720 into
     * matched_ratio_x and the longer by 1280 into matched_ratio_y; the drawable ratio is their
     * mean. Example: 1080x2340 gives x 1.5, y 1.828125 and drawable 1.6640625.
     */
    @Override
    synchronized public ResData getMatchRes(boolean isSearch) {
        if (resData == null) {
            resData = new ResData();
            int nbx = getScreenWidth();
            int nby = getScreenHeight();
            int nbHeight = 0;
            int nbWidth = 0;
            if (nbx > nby) {
                nbHeight = nby;
                nbWidth = nbx;
            } else {
                nbHeight = nbx;
                nbWidth = nby;
            }
            resData.matched_ratio_x = nbHeight / 720f;
            resData.matched_ratio_y = nbWidth / 1280f;
            resData.macthed_ratio_drawable = (resData.matched_ratio_x + resData.matched_ratio_y) / 2.0f;

            // Any ratio within 0.005 of 1 is snapped to exactly 1, e.g. 722/720 ≈ 1.0028 becomes
            // 1.
            if (Math.abs(resData.matched_ratio_x - 1f) < 0.005f) {
                resData.matched_ratio_x = 1f;
            }
            if (Math.abs(resData.matched_ratio_y - 1f) < 0.005f) {
                resData.matched_ratio_y = 1f;
            }
            if (Math.abs(resData.macthed_ratio_drawable - 1f) < 0.005f) {
                resData.macthed_ratio_drawable = 1f;
            }
        }
        return resData;
    }

    @Override
    public AbsDrawable get(int captureStyleId, int resId, boolean useDefault, int styleFrom) {
        switch (styleFrom) {
            case 1:
                return theme.get(captureStyleId, resId, useDefault);
            default:
                return getCachedDrawable(String.valueOf(resId));
        }

    }

    synchronized AbsDrawable getCachedDrawable(String id) {
        AbsDrawable item = null;
        if (drawableCache != null) {
            if (drawableCache.size() != 0) {
                item = drawableCache.get(id);
            }
        }
        return item;
    }

    @Override
    public boolean isAsserts(int styleFrom) {
        switch (styleFrom) {
            case 1:
                return theme.isInAssets();
            default:
                return true;
        }
    }

    @Override
    public String getDir(ResDataType type, boolean isCloudRes, int styleFrom) {
        switch (styleFrom) {
            case 1:
                return theme.getDir(type, isCloudRes);
            default:
                return getDirPath(type, isCloudRes);
        }
    }

    /**
     * ttf maps to "menu/", png to "menu/res/", and any other type returns null; isCloudRes has no
     * effect.
     */
    public String getDirPath(ResDataType type, boolean isCloudRes) {
        String path = null;
        switch (type) {
            case ttf:
                path = "menu/";
                break;
            case png:
                path = "menu/res/";
                break;
        }
        return path;
    }

    @Override
    public void put(AbsDrawable bitmap, int id, int captureStyleId, boolean useDefault, int styleFrom) {
        if (bitmap != null) {
            switch (styleFrom) {
                case 1:
                    theme.put(bitmap, id, captureStyleId, useDefault);
                    break;
                default:
                    cacheDrawable(String.valueOf(captureStyleId), bitmap);
                    break;
            }
            config.getFont().getFontDrawableManager().putDrawable(bitmap);
        }
    }

    synchronized private void cacheDrawable(String id, AbsDrawable item) {
        if (drawableCache == null) {
            drawableCache = new HashMap<>();
        }
        drawableCache.put(id, item);
    }

    @Override
    public int getStyleFrom() {
        return 4;
    }

    @Override
    public MultiColorDrawable getMenuConvertStyle() {
        return multiColorDrawable;
    }

    /**
     * Drops drawables, style sets, tabs and the multi-color style, then asks the entity to
     * refresh; contentCache and rawContentCache are kept.
     */
    @Override
    public void clearDrawble() {
        if (drawableCache != null) {
            drawableCache.clear();
        }
        if (tabDataCache != null) {
            tabDataCache.clear();
        }
        multiColorDrawable = null;
        if (tabs != null) {
            tabs.clear();
        }
        if (entity != null && entity.get() != null) {
            entity.get().refresh();
        }
    }

    @Override
    public int getScreenHeight() {
        // When the base getter reports 0, the RunConfig absolute height is used instead, so
        // getMatchRes does not divide a 0 from the base.
        int screenHeight = super.getScreenHeight();
        return screenHeight == 0 ? RunConfig.getAbsScreenHeight() : screenHeight;
    }

    @Override
    public int getScreenWidth() {
        int screenWidth = super.getScreenWidth();
        return screenWidth == 0 ? RunConfig.getAbsScreenWidth() : screenWidth;
    }

    @Override
    synchronized public void clear() {
        resData = null;
        clearDrawble();
        clearCaches();
    }
}
