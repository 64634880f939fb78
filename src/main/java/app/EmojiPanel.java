/*
 * Drives the emoji and GIF expression panel. createView builds or reuses one EmojiContentView and
 * asks EmojiManager to load the item list for the chosen tab. The manager then calls back through
 * onEmojiAdd, onStatus and onLoadFinish, which fill emojiList or gifList and show them. Choosing
 * an item id goes through onStateChanged, and its EmojiLoadCallback returns content through
 * saveTabSelect and onContentLoaded. Committing an item runs onItemCommitWithRange, which updates
 * support data, reports statistics to imeHandler and passes the frame to a lazily created
 * SpeechDialog. tabIndex, the two lists and pendingShow are shared by all these callbacks.
 */
package app;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.ThreadUtils;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.logutil.ErrorLogUtils;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem.EmojiSupportItem;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnEmojiOperationListener;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

import java.util.ArrayList;
import java.util.List;

public class EmojiPanel implements StringCallback, EmojiPanelListener,
        OnEmojiOperationListener {
    /**
     * Also used as the log tag by EmojiLoadCallback.
     */
    static final String TAG = EmojiPanel.class.getSimpleName();
    /**
     * Package-visible so ErrorCallback can show tips on it. It is created once in createView and
     * reused afterwards.
     */
    EmojiContentView contentView;
    private Context context;
    private View rootView;
    private int width;
    private int height;
    private EmojiManager emojiManager;
    private SuggestionView inputCallback;
    private InputStateSource networkHelper;
    private IImeShow imeShow;
    private boolean destroyed;
    /**
     * 0 loads emoji items into emojiList and 2 loads GIF items into gifList. createView loads
     * nothing for other values.
     */
    private int tabIndex;
    /**
     * Returned by isLoading. It also chooses which d_class statistic value each commit reports.
     */
    private boolean selected;
    private SpeechDialog requestSender;
    /**
     * The last chosen id for each tab, seeded from RunConfig. findIndex uses it to restore the
     * list position.
     */
    private String emojiTabSelect;
    private String gifTabSelect;
    private EmojiGuideHelper contentCache;
    /**
     * Package-visible so RefreshRunnable can call it.
     */
    GreetingsActionListener imeHandler;
    private List<EmojiConfigItem> emojiList;
    private List<EmojiConfigItem> gifList;
    private ConfigProvider dataSource;
    private KeyboardLayoutProvider layoutProvider;
    private int appVersion;
    String packageName;
    /**
     * True for three fixed host package names; showNotSupportedTip stays silent for them.
     */
    private boolean isQqFamily;
    /**
     * Set when refreshDisplay has already shown the GIF list early, so onLoadFinish does not show
     * it again. createView and onStatus clear it.
     */
    private boolean pendingShow;
    /**
     * Lets the not-supported tip appear at most once per createView, on the first non-default GIF
     * content.
     */
    private boolean initialLoad = true;


    public EmojiPanel(final Context context, final View rootView,
                      final int width, final int height, final ConfigProvider dataProvider,
                      final SuggestionView inputCallback, final InputStateSource networkHelper,
                      final IImeShow showIME, final GreetingsActionListener handler,
                      final KeyboardLayoutProvider provider) {
        this.context = context;
        this.rootView = rootView;
        this.width = width;
        this.height = height;
        this.dataSource = dataProvider;
        // Reads from dataSource, so dataSource has to be assigned before this line.
        emojiManager = dataSource.getEmojiSettings();
        this.inputCallback = inputCallback;
        this.networkHelper = networkHelper;
        imeShow = showIME;
        imeHandler = handler;
        // This name keys every load and support check. It is also used to read the host's version
        // code for the checks in onItemCommitWithRange.
        packageName = dataProvider.getLanguageName();
        appVersion = PackageUtils.getAppVersionCode(packageName,
                this.context);
        emojiTabSelect = RunConfig.getEmojiTabSelect();
        gifTabSelect = RunConfig.getGifTabSelect();
        contentCache = new EmojiGuideHelper(context);
        isQqFamily = "com.tencent.mobileqq".equals(packageName)
                || "com.tencent.mm".equals(packageName)
                || "com.tencent.tim".equalsIgnoreCase(packageName);
        this.layoutProvider = provider;
    }

    public View createView(int tabIndex, final LayoutAreaInfo provider) {
        this.tabIndex = tabIndex;
        // The view is built only on the first call. Later calls reset it to the new tab.
        if (contentView == null) {
            contentView = new EmojiContentView(
                    context, rootView, width, height,
                    this, packageName,
                    appVersion, provider, dataSource,
                    layoutProvider);
        }
        contentView.reset(this.tabIndex);
        contentView.setGuideHelper(contentCache);
        View v = contentView.getView();
        // Per-show flags start fresh each time the panel is created.
        pendingShow = false;
        initialLoad = true;

        if (this.tabIndex == 0) {
            // The callback is registered before loading starts so that load callbacks reach this
            // panel.
            emojiManager.setCallback(this);
            // The list is cleared so the onEmojiAdd calls that follow rebuild it from scratch.
            if (emojiList != null) {
                emojiList.clear();
            }
            long startTime = System.currentTimeMillis();
            // The boolean picks emoji items (true) or GIF items (false), matching the list cleared
            // just above.
            emojiManager.loadEmoji(packageName, this, true);
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "cost: " + (System.currentTimeMillis() - startTime));
            }
            // Only the emoji tab refreshes the view right away.
            contentView.refresh();
        } else if (this.tabIndex == 2) {
            emojiManager.setCallback(this);
            if (gifList != null) {
                gifList.clear();
            }
            long startTime = System.currentTimeMillis();
            emojiManager.loadEmoji(packageName, this, false);
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "cost: " + (System.currentTimeMillis() - startTime));
            }
        }
        return v;
    }

    public void setSize(final int w, final int h) {
        width = w;
        height = h;
    }

    public void setSelected(final boolean state) {
        this.selected = state;
    }

    @Override
    public boolean isLoading() {
        return selected;
    }

    @Override
    public void onStateChanged(final String id, final boolean state) {
        long startTime = System.currentTimeMillis();
        if (emojiManager != null) {
            // Each request gets its own EmojiLoadCallback carrying the id and start time, so a
            // late reply for an older id can be recognised and ignored.
            emojiManager.fetchEmojiId(id, packageName, state, new EmojiLoadCallback(this, id, startTime));
        }
    }

    void onContentLoaded(String emojiId, boolean state, ExpressionPack content) {
        if (contentView != null) {
            // gifList is read without a null check here, so onEmojiAdd must have created it before
            // content arrives.
            boolean only = (gifList.size() <= 1);
            // bottomSpace is 1 for these two fixed ids and 0 for all others.
            int bottomSpace = (emojiId.equalsIgnoreCase("E4BCD583-4520-45D7-94B0-89CB620A37BF")
                    || emojiId.equalsIgnoreCase("3E6B0886-5910-4F43-BF3B-8A704C1623E0")) ? 1 : 0;
            contentView.loadContent(emojiId, state, content, bottomSpace, only);
        }
        if (tabIndex == 2 && content != null && !content.isDefaultKind()) {
            // && binds tighter than ||, so this reads as initialLoad AND (more than one support
            // item OR more than two GIF entries). For example, a first load with 3 GIF entries
            // shows the tip even if there are no support items.
            if (initialLoad && (content.getSupportItems() != null && content.getSupportItems().size() > 1
                    || gifList != null && gifList.size() > 2)) {
                showNotSupportedTip();
            }
            // Cleared after the first non-default GIF content, whether or not the tip was shown.
            initialLoad = false;
        }
    }

    @Override
    public void onRefresh() {
        if (imeHandler != null) {
            imeHandler.onClose();
        }
    }

    final void saveTabSelect(final String emojiId) {
        // Any tab other than 0 stores the id as the GIF selection.
        imeHandler.onItemLongAction(tabIndex, emojiId);
        if (tabIndex == 0) {
            emojiTabSelect = emojiId;
        } else {
            gifTabSelect = emojiId;
        }
    }

    @Override
    public void onItemCommit(String emojiId, ExpressionFrame frame, List<EmojiSupportItem> list, final int type) {
        // A plain commit is a commit with range 1.
        onItemCommitWithRange(emojiId, frame, list, type, 1);
    }

    @Override
    public void onItemCommitWithRange(String emojiId, ExpressionFrame frame, List<EmojiSupportItem> list, final int type, final int range) {
        // A frame of width 1 is sent on as a synthetic key event instead of being committed.
        if (frame != null && frame.getWidth() == 1) {
            onPanelShown();
        } else {
            boolean commit = false;
            // With no support list, or with an animated frame, the item is committed without
            // checking the host package.
            if (list == null || list.size() == 0 || frame != null && frame.isAnimated()) {
                emojiManager.updateEmojiSupport(frame.isAnimated(), emojiId, frame, list, type);
                if (imeHandler != null) {
                    // A non-animated frame is counted under tab 2 with its GIF entry name. An
                    // animated frame is counted under tab 0 with its 1-based position.
                    if (frame != null && !frame.isAnimated()) {
                        String emojiName = gifList.get(contentView.getCurrentIndex()).getName();
                        imeHandler.onItemAction(2, emojiId);
                        gifTabSelect = emojiId;
                        if (contentView != null) {
                            imeHandler.onTextAction("FT36003", "d_pics", emojiName);
                            imeHandler.onTextAction("FT36003", "d_class", selected ? "7" : "3");
                        }
                        commit = true;
                    } else {
                        imeHandler.onItemAction(0, emojiId);
                        emojiTabSelect = emojiId;
                        if (contentView != null) {
                            imeHandler.onTextAction("FT36003", "d_emoji", "" + (contentView.getCurrentIndex() + 1));
                            imeHandler.onTextAction("FT36003", "d_class", selected ? "5" : "1");
                        }
                        commit = true;
                    }
                }
                // The first animated commit while the engine emoji input setting is still -1
                // switches it to 1 and shows inputCallback.
                if (frame.isAnimated() && Settings.getEngineEmojiInput() == -1) {
                    Settings.setEngineEmojiInput(1);
                    if (inputCallback != null) {
                        inputCallback.setVisible(true);
                    }
                }
            } else {
                // The commit happens only if an entry names the host package with a version at
                // most appVersion, or if the host is the one fixed package that always passes. For
                // example, with an entry for the host at version 100, a host at version 120
                // commits and one at 90 does not.
                int i = 0;
                for (; i < list.size(); i++) {
                    if ((packageName.equals(list.get(i).getSupportPackageName()) && appVersion >= list.get(i).getSupportVersion()) || "com.tencent.tim".equals(packageName)) {
                        emojiManager.updateEmojiSupport(frame.isAnimated(), emojiId, frame, list, type);
                        if (imeHandler != null) {
                            imeHandler.onItemAction(2, emojiId);
                            gifTabSelect = emojiId;
                            if (contentView != null) {
                                String emojiName = gifList.get(contentView.getCurrentIndex()).getName();
                                imeHandler.onTextAction("FT36003", "d_pics", emojiName);
                                imeHandler.onTextAction("FT36003", "d_class", selected ? "7" : "3");
                            }
                            commit = true;
                        }
                        break;
                    }
                }
            }
            // When nothing was committed, a non-animated frame reports a different d_class value.
            if (!commit) {
                if (contentView != null && frame != null && !frame.isAnimated()) {
                    imeHandler.onTextAction("FT36003", "d_class", selected ? "8" : "4");
                }
            }
            // One SpeechDialog is created lazily and reused. handleFrame runs for every frame that
            // reaches this point, committed or not, and its messages return through ErrorCallback.
            if (requestSender == null) {
                requestSender = new SpeechDialog(networkHelper, imeShow);
            }
            requestSender.handleFrame(frame, type, range, new ErrorCallback(this));
            if (frame.isAnimated()) {
                // contentCache counts each animated commit.
                contentCache.recordDailyCommit();
            }
        }
    }

    @Override
    public void onPanelShown() {
        // Builds a pooled key event with fixed codes, passes it to inputCallback, then recycles
        // it. It must not be used after recycle.
        KeyTouchData data = KeyTouchData.obtain(3, -1022, 1891, null);
        inputCallback.isKeyHandled(data);
        data.recycle();
    }

    @Override
    public void onItemClick(String emojiId, int tabIndex) {
        if (imeHandler != null) {
            imeHandler.onNumberAction(emojiId, tabIndex);
        }
    }

    @Override
    public boolean canShowGuide() {
        // The guide shows at most once, because the stored flag is cleared on the first true read.
        boolean result = RunConfig.isNeedShowEmojiGuidance();
        if (result) {
            RunConfig.setNeedShowEmojiGuidance(false);
        }
        return result;
    }

    @Override
    public int getCurrentType() {
        return width;
    }

    @Override
    public void onStatus(boolean loaded) {
        // Acts only on the UI thread and only while the view exists.
        if (ThreadUtils.isUiThread() && contentView != null) {
            if (loaded) {
                contentView.reset(tabIndex);
                pendingShow = false;
                if (tabIndex == 2) {
                    if (gifList != null && gifList.size() > 0) {
                        // On the GIF tab the view is reset with -1, then every GIF entry is
                        // re-added in list order.
                        contentView.reset(-1);
                        for (EmojiConfigItem item : gifList) {
                            contentView.addItem(item);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onEmojiAdd(EmojiConfigItem item) {
        if (ThreadUtils.isUiThread()) {
            if (item != null) {
                if (Logging.isDebugLogging()) {
                    Logging.i(TAG, "item: " + item.getId() + " " + item.getName());
                }
                // Both lists are created lazily here, whichever kind of item arrives first.
                if (emojiList == null) {
                    emojiList = new ArrayList<>();
                }
                if (gifList == null) {
                    gifList = new ArrayList<>();
                }
                if (item.isEmoji()) {
                    addOrReplace(emojiList, item);
                } else {
                    addOrReplace(gifList, item);
                }
                if (contentView != null) {
                    // Only tabs other than 0 and 1 push the item into the view at once.
                    // refreshDisplay may then show the GIF list before loading ends.
                    if (tabIndex != 0 && tabIndex != 1) {
                        contentView.addItem(item);
                    }
                    refreshDisplay();
                }
            }
        }
    }

    @Override
    public void onEmojiAdd(List<EmojiConfigItem> list) {
        if (ThreadUtils.isUiThread()) {
            if (list != null) {
                // Replaces the whole emojiList and leaves gifList and the view untouched. The list
                // is shown later in onLoadFinish.
                if (emojiList == null) {
                    emojiList = new ArrayList<>();
                } else {
                    emojiList.clear();
                }
                emojiList.addAll(list);
            }
        }
    }

    @Override
    public void onQQExpressionLoaded() {
        if (ThreadUtils.isUiThread()) {
            // Stores a fixed id as the emoji tab selection, both in memory and in RunConfig.
            emojiTabSelect = "175e11a0-948c-11e3-baa8-0800200c9a66";
            RunConfig.setEmojiTabSelect(emojiTabSelect);
            RunConfig.setShowQQExpressionMoveTips(false);
            if (contentView != null) {
                contentView.reset(-1);
            }
            if (rootView != null) {
                // imeHandler.onRefresh runs through RefreshRunnable 20 ms later, after the view
                // reset has been posted.
                rootView.postDelayed(new RefreshRunnable(this), 20);
            }
        }
    }

    @Override
    public void onEmojiUpdate(EmojiConfigItem item) {
        if (ThreadUtils.isUiThread()) {
            if (item != null) {
                // Updates happen only while the emoji tab is showing.
                if (emojiList != null && !emojiList.isEmpty() && tabIndex == 0) {
                    int len = emojiList.size();
                    // The loop continues after a match, so every entry with the same id is
                    // replaced and redrawn at its own index.
                    for (int i = 0; i < len; i++) {
                        EmojiConfigItem gettedItem = emojiList.get(i);
                        if (gettedItem.getId().equals(item.getId())) {
                            emojiList.set(i, item);
                            if (contentView != null) {
                                contentView.updateItem(item, i);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onEmojiDelete(String id, int index) {
    }

    @Override
    public void onLoadFinish() {
        if (ThreadUtils.isUiThread()) {
            if (tabIndex == 0) {
                if (contentView != null) {

                    // The emoji list is shown at the saved emoji selection.
                    contentView.showItems(emojiList, true, findIndex(emojiList, emojiTabSelect, true), tabIndex);
                }
            } else if (tabIndex == 2) {
                // Skipped when refreshDisplay has already shown the GIF list.
                if (contentView != null && !pendingShow) {

                    contentView.showItems(gifList, true, findIndex(gifList, gifTabSelect, true), tabIndex);
                }
            }
        }
    }

    @Override
    public void onSelected(String dictId) {
        // Sends an error log record tagged with dictId.
        LogAgent.collectLog("errorlog",
                ErrorLogUtils.getErrorLog(context, "expression", dictId).toMap());
    }

    /**
     * Replaces every entry with the same id and appends only when none matched. A null list is
     * ignored. For example, with ids [a, b], adding b gives [a, b'] and adding c gives [a, b, c].
     */
    private void addOrReplace(List<EmojiConfigItem> list, EmojiConfigItem item) {
        if (list != null) {
            int len = list.size();
            boolean replace = false;
            for (int i = 0; i < len; i++) {
                EmojiConfigItem updateItem = list.get(i);
                if (updateItem.getId().equals(item.getId())) {
                    list.set(i, item);
                    replace = true;
                }
            }
            if (!replace) {
                list.add(item);
            }
        }
    }

    /**
     * Returns the position of selectId when found. A null list or a list of exactly one item gives
     * 0. Otherwise a miss gives 1 if returnFirstIfFailed is set and 0 if not. For example, with
     * [x, y, z] and id q, the result is 1 with the flag set and 0 without it; an empty list
     * behaves the same way.
     */
    private int findIndex(List<EmojiConfigItem> list, String selectId, boolean returnFirstIfFailed) {
        int selectIndex = 0;
        if (list != null && list.size() != 1) {
            if (!TextUtils.isEmpty(selectId)) {
                for (int index = 0; index < list.size(); index++) {
                    EmojiConfigItem item = list.get(index);
                    if (selectId.equals(item.getId())) {
                        return index;
                    }
                }
            }
            selectIndex = returnFirstIfFailed ? 1 : 0;
        }
        return selectIndex;
    }

    public void release() {
        if (emojiManager != null) {
            // Registers this panel as the manager's operation listener and marks it destroyed.
            emojiManager.setOperationListener(this);
        }
        destroyed = true;
    }

    private void showNotSupportedTip() {
        // Shows nothing unless the view exists, the host is outside isQqFamily and gifList has
        // more than one entry.
        if (contentView != null && (!isQqFamily) && gifList != null && gifList.size() > 1) {
            Resources res = context.getResources();
            String title = res.getString(StringRes3.expression_nosupport);
            contentView.showTip(title);
        }
    }

    private void refreshDisplay() {
        // Runs after each single-item add while the GIF tab is loading.
        if (!pendingShow && tabIndex == 2 && gifList != null) {
            // With the flag off, a miss gives 0. The early show below therefore waits until the
            // saved GIF id has arrived at a position above 0. For example, with saved id g2, [g0,
            // g1, g2] shows at 2, while [g0, g1] keeps waiting.
            int selectIndex = findIndex(gifList, gifTabSelect, false);
            if (gifList.size() >= selectIndex && contentView != null && selectIndex > 0) {
                // Set before showing so later adds and onLoadFinish do not show the list again.
                pendingShow = true;
                contentView.showItems(gifList, true, selectIndex, tabIndex);
            }
        }
    }
}
