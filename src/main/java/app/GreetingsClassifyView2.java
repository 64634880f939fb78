/*
 * Builds and drives a two-tab greetings panel. One tab is a pull-to-refresh list of SMS categories
 * that can open into a per-category detail view; the other is a grid of blessing items grouped
 * into tabs, where locked items are unlocked by sharing. User actions ask ClassifyDataLoader for
 * data, and the results come back as ClassifyHandler messages. Each message is dispatched to a
 * method that updates the cached lists and switches which of the list, wait, error, empty and
 * blessing views is visible. The shared state behind these paths is the cached category lists, the
 * current blessing tab index, the open detail view and the selected blessing item.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.blc.entity.SmsCategoryItem;
import com.iflytek.inputmethod.blc.entity.SmsItem;
import com.iflytek.inputmethod.blc.entity.VariBlessCategoryItem;
import com.iflytek.inputmethod.blc.entity.VariBlessDetailItem;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.view.drop.DropListView;
import com.iflytek.inputmethod.common.view.drop.DropListView.OnDropRefreshListener;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.input.view.display.greetings.GreetingsTabView;
import com.iflytek.inputmethod.input.view.display.greetings.GreetingsVariblessComposeActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class GreetingsClassifyView2 implements View.OnClickListener, PageSelectListener, SmsDataSource, ComposeStateListener, DismissCallback, OnDropRefreshListener {
    /**
     * Message codes read by ClassifyHandler.handleMessage, each mapped to one callback on the
     * owner; the loader is given that handler when it is built.
     */
    private static final int MSG_LOAD_SMS_FAILED = 0;
    private static final int MSG_LOAD_SMS_SUCCEED = 1;
    private static final int MSG_REFRESH_SMS_LIST = 2;
    private static final int MSG_SHOW_MORE_SMS = 3;
    private static final int MSG_LOAD_BLESS_SUCCEED = 4;
    private static final int MSG_LOAD_BLESS_DETAIL_SUCCEED = 5;
    private static final int MSG_LOAD_MORE_NO_DETAIL = 6;
    private static final int MSG_NO_CATEGORY = 7;

    /**
     * Cached SMS categories, null until the first non-empty load. The list is then reused for tab
     * switches and back navigation, and is refilled in place on a refresh only when the fetched
     * list looks different.
     */
    private ArrayList<SmsCategoryItem> smsCategories;
    /**
     * Cached blessing categories, null until the first non-empty load. Each entry collects its own
     * detail items and finish flag as pages arrive.
     */
    private ArrayList<VariBlessCategoryItem> blessCategories;

    private View rootView;
    private DropListView listView;
    private View waitView;
    private LinearLayout errorLayout;
    private View noContentView;
    private LinearLayout classifyDetailLayout;
    /**
     * Detail view for the open SMS category. Non-null means a category is open, which changes how
     * back, refresh results and reach-end behave.
     */
    private GreetingsClassifyView classifyView;
    private LinearLayout variBlessLayout;
    private RelativeLayout detailTitleLayout;
    private TextView titleText;
    private ImageView detailBackButton;
    private LinearLayout titleLayout;

    private Context context;
    private InputStateSource session;
    private IImeShow imeShow;
    private SmsSelectCallback listener;

    private SmsCategoryAdapter smsAdapter;
    /**
     * Set when a refresh inside an open category reports nothing newer. It stops onReachEnd from
     * requesting more until handleBack clears it.
     */
    private boolean noLatestSms;
    private ClassifyHandler handler;
    private boolean destroyed;
    ClassifyDataLoader dataLoader;

    private TextView greetingTab;
    private TextView variBlessTab;
    private ImageView backButton;
    private GridView variBlessGrid;
    private GreetingsTabView tabView;
    private LinearLayout singleItemLayout;
    private ImageView singleItemBg;
    private TextView singleItemName;
    private ImageView singleItemPlay;
    private ImageView singleItemLock;

    /**
     * Index of the selected blessing tab. Every detail callback uses it to pick which cached
     * category to read or update.
     */
    private int currentCategoryIndex;
    /**
     * Package-visible because UnlockCallback redraws this adapter after a successful unlock.
     */
    GreetingsGridAdapter gridAdapter;

    /**
     * Blessing item shown in the single-item layout or last opened from the grid; a click on the
     * single item acts on it.
     */
    private VariBlessDetailItem selectedItem;

    private InputResultCallback shareHelper;
    /**
     * The handler is created before the loader because the loader is built with it; initView runs
     * last because it may start a category request right away.
     */
    public GreetingsClassifyView2(Context context, InputStateSource session, IImeShow imeshow, InputResultCallback shareHelper){
        this.session = session;
        this.imeShow = imeshow;
        this.shareHelper = shareHelper;
        this.handler = new ClassifyHandler(this);
        this.dataLoader = new ClassifyDataLoader(this.handler, context);
        this.initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        this.rootView = LayoutInflater.from(this.context).inflate(LayoutRes3.greetings_network_view, null);
        this.listView = (DropListView) this.rootView.findViewById(ViewIds.userphrase_detail_listview);
        // The list stays hidden until showCategories reveals it once categories arrive.
        this.listView.setVisibility(View.GONE);
        this.waitView = this.rootView.findViewById(ViewIds.userphrase_detail_waitview);
        this.errorLayout = (LinearLayout) this.rootView.findViewById(ViewIds.userphrase_detail_errview);
        this.noContentView = this.rootView.findViewById(ViewIds.userphrase_detail_nocontentview);
        this.classifyDetailLayout = (LinearLayout) this.rootView.findViewById(ViewIds.greetings_classify_detail);

        this.errorLayout.setOnClickListener(this);
        this.listView.setOnDropRefreshListener(this);
        this.listView.setOnItemClickListener(new ItemClickListener(this));

        this.variBlessLayout = (LinearLayout) this.rootView.findViewById(ViewIds.greeting_vari_bless);
        this.detailTitleLayout = (RelativeLayout) this.rootView.findViewById(ViewIds.greeting_detail_title_ll);
        this.titleText = (TextView) this.rootView.findViewById(ViewIds.greeting_title_tv);
        this.detailBackButton = (ImageView) this.rootView.findViewById(ViewIds.greeting_detail_back);
        this.detailBackButton.setOnClickListener(this);

        this.titleLayout = (LinearLayout) this.rootView.findViewById(ViewIds.greeting_title_ll);
        this.greetingTab = (TextView) this.rootView.findViewById(ViewIds.greeting_title_greeting);
        this.variBlessTab = (TextView) this.rootView.findViewById(ViewIds.greeting_title_varibless);

        // The greeting tab starts selected because showCategories draws nothing unless it is, so
        // the first category load can appear.
        this.greetingTab.setSelected(true);
        this.greetingTab.setOnClickListener(this);
        this.variBlessTab.setOnClickListener(this);

        this.backButton = (ImageView)this.rootView.findViewById(ViewIds.greeting_back);
        this.backButton.setOnClickListener(this);

        this.variBlessGrid = (GridView) this.rootView.findViewById(ViewIds.greeting_vari_bless_gridview);
        this.gridAdapter = new GreetingsGridAdapter(this.context);
        this.gridAdapter.setListener(this);
        this.gridAdapter.setCallback(this);
        this.variBlessGrid.setAdapter(this.gridAdapter);

        this.tabView = (GreetingsTabView) this.rootView.findViewById(ViewIds.greeting_tab_view);
        this.tabView.setOnTabChangeListener(this);

        this.singleItemLayout = (LinearLayout) this.rootView.findViewById(ViewIds.greeting_vari_bless_single_item);
        this.singleItemBg = (ImageView) this.rootView.findViewById(ViewIds.greeting_gridview_item_bg);
        this.singleItemName = (TextView) this.rootView.findViewById(ViewIds.greetings_griditem_name);
        this.singleItemPlay = (ImageView) this.rootView.findViewById(ViewIds.greetings_griditem_play);
        this.singleItemLock = (ImageView) this.rootView.findViewById(ViewIds.greetings_griditem_lock);
        this.singleItemLayout.setOnClickListener(this);

        // When this config value is 0, the tab title bar is replaced by the detail title bar from
        // the start.
        if(BlcConfig.getConfigValue("010141") == 0){
            this.titleLayout.setVisibility(View.GONE);
            this.detailTitleLayout.setVisibility(View.VISIBLE);
        }

        // Offline, nothing is requested and the error view is shown; tapping that view retries.
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            this.loadCategories();
        } else {
            this.showErrorView();
        }
    }

    public void setClassifyListener(SmsSelectCallback listener) {
        this.listener = listener;
    }

    public View getView() {
        return this.rootView;
    }

    /**
     * Stops the loader if present; queued handler messages can still reach this object while it is
     * referenced.
     */
    public void destroy() {
        this.destroyed = true;
        if(this.dataLoader != null){
            this.dataLoader.destroy();
        }
    }

    /**
     * showLoading(false) keeps the current list under the wait view, so a pull-to-refresh does not
     * blank it.
     */
    private void loadCategories() {
        this.showLoading(false);
        this.dataLoader.requestSmsCategories("9899");
    }

    /**
     * Returns true only when an open SMS category was closed, as decided by classifyView.clear().
     * On close it cancels the pending load, resets noLatestSms, reshows the cached categories,
     * drops the detail view and restores the title per the config value.
     */
    public boolean handleBack() {
        boolean handle = false;
        if (this.classifyView != null) {
            handle = this.classifyView.clear();
            if (handle) {
                this.dataLoader.cancel();
                this.noLatestSms = false;
                this.showCategories(this.smsCategories, true);
                this.classifyView = null;
                this.classifyDetailLayout.removeAllViews();
                this.classifyDetailLayout.setVisibility(View.GONE);
                // Title changes happen only when a select listener is set, matching openCategory.
                if(this.listener != null){
                    if(BlcConfig.getConfigValue("010141") == 0){
                        this.titleText.setText(StringRes3.custom_blessing);
                    }else{
                        this.titleLayout.setVisibility(View.VISIBLE);
                        this.detailTitleLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
        if(Logging.isDebugLogging()){
            Logging.d("GreetingsClassifyView", "GreetingsClassifyView handle = " + handle);
        }
        return handle;
    }

    void openCategory(int position) {
        if(!NetworkUtils.isNetworkAvailable(this.context)){
            ToastUtils.showToastTip(this.context, null, StringRes3.network_connection_exception);
            return;
        }
        // List rows are offset by one from the category list, so position 3 opens
        // smsCategories[2].
        int index = position - 1;
        if (index >= this.smsCategories.size()) {
            return;
        }
        SmsCategoryItem item = this.smsCategories.get(index);
        if (item == null) {
            return;
        }
        String title = item.mTitle;
        // With a listener set, the tab bar is swapped for the detail title showing the category
        // name.
        if(listener != null){
            this.titleLayout.setVisibility(View.GONE);
            this.detailTitleLayout.setVisibility(View.VISIBLE);
            this.titleText.setText(title);
        }

        // The list is hidden so only the wait view shows until the items arrive as
        // MSG_SHOW_MORE_SMS.
        this.showLoading(true);
        this.dataLoader.requestSmsItems(item.mClassId);
    }

    @Override
    public void onLoadMore(int scrollState) {
    }


    /**
     * Pull-to-refresh reloads the categories. Offline, the refresh indicator is closed so the list
     * is not left spinning, and a toast is shown.
     */
    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            this.loadCategories();
        } else {
            this.listView.onRefreshComplete();
            ToastUtils.showToastTip(this.context, null, StringRes3.tip_connection_network_fail_dialog);
        }
    }

    /**
     * Handles MSG_REFRESH_SMS_LIST. In the category list it redraws the cached categories. Inside
     * a category it means nothing newer, so it shows a toast and sets noLatestSms.
     */
    final void refreshSmsList(){
        if(this.classifyView == null){
            this.showCategories(this.smsCategories, true);
        }else{
            ToastUtils.showToastTip(this.context, null, StringRes3.no_latest_sms);
            this.noLatestSms = true;
        }
    }

    /**
     * Null or empty batches are ignored. Each batch is reversed in place before being added, so a
     * batch [a, b, c] is added as c, b, a. The detail view is created on the first batch and
     * reused for later pages.
     */
    private void showSmsItems(ArrayList<SmsItem> smsItems){
        if(smsItems == null || smsItems.isEmpty()){
            return;
        }
        Collections.reverse(smsItems);
        if(this.classifyView == null){
            this.classifyView = new GreetingsClassifyView(this.context, this.session, this);
            this.classifyDetailLayout.addView(this.classifyView.getView());
            this.classifyView.setListener(this.listener);
        }
        // The wait view from openCategory is hidden only once items arrive.
        this.waitView.setVisibility(View.GONE);
        this.classifyDetailLayout.setVisibility(View.VISIBLE);
        this.classifyView.addItems(smsItems);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.userphrase_detail_errview){
            if(NetworkUtils.isNetworkAvailable(this.context)){
                // The error view retries whichever tab is selected: categories for the greeting
                // tab, blessing categories otherwise.
                if(this.greetingTab.isSelected()){
                    this.showLoading(false);
                    this.onRefresh();
                }else{
                    this.showVariBlessCategories();
                }
            }else{
                ToastUtils.showToastTip(this.context, null, StringRes3.tip_connection_network_fail_dialog);
            }
        }else if(v.getId() == ViewIds.greeting_title_greeting){
            this.greetingTab.setSelected(true);
            this.variBlessTab.setSelected(false);
            this.showCategories(this.smsCategories, true);
        }else if(v.getId() == ViewIds.greeting_title_varibless){
            this.greetingTab.setSelected(false);
            this.variBlessTab.setSelected(true);
            // The tab switch is logged before the blessing categories are shown or fetched.
            LogAgent.collectOpLog("FT11601");
            this.showVariBlessCategories();
        }else if(v.getId() == ViewIds.greeting_back){
            // Back first tries to close an open category; only when nothing was closed does it
            // call the listener's onConfirm.
            if(!this.handleBack() && this.listener != null){
                this.listener.onConfirm();
            }
        }else if(v.getId() == ViewIds.greeting_detail_back){
            if(!this.handleBack() && this.listener != null){
                this.listener.onConfirm();
            }
        }else if(v.getId() == ViewIds.greeting_vari_bless_single_item){
            // A locked single item starts the share-to-unlock flow; an unlocked one opens the
            // compose screen.
            if(this.selectedItem != null){
                if(this.selectedItem.isLock){
                    this.shareToUnlock(this.selectedItem);
                }else{
                    this.openComposeActivity();
                }
            }
        }
    }

    /**
     * Null categories show the error view. The `more` flag is used only when the adapter is first
     * built; later calls just refresh it. Every caller passes smsCategories, the same list object
     * that onSmsCategoriesLoaded clears and refills.
     */
    private void showCategories(ArrayList<SmsCategoryItem> smsItems, boolean more) {
        if (smsItems == null) {
            this.showErrorView();
            return;
        }
        // While the blessing tab is selected, the data stays cached but nothing is drawn, so late
        // results do not cover the grid.
        if(!this.greetingTab.isSelected()){
            return;
        }

        if(this.smsAdapter == null){
            this.smsAdapter = new SmsCategoryAdapter(this.context, smsItems, more);
            this.listView.setAdapter(this.smsAdapter);
        }else{
            this.smsAdapter.refresh();
        }
        this.listView.setRefreshDate(System.currentTimeMillis());
        this.listView.onRefreshComplete();
        this.listView.setVisibility(View.VISIBLE);
        this.variBlessLayout.setVisibility(View.GONE);
        this.waitView.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.GONE);
        // When the config value is 1, the tab bar is brought back in place of the detail title.
        if(BlcConfig.getConfigValue("010141") == 1){
            this.titleLayout.setVisibility(View.VISIBLE);
            this.detailTitleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * On the first call this fetches the categories and returns. The MSG_LOAD_BLESS_SUCCEED result
     * calls back here with the cache filled, which then shows the blessing layout and tabs.
     */
    private void showVariBlessCategories(){
        if (!NetworkUtils.isNetworkAvailable(this.context)){
            this.showErrorView();
            return;
        }
        if(this.blessCategories == null){
            if(this.dataLoader != null){
                this.showLoading(true);
                this.dataLoader.requestBlessCategories();
            }
        }else{
            this.variBlessLayout.setVisibility(View.VISIBLE);
            this.tabView.setGreetingsTabDatas(this.blessCategories);
            this.listView.setVisibility(View.GONE);
            this.waitView.setVisibility(View.GONE);
            this.noContentView.setVisibility(View.GONE);
            this.errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * hideContent true also hides the list, as used when opening a category or the blessing tab.
     * False keeps the list under the wait view during a refresh.
     */
    private void showLoading(boolean hideContent) {
        this.waitView.setVisibility(View.VISIBLE);
        this.errorLayout.setVisibility(View.GONE);
        this.noContentView.setVisibility(View.GONE);
        this.variBlessLayout.setVisibility(View.GONE);
        if (hideContent) {
            this.listView.setVisibility(View.GONE);
        }
    }

    private void showErrorView() {
        this.waitView.setVisibility(View.GONE);
        this.noContentView.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.VISIBLE);
        this.variBlessLayout.setVisibility(View.GONE);
    }

    /**
     * Used when no categories are cached after a failure, and for MSG_NO_CATEGORY.
     */
    final void showEmptyView(){
        this.noContentView.setVisibility(View.VISIBLE);
        this.waitView.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.GONE);
        this.variBlessLayout.setVisibility(View.GONE);
    }

    /**
     * Reached the end of the loaded items. Unless noLatestSms is set, it shows a waiting toast and
     * calls the no-argument requestSmsItems, unlike openCategory, which passes a class id.
     */
    @Override
    public void onReachEnd() {
        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            ToastUtils.showToastTip(this.context, null, StringRes3.network_connection_exception);
        } else if (!this.noLatestSms) {
            ToastUtils.showToastTip(this.context, null,
                    StringRes3.setting_waiting_getmore_text);
            this.dataLoader.requestSmsItems();
        }
    }

    /**
     * Switching blessing tabs. A tab with no details yet resets the more id to 0 and fetches its
     * first page. A tab with cached details is redrawn and the more id is set to its last item's
     * id; for example, cached ids 11 to 20 set it to 20.
     */
    @Override
    public void onPageSelected2(int index) {
        this.currentCategoryIndex = index;
        if(this.blessCategories != null && index < this.blessCategories.size()){
            VariBlessCategoryItem category = this.blessCategories.get(index);
            ArrayList<VariBlessDetailItem> items = category.mItems;
            if(items == null){
                if(this.dataLoader != null){
                    this.dataLoader.setBlessDetailMoreId(0);
                    this.dataLoader.requestBlessDetails(ConvertUtils.getInt(this.blessCategories.get(index).mId));
                }
            }else{
                refreshVariBlessGrid();
                if(this.dataLoader != null){
                    this.dataLoader.setBlessDetailMoreId(items.get(items.size() - 1).mId);
                }
            }
        }
        // The tab highlight is updated even when the index is out of range or no categories are
        // cached.
        this.tabView.setSelectedTab(index);
    }

    /**
     * Exactly one item switches to the larger single-item layout. Null or several items use the
     * grid, and null clears the adapter.
     */
    private void refreshVariBlessGrid() {
        if(this.blessCategories == null || currentCategoryIndex >= this.blessCategories.size()){
            return;
        }
        ArrayList<VariBlessDetailItem> items = this.blessCategories.get(this.currentCategoryIndex).mItems;
        if(items != null){
            if(items.size() == 1){
                this.variBlessGrid.setVisibility(View.GONE);
                this.singleItemLayout.setVisibility(View.VISIBLE);
                this.showSingleItem();
            }else{
                this.gridAdapter.setItems(items);
                this.gridAdapter.notifyDataSetChanged();
                this.variBlessGrid.setVisibility(View.VISIBLE);
                this.singleItemLayout.setVisibility(View.GONE);
            }
        }else{
            this.gridAdapter.setItems((ArrayList<VariBlessDetailItem>) null);
            this.gridAdapter.notifyDataSetChanged();
            this.variBlessGrid.setVisibility(View.VISIBLE);
            this.singleItemLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Besides filling the single-item layout, this sets selectedItem, which the single-item click
     * acts on.
     */
    private void showSingleItem(){
        if(this.blessCategories == null || currentCategoryIndex >= this.blessCategories.size()){
            return;
        }
        ArrayList<VariBlessDetailItem> items = this.blessCategories.get(this.currentCategoryIndex).mItems;
        if(items == null){
            return;
        }
        VariBlessDetailItem item = items.get(0);
        this.singleItemName.setText(item.mTitle == null ? "" : item.mTitle);
        // The image is loaded only when a URL is given; otherwise the image view keeps what it
        // showed before.
        if(!TextUtils.isEmpty(item.mImageUrl)){
            ImageLoader.getWrapper().load(this.context, item.mImageUrl, this.singleItemBg);
        }
        if(item.isLock){
            this.singleItemLock.setVisibility(View.VISIBLE);
            this.singleItemPlay.setVisibility(View.GONE);
        }else{
            this.singleItemLock.setVisibility(View.GONE);
            this.singleItemPlay.setVisibility(View.VISIBLE);
        }
        this.selectedItem = item;
    }

    /**
     * Grid callback for an unlocked item at a position. It selects the item, opens the compose
     * screen, then logs "<category>_unlock_<title>". The range check is repeated before the
     * category is read again for the log.
     */
    @Override
    public void onStatusChanged(int position) {
        if(this.blessCategories == null || this.currentCategoryIndex >= this.blessCategories.size()){
            return;
        }
        ArrayList<VariBlessDetailItem> items = this.blessCategories.get(this.currentCategoryIndex).mItems;
        if(items == null || position >= items.size()){
            return;
        }
        this.selectedItem = items.get(position);
        this.openComposeActivity();
        if(this.blessCategories == null || this.currentCategoryIndex >= this.blessCategories.size()){
            return;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(this.blessCategories.get(this.currentCategoryIndex).mName).append("_unlock").append("_").append(this.selectedItem.mTitle);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("opcode", "FT11602");
        params.put("d_click", sb.toString());
        LogAgent.collectOpLog(params);
    }

    /**
     * Grid callback for a locked item at a position. It starts the share-to-unlock flow, then logs
     * "<category>_lock_<title>" under the same opcode as unlocked clicks.
     */
    @Override
    public void onProgressChanged(int position) {
        if(this.blessCategories == null || this.currentCategoryIndex >= this.blessCategories.size()){
            return;
        }
        ArrayList<VariBlessDetailItem> items = this.blessCategories.get(this.currentCategoryIndex).mItems;
        if(items == null || position >= items.size()){
            return;
        }
        VariBlessDetailItem item = items.get(position);
        this.shareToUnlock(item);
        if(this.blessCategories == null || this.currentCategoryIndex >= this.blessCategories.size()){
            return;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(this.blessCategories.get(this.currentCategoryIndex).mName).append("_lock").append("_").append(item.mTitle);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("opcode", "FT11602");
        params.put("d_click", sb.toString());
        LogAgent.collectOpLog(params);
    }

    /**
     * Builds the share URL from the configured base plus "?id=<item id>&type=0"; for id 42 that
     * gives "<base>?id=42&type=0". It then passes the content, URL, titles and icon to
     * shareHelper, with an UnlockCallback that clears the lock on a true result. Without a helper
     * or an item nothing happens.
     */
    private void shareToUnlock(VariBlessDetailItem item) {
        if(item == null || this.shareHelper == null){
            return;
        }
        LogAgent.collectOpLog("FT11603");
        StringBuffer sb = new StringBuffer();
        sb.append(UrlAddresses.getUrlNonblocking("greetingsshareurl"));
        sb.append("?id=").append(item.mId);
        sb.append("&type=0");
        String url = sb.toString();
        String icon = UrlAddresses.getUrlNonblocking("biubiushareiconurl");
        String title = context.getString(StringRes3.greetings_result_lock_share_title);
        String description = item.mContent;
        this.shareHelper.onResult(description, url, item.mTitle, icon, title, new UnlockCallback(this, item));
    }

    /**
     * On dismissal, the next detail page of the current category is requested unless the category
     * is already marked finished.
     */
    @Override
    public void onDismiss() {
        if(this.blessCategories == null || this.currentCategoryIndex >= this.blessCategories.size()){
            return;
        }
        VariBlessCategoryItem category = this.blessCategories.get(this.currentCategoryIndex);
        if(category.isFinish){
            return;
        }
        if(this.dataLoader != null){
            this.dataLoader.requestBlessDetails();
        }
    }

    /**
     * Before any categories are cached, a failure shows the empty view; afterwards the cached list
     * stays and only a toast is shown.
     */
    final void onLoadSmsFailed() {
        this.listView.onRefreshComplete();
        if (this.smsCategories == null) {
            this.showEmptyView();
        } else {
            ToastUtils.showToastTip(this.context, null, StringRes3.http_error_network_exception);
        }
    }

    /**
     * The first non-empty result fills the cache and draws it, while an empty first result shows
     * the error view. Later results are treated as refreshes.
     */
    private void onSmsCategoriesLoaded(ArrayList<SmsCategoryItem> smsItems){
        this.listView.onRefreshComplete();
        if (this.smsCategories == null) {
            if (smsItems == null || smsItems.size() == 0) {
                this.showErrorView();
                return;
            }
            if(this.smsCategories == null){
                this.smsCategories = new ArrayList<SmsCategoryItem>();
            }
            this.smsCategories.addAll(smsItems);
            this.showCategories(this.smsCategories, true);
        } else {
            // A refresh counts as unchanged when the sizes match and the first titles are equal;
            // for example, 8 cached and 8 fetched categories that both start with the same title.
            // Only these two things are compared.
            if (smsItems == null || smsItems.size() == 0 || (this.smsCategories.size() == smsItems.size()
                    && this.smsCategories.get(0).mTitle.equals(smsItems.get(0).mTitle))) {
                ToastUtils.showToastTip(this.context, null, StringRes3.no_latest_sms);
            } else {
                // The list is cleared and refilled in place, so the adapter built on this list
                // object sees the new items.
                this.smsCategories.clear();
                this.smsCategories.addAll(smsItems);
                this.showCategories(this.smsCategories, true);
                ToastUtils.showToastTip(this.context, null, StringRes3.get_latest_sms);
            }
        }
    }

    /**
     * Results are cached only on the first non-empty load. Later results are dropped and the
     * cached list is shown again.
     */
    private void onVariBlessCategoriesLoaded(ArrayList<VariBlessCategoryItem> categories){
        if(this.blessCategories == null){
            if(categories == null || categories.size() == 0){
                this.showErrorView();
                return;
            }
            this.blessCategories = new ArrayList<VariBlessCategoryItem>();
            this.blessCategories.addAll(categories);
            this.showVariBlessCategories();
        }else{
            this.showVariBlessCategories();
        }
    }

    /**
     * Details go into the currently selected category. The first page becomes its list and later
     * pages are appended. A page shorter than 10 marks the category finished, which stops
     * onDismiss from requesting more.
     */
    private void onVariBlessDetailsLoaded(ArrayList<VariBlessDetailItem> items){
        if(this.blessCategories == null || this.currentCategoryIndex >= this.blessCategories.size()){
            return;
        }

        if(items == null){
            return;
        }
        if(this.blessCategories.get(currentCategoryIndex).mItems == null){
            this.blessCategories.get(currentCategoryIndex).mItems = items;
        }else{
            this.blessCategories.get(currentCategoryIndex).mItems.addAll(items);
        }
        // fewer than a full page means the category has no more details
        if(items.size() < 10){
            this.blessCategories.get(currentCategoryIndex).isFinish = true;
        }
        this.refreshVariBlessGrid();
    }

    /**
     * Handles MSG_LOAD_MORE_NO_DETAIL. It marks the current category finished so no further pages
     * are requested, then redraws.
     */
    final void onNoMoreDetails(){
        this.blessCategories.get(currentCategoryIndex).isFinish = true;
        this.refreshVariBlessGrid();
    }

    /**
     * Passes selectedItem as the "bean" extra and starts the compose screen through imeShow, not
     * through the context.
     */
    private void openComposeActivity() {
        Intent intent = new Intent();
        intent.setClass(this.context, GreetingsVariblessComposeActivity.class);
        intent.putExtra("bean", this.selectedItem);
        this.imeShow.launchActivity(intent);
    }

    /**
     * Holds the owner only weakly, so results that arrive after the view is no longer referenced
     * are dropped instead of keeping it alive.
     */
    private static class ClassifyHandler extends Handler{
        private WeakReference<GreetingsClassifyView2> ownerRef;
        ClassifyHandler(GreetingsClassifyView2 owner){
            this.ownerRef = new WeakReference<GreetingsClassifyView2>(owner);
        }
        @Override
        public void handleMessage(Message msg) {
            GreetingsClassifyView2 owner = this.ownerRef.get();
            if(owner == null){
                return;
            }
            // Codes not listed here are ignored.
            switch(msg.what){
                case MSG_LOAD_SMS_FAILED: // load sms failed
                    owner.onLoadSmsFailed();
                    break;
                case MSG_NO_CATEGORY:
                    owner.showEmptyView();
                    break;
                case MSG_LOAD_SMS_SUCCEED: //sms loaded succeed
                    @SuppressWarnings("unchecked")
                    ArrayList<SmsCategoryItem> categories = (ArrayList<SmsCategoryItem>) msg.obj;
                    owner.onSmsCategoriesLoaded(categories);
                    break;
                case MSG_REFRESH_SMS_LIST: // refresh sms list
                    owner.refreshSmsList();
                    break;
                case MSG_SHOW_MORE_SMS: // show more sms
                    @SuppressWarnings("unchecked")
                    ArrayList<SmsItem> smsItems = (ArrayList<SmsItem>) msg.obj;
                    owner.showSmsItems(smsItems);
                    break;
                case MSG_LOAD_BLESS_SUCCEED:
                    @SuppressWarnings("unchecked")
                    ArrayList<VariBlessCategoryItem> categories2 = (ArrayList<VariBlessCategoryItem>)msg.obj;
                    owner.onVariBlessCategoriesLoaded(categories2);
                    break;
                case MSG_LOAD_BLESS_DETAIL_SUCCEED:
                    @SuppressWarnings("unchecked")
                    ArrayList<VariBlessDetailItem> detailItems = (ArrayList<VariBlessDetailItem>)msg.obj;
                    owner.onVariBlessDetailsLoaded(detailItems);
                    break;
                case MSG_LOAD_MORE_NO_DETAIL:
                    owner.onNoMoreDetails();
                    break;
            }
        }
    }
}
