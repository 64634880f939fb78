/*
 * Shows the account backup page with logout, auto backup, backup, recover and clear backup rows.
 * The constructor creates the backup handler and binds the main, assist and contact services. Each
 * connect callback stores its service and calls updateController. Once both the main and assist
 * services are present, updateController creates or updates the contact sync controller and starts
 * it unless the loading flag is set, refreshes the summaries, and on the first pass hands the
 * services to the backup handler and runs its action 2. Row clicks either switch views through the
 * controller or request handler actions. onDestroy releases the sync objects and unbinds all three
 * services.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

import java.util.TreeMap;

/**
 * 多号互通备份
 */
public class AccountSettingView extends BasePage implements AccountViewCallback, ContactSyncCallback {
  private ViewGroup rootView;
  Context context;
  private BundleContext bundleContext;
  SettingViewController actionListener;

  /**
   * Created in the constructor. The logout and clear listeners use it, onPause resets it and
   * onDestroy destroys it.
   */
  AccountBackupHandler syncManager;

  /**
   * Set the first time startSync passes its guard and never cleared, so the handler's action 2
   * runs at most once per page.
   */
  private boolean initialized;
  /**
   * Written only by setLoading. While it is true, updateController skips creating and starting the
   * contact sync controller.
   */
  private boolean visible;

  IMainProcess mainProcess;
  IRemoteContactManager contactManager;
  AssistProcessService assistService;

  /**
   * Created lazily by updateController and released in onDestroy.
   */
  private ContactSyncManager accountController;

  /**
   * Built from the assist service's app config when that service connects.
   */
  IAppConfig appConfig;

  private AccountItemHolder autoBackupItem;
  private AccountItemHolder backupItem;
  private AccountItemHolder recoverItem;

  /**
   * Created at field initialisation so the constructor can bind them, and onDestroy unbinds these
   * same instances.
   */
  private BundleServiceListener assistListener = new AssistServiceListener29(this);
  private BundleServiceListener contactListener = new ContactManagerServiceListener3(this);
  private BundleServiceListener mainListener = new MainProcessServiceListener7(this);

  /**
   * 构造方法。
   *
   * @param context        {@link Context}。
   * @param actionListener {@link SettingViewController}。
   * @param bundleContext  {@link BundleContext}。
   */
  public AccountSettingView(Context context, SettingViewController actionListener,
                            BundleContext bundleContext) {
    super(context);

    this.context = context;
    this.bundleContext = bundleContext;
    this.actionListener = actionListener;

    // Created before the services are bound, so it exists when a connect callback reaches
    // startSync.
    this.syncManager = new AccountBackupHandler(this.context, this, this.bundleContext);

    // 绑定服务。
    this.bundleContext.bindService(IMainProcess.class.getName(), this.mainListener);
    this.bundleContext.bindService(AssistProcessService.class.getName(), this.assistListener);
    this.bundleContext.bindService(IRemoteContactManager.class.getName(), this.contactListener);
  }

  /**
   * 主进程服务连接成功。
   */
  public void onMainServiceConnected() {
    updateController();
  }

  /**
   * 主进程服务连接断开。
   */
  public void onMainServiceDisconnected() {
    refreshStatus();
  }

  /**
   * 助手进程服务连接成功。
   */
  public void onAssistServiceConnected() {
    updateController();
  }

  /**
   * 助手进程服务连接断开。
   */
  public void onAssistServiceDisconnected() {
    refreshStatus();
  }

  /**
   * 更新控制器信息。
   */
  private void updateController() {
    // Waits until both the main and assist services are set. contactManager may still be null and
    // is passed on as it is.
    if (this.mainProcess != null && this.assistService != null) {
      if (!this.visible) {
        // After a reconnect, the existing controller is given the new services instead of being
        // recreated.
        if (this.accountController == null) {
          this.accountController = new ContactSyncManager(this.context, this.mainProcess, this.assistService,
                  this, this.contactManager);
        } else {
          this.accountController.updateServices(this.mainProcess, this.assistService, this.contactManager);
        }

        this.accountController.startSync();
      }

      // 刷新已备份和已恢复的详情。
      refreshSummaries();

      // Has an effect only on the first call that passes the guard in startSync.
      this.startSync();
    }
  }

  private void startSync() {
    if (this.initialized || this.syncManager == null) {
      return;
    }

    this.initialized = true;

    this.syncManager.setAssistService(this.assistService);
    this.syncManager.setMainProcess(this.mainProcess);
    // The services are passed in first, then action 2 is requested.
    this.syncManager.handleAction(2);
  }

  /**
   * 刷新状态显示。
   *
   * <p>服务连接断开时，应调用此方法。</p>
   */
  private void refreshStatus() {
    // Disconnect callbacks run this before they null the service field, so the summaries are
    // computed while the old service is still set.
    refreshSummaries();
  }

  @Override
  public View getView() {
    return rootView;
  }

  @Override
  public void refreshSummaries() {
    // The holders are null until onCreate, so connect callbacks that arrive earlier skip these
    // rows.
    if (this.autoBackupItem != null) {
      // 是否开启多号互通配置。
      this.autoBackupItem.status.setText(getAutoBackupStatusText());
    }

    if (this.backupItem != null) {
      // 获取最后备份成功时间。
      long lastBackupTime = this.mainProcess != null
              ? this.mainProcess.getLong(20534)
              : 0;

      // A missing service gives 0. Any value not above 0 hides the summary, and a positive value
      // shows the prefix text followed by the formatted time.
      if (lastBackupTime > 0) {
        this.backupItem.summary.setVisibility(View.VISIBLE);
        this.backupItem.summary.setText(
                context.getString(StringRes.setting_account_backup_summary) +
                        TimeUtils.getSimpleDateFormatTime(lastBackupTime));
      } else {
        this.backupItem.summary.setVisibility(View.GONE);
      }

    }

    if (this.recoverItem != null) {
      // 获取最后恢复成功时间。
      long lastRecoverTime = this.mainProcess != null
              ? this.mainProcess.getLong(20535)
              : 0;

      if (lastRecoverTime > 0) {
        this.recoverItem.summary.setVisibility(View.VISIBLE);
        this.recoverItem.summary.setText(
                this.context.getString(StringRes.setting_account_recover_summary)
                        + TimeUtils.getSimpleDateFormatTime(lastRecoverTime));
      } else {
        this.recoverItem.summary.setVisibility(View.GONE);
      }
    }
  }

  private void logOperation(TreeMap<String, String> args) {
    LogAgent.collectOpLog(args, "oplog_rt_sec_impt");
  }

  @Override
  public int getViewType() {
    return 16896;
  }

  @Override
  public void setState2(int pageIndex) {
  }

  @Override
  public void onCreate(Intent intent) {
    LayoutInflater inflater = LayoutInflater.from(this.context);

    OplusGlobalColorUtil.applyThemeOverlays(this.context);

    rootView = (ViewGroup) inflater.inflate(LayoutRes.setting_account_view, null);

    // Each init finds its row by id, fills a holder and attaches a click listener. Only the auto
    // backup, backup and recover holders are kept for later refreshes.
    initLogoutItem();
    initAutoBackupItem();
    initBackupItem();
    initRecoverItem();
    initClearBackupItem();
  }

  private void initLogoutItem() {
    View vLogout = rootView.findViewById(IdRes.account_logout);
    AccountItemHolder holder = new AccountItemHolder(this);

    holder.title = vLogout.findViewById(IdRes.account_item_title);
    holder.title.setText(StringRes.setting_logout);
    holder.title.setVisibility(View.VISIBLE);

    holder.summary = vLogout.findViewById(IdRes.account_item_summary);
    holder.summary.setVisibility(View.GONE);

    vLogout.setOnClickListener(new LogoutClickListener2(this));
  }

  private void initAutoBackupItem() {
    View vAutoBackup = rootView.findViewById(IdRes.account_auto_backup);
    AccountItemHolder holder = new AccountItemHolder(this);

    holder.title = vAutoBackup.findViewById(IdRes.account_item_with_summary_title);
    holder.summary = vAutoBackup.findViewById(IdRes.account_item_with_summary_summary);
    holder.status = vAutoBackup.findViewById(IdRes.account_item_with_summary_status);
    holder.nextArrow = vAutoBackup.findViewById(IdRes.account_item_with_summary_next);

    holder.title.setText(StringRes.setting_dictionary_auto_backup);
    holder.summary.setText(StringRes.setting_account_wifi);

    holder.status.setVisibility(View.VISIBLE);
    // Before the main process connects, this shows the not-in-use text.
    holder.status.setText(this.getAutoBackupStatusText());

    vAutoBackup.setOnClickListener(new AutoBackupClickListener2(this));

    this.autoBackupItem = holder;
  }

  private void initBackupItem() {
    View vBackup = rootView.findViewById(IdRes.account_backup);
    AccountItemHolder holder = new AccountItemHolder(this);

    holder.title = vBackup.findViewById(IdRes.account_item_title);
    holder.summary = vBackup.findViewById(IdRes.account_item_summary);
    holder.status = vBackup.findViewById(IdRes.account_item_status);
    holder.nextArrow = vBackup.findViewById(IdRes.account_item_next);

    holder.title.setText(StringRes.setting_account_backup_immediately);
    // Starts with no summary text. refreshSummaries later fills or hides it.
    holder.summary.setText(this.getBackupSummary());

    vBackup.setOnClickListener(new BackupClickListener(this));

    this.backupItem = holder;
  }

  private void initRecoverItem() {
    View vRecover = rootView.findViewById(IdRes.account_recover);
    AccountItemHolder holder = new AccountItemHolder(this);

    holder.title = vRecover.findViewById(IdRes.account_item_title);
    holder.summary = vRecover.findViewById(IdRes.account_item_summary);
    holder.status = vRecover.findViewById(IdRes.account_item_status);
    holder.nextArrow = vRecover.findViewById(IdRes.account_item_next);

    holder.title.setText(StringRes.setting_account_recover_immediately);
    holder.summary.setText(this.getRecoverSummary());

    vRecover.setOnClickListener(new RecoverClickListener2(this));

    this.recoverItem = holder;
  }

  private void initClearBackupItem() {
    View vClearBackup = rootView.findViewById(IdRes.account_clear_backup);
    AccountItemHolder holder = new AccountItemHolder(this);

    holder.title = vClearBackup.findViewById(IdRes.account_item_title);
    holder.summary = vClearBackup.findViewById(IdRes.account_item_summary);
    holder.nextArrow = vClearBackup.findViewById(IdRes.account_item_next);

    holder.title.setText(StringRes.setting_account_clear_backup);
    holder.summary.setVisibility(View.GONE);

    vClearBackup.setOnClickListener(new ClearBackupClickListener2(this));
  }

  /**
   * Returns a string resource id chosen by whether key 4143 equals 1 on a connected main process.
   */
  private int getAutoBackupStatusText() {
    return mainProcess != null && mainProcess.getInt(4143) == 1
            ? StringRes.setting_account_inused
            : StringRes.setting_account_uninused;
  }

  private String getBackupSummary() {
    return null;
  }

  private String getRecoverSummary() {
    return null;
  }

  @Override
  public void onNewIntent(Intent intent, boolean isBackGesture) {
    // Refreshes the rows whenever the page receives a new intent.
    refreshSummaries();
  }

  @Override
  public void onPause() {
    // The handler is created in the constructor, so it is non-null here.
    this.syncManager.reset();
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // The controller is released whenever it has been created.
    if (this.accountController != null) {
      this.accountController.release();
    }

    // Unbinds the same three listener objects that the constructor bound.
    this.syncManager.destroy();

    this.bundleContext.unBindService(this.assistListener);
    this.bundleContext.unBindService(this.mainListener);
    this.bundleContext.unBindService(this.contactListener);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
  }

  @Override
  public void onClearBackup() {
    // Leaves the page once a backup has been cleared.
    this.actionListener.goBack(null);
  }

  @Override
  public void setLoading(boolean loading) {
    // The loading state is stored in visible, which then gates the controller start in
    // updateController.
    this.visible = loading;
  }

  @Override
  public boolean isSyncBlocked() {
    // Sync counts as blocked once the page is destroyed.
    return isDestroyed();
  }

  @Override
  public void uploadStats(TreeMap<String, String> record) {
    // Forwards the record to the operation log under a fixed tag.
    logOperation(record);
  }

  @Override
  public void flushStats() {
  }
}
