/*
 * Runs the skin search screen: the user types a keyword, and the activity shows one content panel
 * at a time from hot tags, suggestions, a loading or error view, an empty-result tip and a result
 * grid. onCreate binds two process services through listener objects. initServices does nothing
 * until both service fields are assigned; once they are, it acquires the skin data service and
 * builds a SkinSearchHelper presenter that reports back through the SearchCallback methods. Fields
 * such as currentKeyword, searchErrored, resIds and contentVisible are shared between those
 * callbacks and the panel methods. The public static accessors let the separate listener and
 * runnable classes read and change private state.
 */
package com.iflytek.inputmethod.setting.view.tab.skin.view.search;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.ColorRes2;
import app.DimenConstants;
import app.DrawableRes;
import app.IdRes;
import app.LayoutRes;
import app.StringRes;
import app.HintPopup;
import app.ServiceLocator;
import app.SkinService;
import app.SettingSkinDataService;
import app.LocalSkinListener;
import app.SearchCallback;
import app.SearchResultProvider;
import app.SkinSearchHelper;
import app.SearchSkinAdapter;
import app.SearchSuggestAdapter;
import app.SearchLogger;
import app.SearchServiceListener;
import app.SkinSearchServiceListener;
import app.DiyPermissionCallback;
import app.SearchItemAltClickListener;
import app.SearchItemClickListener;
import app.SearchScrollListener;
import app.HotTagRequestListener;
import app.CloseClickListener;
import app.SearchLengthFilter;
import app.SuggestionClickListener;
import app.ShowKeyboardRunnable;
import app.SearchRetryClickListener;
import app.RefreshSuggestRunnable;
import app.SuggestQueryRunnable;

import com.garberex.appcompat.widget.toolbar.COUIToolbar;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.entity.NetworkSkinItem;
import com.iflytek.inputmethod.blc.pb.nano.ResSearchProtos.SugItem;
import com.iflytek.inputmethod.blc.pb.wrapper.GetResSearchManager;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.LoadWaitView;
import com.iflytek.inputmethod.common.view.widget.ClearableEditText;
import com.iflytek.inputmethod.common.view.widget.ClearableEditText.ClearListener;
import com.iflytek.inputmethod.common.view.widget.ClearableEditText.Location;
import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.feedback.FeedbackUtils;
import com.iflytek.inputmethod.depend.input.skin.entities.LocalSkinData;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.constants.SettingViewType;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.depend.settingprocess.utils.StatusBarUtil;
import com.iflytek.inputmethod.setting.view.tab.skin.view.TagLayout;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * One instance serves as its own text watcher, click listener, editor listener, local skin
 * listener, search callback and clear listener, so every event reaches the same fields; most of
 * these handlers return early once destroyed is set.
 */
public class SkinSearchActivity extends AppCompatActivity implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener, LocalSkinListener, SearchCallback, ClearListener {
    /**
     * Set to false in onCreate after the views exist and to true in onDestroy; callbacks that
     * arrive after that see true and skip their view work.
     */
    private boolean destroyed;
    private ListView suggestList;
    private GridView resultGrid;
    private ClearableEditText searchEditText;
    private LoadWaitView loadWaitView;
    private LinearLayout hotContainer;
    private ViewGroup searchTipLayout;
    private View gridTitle;
    private View gridContainer;
    private TextView searchButton;
    private SkinService skinService;
    private IMainProcess mainProcess;
    private SearchResultProvider<SearchCallback> searchPresenter;
    private HintPopup loadMoreHelper;
    /**
     * Becomes true only when onSearchFailed shows the timeout view; a new loading state, a
     * successful page or a cleared box resets it.
     */
    private boolean searchErrored = false;
    /**
     * Holds the keyword of a search that is loading or has failed; it goes back to null when a
     * non-empty page arrives or the text is cleared.
     */
    private String currentKeyword;
    private List<String> suggestions;
    /**
     * Resource ids of the most recently delivered result page that have not been logged yet;
     * reportExposure empties the list after logging it.
     */
    private List<String> resIds;
    /**
     * True only while the default hot-search state is in effect (set in initViews and
     * showDefaultState); every other panel method sets it to false.
     */
    private boolean contentVisible;
    private String logUrl;
    /**
     * Chooses what showDefaultState does: reload the hot tags when true, or simply show the
     * existing hot container when false.
     */
    private boolean showHotSearch = true;
    private TagLayout hotSearchTags;
    /**
     * Keyword passed in through the "tag_search_text" extra; when it is non-empty, initViews posts
     * ShowKeyboardRunnable.
     */
    private String initialSearchText;
    private StringBuilder searchBuilder;

    /**
     * Both listeners get this activity so that, once bindService delivers a service, they can
     * store it through the static assign methods.
     */
    private BundleServiceListener mainProcessListener = new SearchServiceListener(this);
    private BundleServiceListener assistProcessListener = new SkinSearchServiceListener(this);
    private AssistProcessService assistService;

    // Accessors used by the listener and callback classes
    public static AssistProcessService assignAssistService(SkinSearchActivity activity, AssistProcessService service) {
        // Each assign method returns the value it stored, so a caller can assign and use the value
        // in a single expression.
        activity.assistService = service;
        return service;
    }

    public static IMainProcess assignMainProcess(SkinSearchActivity activity, IMainProcess process) {
        activity.mainProcess = process;
        return process;
    }

    public static StringBuilder assignSearchBuilder(SkinSearchActivity activity, StringBuilder builder) {
        activity.searchBuilder = builder;
        return builder;
    }

    public static List assignSuggestions(SkinSearchActivity activity, List list) {
        activity.suggestions = list;
        return list;
    }

    public static void dispatchSuggestItemClick(SkinSearchActivity activity, AdapterView parent, View view, int position, long id) {
        // Forwards to the private handler, so a click listener defined in another class can reach
        // the suggestion-click logic.
        activity.onSuggestItemClick(parent, view, position, id);
    }

    public static void dispatchSearchText(SkinSearchActivity activity, String text) {
        activity.setSearchText(text);
    }

    public static boolean isActivityDestroyed(SkinSearchActivity activity) {
        return activity.destroyed;
    }

    public static boolean assignSearchErrored(SkinSearchActivity activity, boolean errored) {
        activity.searchErrored = errored;
        return errored;
    }

    public static List readSuggestions(SkinSearchActivity activity) {
        return activity.suggestions;
    }

    public static void dispatchNetworkItemClick(SkinSearchActivity activity, AdapterView parent, View view, int position, long id) {
        activity.onNetworkItemClick(parent, view, position, id);
    }

    public static boolean assignShowHotSearch(SkinSearchActivity activity, boolean show) {
        activity.showHotSearch = show;
        return show;
    }

    public static StringBuilder readSearchBuilder(SkinSearchActivity activity) {
        return activity.searchBuilder;
    }

    public static ClearableEditText readSearchEditText(SkinSearchActivity activity) {
        return activity.searchEditText;
    }

    public static String readInitialSearchText(SkinSearchActivity activity) {
        return activity.initialSearchText;
    }

    public static boolean readSearchErrored(SkinSearchActivity activity) {
        return activity.searchErrored;
    }

    public static boolean checkNetworkAvailable(SkinSearchActivity activity) {
        return activity.isNetworkAvailable();
    }

    public static void dispatchShowNetworkError(SkinSearchActivity activity) {
        activity.showNetworkError();
    }

    public static void dispatchHideKeyboard(SkinSearchActivity activity) {
        activity.hideKeyboard();
    }

    public static SearchResultProvider readSearchPresenter(SkinSearchActivity activity) {
        return activity.searchPresenter;
    }

    public static String readCurrentKeyword(SkinSearchActivity activity) {
        return activity.currentKeyword;
    }

    public static void dispatchShowLoading(SkinSearchActivity activity) {
        activity.showLoading();
    }

    public static GridView readResultGrid(SkinSearchActivity activity) {
        return activity.resultGrid;
    }

    public static SkinService readSkinService(SkinSearchActivity activity) {
        return activity.skinService;
    }

    public static void dispatchShowLoadMore(SkinSearchActivity activity) {
        activity.showLoadMore();
    }

    public static void dispatchRefreshSearch(SkinSearchActivity activity) {
        activity.refreshSearch();
    }

    public static TagLayout readHotSearchTags(SkinSearchActivity activity) {
        return activity.hotSearchTags;
    }

    public static boolean readContentVisible(SkinSearchActivity activity) {
        return activity.contentVisible;
    }

    public static LinearLayout readHotContainer(SkinSearchActivity activity) {
        return activity.hotContainer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.skin_search_layout);
        Intent intent = getIntent();
        // The extra is read before initViews, because initViews tests initialSearchText to decide
        // whether to post the keyboard runnable.
        if (intent.hasExtra("tag_search_text")) {
            initialSearchText = getIntent().getStringExtra("tag_search_text");
        }
        this.initViews();
        this.destroyed = false;
        StatusBarUtil.setStatusBarTransparentAndBlackFont(this);
        // Binding is asynchronous, and initServices is a no-op until both assistService and
        // mainProcess have been assigned, so the presenter may not exist yet when the user starts
        // typing.
        FIGI.getBundleContext().bindService(AssistProcessService.class.getName(), assistProcessListener);
        FIGI.getBundleContext().bindService(IMainProcess.class.getName(), mainProcessListener);
        COUIToolbar toolBar = (COUIToolbar)this.findViewById(IdRes.toolbar);//toolbar
        this.setSupportActionBar(toolBar);
        ActionBar actionBar = this.getSupportActionBar();
        // The toolbar is configured only if setSupportActionBar produced an action bar; the
        // navigation button closes the screen through CloseClickListener.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolBar.setTitle(StringRes.skin_search);
            toolBar.setNavigationIcon(DrawableRes.coui_back_arrow);
            toolBar.setNavigationContentDescription(StringRes.abc_action_bar_up_description);
            toolBar.setNavigationOnClickListener(new CloseClickListener(this));
        }
    }

    private void initViews() {
        this.searchEditText = (ClearableEditText)this.findViewById(IdRes.skin_search_edit_text);
        // The clear button sits on the right, and this activity receives clear, text-change and
        // editor-action events from the field.
        this.searchEditText.setClearLocation(Location.RIGHT);
        this.searchEditText.setClearListener(this);
        this.searchEditText.addTextChangedListener(this);
        this.searchEditText.setOnEditorActionListener(this);
        Resources res = this.getResources();
        Drawable searchTipIcon = res.getDrawable(DrawableRes.search_tip_icon);
        Drawable clearDrawable = res.getDrawable(DrawableRes.search_clear_icon_drawable);
        // The left drawable is the search tip icon and the right one is the clear icon; the null
        // slots leave top and bottom empty.
        this.searchEditText.setCompoundDrawablesWithIntrinsicBounds(searchTipIcon, null, clearDrawable, null);//搜索框设置搜索图标和清空图标
        this.searchEditText.setCompoundDrawablePadding((int)res.getDimension(DimenConstants.DIP_8));
        // The filter gets the limit 10, the same number setSearchText uses to cap the caret
        // position.
        SearchLengthFilter lengthFilter = new SearchLengthFilter(this, 10);
        this.searchEditText.setFilters(new InputFilter[]{lengthFilter});
        this.searchButton = (TextView)this.findViewById(IdRes.skin_search_button);
        // Only the pressed state has a drawable, so the button background is the grey colour while
        // pressed and draws nothing in any other state.
        StateListDrawable sd = new StateListDrawable();
        SingleColorDrawable pressedDrawable = new SingleColorDrawable(0xFFDEE0E1);
        sd.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        this.searchButton.setBackgroundDrawable(sd);
        this.searchButton.setOnClickListener(this);
        // The box starts empty, so the button starts as a cancel button; afterTextChanged switches
        // its label and colour as the text changes.
        this.searchButton.setText(StringRes.theme_search_cancel_btn_text);
        this.searchButton.setTextColor(this.getResources().getColor(ColorRes2.theme_search_normal_text_color_cancel));
        this.searchTipLayout = (ViewGroup)this.findViewById(IdRes.skin_search_tip_layout);
        this.findViewById(IdRes.skin_search_seek_skin_button).setOnClickListener(this);
        this.findViewById(IdRes.import_theme_from_pic).setOnClickListener(this);

        this.loadWaitView = new LoadWaitView(this.findViewById(IdRes.common_wait_layout));
        this.loadWaitView.setLoadWaitTipContent(this.getString(StringRes.theme_search_wait_tip));
        this.suggestList = (ListView)this.findViewById(IdRes.skin_search_suggest_list);
        this.resultGrid = (GridView)this.findViewById(IdRes.skin_search_grid_view);
        // Visibility is switched on the grid's parent rather than on the grid itself, so anything
        // in that container is hidden or shown together with it.
        this.gridContainer = (View)this.resultGrid.getParent();
        this.gridTitle = this.findViewById(IdRes.grid_view_title);
        this.hotContainer = (LinearLayout)this.findViewById(IdRes.skin_hot_container);
        this.hotSearchTags = (TagLayout)this.findViewById(IdRes.skin_hot_search);
        this.hotSearchTags.setItemClickListener(new SuggestionClickListener(this));
        // Start in the default state; the hot container is hidden until the hot search request
        // started here has run through HotTagRequestListener.
        this.contentVisible = true;
        if (this.hotContainer != null) {
            this.hotContainer.setVisibility(View.GONE);
            //热搜
            loadHotSearch();
        }
        if (!TextUtils.isEmpty(initialSearchText)) {
            // With a preset keyword the soft input starts hidden, and the runnable is posted to
            // the decor view so that it runs after the window has been laid out.
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            this.getWindow().getDecorView().post(new ShowKeyboardRunnable(this));
        }
    }

    private void loadHotSearch() {
        GetResSearchManager manager = new GetResSearchManager();
        // The request passes null for both leading arguments; the result goes to
        // HotTagRequestListener, which holds this activity.
        manager.getSkinHotSearch(null, null, new HotTagRequestListener(this));
    }

    /**
     * Fills the box and runs a search at once; empty or null text does nothing. setText fires
     * afterTextChanged before submitSearch runs.
     */
    private void setSearchText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.searchEditText.setText(text);
            // The caret is capped at 10: a 14-character text puts it at 10, and "abc" puts it at
            // 3.
            int sel = text.length() > 10 ? 10 : text.length();
            this.searchEditText.setSelection(sel, sel);
            this.submitSearch();
        }
    }

    private boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    /**
     * Focus is requested first because the input method manager shows the keyboard for a focused
     * view; any exception is swallowed, so a failure leaves the keyboard as it was.
     */
    private void showKeyboard() {
        try {
            ClearableEditText ce = this.searchEditText;
            ce.requestFocus();
            InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(ce, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Clears focus, then hides the keyboard by the field's window token; exceptions are swallowed
     * in the same way as in showKeyboard.
     */
    private void hideKeyboard() {
        try {
            this.searchEditText.clearFocus();
            InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.searchEditText.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached and reset first, so no search callback reaches this activity
        // after teardown.
        if (this.searchPresenter != null) {
            this.searchPresenter.removeListener(this);
            this.searchPresenter.resetState();
        }
        if (this.skinService != null) {
            // Uses the same type 280 that initServices registered with, and service slot 33
            // matches the acquireService call there.
            this.skinService.removeLocalSkinListener(280, this);
        }
        ServiceLocator.unregisterService(this, 33);
        this.destroyed = true;
        FIGI.getBundleContext().unBindService(this.mainProcessListener);
        FIGI.getBundleContext().unBindService(this.assistProcessListener);
        // Runs last, so result ids that were shown but not yet logged are still reported when the
        // screen closes.
        this.reportExposure();
    }

    /**
     * Each of the panel methods below sets the suggestion list, grid container, tip layout, hot
     * container and wait view together, so that only the intended area is visible, and updates
     * contentVisible to match.
     */
    private void showLoading() {
        this.searchTipLayout.setVisibility(View.GONE);
        this.gridContainer.setVisibility(View.GONE);
        this.suggestList.setVisibility(View.GONE);
        this.loadWaitView.showLoadWaitView();
        this.hotContainer.setVisibility(View.GONE);
        this.contentVisible = false;
    }

    private void showDefaultState() {
        this.loadWaitView.dismissLoadWaitLayout();
        this.searchTipLayout.setVisibility(View.GONE);
        this.gridContainer.setVisibility(View.GONE);
        this.suggestList.setVisibility(View.GONE);
        // With showHotSearch true the container stays hidden while the tags are requested again;
        // otherwise the tags already in place are shown.
        if (this.showHotSearch) {
            loadHotSearch();//重新加载热搜
        } else {
            this.hotContainer.setVisibility(View.VISIBLE);
        }
        this.contentVisible = true;
    }

    private void showSuggestionList() {
        this.loadWaitView.dismissLoadWaitLayout();
        this.searchTipLayout.setVisibility(View.GONE);
        this.gridContainer.setVisibility(View.GONE);
        // The list scrolls to the top only when it goes from hidden to visible, so refreshing an
        // open list keeps the user's position.
        if (this.suggestList.getVisibility() != View.VISIBLE) {
            this.suggestList.setVisibility(View.VISIBLE);
            this.suggestList.smoothScrollToPosition(0);
        }
        this.hotContainer.setVisibility(View.GONE);
        this.contentVisible = false;
    }

    /**
     * Shown when submitSearch finds no network; the error view gets its own text and image.
     */
    private void showNetworkError() {
        this.suggestList.setVisibility(View.GONE);
        this.gridContainer.setVisibility(View.GONE);
        this.searchTipLayout.setVisibility(View.GONE);
        this.loadWaitView.setLoadErrorTipContent(this.getString(StringRes.tip_suggestion_send_no_net));
        this.loadWaitView.setLoadErrorImageRes(DrawableRes.error_ic);
        this.loadWaitView.showLoadErrorView();
        this.hotContainer.setVisibility(View.GONE);
        this.contentVisible = false;
    }

    /**
     * The tip layout is the only visible area, which serves as the no-result state.
     */
    private void showEmptyResult() {
        this.loadWaitView.dismissLoadWaitLayout();
        this.suggestList.setVisibility(View.GONE);
        this.searchTipLayout.setVisibility(View.VISIBLE);
        this.gridContainer.setVisibility(View.GONE);
        this.hotContainer.setVisibility(View.GONE);
        this.contentVisible = false;
    }

    private void showGridResults() {
        this.loadWaitView.dismissLoadWaitLayout();
        // When getResFrom returns 1, the tip layout and grid title are shown and the container
        // wraps its content; any other value (0 without a presenter, for example) hides both and
        // makes the container fill its parent.
        int resFrom = this.getResFrom();
        if (resFrom == 1) {
            this.searchTipLayout.setVisibility(View.VISIBLE);
            this.gridTitle.setVisibility(View.VISIBLE);
            this.gridContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            this.searchTipLayout.setVisibility(View.GONE);
            this.gridTitle.setVisibility(View.GONE);
            this.gridContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        this.suggestList.setVisibility(View.GONE);
        // As with the suggestion list, the grid scrolls to the top only when its container becomes
        // visible, not when a further page is added.
        if (this.gridContainer.getVisibility() != View.VISIBLE) {
            this.gridContainer.setVisibility(View.VISIBLE);
            this.resultGrid.smoothScrollToPosition(0);
        }

        this.hotContainer.setVisibility(View.GONE);
        this.contentVisible = false;
    }

    private void showTimeoutError() {
        this.suggestList.setVisibility(View.GONE);
        this.gridContainer.setVisibility(View.GONE);
        this.searchTipLayout.setVisibility(View.GONE);
        this.loadWaitView.setLoadErrorTipContent(this.getString(StringRes.theme_search_request_timeout_tip));
        this.loadWaitView.setLoadErrorImageRes(DrawableRes.btn_setting_tab_load);
        // The error view becomes clickable here, through a listener bound to this activity.
        this.loadWaitView.setOnLoadErrorClickListener(new SearchRetryClickListener(this));
        this.loadWaitView.showLoadErrorView();
        this.hotContainer.setVisibility(View.GONE);
        this.contentVisible = false;
    }

    private void showLoadMore() {
        // The popup is created lazily on first use, anchored to the result grid, and reused for
        // every later hint.
        if (this.loadMoreHelper == null) {
            this.loadMoreHelper = new HintPopup(this, this.resultGrid);
        }

        this.loadMoreHelper.showToast(StringRes.load_more_theme_ref);
    }

    private void hideLoadMore() {
        if (this.loadMoreHelper != null) {
            this.loadMoreHelper.dismiss();
        }
    }

    private SearchSkinAdapter getGridAdapter() {
        // Null until showResultGrid has attached the first adapter; the cast assumes no other
        // adapter type is ever set on the grid.
        ListAdapter adapter = this.resultGrid.getAdapter();
        return adapter == null ? null : (SearchSkinAdapter)adapter;
    }

    private boolean isCurrentQuery(String query) {
        // True only when the grid already holds results whose session key equals the query;
        // submitSearch then shows the grid again without asking the presenter.
        SearchSkinAdapter adapter = this.getGridAdapter();
        return adapter != null ? TextUtils.equals(adapter.getSessionKey(), query) : false;
    }

    private SearchSuggestAdapter getSuggestAdapter() {
        ListAdapter adapter = this.suggestList.getAdapter();
        return adapter == null ? null : (SearchSuggestAdapter)adapter;
    }

    public void initServices() {
        // Both services must be present; listener callbacks may call this more than once, and each
        // call that passes the check builds a new presenter.
        if (this.assistService != null && this.mainProcess != null) {
            // Service slot 33 is released by unregisterService in onDestroy.
            this.skinService = (SettingSkinDataService)ServiceLocator.acquireService(this, 33);
            this.skinService.setAssistProcess(assistService);
            this.skinService.setMainProcess(mainProcess);
            this.skinService.addLocalSkinListener(280, this);
            this.skinService.selectSkinType(280);
            // The old presenter is detached and reset before it is replaced, so its callbacks do
            // not reach this activity alongside the new one.
            if (this.searchPresenter != null) {
                this.searchPresenter.removeListener(this);
                this.searchPresenter.resetState();
            }
            this.searchPresenter = new SkinSearchHelper(this.getApplicationContext(), assistService);
            this.searchPresenter.addListener(this);
        }
    }

    @Override
    public void onLocalSkinLoaded(int type, LocalSkinData data) {
        // Type 8 is ignored; for any other type the refresh runs through runOnUiThread, which runs
        // it immediately on the UI thread or posts it from another thread.
        if (type != 8) {
            this.runOnUiThread(new RefreshSuggestRunnable(this));
        }
    }

    @Override
    public void onSkinFound(String text) {
        // The text is handed to SuggestQueryRunnable on the UI thread.
        this.runOnUiThread(new SuggestQueryRunnable(this, text));
    }

    @Override
    public void onClick(View v) {
        if (!this.destroyed) {
            int id = v.getId();
            // With an empty box the search button finishes the activity, matching its cancel
            // label; with text it submits the search.
            if (id == IdRes.skin_search_button) {
                if (TextUtils.isEmpty(this.searchEditText.getText())) {
                    this.finish();
                } else {
                    this.submitSearch();
                }
            } else if (id == IdRes.skin_search_seek_skin_button) {
                this.openFeedback();
            }else if (id == IdRes.import_theme_from_pic) {
                // Before the main process is bound the denial count is taken as 0.
                RequestPermissionHelper.requestExternalStoragePermission(this, getString(StringRes.request_external_storage_permission_title),
                        getString(StringRes.request_external_storage_permission_again_content), getString(StringRes.request_permission_button_positive_text),
                        getString(StringRes.request_external_storage_permission_again_content_photo_skin), 2,
                        this.mainProcess == null ? 0 : this.mainProcess.getInt(4135), new DiyPermissionCallback(this));
            }
        }
    }

    /**
     * Blank input is ignored: "   " trims to empty and nothing happens. Otherwise the first
     * matching case applies: a query equal to the grid's session key shows the grid again, a
     * missing network shows the error view, and any other query goes to the presenter. The
     * keyboard is hidden in all three cases.
     */
    private void submitSearch() {
        String text = this.searchEditText.getText() == null ? null : this.searchEditText.getText().toString();
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {
            if (this.isCurrentQuery(text)) {
                this.showGridResults();
                this.hideKeyboard();
            } else if (!this.isNetworkAvailable()) {
                this.showNetworkError();
                this.hideKeyboard();
            } else {
                // Loading is shown and the keyword recorded only when the presenter's
                // hasKeyword(text) returns true; with no presenter yet, or a false result, the
                // current panel stays as it is.
                if (this.searchPresenter != null?this.searchPresenter.hasKeyword(text):false) {
                    this.searchErrored = false;
                    this.showLoading();
                    this.currentKeyword = text;
                }

                this.hideKeyboard();
            }
        }
    }

    private void openFeedback() {
        // The operation log is collected before the network check, so it is recorded even when the
        // page cannot open.
        LogAgent.collectOpLog("FT59003");
        if (this.isNetworkAvailable()) {
            // Without the assist service there is no AppConfig, so the suggestion URL passed on
            // below is null.
            AppConfig appConfig = this.assistService == null ? null : new AppConfig(this, this.assistService.getAppConfig());;
            // The BlcConfig value for "110087" is turned into a flag: 1 when it equals 1, and 0
            // for any other value.
            String suggestion = appConfig != null?FeedbackUtils.getFeedbackUrl(UrlAddresses.getUrlNonblocking("feedbackaddr"), FeedbackUtils.getFeedbackParam(appConfig, BlcConfig.getConfigValue("110087") == 1 ? 1 : 0, "skin", 0, 0)):null;
            String title = this.getResources().getString(StringRes.setting_suggestion_feedback);
            // Offline, a toast is shown instead of the page.
            CommonSettingUtils.launchMmpActivity(this, suggestion, title, true, -1, true, false);//纠错
        } else {
            //无网络时
            ToastUtils.show(this, StringRes.tip_connection_network_fail_dialog, true);
        }
    }

    @Override
    public void onTextCleared() {
        if (this.searchPresenter != null) {
            this.searchPresenter.clearState();
            this.searchPresenter.resetState();
        }

        this.currentKeyword = null;
        this.searchErrored = false;
        this.showDefaultState();
        this.showKeyboard();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // handled starts true, so after destruction every action is reported as consumed; while
        // alive, only the search action is handled and any other action returns false.
        boolean handled = true;
        if (!this.destroyed) {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    this.submitSearch();
                    break;
                default:
                    handled = false;
            }
        }
        return handled;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!this.destroyed) {
            reportExposure();
            String text = s == null ? null : s.toString();
            if (this.isNetworkAvailable()) {
                if (TextUtils.isEmpty(text)) {
                    this.onTextCleared();
                    this.searchButton.setText(StringRes.theme_search_cancel_btn_text);
                    this.searchButton.setTextColor(this.getResources().getColor(ColorRes2.theme_search_normal_text_color_cancel));
                } else {
                    this.searchButton.setText(StringRes.theme_search_btn_text);
                    // The search label takes the theme colour, with oplus_color passed to
                    // OplusGlobalColorUtil as the fallback.
                    this.searchButton.setTextColor(OplusGlobalColorUtil.getThemeColor(this, this.getResources().getColor(ColorRes2.oplus_color)));
                }
            }
        }
    }

    /**
     * The session id is the presenter's current keyword, or null. The ids are copied into an array
     * and the list is cleared so they are not logged twice: three pending ids produce one log of
     * size 3, and an immediate second call logs nothing.
     */
    private void reportExposure() {
        String sessionId = this.searchPresenter != null?this.searchPresenter.getKeyword():null;
        int size = this.resIds != null?this.resIds.size():0;
        if (size > 0) {
            String[] ids = new String[size];

            for(int i = 0; i < size; ++i) {
                ids[i] = this.resIds.get(i);
            }

            this.resIds.clear();
            SearchLogger.logResult(sessionId, size, ids, this.getResFrom());
        }

    }

    /**
     * Asks the presenter to query the current box text again with the flag false; nothing happens
     * with an empty box or no presenter.
     */
    private void refreshSearch() {
        if (!TextUtils.isEmpty(this.searchEditText.getText()) && this.searchPresenter != null) {
            this.searchPresenter.updateKeyword(this.searchEditText.getText().toString(), false);
        }

    }

    @Override
    public void onSuggestionsLoaded(String query, List<SugItem> suggestions, boolean notify) {
        if (!this.destroyed) {
            String text = this.searchEditText.getText() == null ? null : this.searchEditText.getText().toString();
            if (!TextUtils.isEmpty(text) && TextUtils.equals(query, text)) {
                if (notify) {
                    this.showSuggestions(query, suggestions);
                } else {
                    SearchSkinAdapter adapter = this.getGridAdapter();
                    if (this.searchPresenter != null && adapter != null) {
                        this.searchPresenter.updateKeyword(adapter.getSessionKey(), true);
                    }
                }
            }
        }
    }

    private void showSuggestions(String keyword, List<SugItem> items) {
        // The adapter is created once, together with its click listener, and later calls only
        // replace its data.
        SearchSuggestAdapter adapter = this.getSuggestAdapter();
        if (adapter == null) {
            adapter = new SearchSuggestAdapter(this);
            adapter.setSuggestions(keyword, items);
            this.suggestList.setAdapter(adapter);
            this.suggestList.setOnItemClickListener(new SearchItemAltClickListener(this));
        } else {
            adapter.setSuggestions(keyword, items);
        }
        this.showSuggestionList();
    }

    @Override
    public void onSkinsLoaded(String keyword, int page, List<NetworkSkinItem> items, String logUrl) {
        if (!this.destroyed) {
            this.logUrl = logUrl;
            TreeMap log = new TreeMap();
            log.put("opcode", "FT59002");
            log.put("d_act", items != null && !items.isEmpty() ? "1" : "2");
            LogAgent.collectOpLog(log);//日志上报
            this.hideLoadMore();
            if (items != null && !items.isEmpty()) {
                //显示搜索结果
                this.showResultGrid(keyword, page, items);
                this.searchErrored = false;
                this.currentKeyword = null;
                this.showGridResults();

                // The list holds only the ids of the latest non-empty page, since it is cleared
                // before refilling; 50 is only the starting capacity.
                if (this.resIds == null) {
                    this.resIds = new ArrayList(50);
                } else {
                    this.resIds.clear();
                }

                Iterator<NetworkSkinItem> iterator = items.iterator();

                while(iterator.hasNext()) {
                    NetworkSkinItem item = iterator.next();
                    this.resIds.add(item.mResId);
                }
            } else {
                //无搜索结果
                this.showEmptyResult();
            }
        }
    }

    /**
     * On first use this builds the adapter from skinService, so initServices must already have
     * run; it adds the current skin path and local skins of type 256 and attaches click and scroll
     * listeners. Later pages only add network items.
     */
    private void showResultGrid(String keyword, int page, List<NetworkSkinItem> items) {
        SearchSkinAdapter adapter = this.getGridAdapter();
        if (adapter == null) {
            adapter = new SearchSkinAdapter(this);
            adapter.setKeyword(this.skinService.getCurrentSkinPath());
            adapter.setLocalItems(this.skinService.getLocalSkins(256));
            adapter.setNetworkItems(keyword, page, items);
            this.resultGrid.setAdapter(adapter);
            this.resultGrid.setOnItemClickListener(new SearchItemClickListener(this));
            this.resultGrid.setOnScrollListener(new SearchScrollListener(this));
        } else {
            adapter.setNetworkItems(keyword, page, items);
        }
    }

    /**
     * Opens the theme detail page for the tapped suggestion's clientid and logs the same session,
     * section index, position and result source that were put into the bundle.
     */
    private void onSuggestItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object obj = parent.getItemAtPosition(position);
        if (obj != null) {
            SugItem item = (SugItem)obj;
            String sessionId = this.searchPresenter != null?this.searchPresenter.getKeyword():null;
            int resFrom = this.getResFrom();
            SearchSuggestAdapter adapter = this.getSuggestAdapter();
            if (adapter != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("should_clear_flag", true);
                bundle.putString("ThemeId", item.clientid);
                bundle.putString("session_id", sessionId);
                bundle.putInt("res_from", resFrom);
                bundle.putInt("position", position);
                bundle.putString("page_number", String.valueOf(adapter.getSectionIndex(position)));
                SettingLauncher.launch(this, bundle, SettingViewType.THEME_DETAIL);
                SearchLogger.logClick(sessionId, adapter.getSectionIndex(position), item.clientid, position, resFrom);
            }

        }
    }

    /**
     * pageNumber and the page_number string both come from getSectionOf(position), so the detail
     * page and the click log record the same section.
     */
    private void onNetworkItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object obj = parent.getItemAtPosition(position);
        if (obj != null) {
            String sessionId = this.searchPresenter != null?this.searchPresenter.getKeyword():null;
            SearchSkinAdapter adapter = this.getGridAdapter();
            if (adapter != null) {
                int pageNumber = adapter.getSectionOf(position);
                NetworkSkinItem item = (NetworkSkinItem)obj;
                Bundle bundle = new Bundle();
                bundle.putSerializable("DetailsThemeInfo", item);
                bundle.putBoolean("should_clear_flag", true);
                bundle.putString("ClassiflyThemeLogUrl", this.logUrl);
                bundle.putString("session_id", sessionId);
                bundle.putInt("res_from", this.getResFrom());
                bundle.putInt("position", position);
                bundle.putString("page_number", String.valueOf(adapter.getSectionOf(position)));
                SettingLauncher.launch(this, bundle, SettingViewType.THEME_DETAIL);
                SearchLogger.logClick(sessionId, pageNumber, item.mResId, position, this.getResFrom());
            }

        }
    }

    /**
     * Returns the presenter's result count, or 0 when there is no presenter; showGridResults and
     * the logs use this value as the result source.
     */
    private int getResFrom() {
        return this.searchPresenter != null?this.searchPresenter.getResultCount():0;
    }

    @Override
    public void onSearchStarted(String keyword, int resFrom) {
        // A started search switches to the suggestion panel for the keyword, with no items yet.
        this.showSuggestions(keyword, null);
    }

    @Override
    public void onSearchFailed(String keyword, int page) {
        if (!this.destroyed) {
            //网络反馈上报
            TreeMap log = new TreeMap();
            log.put("opcode", "FT59002");
            log.put("d_act", "3");
            LogAgent.collectOpLog(log);
            this.hideLoadMore();
            if (this.gridContainer.getVisibility() == View.VISIBLE && this.resultGrid.getAdapter() != null) {
                ToastUtils.show(this, StringRes.theme_search_load_more_fail_tip, false);
            } else {
                this.showTimeoutError();
                this.searchErrored = true;
                this.currentKeyword = keyword;
            }
        }
    }
}
