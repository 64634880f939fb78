/*
 * Shows the account backup settings page: a list of data types the user can choose, a footer
 * button that starts backup, and a loading and error panel. The constructor binds two bundle
 * services and picks a presenter by page type, and onCreate builds the views and the adapter
 * chain. Once both services have connected, attachServices hands them to the presenter and starts
 * loadData, whose result comes back through onLoadResult and refreshSelection. The list in
 * accountItems is shared with the source, style and button-listener classes, which read it again
 * on every call.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.setting.base.list.BaseListView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 账号备份
 */
public class AccountBackupPage extends BasePage
        implements View.OnClickListener, AdapterView.OnItemClickListener, ListModel,
        OnItemChangedListener, ServiceConnectionHandler {
    private static final String TAG = AccountBackupPage.class.getSimpleName();

    private Context mContext;
    private BundleContext mBundleContext;

    private ViewGroup contentView;
    private BaseListView listView;
    private View footerView;
    private Button autoBackupButton;
    ArrayList<AccountItem> accountItems;
    private ItemListAdapter listAdapter;

    protected LinearLayout loadingLayout;
    protected TextView waitTextView;
    protected ProgressBar waitProgressBar;
    protected ImageView loadErrorImage;

    /**
     * Chosen once in the constructor; every per-item query (state, local data, texts, status) goes
     * through it.
     */
    AbstractBackupPresenter controller;
    /**
     * True from the start of loadData until onLoadResult runs; while set, taps on the error panel
     * are ignored so a second load is not started.
     */
    private boolean loadPending = false;

    IMainProcess mainProcess;
    /**
     * Both listeners store the service in the field above before calling back into this page.
     */
    private BundleServiceListener mainListener = new MainServiceListener9(this);

    AssistProcessService assistProcess;
    private BundleServiceListener assistListener = new AssistServiceListener27(this);
    private SettingViewController callback;

    /**
     * Binding happens here, before onCreate creates any view, so connect callbacks may arrive
     * before the list exists; attachServices rebuilds an empty list and notifyListChanged checks
     * for a null adapter. Page type 1 uses AccountBackupItem, 2 uses CloudBackupController, and
     * any other value throws IllegalArgumentException.
     */
    public AccountBackupPage(Context context, SettingViewController callback, BundleContext bundleContext, int pageType) {
        super(context);
        mContext = context;
        mBundleContext = bundleContext;
        this.callback = callback;
        mBundleContext.bindService(IMainProcess.class.getName(), mainListener);
        mBundleContext.bindService(AssistProcessService.class.getName(), assistListener);

        switch (pageType) {
            case 1:
                this.controller = new AccountBackupItem(context, this);
                break;
            case 2:
                this.controller = new CloudBackupController(context, this);
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public int getItemType(int section) {
        // The list model has a single section, so this returns the number of items in it, or 0
        // when the list is null or empty.
        return !isEmpty() ? accountItems.size() : 0;
    }

    @Override
    public int getCount() {
        // One section only, and getTitle gives it no header.
        return 1;
    }

    @Override
    public String getTitle(int section) {
        return null;
    }

    @Override
    public DataSourceFactory getSource() {
        // Returns a new source on each call; each one reads accountItems live, so sharing the page
        // is enough.
        return new AccountItemSource(this);
    }

    final boolean isEmpty() {
        return accountItems == null || accountItems.isEmpty();
    }

    @Override
    public int getViewType() {
        return controller.getSettingType();
    }

    @Override
    public View getView() {
        return contentView;
    }

    @Override
    public void onCreate(Intent intent) {
        // Inflation uses the context with theme overlays applied, so the inflated views pick up
        // those colours.
        LayoutInflater inflater = LayoutInflater.from(OplusGlobalColorUtil.applyThemeOverlays(mContext));
        contentView = (ViewGroup) inflater.inflate(
                LayoutRes4.setting_backup_or_recover, null);
        footerView = inflater.inflate(LayoutRes4.account_backup_or_recover_footer_view, null);

        loadingLayout = (LinearLayout)contentView.findViewById(
                IdRes.account_backup_or_recover_loading_layout);
        loadingLayout.setBackgroundResource(ColorRes3.setting_tab_background_color);
        // The loading panel is also the retry target on the error screen; onClick handles its
        // taps.
        loadingLayout.setOnClickListener(this);

        waitTextView = (TextView)contentView.findViewById(
                IdRes.account_backup_or_recover_wait_textview);
        waitProgressBar = (ProgressBar)contentView.findViewById(
                IdRes.account_backup_or_recover_wait_progressbar);
        loadErrorImage = (ImageView)contentView.findViewById(
                IdRes.account_backup_or_recover_load_error_imageview);

        // The list and its initial items are built first; the footer button starts disabled until
        // a load result or a selection enables it.
        setupListView();
        setupBackupButton();

        // Loading is not started here but begins once both services connect; without a network the
        // error panel and a toast appear at once.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            showLoading();
        } else {
            showError();
            showToastRes(StringRes4.tip_connection_network_fail_dialog);
        }
    }

    @Override
    public void release() {
        // The presenter is released before both service bindings are dropped.
        controller.release();
        mBundleContext.unBindService(this.assistListener);
        mBundleContext.unBindService(this.mainListener);
    }

    private void setupListView() {
        listView = (BaseListView) contentView.findViewById(IdRes.account_backup_or_recover_list);
        listView.addFooterView(footerView);
        listView.setTag(TAG);
        listView.setOnItemClickListener(this);

        // Items are filled before the adapters are built so the first layout already has rows.
        loadAccountItems();
        // The item source feeds the two-line adapter, which becomes the only section of a section
        // adapter, which ItemListAdapter wraps for the list view.
        TwoLineStateItemAdapter adapter = new TwoLineStateItemAdapter(
                mContext, (TwoLineStateModel) getSource());
        adapter.setListener(this);

        SectionListAdapter sectionListAdapter = new SectionListAdapter(mContext, this);
        sectionListAdapter.setViewType(1);
        sectionListAdapter.setAdapter(adapter);

        listAdapter = new ItemListAdapter(mContext, sectionListAdapter);
        listView.setAdapter(listAdapter);
    }

    private void setupBackupButton() {
        autoBackupButton = (Button) footerView.findViewById(IdRes.account_auto_backup_btn);
        autoBackupButton.setText(controller.getStatusText());
        autoBackupButton.setEnabled(false);
        autoBackupButton.setOnClickListener(new AutoBackupClickListener(this));
    }

    @Override
    public void onNewIntent(Intent intent, boolean isRecreate) {
    }

    @Override
    public void onResume(Intent intent, boolean fromPause) {
    }

    @Override
    public void onItemChanged(int section, int position) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A null item is ignored; otherwise its selection flag is toggled and the list redrawn.
        AccountItem item = (AccountItem) adapterView.getItemAtPosition(position);
        if (item != null) {
            item.selected = !item.selected;
            // The button is re-evaluated only while the presenter's state is 1; in other states a
            // click just toggles the flag.
            if (autoBackupButton != null && controller.getState() == 1) {
                autoBackupButton.setEnabled(isAnySelectedValid());
            }
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Either service connecting calls attachServices, which acts only once both are present.
     */
    public void onMainServiceConnected() {
        attachServices();
    }

    /**
     * Losing either service empties the list; the listener clears its field only after this
     * returns.
     */
    public void onMainServiceDisconnected() {
        clearAccountList();
    }

    public void onAssistServiceConnected() {
        attachServices();
    }

    public void onAssistServiceDisconnected() {
        clearAccountList();
    }

    private void attachServices() {
        // The first of the two services to connect returns here without effect and the second does
        // the work; the retry click also comes through here.
        if (mainProcess != null && assistProcess != null) {
            controller.setMainProcess(mainProcess);
            controller.setAssistProcess(assistProcess);
            // A disconnect may have emptied the list, so it is rebuilt with all default items
            // before reloading.
            if (isEmpty()) {
                loadAccountItems();
            }
            controller.loadData();
            // Marks a load in flight so onClick ignores retries until onLoadResult clears it.
            loadPending = true;
            notifyListChanged();
        }
    }

    private void clearAccountList() {
        accountItems.clear();
        notifyListChanged();
    }

    private void loadAccountItems() {
        // Always replaces the list with a new one of six items, all selected, in this fixed order,
        // each with its type code and no summary.
        accountItems = new ArrayList<>();

        AccountItem item = new AccountItem(this,
                mContext.getString(StringRes4.setting_account_selector_setting), null,
                3, true);
        accountItems.add(item);
        item = new AccountItem(this,
                mContext.getString(StringRes4.setting_account_selector_user_dict), null,
                2, true);
        accountItems.add(item);
        item = new AccountItem(this,
                mContext.getString(StringRes4.setting_account_selector_user_phrase), null,
                11, true);
        accountItems.add(item);
        item = new AccountItem(this,
                mContext.getString(StringRes4.setting_account_selector_emoticon), null,
                8, true);
        accountItems.add(item);
        item = new AccountItem(this,
                mContext.getString(StringRes4.setting_account_selector_custom_phrase), null,
                4, true);
        accountItems.add(item);
        item = new AccountItem(this,
                mContext.getString(StringRes4.setting_account_selector_shop_theme), null,
                13, true);
        accountItems.add(item);
    }

    public void notifyListChanged() {
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadResult(boolean success) {
        // Cleared before the destroyed check so it is reset even on a destroyed page.
        loadPending = false;
        if (!isDestroyed()) {
            if (success) {
                showList();
                refreshSelection();
            } else {
                showError();
                // The toast appears only when the network is down; other failures show the error
                // panel alone.
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    showToastRes(StringRes4.tip_connection_network_fail_dialog);
                }
            }
        }
    }

    @Override
    public void refreshSelection() {
        // Does nothing once destroyed or while there are no items.
        if (!isDestroyed() && !isEmpty()) {
            // refresh items and button
            boolean anySelectedValid = false;

            Iterator<AccountItem> iterator = accountItems.iterator();
            while (iterator.hasNext()) {
                AccountItem item = iterator.next();
                // Items of type 4 are removed through the iterator, avoiding a concurrent
                // modification error, when the presenter hides custom phrases; only a rebuild by
                // loadAccountItems brings them back.
                if (item.type == 4
                        && !controller.isCustomPhraseShown()) {
                    iterator.remove();
                } else {
                    // The title resets to defaultTitle, while subtitle and summary come from the
                    // presenter for the item's type.
                    item.title = item.defaultTitle;
                    item.subtitle = controller.getLocalFlagText(item.type);
                    item.summary = controller.getSummary(item.type);
                    // Unlike isAnySelectedValid, selection is not considered here, only local
                    // data.
                    if (controller.hasLocalData(item.type)) {
                        anySelectedValid = true; //只要有一项状态有效就开启备份按钮
                    }
                }
            }

            if (autoBackupButton != null) {
                autoBackupButton.setText(controller.getStatusText());
                autoBackupButton.setEnabled(anySelectedValid);
            }
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Rather than reloading in place, asks the settings controller to go back, unless the page is
     * destroyed.
     */
    public void onReload() {
        if (!isDestroyed()) {
            callback.goBack(null);
        }
    }

    /**
     * True as soon as one item is both selected and has local data for its type; false for a null
     * or empty list.
     */
    private boolean isAnySelectedValid() {
        if (!isEmpty()) {
            for (AccountItem item : accountItems) {
                if (item.selected && controller.hasLocalData(item.type)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected void showLoading() {
        // Hides the list and shows the wait text and spinner; the panel is made unclickable so
        // taps during loading do nothing.
        if (listView != null) {
            listView.setVisibility(View.GONE);
        }

        waitTextView.setText(StringRes4.setting_waiting_button_text);
        loadingLayout.setClickable(false);
        waitProgressBar.setVisibility(View.VISIBLE);

        loadingLayout.setVisibility(View.VISIBLE);
        loadErrorImage.setVisibility(View.GONE);
    }

    protected void showError() {
        if (listView != null) {
            listView.setVisibility(View.GONE);
        }
        // Reuses the same panel: spinner hidden, reload text and error image shown, and the panel
        // made clickable so a tap retries through onClick.
        loadingLayout.setVisibility(View.VISIBLE);
        waitProgressBar.setVisibility(View.GONE);

        waitTextView.setText(StringRes4.setting_reload_button_text);
        loadingLayout.setClickable(true);
        loadErrorImage.setVisibility(View.VISIBLE);
    }

    protected void showList() {
        // The panel is hidden only if visible, and its clickable flag is cleared so it no longer
        // triggers retries.
        if (loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
            loadingLayout.setClickable(false);
        }
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
        }
    }

    public void showToastRes(int resId) {
        showToast(mContext.getString(resId));
    }

    public void showToast(final String msg) {
        ToastUtils.show(mContext, msg, true);
    }

    // 错误页面的点击
    @Override
    public void onClick(View v) {
        // Ignored while a load runs; otherwise shows the spinner and retries attachServices, which
        // does nothing while a service is missing, leaving the spinner showing.
        if (loadPending) {
            return;
        }
        showLoading();
        attachServices();
    }

    public String getBackupAccount() {
        // Returns an empty string until the assist service is connected; otherwise reads the user
        // name from an AppConfig built on that service's config.
        return (controller != null && assistProcess != null
                ? new AppConfig(mContext, assistProcess.getAppConfig()).getUserName() : "");
    }
}
