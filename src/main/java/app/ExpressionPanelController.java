/*
 * Coordinates the expression panel. It builds an ExpressionPanel with an ExpressionHeaderView,
 * then swaps the bottom view between emoji, emoticon, GIF and doutu/search content as the header
 * and panel callbacks ask. setPanelType and setPanelConfig need to run before createView:
 * createView reads panelConfig, and the builders return early while width or height is 0. The
 * EmojiPanel shared by emoji and GIF survives reset(false) and is rebuilt only when setPanelConfig
 * flags a theme, size or host-package change. The header, expression view, emoticon and search
 * panels are dropped on each reset. For the toolbar type, the last tab is remembered per language
 * name and persisted as a "key,index|" string.
 */
package app;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ExpressionPanelController implements DoutuTabController, DoutuPagerCallback, EmoticonPanelCallback, GreetingsActionListener {
    private static final String TAG = ExpressionPanelController.class.getSimpleName();

    private AssistProcessService assistService;
    private SpeechSwitchHelper switchHelper;
    private InputStateSource inputService;
    ExpressionPanelType panelType;
    IImeShow imeShow;
    ConfigProvider configProvider;
    /**
     * Width and height come from panelConfig's column and row counts in setPanelConfig. Both are 0
     * until then, and the panel builders return early while either is 0.
     */
    private int panelWidth = 0;
    private int panelHeight = 0;
    /**
     * Subtracted from panelHeight to size the emoji and GIF content.
     */
    private int titleBarHeight;
    /**
     * Shared by the emoji (createView 0) and GIF (createView 2) content; only reset(true) or a
     * rebuild releases it.
     */
    private EmojiPanel bottomPanel;
    private Handler mainHandler;
    /**
     * Toggled by switchCategory(4) and pushed to the emoji and emoticon panels.
     */
    boolean fullscreen;

    /**
     * 当前面板：0为Emoji，1为颜文字，2为Gif，5为斗图
     */
    private int currentPanelIndex;

    private static final int PANEL_INDEX_EMOJI = 0;
    private static final int PANEL_INDEX_EMOTICON = 1;
    private static final int PANEL_INDEX_GIF = 2;
    private static final int PANEL_INDEX_DOUTU = 5;


    SuggestionView eventDispatcher;
    private ExpressionPanel expressionView;
    private InputView inputView;
    EmoticonPanel emoticonPanel;

    /**
     * Maps a language name to its last tab index. It is loaded in the constructor, updated by
     * onItemLongAction and written back by reset while trackSelection is on.
     */
    private HashMap<String, Integer> tabSelections = new HashMap<String, Integer>();
    boolean isShowing;
    LayoutAreaInfo panelConfig;
    /**
     * True only for the toolbar panel type; tabKey then holds the language name used as the map
     * key.
     */
    private boolean trackSelection;
    private String tabKey;
    /**
     * Set by setPanelConfig when the dark-theme flag, size or editor package changed. The next
     * emoji or GIF build then releases and recreates bottomPanel and clears the flag.
     */
    private boolean needRebuild = true;
    /**
     * Dark-theme flag seen at the previous setPanelConfig; it starts true.
     */
    private boolean lastPanelFlag = true;
    private ExpressionHeaderView headerView;
    private Context context;
    private DoutuPageTabView searchPanel;
    private String inputText;
    private KeyboardLayoutProvider keyboardSettings;
    private InputLayoutConfig tabStorage;
    /**
     * Editor package name seen at the previous setPanelConfig, compared with the current one to
     * trigger a rebuild.
     */
    private String lastPackageName = "";
    private AccessibilityHelper tipHelper;

    public ExpressionPanelController(Context context, SuggestionView eventDispatcher,
            InputView inputView, ConfigProvider configProvider,
            AssistProcessService assistService,InputStateSource inputService,
            IImeShow imeShow, KeyboardLayoutProvider keyboardSettings, AccessibilityHelper tipHelper) {
        this.context = context;
        this.eventDispatcher = eventDispatcher;
        this.configProvider = configProvider;
        this.inputView = inputView;
        this.assistService = assistService;
        this.inputService = inputService;
        this.imeShow = imeShow;
        this.keyboardSettings = keyboardSettings;
        mainHandler = new Handler(Looper.getMainLooper());
        this.tipHelper = tipHelper;
        try{
            titleBarHeight = this.context.getResources().getDimensionPixelOffset(Dimens.expression_title_bar_height);
        }catch (Exception ex){

            // If the title bar dimension cannot be read, this path collects the AssetManager's
            // asset paths and up-to-date flag through reflection and rethrows everything as a
            // RuntimeException. Construction still fails, but the message carries resource
            // diagnostics.
            Resources resources = this.context.getResources();
            AssetManager manager = resources.getAssets();
            ArrayList<String> mOriginPaths = new ArrayList<String>();
            boolean upToDate = true;
            // Reflection failures are swallowed, keeping whatever paths were gathered and leaving
            // upToDate at its initial true.
            try{
                Method getStringBlockCount = manager.getClass().getDeclaredMethod("getStringBlockCount");
                getStringBlockCount.setAccessible(true);
                int mOriginPathCount = (int)getStringBlockCount.invoke(manager);

                for (int i = 0; i < mOriginPathCount; i++){
                    Method getAssetPath = manager.getClass().getMethod("getCookieName", new Class[]{int.class});
                    // The loop reads cookie names for i + 1, that is 1 through the block count,
                    // and keeps only non-empty ones.
                    Object object = getAssetPath.invoke(manager, i+1);
                    String path = (String) object;
                    if (!TextUtils.isEmpty(path)){
                        mOriginPaths.add(path);
                    }
                }
                Method isUpToDate = manager.getClass().getDeclaredMethod("isUpToDate");
                isUpToDate.setAccessible(true);
                upToDate = (boolean) isUpToDate.invoke(manager);

            }catch (Exception e){

            }
            StringBuilder builder = new StringBuilder();
            builder.append(resources.toString());
            builder.append(",OriginPaths:");

            for (String path : mOriginPaths){
                builder.append(path);
                builder.append(",");
            }
            builder.append("AssetManager Up To Data:").append(upToDate).append("\n Caused by")
                    .append(ex.toString());

            // The message joins the Resources string, each path followed by a comma, the
            // up-to-date flag and the original exception.
            throw new RuntimeException(builder.toString());
        }
        // tabStorage must be assigned before loadTabSelections, which reads the saved string from
        // it.
        tabStorage = this.configProvider.getCandidateList();
        loadTabSelections();
        this.fullscreen = false;
    }

    //创建表情面板及头部
    public View createView() {
        createPanelViews();
        activatePanel();
        // panelConfig must be set, since getTheme is called on it directly. When the theme hides
        // the nav bar, the panel is padded by that height on both sides, matching the width the
        // header subtracts.
        NavBarState state = panelConfig.getTheme();
        if (state.shouldHideNavBar()) {
            int pad = state.getNavBarHeight();
            expressionView.setPadding(pad, 0, pad, 0);
        } else {
            expressionView.setPadding(0, 0, 0, 0);
        }
        return expressionView;
    }


    /**
     * Shows content for the current panelType: emoticon types open the emoticon panel on tab 1,
     * the toolbar type restores the saved tab, and the search type opens doutu. It then logs the
     * entry. Nothing happens until createView has built expressionView.
     */
    public void activatePanel() {
        if (expressionView != null) {
            isShowing = true;
            if (panelType == ExpressionPanelType.mainpanel_emotion || panelType == ExpressionPanelType.symbolpanel_emtion) {
                createEmoticonPanel();
                expressionView.setBottomView(emoticonPanel);
                setupEmoticonPanel();
                if (headerView != null) {
                    headerView.selectTab(PANEL_INDEX_EMOTICON, true);
                }
            } else if (panelType == ExpressionPanelType.toolbar_expression) {
                int sel = getSavedTabIndex();
                // Under touch exploration, or when ModeChecker rejects the saved index, the
                // toolbar panel falls back to emoji. For example, a saved 5 with touch exploration
                // on opens emoji.
                if (AccessibilityHelper.checkTouchExploration(context)) {
                    sel = PANEL_INDEX_EMOJI;
                }
                if (!ModeChecker.isSupportedMode(sel)) {
                    sel = PANEL_INDEX_EMOJI;
                }
                if (headerView != null) {
                    headerView.selectTab(sel, true);
                }
                switchCategory(sel);
            } else if (panelType == ExpressionPanelType.expression_search) {
                boolean success = showSearchPanel();
                if (success) {
                    expressionView.setBottomView(searchPanel.getView());
                    if (headerView != null) {
                        headerView.selectTab(PANEL_INDEX_DOUTU, true);
                    }
                }
            }
            // Entry is logged with d_enter 1 for the toolbar, 2 for the main-panel emoticon and 3
            // for the symbol-panel emoticon; the search type logs no entry.
            if (panelType == ExpressionPanelType.toolbar_expression) {
                onTextAction("FT36001", "d_enter", "1");
            } else if (panelType == ExpressionPanelType.mainpanel_emotion) {
                onTextAction("FT36001", "d_enter", "2");
            } else if (panelType == ExpressionPanelType.symbolpanel_emtion) {
                onTextAction("FT36001", "d_enter", "3");
            }
        }
    }

    @Override
    public void onClose() {
        // Closing takes the same path as onShow: refresh the config, dispatch its key event and
        // reset(false).
        onShow();
    }

    @Override
    public void selectIndex(int sel) {
        panelConfig.refresh();

        // The logged class is the panel index plus one; for example, doutu (5) logs d_class 6.
        onTextAction("FT36002", "d_class", String.valueOf(sel + 1));
        switchCategory(sel);
    }

    /**
     * Swaps the bottom view to match type and records currentPanelIndex for 0, 1, 2 and 5 (for 5
     * only when the search panel was shown). Types 3 and 4 are actions: 3 dispatches a key event
     * and 4 toggles fullscreen, and neither changes currentPanelIndex. Nothing happens before
     * createView.
     */
    private void switchCategory(int type) {
        if (expressionView != null) {
            if (type == PANEL_INDEX_EMOTICON) {
                createEmoticonPanel();
                expressionView.setBottomView(emoticonPanel);
                setupEmoticonPanel();
                currentPanelIndex = PANEL_INDEX_EMOTICON;
            } else if (type == PANEL_INDEX_EMOJI) {
                createEmojiPanel();
                // The long-press guide is posted on the main thread 500 ms later, only while
                // RunConfig says it has not been shown. EmojiGuideTask sets that flag when it
                // runs.
                if (imeShow != null && !RunConfig.getIsEmojiLongClickGuideShow()) {
                    EmojiGuideTask guideTask = new EmojiGuideTask(this);
                    mainHandler.postDelayed(guideTask, 500);
                }
                currentPanelIndex = PANEL_INDEX_EMOJI;
            } else if (type == PANEL_INDEX_GIF) {
                showGifPanel();
                currentPanelIndex = PANEL_INDEX_GIF;
            } else if (type == PANEL_INDEX_DOUTU) {
                boolean success = showSearchPanel();
                if (success) {
                    currentPanelIndex = PANEL_INDEX_DOUTU;

                }
            } else if (type == 3) {
                // Each KeyTouchData here is obtained, dispatched and recycled in that order, and
                // it is not touched after recycle.
                KeyTouchData d = KeyTouchData.obtain(3, -1022, 1891, null);
                eventDispatcher.isKeyHandled(d);
                d.recycle();
            } else if (type == 4) {
                // Fullscreen is flipped and pushed to whichever panels exist. It is then counted
                // under a separate statistic key per current panel and direction. Doutu has no
                // case, so it logs nothing.
                fullscreen = !fullscreen;
                if (bottomPanel != null) {
                    bottomPanel.setSelected(fullscreen);
                }
                if (emoticonPanel != null) {
                    emoticonPanel.setFullscreen(fullscreen);
                }
                switch (currentPanelIndex) {
                    case PANEL_INDEX_EMOJI:
                        if (fullscreen) {
                            onNumberAction("1254", 1);
                        } else {
                            onNumberAction("1255", 1);
                        }
                        break;
                    case PANEL_INDEX_EMOTICON:
                        if (fullscreen) {
                            onNumberAction("1192", 1);
                        } else {
                            onNumberAction("1193", 1);
                        }
                        break;
                    case PANEL_INDEX_GIF:
                        if (fullscreen) {
                            onNumberAction("1256", 1);
                        } else {
                            onNumberAction("1257", 1);
                        }
                        break;
                }
            }
        }
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public int getPanelWidth() {
        return panelWidth;
    }

    @Override
    public void onShow() {
        // Refreshes the config and dispatches a key event. Then reset(false) drops the views but
        // keeps bottomPanel for reuse.
        panelConfig.refresh();

        KeyTouchData d = KeyTouchData.obtain(18, -1010, 0, 0);
        eventDispatcher.isKeyHandled(d);
        d.recycle();


        reset(false);
    }

    @Override
    public void onDismiss() {
        // Same teardown as onShow, with a different key code and no config refresh.
        KeyTouchData d = KeyTouchData.obtain(18, -9993, 0, null);
        eventDispatcher.isKeyHandled(d);
        d.recycle();

        reset(false);
    }

    @Override
    public void onSubmit(String title, String tip) {
        // Builds a StoragePermissionRequester with the caller's title and tip, which the header
        // supplies for GIF and doutu.
        StoragePermissionRequester requester = new StoragePermissionRequester(context, imeShow, title, tip);
        requester.requestExternalStoragePermission();
    }

    private void createPanelViews() {
        // A fresh panel and header are built on every createView, and the header gets this
        // controller as its EmoticonPanelCallback.
        expressionView = new ExpressionPanel(context, panelWidth, panelHeight, panelConfig);
        headerView = new ExpressionHeaderView(context, this, panelConfig, inputView, tipHelper);
        expressionView.setHeader(headerView);
    }

    /**
     * 创建emoticon（颜文字）面板
     */
    private void createEmoticonPanel() {
        // Built once per session and refreshed when reused; reset clears it, so the next session
        // builds a new one.
        if (emoticonPanel == null) {
            emoticonPanel = new EmoticonPanel(context, panelConfig);
            emoticonPanel.setOnEmoticonListener(new EmoticonPanelCallback2(this));
        } else {
            emoticonPanel.refresh();
        }
    }

    /**
     * 创建emoji（表情）面板
     */
    private void createEmojiPanel() {
        // Skipped until the size and expressionView exist.
        if (panelWidth == 0 || panelHeight == 0 || expressionView == null) {
            return;
        }
        // A stale panel is released before it is replaced, so only one EmojiPanel is live.
        // Clearing needRebuild stops the next switch from rebuilding again; for example, after the
        // dark flag changes, the first emoji switch rebuilds and later ones reuse.
        if (bottomPanel != null && needRebuild) {
            bottomPanel.release();
        }
        if (bottomPanel == null || needRebuild) {
            bottomPanel = new EmojiPanel(context, inputView, panelWidth,
                    panelHeight - titleBarHeight, configProvider,
                    eventDispatcher, inputService, imeShow, this, keyboardSettings);
            needRebuild = false;
        }
        // The size is reapplied every time, with the content height being panelHeight minus
        // titleBarHeight; for example, 800 - 100 gives 700.
        bottomPanel.setSize(panelWidth, panelHeight - titleBarHeight);
        expressionView.setBottomView(bottomPanel.createView(0, panelConfig));
    }

    /**
     * 创建Gif表情面板
     */
    private void showGifPanel() {
        if (panelWidth == 0 || panelHeight == 0 || expressionView == null) {
            return;
        }
        if (needRebuild && bottomPanel != null) {
            bottomPanel.release();
        }
        if (bottomPanel == null || needRebuild) {
            bottomPanel = new EmojiPanel(context, inputView, panelWidth,
                    panelHeight - titleBarHeight, configProvider,
                    eventDispatcher, inputService, imeShow, this, keyboardSettings);
            needRebuild = false;
        }
        // GIF reuses the emoji path's EmojiPanel with createView(2). Unlike the emoji path, it
        // does not reapply setSize.
        expressionView.setBottomView(bottomPanel.createView(2, panelConfig));
    }

    private boolean showSearchPanel() {
        // Returns false only before the size and expressionView exist. The search panel is built
        // once, capturing inputText at that moment, and kept until reset destroys it.
        if (panelWidth == 0 || panelHeight == 0 || expressionView == null) {
            return false;
        }
        if (searchPanel == null) {
            searchPanel = new DoutuPageTabView(context, this, this, configProvider, assistService, inputView, panelConfig, imeShow, this, inputService, this, inputText, keyboardSettings);
        }
        expressionView.setBottomView(searchPanel.getView());
        return true;
    }

    private void setupEmoticonPanel() {
        ShareManager sm = configProvider.getThemeData();
        // Share index 1 is chosen for the symbol-panel emoticon type and 0 for every other type.
        sm.setSelectedIndex((panelType == ExpressionPanelType.symbolpanel_emtion) ? 1 : 0);
        if (emoticonPanel != null) {
            emoticonPanel.setShowTip(true);
            emoticonPanel.setCustomVisiable(sm.isShareEnabled());
        }
        // Share targets are loaded with an EmoticonsLoadListener bound to this controller, then
        // the input service is refreshed if present.
        sm.loadShareTargets(new EmoticonsLoadListener(this), false);
        if (inputService != null) {
            inputService.refresh();
        }
    }

    public void handleConfigFlags(int modFlags) {
        // Acts only when flag 4194304 is present, reloading share targets with an update listener.
        // When flag 1 is also present, it stores a null emoji tab selection and sends event 10.
        if (FlagUtils.hasFlag(modFlags, 4194304)) {
            ShareManager sm = configProvider.getThemeData();
            sm.loadShareTargets(new EmoticonsUpdateListener(this), false);
            if (FlagUtils.hasFlag(modFlags, 1)) {
                this.onItemAction(PANEL_INDEX_EMOJI, null);
                sendEvent(10);
            }
        }
    }

    /**
     * Tears down a session. It saves tab choices for the toolbar type and releases bottomPanel
     * only when destroyBottom is true. It also releases the expression view, destroys the search
     * panel, and clears the views and inputText. A second call finds the views already null and
     * skips their release.
     */
    public void reset(boolean destroyBottom) {
        isShowing = false;
        if (trackSelection) {
            saveTabSelections();
        }
        if (bottomPanel != null && destroyBottom) {
            bottomPanel.release();
            bottomPanel = null;
        }
        if (expressionView != null) {
            expressionView.release();
        }
        headerView = null;
        expressionView = null;
        emoticonPanel = null;
        emoticonPanel = null;
        if (searchPanel != null) {
            searchPanel.destroy();
            searchPanel = null;
        }
        inputText = null;
    }

    @Override
    public void onItemAction(int index, String info) {
        // Records the selection first, then refreshes the panel config.
        onItemLongAction(index, info);

        panelConfig.refresh();
    }

    @Override
    public void onRefresh() {
        // Returns to emoji only when another panel is current, marking the header tab before
        // swapping the content.
        if (currentPanelIndex != PANEL_INDEX_EMOJI) {
            if (headerView != null) {
                headerView.selectTab(PANEL_INDEX_EMOJI, true);
            }
            switchCategory(PANEL_INDEX_EMOJI);
        }
    }

    @Override
    public void refreshTabs() {
        // Shows the header here and hides it in showSearchTab, in both cases only while the
        // expression view exists.
        if (expressionView != null) {
            expressionView.showHeader();
        }
    }

    @Override
    public void showSearchTab() {
        if (expressionView != null) {
            expressionView.hideHeader();
        }
    }

    @Override
    public void onItemLongAction(int index, String info) {
        // info is stored as the per-panel tab selection in RunConfig for emoji, GIF and doutu;
        // emoticon (1) stores nothing there. For the toolbar type, the panel index is also
        // remembered under the language key.
        if (index == PANEL_INDEX_EMOJI) {
            RunConfig.setEmojiTabSelect(info);
        } else if (index == PANEL_INDEX_GIF) {
            RunConfig.setGifTabSelect(info);
        } else if (index == PANEL_INDEX_DOUTU) {
            RunConfig.setDoutuTabSelect(info);
        }
        if (trackSelection) {
            tabSelections.put(tabKey, index);
        }
    }

    public void setPanelType(ExpressionPanelType type) {
        panelType = type;
        if (panelType == ExpressionPanelType.toolbar_expression) {
            trackSelection = true;
            // The language name read here becomes the key for saving and restoring the tab, so it
            // needs to be set before createView.
            tabKey = configProvider.getLanguageName();
        } else {
            trackSelection = false;
        }
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    /**
     * The speech switch of the keyboard that hosts this panel.
     */
    public void setSwitchHelper(SpeechSwitchHelper switchHelper) {
        this.switchHelper = switchHelper;
    }

    public void setInputView(InputView inputView) {
        this.inputView = inputView;
    }

    final void sendEvent(int what) {
        if (eventDispatcher != null) {
            // Dispatches a type-12 key event carrying what, and is skipped when there is no
            // dispatcher.
            KeyTouchData d = KeyTouchData.obtain(12, 0, what, null);
            eventDispatcher.isKeyHandled(d);
            d.recycle();
        }
    }

    private int getSavedTabIndex() {
        // Falls back to emoji (0) when the current language has no entry.
        return tabSelections.containsKey(tabKey) ? tabSelections.get(tabKey) : 0;
    }

    private void saveTabSelections() {
        // Serialises each entry as key,index| in HashMap order; for example, {en:5, zh:0} gives
        // "en,5|zh,0|" or the reverse order. An empty map writes nothing, leaving the stored
        // string as it was.
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, Integer>> iterator = tabSelections.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            sb.append(entry.getKey());
            sb.append(",");
            sb.append(entry.getValue());
            sb.append("|");
        }
        if (sb.length() > 0) {
            tabStorage.setExpressionTag(sb.toString());
        }
    }

    private void loadTabSelections() {
        String content = tabStorage.getExpressionTag();
        if (!TextUtils.isEmpty(content)) {
            // Entries are split on "|" and then on ","; pieces without exactly two parts are
            // skipped, and an unparsable index becomes 0. For example, "en,5|zh,x|" yields en to 5
            // and zh to 0, and split drops the trailing empty piece.
            String[] results = content.split("\\|");
            if (results != null) {
                for (int i = 0; i < results.length; i++) {
                    String[] sp = results[i].split(",");
                    if (sp != null && sp.length == 2) {
                        int val = 0;
                        try {
                            val = Integer.parseInt(sp[1]);
                        } catch (Exception e) {
                        }
                        tabSelections.put(sp[0], val);
                    }
                }
            }
        }
    }

    /**
     * Decides whether the emoji/GIF panel needs a rebuild. needRebuild is reset to false, then set
     * when the dark flag, column/row size or editor package differs from the previous call. For
     * example, the same theme and size in a different app still rebuilds. A null config leaves all
     * state unchanged.
     */
    public void setPanelConfig(LayoutAreaInfo config) {
        panelConfig = config;
        if (panelConfig != null) {
            needRebuild = false;
            if (lastPanelFlag != panelConfig.isDarkTheme()) {
                needRebuild = true;
                lastPanelFlag = panelConfig.isDarkTheme();
            }
            if (panelWidth != panelConfig.getColumnCount() || panelHeight != panelConfig.getRowCount()) {
                needRebuild = true;
            }
            if (lastPackageName !=null && !lastPackageName.equals(inputService.getEditorInfo().packageName)){
                needRebuild = true;
            }
            // The editor package is read through inputService, which must be non-null here.
            lastPackageName = inputService.getEditorInfo().packageName;
            panelWidth = panelConfig.getColumnCount();
            panelHeight = panelConfig.getRowCount();
        }
    }

    @Override
    public void onTextAction(String key, String... arg) {
        // arg must hold an even number of strings, alternating key and value; for example,
        // ("d_enter", "1") becomes {d_enter=1} in the op log.
        Map<String, String> kv = new HashMap<String, String>();
        if (arg != null && arg.length > 0) {
            for (int i = 0; i < arg.length; i += 2) {
                kv.put(arg[i], arg[i + 1]);
            }
        }
        LogAgent.collectOpLog(key, kv, "oplog_expression");
    }

    @Override
    public void onNumberAction(String key, int i) {
        // The statistic key and value travel in an enabled KeyTouchData dispatched to
        // eventDispatcher, and a debug line is written only when debug logging is on.
        KeyTouchData d = KeyTouchData.obtain(18, 0, i, key);
        d.setEnabled(true);
        eventDispatcher.isKeyHandled(d);
        d.recycle();
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "collectStatLog key: " + key + " value: " + i);
        }
    }

}
