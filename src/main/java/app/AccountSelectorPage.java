/*
 * Shows a master switch and a checkable list of categories, and stores the user's choices through
 * the main process service. The constructor binds that service, and its listener later fills
 * mainProcess and calls onMainProcessConnected. onCreate inflates the layout, builds the items and
 * the adapter chain, and marks the items from the setting string stored under key 20529. Clicks
 * and item changes flip the checked flags in memory, but only while the flag under key 4143 equals
 * 1. onPause writes the checked ids back as a setting string. The items list, mainProcess and
 * adapter are shared with the helper classes in this package, which read and write them directly.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.garberex.appcompat.widget.COUISwitch;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhrase;
import com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhraseDataObserver;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.utils.AccountUtils;
import com.iflytek.inputmethod.setting.base.list.BaseListView;
import com.iflytek.inputmethod.setting.view.tab.more.account.AccountSelectorView$2;

import java.util.ArrayList;
import java.util.List;

/**
 * 多号互通配置页面。
 */
public class AccountSelectorPage extends BasePage
        implements AdapterView.OnItemClickListener, ListModel, OnItemChangedListener {

  /**
   * Used as the tag of the list view.
   */
  private static final String TAG = AccountSelectorPage.class.getSimpleName();

  // 开关记忆条目。
  private COUISwitch autoBackupSwitch;
  private BaseListView listView;
  private ViewGroup rootView;
  Context context;

  // 适配器。
  ItemListAdapter adapter;

  // 条目列表。
  ArrayList<AccountSelectorItem> items;
  private BundleContext bundleContext;
  private SettingViewController actionListener;

  // 主进程接口。
  IMainProcess mainProcess;

  // 自定义短语接口。
  IRemoteCustomPhrase remoteCustomPhrase;

  /**
   * Created at field initialisation, so it exists before the constructor binds the service with
   * it.
   */
  private BundleServiceListener serviceListener = new AccountSelectorServiceListener(this);

  // 数据监听器。
  IRemoteCustomPhraseDataObserver dataObserver = new AccountSelectorView$2(this);

  /**
   * 设置自定义短语接口。
   *
   * @param page               页面。
   * @param remoteCustomPhrase 自定义短语接口。
   * @return 设置的自定义短语接口。
   */
  public static IRemoteCustomPhrase setRemoteCustomPhrase(AccountSelectorPage page,
                                                          IRemoteCustomPhrase remoteCustomPhrase) {
    // Returns the value it stores, so a caller can assign and use it in one expression.
    page.remoteCustomPhrase = remoteCustomPhrase;
    return remoteCustomPhrase;
  }

  /**
   * Lets AutoBackupSwitchListener write the flag through the private setter.
   */
  static void access$4000(AccountSelectorPage page, boolean enabled) {
    page.setAccountEnabled(enabled);
  }

  /**
   * 获取详情列表。
   *
   * @param page 页面。
   * @return 详情列表。
   */
  public static BaseListView getListView(AccountSelectorPage page) {
    return page.listView;
  }

  /**
   * 构造方法。
   *
   * @param context        {@link Context}。
   * @param actionListener {@link SettingViewController}。
   * @param bundleContext  {@link BundleContext}。
   */
  public AccountSelectorPage(Context context, SettingViewController actionListener,
                             BundleContext bundleContext) {
    super(context);

    this.context = context;
    this.bundleContext = bundleContext;
    this.actionListener = actionListener;

    // A connect callback may reach refreshItems before onCreate has built the views. refreshItems
    // checks autoBackupSwitch and adapter for null for that case.
    this.bundleContext.bindService(IMainProcess.class.getName(), this.serviceListener);
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public View getView() {
    return rootView;
  }

  @Override
  public void onCreate(Intent intent) {
    // Inflated without a parent. getView returns this root.
    rootView = (ViewGroup) LayoutInflater.from(this.context)
            .inflate(LayoutRes.setting_account_selector, null);

    initViews();
  }

  /**
   * 初始化视图。
   */
  private void initViews() {
    // 记忆条目开关。
    autoBackupSwitch = rootView.findViewById(IdRes.auto_backup_switch);
    autoBackupSwitch.setOnCheckedChangeListener(new AutoBackupSwitchListener(this));

    // 详情列表。
    listView = rootView.findViewById(
            IdRes.personalization_speech_content_listview);
    listView.setTag(TAG);
    listView.setOnItemClickListener(this);

    // Builds the default entries first, so that refreshItems at the end has items to mark.
    createItems();

    // 内部适配器。
    OneLineItemAdapter inner = new OneLineItemAdapter(this.context, (OneLineModel) getSource());
    inner.setListener(this);

    // 区块适配器。
    SectionListAdapter wrap = new SectionListAdapter(this.context, this);
    wrap.setViewType(1);
    wrap.setAdapter(inner);

    // 纵列适配器。
    this.adapter = new ItemListAdapter(this.context, wrap);

    listView.setAdapter(this.adapter);

    // If the main process is already connected, this marks items from the stored string. Otherwise
    // it only syncs the switch and notifies the adapter.
    refreshItems();
  }

  @Override
  public void onNewIntent(Intent intent, boolean isBackGesture) {
  }

  /**
   * Pausing is when the in-memory checks are written back to the main process.
   */
  @Override
  public void onPause() {
    // 保存已选择的条目。
    saveSelectedItems();
  }

  /**
   * Called by the service listener after a connection, and by CustomPhraseAddTask after it adds an
   * entry.
   */
  public void onMainProcessConnected() {
    refresh();
  }

  public void onMainProcessDisconnected() {
    this.clearItemsAndRefresh();
  }

  /**
   * Rebuilds the five default items only when the list exists but was emptied, as happens after a
   * disconnect. A null list is left as is, and a non-empty list keeps its entries.
   */
  private void refresh() {
    if (this.items != null && this.items.isEmpty()) {
      createItems();
    }
    refreshItems();
  }

  /**
   * Clears the list without replacing it, so refresh can later see it as empty and rebuild it.
   */
  private void clearItemsAndRefresh() {
    this.items.clear();

    refreshItems();
  }

  /**
   * 创建条目。
   */
  private void createItems() {
    // Replaces the whole list, so entries added later by CustomPhraseAddTask are gone after a
    // rebuild. The ids 3, 2, 11, 8 and 13 are what refreshItems matches against the parsed setting
    // and what saveSelectedItems writes. Every entry starts unchecked.
    this.items = new ArrayList<>();

    // 多号互通配置。
    AccountSelectorItem setting = new AccountSelectorItem(
            this,
            this.context.getString(StringRes.setting_account_selector_setting),
            3, false);
    this.items.add(setting);

    // 用户词库。
    AccountSelectorItem wordDict =  new AccountSelectorItem(
            this,
            this.context.getString(StringRes.setting_account_selector_user_dict),
            2, false);
    this.items.add(wordDict);

    // 用户短语。
    AccountSelectorItem customPhrase =  new AccountSelectorItem(
            this,
            this.context.getString(StringRes.setting_account_selector_user_phrase),
            11, false);
    this.items.add(customPhrase);

    // 表情。
    this.items.add(new AccountSelectorItem(
            this,
            this.context.getString(StringRes.setting_account_selector_emoticon),
            8, false));

    // 商店主题。
    this.items.add(new AccountSelectorItem(
            this,
            this.context.getString(StringRes.setting_account_selector_shop_theme),
            13, false));
  }

  /**
   * 刷新条目状态。
   */
  private void refreshItems() {
    // autoBackupSwitch is only set once onCreate has run initViews.
    if (autoBackupSwitch != null) {
      // The switch mirrors the stored flag, and shows off while mainProcess is null.
      autoBackupSwitch.setChecked(this.isAccountEnabled());
    }

    if (mainProcess != null && !this.isItemsEmpty()) {
      // A null setting string means every item is checked. Otherwise all items are first
      // unchecked, and then only the ids listed in the string get the listed value.
      String settingString =
              mainProcess.getString(20529);
      if (settingString == null) {
        // 配置为空，全部选择。
        for (AccountSelectorItem item : this.items) {
          item.checked = true;
        }
      } else {
        // 全部设为未选择。
        for (AccountSelectorItem item : this.items) {
          item.checked = false;
        }

        // 逐个解析配置串。
        List<Pair<Integer, Boolean>> pairs = AccountUtils.parserSetting(settingString);
        if (pairs != null && pairs.size() > 0) {
          for (int i = 0; i < pairs.size(); i++) {
            for (int j = 0; j < this.items.size(); j++) {
              if (pairs.get(i).first == this.items.get(j).itemId) {
                this.items.get(j).checked = pairs.get(i).second;
                break;
              }
            }
          }
        }
      }
    }

    // The adapter is still null before onCreate.
    if (this.adapter != null) {
      this.adapter.notifyDataSetChanged();
    }
  }

  @Override
  public int getItemType(int iPosition) {
    return this.isItemsEmpty() ? 0 : this.items.size();
  }

  @Override
  public int getCount() {
    // Fixed at one. The rows themselves are counted by AccountItemDataSource.getCount.
    return 1;
  }


  @Override
  public String getTitle(int iPosition) {
    return null;
  }

  @Override
  public DataSourceFactory getSource() {
    // A new data source each time. It holds only this page and reads all state from it, so
    // instances behave the same.
    return new AccountItemDataSource(this);
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // The item comes back through the adapter chain. A null result ends the click with no change.
    AccountSelectorItem item = (AccountSelectorItem) adapterView.getItemAtPosition(position);
    if (item == null) {
      return;
    }

    // 记忆条目开关。
    if (this.isAccountEnabled()) {
      // Toggles only while the flag is on. The change stays in memory until onPause saves it.
      item.checked = !item.checked;
    } else {
      return;
    }

    if (this.adapter != null) {
      this.adapter.notifyDataSetChanged();
    }
  }

  /**
   * 判断条目列表是否为空。
   *
   * @return 如果条目列表为空，则返回<code>true</code>；否则返回<code>false</code>。
   */
  final boolean isItemsEmpty() {
    // A null list and an empty list are treated alike by every caller.
    return this.items == null || this.items.isEmpty();
  }

  /**
   * 判断多号互通是否启用。
   *
   * @return 如果多号互通已开启，则返回<code>true</code>；否则返回<code>false</code>。
   */
  final boolean isAccountEnabled() {
    // With no connected main process, the feature reads as off. That disables the rows and blocks
    // toggles and saving.
    return this.mainProcess != null
            && this.mainProcess.getInt(4143) == 1;
  }

  /**
   * 设置记忆条目总开关。
   *
   * @param enabled 如果需要开启，则为<code>true</code>；否则为<code>false</code>。
   */
  private void setAccountEnabled(boolean enabled) {
    if (this.mainProcess != null) {
      // Without a connection, the switch change is not stored.
      this.mainProcess.setInt(4143, enabled ? 1 : 0);
    }
  }

  /**
   * 保存所有已选的条目。
   */
  private void saveSelectedItems() {
    // 条目为空或开关被关闭时，不保存。
    if (mainProcess != null && !this.isItemsEmpty() && this.isAccountEnabled()) {
      // Collects the ids of checked items in list order. Example: if only the items with ids 3 and
      // 11 are checked, the list is [3, 11], which toSettingString turns into the string stored
      // under key 20529.
      List<Integer> enables = new ArrayList<>();
      for (AccountSelectorItem item : this.items) {
        if (item.checked) {
          enables.add(item.itemId);
        }
      }

      // 转换为设置串后保存。
      mainProcess.setString(20529,
              AccountUtils.toSettingString(enables));
    }
  }

  @Override
  public void onItemChanged(int position, int extra) {
    // Uses the same conditions as onItemClick: nothing changes when the list is empty or the flag
    // is off.
    if (this.isItemsEmpty() || !this.isAccountEnabled()) {
      return;
    }

    AccountSelectorItem item = this.items.get(position);
    // An extra of 3 clears the check and 4 sets it. Any other value changes nothing but still
    // notifies the adapter.
    if (extra == 3) {
      item.checked = false;
    } else if (extra == 4) {
      item.checked = true;
    }

    if (this.adapter != null) {
      this.adapter.notifyDataSetChanged();
    }
  }
}
