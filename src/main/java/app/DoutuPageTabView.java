package app;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.iflytek.inputmethod.blc.entity.TagInfo;
import com.iflytek.inputmethod.blc.entity.TagItem;
import android.support.v4.view.ViewPager;
import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.input.view.display.expression.doutu.tabview.bottomtab.BottomTabView;
import com.iflytek.inputmethod.input.view.display.expression.doutu.tabview.center.DoutuContentView;
import com.iflytek.inputmethod.input.view.display.expression.doutu.tabview.viewpager.DoutuViewPager;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

import java.util.ArrayList;
import java.util.List;

/**
 * The container view of a Doutu panel: a view pager with a bottom tab bar, and an optional
 * search result page.
 */
public class DoutuPageTabView implements DoutuPanelListener, DoutuPanelCallback, DoutuTabSelectListener, ViewPager.OnPageChangeListener {
    static String TAG = "DoutuPageTabView";
    /**
     * The callback receiving the tag information.
     */
    protected DoutuTagInfoCallback<TagInfo> tagCallback;
    /**
     * The view containing the entire Doutu panel.
     */
    private View rootView;
    /**
     * The center content view.
     */
    private DoutuContentView contentView;
    /**
     * The bottom tab view to switch between the pages.
     */
    BottomTabView bottomTab;
    /**
     * The page showing the pictures of a tag.
     */
    private DoutuTagPage tagPage;
    /**
     * The view pager containing the pages of the panel.
     */
    DoutuViewPager viewPager;
    /**
     * The page showing search results.
     */
    private DoutuSearchPage searchPage;
    /**
     * Uptime at which the tag request was started.
     */
    long requestStartTime;
    /**
     * True if and only if the instance has been destroyed.
     */
    boolean destroyed;
    /**
     * True once the server's tags arrived within the allowed time.
     */
    boolean tagsLoaded = false;
    /**
     * The context.
     */
    private Context context;
    /**
     * The input view passed on to the pages.
     */
    private InputView inputView;
    /**
     * Callback of the surrounding expression panel.
     */
    EmoticonPanelCallback panelHelper;
    /**
     * A controller for the tabs on the panels.
     */
    private DoutuTabController tabController;
    /**
     * Configuration passed on to the pages.
     */
    private ConfigProvider config;
    /**
     * The picture data source.
     */
    private ExpPictureService dataSource;
    private ExpressionPreviewHandler layoutConfig;
    /**
     * The skin and layout information.
     */
    private LayoutAreaInfo skin;
    /**
     * Callback passed on to the view pager.
     */
    private DoutuPagerCallback pagerCallback;
    /**
     * Logger for statistics.
     */
    private GreetingsActionListener statLogger;
    /**
     * The keyword to search for initially, or null to show the tab pages.
     */
    private String initialKeyword;
    /**
     * The index of the page to show initially.
     */
    private int initialTabIndex;

    public DoutuPageTabView(Context context, EmoticonPanelCallback helper, DoutuTabController tabController, ConfigProvider config, AssistProcessService assistProcessService, InputView inputView, LayoutAreaInfo skin, IImeShow imeShow, DoutuPagerCallback pagerCallback, InputStateSource inputConnector, GreetingsActionListener statLogger, String initialKeyword, KeyboardLayoutProvider shareConfig) {
        this.context = context;
        this.inputView = inputView;
        this.panelHelper = helper;
        this.tabController = tabController;
        this.config = config;

        // The data source is created per view and released in destroy.
        this.dataSource = new DoutuPictureManager(this.context, config, assistProcessService, imeShow, inputConnector);
        this.layoutConfig = new ExpressionPreviewHandler(this.context, inputView, this.context.getResources().getDimensionPixelSize(DimenRes.DIP_40), shareConfig);
        this.skin = skin;
        this.pagerCallback = pagerCallback;
        this.statLogger = statLogger;
        this.initialKeyword = initialKeyword;
        // Must run before initView, which reads initialTabIndex when no keyword is given.
        this.initialTabIndex = resolveInitialTab();
        initView();
    }

    /**
     * Requests the tag list from the data source.
     */
    private void loadTags() {
        tagCallback = new DoutuTagInfoCallback<>(this);
        // Uptime is recorded so DoutuTagInfoCallback can drop answers that arrive more than 1000
        // ms later.
        requestStartTime = SystemClock.uptimeMillis();
        // The source value "4000" is the same one that built-in and server tags are given.
        dataSource.loadTagInfo(null, tagCallback, "4000");
    }

    /**
     * Determines the index of the page to show initially from the last selected tab,
     * unless the panel is entered for the first time.
     *
     * @return the index of the page to show.
     */
    private int resolveInitialTab() {
        // Defaults to the second tab.
        int result = 1;
        // The first entry always uses the default tab and clears the flag, so later entries use
        // the saved tab.
        if (RunConfig.isFirstEnterDoutuPanel()) {
            RunConfig.setFirstEnterDoutuPanel(false);
        } else {
            String doutuTabSelect = RunConfig.getDoutuTabSelect();
            if (!TextUtils.isEmpty(doutuTabSelect)) {
                // Only "doutu_history" selects page 0; "doutu_shop", unknown values and an empty
                // value all give 1.
                switch (doutuTabSelect) {
                    case "doutu_history":
                        result = 0;
                        break;
                    case "doutu_shop":
                        result = 1;
                        break;
                    default:
                        result = 1;
                        break;
                }
            }
        }
        return result;
    }

    /**
     * Initializes the entire view hierarchy of this panel.
     */
    private void initView() {
        rootView = LayoutInflater.from(context).inflate(LayoutRes3.expression_doutu_page_tab_layout, null);
        contentView = (DoutuContentView) rootView.findViewById(IdRes3.expression_picture_center_content);
        // The view pager has to exist before initBottomTabs, because loadTags and the fallback
        // task add tags to it.
        initViewPager();
        bottomTab = (BottomTabView) rootView.findViewById(IdRes3.expression_picture_bottom_tab);
        initBottomTabs();
        Button backButton = (Button) rootView.findViewById(IdRes3.expression_picture_page_back_btn);
        FontUtils.resetSystemFontWeight(backButton);
        backButton.setOnTouchListener(new DoutuBackTouchListener(this));
        if (!skin.isDarkTheme()) {
            // Style the back button unless in dark theme or night mode.
            if (!skin.isNightMode()) {
                backButton.setTextColor(skin.getKeyWidth(KeyState.NORMAL_SET));
                backButton.setBackgroundDrawable(skin.getShadowDrawable());
            }
        }
        // A non-null keyword opens search at once, and the initial tab is then not applied.
        if (initialKeyword != null) {
            openSearch();
        } else {
            viewPager.setCurrentItem(initialTabIndex);
        }
    }

    /**
     * Opens the search result page for the initial keyword.
     */
    private void openSearch() {
        // The search page is built lazily, once; later searches reuse it.
        if (searchPage == null) {
            initSearchPage();
        }
        searchPage.search(initialKeyword);
        contentView.showSearchResultView();
        // startPresenter runs last, after the keyword is set, so the first load uses the new
        // keyword.
        tabController.showSearchTab();
        searchPage.startPresenter();
    }

    /**
     * Initializes the search page and its presenter.
     */
    private void initSearchPage() {
        searchPage = new DoutuSearchPage(context, skin, layoutConfig, statLogger, this, panelHelper, inputView, true, config);
        contentView.setDoutuSearchResultView(searchPage.getSearchView());
        // The presenter is not stored; its constructor registers itself with the search page.
        new DoutuSearchPresenterImpl(dataSource, searchPage, new DoutuMessageProvider(context));
    }

    /**
     * Initializes the bottom tabs view and its preset tabs.
     */
    private void initBottomTabs() {
        LinearLayout layoutBottom = (LinearLayout) rootView.findViewById(IdRes3.doutu_bottom_layout);
        if (skin.isDarkTheme() || skin.isNightMode()) {
            layoutBottom.setBackgroundDrawable(skin.getIconDrawable());
        } else {
            layoutBottom.setBackgroundDrawable(skin.getBorderDrawable());
        }
        bottomTab.setOnTabChangeListener(this);
        bottomTab.setExpressionCallback(skin);
        // The two preset tabs come first, at positions 0 and 1, which fixes the indices used by
        // resolveInitialTab.
        bottomTab.addIconTab(DrawableRes2.doutu_history_icon, 5);
        bottomTab.addTextTab(context.getResources().getString(StringRes3.doutu_tag_hot), 5);
        bottomTab.setSelect(0);
        // Falls back to the built-in tags if the server's tags have not arrived after a second.
        bottomTab.postDelayed(new DoutuTagLoadTask(this), 1000);
        loadTags();
    }

    /**
     * Adds the built-in search tags to the bottom tabs and the view pager.
     */
    final void loadSearchTags() {
        String[] supportSearchTags = context.getResources().getStringArray(ArrayRes.doutu_search_tags);
        if (supportSearchTags != null) {
            int length = supportSearchTags.length;
            List<TagItem> items = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                String tagName = supportSearchTags[i];
                // Empty names are skipped so tabs and pager pages stay aligned one to one.
                if (!TextUtils.isEmpty(tagName)) {
                    bottomTab.addTextTab(tagName, 5);
                    TagItem tagItem = new TagItem();
                    // Built-in tags have an empty id, so tags are told apart by name.
                    tagItem.mId = "";
                    tagItem.mName = tagName;
                    tagItem.mSource = "4000";
                    items.add(tagItem);
                }
            }
            viewPager.addTagItems(items);
        }
    }

    /**
     * Prepares the view pager. The content view already has to be initialized.
     */
    private void initViewPager() {
        viewPager = new DoutuViewPager(context, dataSource, skin, layoutConfig, this, pagerCallback, statLogger, this, inputView, config);
        viewPager.setOnPageChangeListener(this);
        contentView.setDoutuViewPager(viewPager);
        if (!skin.isDarkTheme()) {
            contentView.setBackgroundDrawable(skin.getIconDrawable());
        }
    }

    /* Getters */

    /**
     * Retrieves the root view.
     *
     * @return the root view.
     */
    public View getView() {
        return rootView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions are logged offset by 2, so page 0 logs d_act 2; 6 is used for a hidden panel.
        statLogger.onTextAction("FT36005", "d_act", String.valueOf(position + 2));
        viewPager.releasePage(position);
        bottomTab.setSelect(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onTabSelected(int index) {
        skin.refresh();
        int currentItem = viewPager.getCurrentItem();
        // Choosing the tab of the current page while the bar shows another selection returns to
        // the pager and handles the page as newly selected; otherwise the pager moves to that tab.
        if (index != bottomTab.getSelect() && index == currentItem) {
            onPanelReset();
            onPageSelected(currentItem);
        } else {
            contentView.setViewPagerCurrentItem(index);
        }
        tabController.refreshTabs();
    }

    @Override
    public void onPanelReset() {
        contentView.showViewPager();
        tabController.refreshTabs();
    }

    /**
     * Marks this view as destroyed and releases its pages and data source.
     */
    public void destroy() {
        // Set first so the pending fallback task and late tag answers see it and do nothing.
        destroyed = true;
        if (viewPager != null) {
            viewPager.destroyPages();
        }
        if (tagPage != null) {
            tagPage.closePage();
        }
        if (searchPage != null) {
            searchPage.closePage();
        }
        dataSource.reload();
    }
}
