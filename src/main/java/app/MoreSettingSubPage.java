/*
 * Builds and runs the more-settings tab: a list of entries and a floating promo image. The
 * constructor inflates a provisional list and then binds three bundle services. The main and
 * assist connections call reloadConfig, which reads remote config switches and rebuilds the shared
 * items list once both services are present. The list reads items through SettingItemProvider,
 * while getItemType and getCount give the SectionListAdapter its layout values. Clicks dispatch on
 * each item's type code, and update checks or logins requested before the services arrive are
 * queued and replayed by reloadConfig. onDestroy sets destroyed, which isUnavailable checks, and
 * unbinds the services.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.ActivityUtils;
import com.iflytek.common.util.system.IntentUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.entity.ProtocolParams;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.assist.appconfig.interfaces.AppconfigAidl;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.feedback.FeedbackUtils;
import com.iflytek.inputmethod.depend.integral.mode.IntegralUserStatusMode;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.main.services.ime.ShowService;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.setting.base.list.BaseListView;
import com.iflytek.inputmethod.share.ShareUtils;
import com.iflytek.inputmethod.smart.api.interfaces.IRemoteSmart;
import com.iflytek.libversionupdate.VersionUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

public class MoreSettingSubPage implements View.OnClickListener, AdapterView.OnItemClickListener,
                                           AdapterView.OnItemLongClickListener,
                                           ListModel, SubView, FloatWindowListener2, ShowService {
    
    /**
     * Package-visible so MoreTabSpec can load the tab title and icons from it; isUnavailable also
     * checks whether it has been destroyed.
     */
    Context context;
    
    private BundleContext bundleContext;
    
    /**
     * Switches the settings UI to other pages by numeric page code through switchTo.
     */
    private SettingViewController commandSender;
    
    /**
     * The single dialog this page tracks; showDialog dismisses it before replacing it, and onPause
     * and onDestroy dismiss it.
     */
    private Dialog dialog;
    
    /**
     * Set by AssistServiceConnection4 and null until that service connects; several click paths
     * test it before use.
     */
    AssistProcessService assistService;
    
    /**
     * Set by MainServiceConnection3; reloadConfig and launchLogin wait until both this and
     * assistService are set.
     */
    IMainProcess mainProcess;
    
    /**
     * Supplies the integral value shown by the adapter at construction; it may be null, in which
     * case none is set.
     */
    private IntegralUserStatusMode userStatus;
    
    /**
     * Set by SmartServiceConnection; only the engine-version long press reads it.
     */
    IRemoteSmart smartService;
    
    private LinearLayout rootView;
    
    /**
     * buildItems reads these switches to decide which optional items to add, and getCount and
     * getItemType read them too. reloadConfig overwrites all three from remote config.
     */
    private boolean showAccount = false;
    
    private boolean showPersonalizedVoice = false;
    
    private boolean showPlugin = true;
    
    /**
     * Set when the update item is tapped before mainProcess connects; reloadConfig clears it and
     * runs the check.
     */
    private boolean pendingUpdate;
    
    /**
     * Set by launchLogin when a service is still missing; reloadConfig clears it and calls
     * launchLogin again.
     */
    private boolean pendingLogin;
    
    /**
     * Set only by onDestroy and never reset.
     */
    private boolean destroyed;
    
    /**
     * Created lazily by checkVersionUpdate and reused; onPause and onDestroy release it and set it
     * to null.
     */
    private VersionUpdate versionUpdate;
    
    /*
     * 输入法设置项长按3次显示引擎版本
     */
    private int engineTapCount;
    
    private BaseListView settingList;
    
    /**
     * Shared backing list that SettingItemProvider reads by index. buildItems clears and refills
     * this same list, so the provider already held by the adapter sees the new contents after
     * refresh.
     */
    ArrayList<SettingItem> items;
    
    private SectionListAdapter moreAdapter;
    
    /**
     * 悬浮窗相关控件
     */
    private RelativeLayout floatLayout;
    
    private ImageView floatImage;
    
    private ImageView floatCloseImage;
    
    /**
     * Obtained from ServiceLocator under key 40 in initViews; onDestroy unregisters that key.
     */
    private FloatWindowManager floatManager;
    
    /**
     * Each listener keeps a reference back to this page and writes its connected service into a
     * field here. The same instances are passed to unBindService in onDestroy.
     */
    private BundleServiceListener mainServiceListener = new MainServiceConnection3(this);
    
    private BundleServiceListener assistServiceListener = new AssistServiceConnection4(this);
    
    private BundleServiceListener smartServiceListener = new SmartServiceConnection(this);
    
    public MoreSettingSubPage(Context context, SettingViewController commandSender,
            BundleContext bundleContext, AssistProcessService assistService, IMainProcess mainProcess, IntegralUserStatusMode userStatus) {
        this.context = context;
        this.bundleContext = bundleContext;
        this.commandSender = commandSender;
        this.userStatus = userStatus;
        // Views and the provisional items must exist before binding, because a connection callback
        // calls reloadConfig, which clears items and refreshes settingList.
        initViews();
        // 注册后台服务连接回调
        this.bundleContext.bindService(IMainProcess.class.getName(), mainServiceListener);
        this.bundleContext.bindService(AssistProcessService.class.getName(), assistServiceListener);
        this.bundleContext.bindService(IRemoteSmart.class.getName(), smartServiceListener);
    }
    
    /**
     * Rebuilds items in display order from the arguments and the show* switches, then refreshes
     * the list and makes it visible. Integral center (1), IME settings (2), download manager (6),
     * version (8), feedback (9), help (10) and about (12) are always added. Account (0), offline
     * speech (3), personalized voice (4), plugin (5) and recommend (7) depend on the switches.
     * Example: with every switch off the list holds seven items. Type 11 appears only in the
     * provisional list from initViews.
     */
    private void buildItems(boolean serverAbility, boolean buildShareUrl) {
        items.clear();
        if (showAccount) {
            SettingItem item = new SettingItem(this,context.getResources().getString(
                    ClassDictStrings.setting_account), context.getResources()
                    .getDrawable(DrawableRes3.ic_tittle_account), 0);
            items.add(item);
        }
        SettingItem item;
        item = new SettingItem(this, context.getResources().getString(ClassDictStrings.integral_center), context.getResources()
        		.getDrawable(DrawableRes3.setting_title_ic), 1);
        items.add(item);
        item = new SettingItem(this, context.getResources().getString(ClassDictStrings.ime_setting_title), context.getResources()
                .getDrawable(DrawableRes3.setting_title_ic), 2);
        items.add(item);

        // serverAbility comes from flag 8247 of mainProcess.
        if (serverAbility) {
            // 离线语音
            item = new SettingItem(this,context.getResources().getString(
                    ClassDictStrings.offline_speech), context.getResources()
                    .getDrawable(DrawableRes3.setting_tab_more_mic), 3);
            items.add(item);
        }
        if (showPersonalizedVoice) {
            item = new SettingItem(this,context.getResources().getString(
                    ClassDictStrings.setting_personalized_voice), context.getResources()
                    .getDrawable(DrawableRes3.setting_individual_voice), 4);
            items.add(item);
        }
        if (showPlugin) {
            item = new SettingItem(this,context.getResources().getString(
                    ClassDictStrings.setting_plugin), context.getResources()
                    .getDrawable(DrawableRes3.setting_tab_more_plugin), 5);
            items.add(item);
        }
        item = new SettingItem(this,context.getResources().getString(
                ClassDictStrings.download_manager_title), context.getResources()
                .getDrawable(DrawableRes3.setting_tab_more_download), 6);
        items.add(item);
        if (buildShareUrl) {
            item = new SettingItem(this,context.getResources().getString(
                    ClassDictStrings.setting_recommend), context.getResources()
                    .getDrawable(DrawableRes3.setting_tab_more_share), 7);
            items.add(item);
        }

        item = new SettingItem(this,context.getResources().getString(
                ClassDictStrings.setting_version_and_update), context.getResources()
                .getDrawable(DrawableRes3.setting_tab_more_refresh), 8);
        items.add(item);
        item = new SettingItem(this,context.getResources().getString(
                ClassDictStrings.setting_suggestion_feedback), context.getResources()
                .getDrawable(DrawableRes3.setting_tab_more_advise), 9);
        items.add(item);
        item = new SettingItem(this,context.getResources().getString(
                ClassDictStrings.setting_faq_help), context.getResources()
                .getDrawable(DrawableRes3.setting_tab_more_help), 10);
        items.add(item);
        item = new SettingItem(this,context.getResources().getString(
                ClassDictStrings.setting_about), context.getResources()
                .getDrawable(DrawableRes3.setting_tab_more_info), 12);
        items.add(item);
        // refresh makes the list re-read items; the list stays INVISIBLE from initViews until this
        // first rebuild.
        settingList.refresh();
        settingList.setVisibility(View.VISIBLE);

    }
    
    /**
     * Called by the main and assist connection callbacks. It does nothing after destruction or
     * until both services are bound. It reads flag 8247 and the remote switches, rebuilds the
     * list, then replays a queued update check and a queued login. Each pending flag is cleared
     * before its call, so each queued request is replayed at most once.
     */
    final void reloadConfig() {
        if (isUnavailable()) {
            return;
        }
        if (mainProcess == null || assistService == null) {
            return;
        }
        
        boolean serverAbility = false;
        if (mainProcess != null && mainProcess.getBoolean(8247)) {
            serverAbility = true;
        } else if (mainProcess != null && mainProcess.getBoolean(8247) == false) {
            serverAbility = false;
        }
        
        // Each remote switch counts as on only when its value is exactly 1; any other value,
        // including 0, turns it off.
        boolean buildShareUrl = BlcConfig.getConfigValue("010037") == 1;
        if (BlcConfig.getConfigValue("010045") == 1) {
            showAccount = true;
        }
        else {
            showAccount = false;
        }
        if (BlcConfig.getConfigValue("010046") == 1) {
            showPersonalizedVoice = true;
        }
        else {
            showPersonalizedVoice = false;
        }
        // The plugin item needs both 010059 and 110137 to equal 1; either one alone hides it.
        if ((BlcConfig.getConfigValue("010059") == 1) && (1 == BlcConfig.getConfigValue("110137"))) {
            showPlugin = true;
        }
        else {
            showPlugin = false;
        }
        buildItems(serverAbility, buildShareUrl);
        // Both services are bound at this point, so checkVersionUpdate and launchLogin can proceed
        // instead of queuing again.
        if (pendingUpdate) {
            pendingUpdate = false;
            checkVersionUpdate();
        }
        if (pendingLogin) {
            pendingLogin = false;
            launchLogin();
        }
    }
    
    /**
     * Inflates the layout and shows the floating image for float item 15 when the manager allows
     * it. It then fills items with a provisional list of eight entries (types 2, 5, 6, 8, 9, 10,
     * 11, 12), so the adapter has data before reloadConfig replaces it.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        floatManager = (FloatWindowManager) ServiceLocator.acquireService(context, 40);
        // Registers this page for onChanged callbacks; onDestroy removes it again.
        floatManager.addListener(this);
        rootView = (LinearLayout)inflater.inflate(LayoutRes4.setting_more, null);
        floatLayout = (RelativeLayout) rootView.findViewById(IdRes4.setting_float_layout);
        floatImage = (ImageView) rootView.findViewById(IdRes4.float_action_img);
        
        // Float item 15 is the only one this page displays; its picture is loaded only if the
        // manager returns the item.
        if (floatManager.shouldShowItem(15)) {
            floatLayout.setVisibility(View.VISIBLE);
            FloatWindowItem item = floatManager.getItemById(15);
            if (item != null) {
                ImageLoader.getWrapper().load(context, item.getPicUrl(), floatImage);
            }
        }
        else {
            floatLayout.setVisibility(View.GONE);
        }
        
        floatCloseImage = (ImageView) rootView.findViewById(IdRes4.float_close_img);
        // Both images are handled by onClick, which tells them apart by view id.
        floatImage.setOnClickListener(this);
        floatCloseImage.setOnClickListener(this);
        
        settingList = (BaseListView) rootView.findViewById(IdRes4.more_setting_list);
        // Stays hidden until buildItems has run with real config values.
        settingList.setVisibility(View.INVISIBLE);
        items = new ArrayList<SettingItem>();
        SettingItem item = new SettingItem(this,context.getResources().getString(
                ClassDictStrings.ime_setting_title), context.getResources()
                .getDrawable(DrawableRes3.setting_title_ic), 2);
        items.add(item);
        item = new SettingItem(this,context.getResources().getString(
                ClassDictStrings.setting_plugin), context.getResources()
                .getDrawable(DrawableRes3.setting_tab_more_plugin), 5);
        items.add(item);
        item = new SettingItem(this,context.getResources().getString(
                ClassDictStrings.download_manager_title), context.getResources()
                .getDrawable(DrawableRes3.setting_tab_more_download), 6);
        items.add(item);
        item = new SettingItem(this,context.getResources().getString(
                ClassDictStrings.setting_version_and_update), context.getResources()
                .getDrawable(DrawableRes3.setting_tab_more_refresh), 8);
        items.add(item);
        item = new SettingItem(this,context.getResources().getString(
                ClassDictStrings.setting_suggestion_feedback), context.getResources()
                .getDrawable(DrawableRes3.setting_tab_more_advise), 9);
        items.add(item);
        item = new SettingItem(this,context.getResources().getString(
                ClassDictStrings.setting_faq_help), context.getResources()
                .getDrawable(DrawableRes3.setting_tab_more_help), 10);
        items.add(item);
        item = new SettingItem(this,context.getResources().getString(
                ClassDictStrings.setting_market_grade), context.getResources()
                .getDrawable(DrawableRes3.setting_tab_more_comment), 11);
        items.add(item);
        item = new SettingItem(this,context.getResources().getString(
                ClassDictStrings.setting_about), context.getResources()
                .getDrawable(DrawableRes3.setting_tab_more_info), 12);
        items.add(item);
        // The adapter's data comes from a SettingItemProvider over items, and moreAdapter wraps it
        // with this ListModel for the section layout.
        OneLineItemAdapter adapter = new OneLineItemAdapter(context, (OneLineModel) getSource());
        moreAdapter = new SectionListAdapter(context,this);
        // The integral value comes from userStatus here and is refreshed later in onShow.
        moreAdapter.setShowIntegral(true);
        if (null != userStatus) {
            String integralValue = userStatus.getmIntegral();
            moreAdapter.setIntegralValue(integralValue);
        }
        moreAdapter.setAdapter(adapter);
        ImageView imgView = new ImageView(context);
        imgView.setBackgroundColor(context.getResources().getColor(
                ColorRes2.setting_tab_background_color));
        imgView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(DimenResIds.DIP_15)));
        // The footer spacer is DIP_15 high in the tab background color and starts as GONE.
        imgView.setVisibility(View.GONE);
        settingList.addFooterView(imgView);
        settingList.setAdapter(new ItemListAdapter(context, moreAdapter));
        settingList.setOnItemClickListener(this);
        settingList.setOnItemLongClickListener(this);

    }
    
    /**
     * Returns a new MoreTabSpec on each call; that object reads the title and icons from context
     * when asked.
     */
    @Override
    public TitleData getTitleData() {
        return new MoreTabSpec(this);
    }
    
    /**
     * Returns the layout value that SectionListAdapter uses for each position. With showAccount
     * on, every case moves one position later. The variable case starts at 3, becomes 4 when
     * personalized voice is shown, and drops by one when the plugin is hidden. Example: voice
     * shown and plugin hidden gives 3.
     */
    @Override
    public int getItemType(int position) {        
        if(showAccount){
            switch (position) {
                case 0:
                    return 2;
                case 1:
                    return 1;
                case 2:
                {
                    int viewType = 3;
                    if(showPersonalizedVoice) viewType = 4;
                    if(!showPlugin) --viewType;
                    return viewType;
                }
                case 3:
                    return 6;
                default:
                    return 0;
            }
        }
        else{
            switch (position) {
                case 0:
                    return 1;
                case 1:
                {
                    int viewType = 3;
                    if(showPersonalizedVoice) viewType = 4;
                    if(!showPlugin) --viewType;
                    return viewType;
                }
                case 2:
                    return 6;
                default:
                    return 0;
            }
        }
        
    }
    
    /**
     * Adds one position when the account item is shown, matching the extra leading case in
     * getItemType.
     */
    @Override
    public int getCount() {
        if(!showAccount)
            return 3;
        else
            return 4;
    }
    
    @Override
    public String getTitle(int position) {
        return null;
    }
    
    /**
     * Returns a new provider on each call; every provider reads the same items list, so none of
     * them holds stale data.
     */
    @Override
    public DataSourceFactory getSource() {
        return new SettingItemProvider(this);
    }
    
    /**
     * This same code is sent as the view_source extra when the plugin screen is started.
     */
    @Override
    public int getViewType() {
        return 1824;
    }
    
    @Override
    public View getView() {
        return rootView;
    }
    
    @Override
    public void setState2(int visibility) {
    }
    
    @Override
    public void onNewIntent(Intent intent) {
    }
    
    /**
     * Refreshes the list on show, but only once mainProcess is bound. For a logged-in user it
     * first fetches the current integral value through mainProcess. If that call returns null, the
     * list is not refreshed at all.
     */
    @Override
    public void onShow(Intent intent, boolean onShow) {
        if (mainProcess != null) {
            if(RunConfig.isUserLogin()){
                IntegralUserStatusMode integralStatus = mainProcess.getUserStatus(AssistSettings.getUserId());
                if (settingList != null && integralStatus!=null) {
                    moreAdapter.setIntegralValue(integralStatus.getmIntegral());
                    settingList.refresh();
                }
            }else{
                if (settingList != null) {
                    settingList.refresh();
                }
            }
        }
    }
    
    /**
     * Releasing the updater here means the next update check creates a fresh one.
     */
    @Override
    public void onPause() {
        dismissDialog();
        if (versionUpdate != null) {
            versionUpdate.destory();
            versionUpdate = null;
        }
    }
    
    /**
     * Sets destroyed first, so isUnavailable blocks any later rebuild, toast or dialog from
     * callbacks still in flight. It then releases the float listener, ServiceLocator key 40, the
     * dialog, the updater and the three service bindings.
     */
    @Override
    public void onDestroy() {
        destroyed = true;
        if (floatManager != null) {
            floatManager.removeListener(this);
        }
        ServiceLocator.unregisterService(context, 40);
        dismissDialog();
        if (versionUpdate != null) {
            versionUpdate.destory();
            versionUpdate = null;
        }
        // 注销服务
        bundleContext.unBindService(mainServiceListener);
        bundleContext.unBindService(assistServiceListener);
        bundleContext.unBindService(smartServiceListener);
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }
    
    /**
     * Logs stat 1040, and logs op FT10801 only while float item 15 is set to be shown.
     */
    @Override
    public void handleIntent(Intent intent) {
        LogAgent.collectStatLog("1040", 1);
        if (floatManager != null) {
            if (floatManager.shouldShowItem(15)) {
                floatManager.reportOpLog("FT10801", 15);
            }
        }
    }
    
    /**
     * Dispatches on item.type rather than position, because which items are present depends on the
     * switches. Types 0 and 1 log an op record before launching. Types 3, 4, 6 and 12 switch pages
     * through commandSender, 5 starts the plugin activity, and 7 shares only when assistService is
     * bound. Type 8 checks for updates or queues the check, 9 and 10 open web pages, and 11 opens
     * the market rating.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (Logging.isDebugLogging()) {
            Logging.d("SettingMoreSettingSub", "onItemClick postion:" + position);
        }
        // The item comes from the list's own adapter, and a null item is ignored.
        SettingItem item = (SettingItem) parent.getAdapter().getItem(position);
        if (item == null) {
            return;
        }
        switch (item.type) {
            case 0:// 账号
                HashMap<String, String> opData = new HashMap<String, String>();
                opData.put("opcode", "FT10302");
                opData.put("d_from", "1");
                LogAgent.collectOpLog(opData);
                // launchLogin may only queue the request if a service has not connected yet.
                launchLogin();
                break;
            case 1:
                HashMap<String, String> integralValueData = new HashMap<String, String>();
                integralValueData.put("opcode", "FT10303");
                integralValueData.put("d_from", "2");
                LogAgent.collectOpLog(integralValueData);
                launchIntegralCenter();
                break;
            case 2:// 输入法设置
            	SettingLauncher.launch(context, 2048);
                break;
            case 3:
                commandSender.switchTo(7168, 1, null);
                break;
            case 4:
                // 个性化语音
                commandSender.switchTo(16640, 1, null);
                break;
            case 5:// 内置插件
            	TreeMap<String,String> logData = new TreeMap<String,String>();
				logData.put("opcode", "FT13003");
				logData.put("d_plus", "set");
				LogAgent.collectOpLog(logData);

                Intent intent = new Intent();
                intent.putExtra("view_source", String.valueOf(getViewType()));
                intent.setClassName(context, "com.iflytek.inputmethod.plugin.view.PluginActivity");
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance that is already on top;
                // NEW_TASK lets the start work from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case 6:
                commandSender.switchTo(7680, 1, null);
                break;
            case 7: {
                // Without assistService the tap does nothing and nothing is logged.
                if (null != assistService) {
                    String mWebsiteAddrUrl = ShareUtils.getShareWebsiteUrl();
                    
                    if (Logging.isDebugLogging()) {
                        Logging.d("SettingMoreSettingSub", "mWebsiteAddrUrl : " + mWebsiteAddrUrl);
                    }
                    
                    LogAgent.collectOpLog("FT39005");
                    
                    ShareUtils.launchFriendShare(mWebsiteAddrUrl, context);
                }
            }
                break;
            case 8:// 版本更新
                // If mainProcess is not bound yet, the request is remembered and replayed by
                // reloadConfig once both services are present.
                if (null != mainProcess) {
                    checkVersionUpdate();
                } else {
                    pendingUpdate = true;
                }
                break;
            case 9: // 意见反馈
                // Without network a toast is shown and no page is launched.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    Toast.makeText(context, ClassDictStrings.tip_connection_network_fail_toast, Toast.LENGTH_SHORT).show();
                    break;
                }

                // If assistService is not bound, url stays null and is passed to launchMmpActivity
                // as is.
                String url = null;
                if(assistService != null){
                	IAppConfig appConfig = new AppConfig(context,
                    		assistService.getAppConfig());
                	String userId;
                	// userId rule: a logged-in user (flag 8210) sends the real id. Otherwise it
                	// sends "0" when the app config has no user id and "1" when it has one.
                	// Example: not logged in with a stored id gives "1".
                	boolean isLogin = mainProcess != null && mainProcess.getBoolean(8210);
                	if(isLogin){
                		userId = appConfig.getUserId();
                    }else{
                    	if(TextUtils.isEmpty(appConfig.getUserId())){
                    		userId = "0";
                    	}else{
                    		userId = "1";
                    	}
                    }
                	// Switch 110087 is passed as 1 when it equals 1 and as 0 for any other value.
                	url = FeedbackUtils.getFeedbackUrl(UrlAddresses.getUrlNonblocking("feedbackindexaddr"),
                        FeedbackUtils.getFeedbackParam(appConfig,
                                (BlcConfig.getConfigValue("110087") == 1 ? 1 : 0),
                                null, -1, "0", userId));
                }
                CommonSettingUtils.launchMmpActivity(context,url,
                        context.getResources().getString(ClassDictStrings.setting_suggestion_feedback),
                        true,
                        -1,
                        true, false);
                break;
            case 10:// 帮助信息
                String usehelpAddr = UrlAddresses.getUrlNonblocking("usehelp");
                // Example: a base address B becomes B?df=01014001, or B?df=01014001&pcs=dark in
                // dark mode.
                usehelpAddr = usehelpAddr + "?df=01014001";
                if (RunConfig.isDarkModeEnabled()) {
                    usehelpAddr = usehelpAddr + "&pcs=dark";
                }
                CommonSettingUtils.launchMmpActivity(context, usehelpAddr, true, true, -1);
                break;
            case 11:// 市场评分
                CommonSettingUtils.launchMarketGrade(context, context.getPackageName());
                break;
            case 12: {// 关于输入法
                commandSender.switchTo(5888, 1, null);
                break;
            }
        }
    }
    
    /**
     * Opens the integral-center web page, or shows a network-failure toast when offline; offline
     * taps are not queued.
     */
    private void launchIntegralCenter(){
    	if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, ClassDictStrings.tip_connection_network_fail_toast, Toast.LENGTH_SHORT).show();
        } else {
            String addr = UrlAddresses.getUrlNonblocking("integralcenter");
            CommonSettingUtils.launchMmpActivity(context, addr,false,true,0);
        }
    }
    
    /**
     * Network is checked first, so offline taps only show a toast and are not queued. With network
     * but a missing service, the request waits in pendingLogin for reloadConfig. Otherwise a user
     * counts as logged in only when flag 8210 is true and setting_user_id is neither null nor "0".
     * Those users go to page 16896; everyone else goes to the login web page built from the login
     * address, stored account and app config.
     */
    private void launchLogin() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, ClassDictStrings.tip_connection_network_fail_toast, Toast.LENGTH_SHORT).show();
        } else if (mainProcess == null || assistService == null) {
            pendingLogin = true;
        } else {
            pendingLogin = false;
            boolean login = mainProcess.getBoolean(8210);
            String initAcount = null;
            if (login) {
                initAcount = AssistSettings.getString("setting_user_id");
                if(initAcount == null||initAcount.equals("0")) {
                    login = false;
                }
            }
            if (login) {
                commandSender.switchTo(16896, 1, null);
            } else {
                AppconfigAidl appConfig = assistService.getAppConfig();
                if (appConfig != null) {
                    String url = UrlAddresses.getUrlNonblocking("login");
                    
                    // No login page opens when either the app config or the login address is
                    // unavailable.
                    if (url != null) 
                    {
                        String enc = ProtocolParams.basePackUrl(ProtocolParams
                                .buildUrlParams(url, AssistSettings.getString("setting_user_account"),
                                        context.getPackageName(), new AppConfig(context, appConfig)));
                        
                        String title = context.getString(ClassDictStrings.app_name);
                        CommonSettingUtils.launchLoginActivity(context, enc, title, false);
                    }
                }
            }
        }

    }
    
    @Override
    public void onDeselected() {
    }
    
    @Override
    public void onPermissionResult(int permGroupId, String[] permList, int[] requestRet) {
    }
    
    @Override
    public boolean onBackPressed() {
        return false;
    }
    
    /**
     * Both overloads drop the toast once the page or its context has been destroyed.
     */
    @Override
    public void showToastTip(String text) {
        if (!isUnavailable()) {
            ToastUtils.show(context, text, false);
        }
    }
    
    @Override
    public void showToastTip(int resId) {
        if (!isUnavailable()) {
            ToastUtils.show(context, resId, false);
        }
    }
    
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    
    /**
     * Keeps at most one tracked dialog: the previous one is dismissed before the new one is stored
     * and shown. After destruction it returns false and shows nothing.
     */
    @Override
    public boolean showDialog(Dialog dialog) {
        if (isUnavailable()) {
            return false;
        }
        dismissDialog();
        this.dialog = dialog;
        this.dialog.show();
        return true;
    }
    
    @Override
    public boolean showDialogNotDismissPopWindow(Dialog dialog) {
        return false;
    }
    
    /**
     * Starts the intent only when IntentUtils finds a matching target, and reports whether it did.
     */
    @Override
    public boolean launchActivity(Intent intent) {
        if (IntentUtils.isExistIntent(context, intent)) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }
    
    
    /**
     * Runs only when VersionUpdate reports it is ready for this context, dialog and pair of
     * services. The updater is created once, with this page as its display callback, and reused
     * until onPause or onDestroy releases it.
     */
    private void checkVersionUpdate() {
        if (VersionUpdate.isCheckUpdateReady(context, dialog, assistService, mainProcess)) {
            if (versionUpdate == null) {
                versionUpdate = VersionUpdate.create(context, assistService,
                        1,false);
                versionUpdate.setDisplayCallback(this);
            }
            versionUpdate.checkUpdate();
        }
    }
    
    /**
     * Always returns true, consuming the long press. Only the IME settings item (type 2) reacts:
     * every third long press resets the counter and, if smartService is bound, shows a dialog with
     * the engine version and the speech address in use.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        SettingItem item = (SettingItem) parent.getAdapter().getItem(position);
        if (item == null) {
            return true;
        }
        switch (item.type) {
            case 2:
                engineTapCount++;
                if (engineTapCount >= 3) {
                    engineTapCount = 0;
                    if (smartService != null) {
                        String engineVersion = smartService.getEngineVersion();
                        StringBuffer sb = new StringBuffer();
                        sb.append(context.getString(ClassDictStrings.engin_version));
                        sb.append(engineVersion == null ? "" : engineVersion);
                        sb.append("\n");
                        sb.append(context.getString(ClassDictStrings.cloud_speech_url));
                        String userId = RunConfig.isUserLogin() ? new AppConfig(context,
                                assistService.getAppConfig()).getUserId() : "";
                        // The first matching rule picks the address. A logged-in user id gives the
                        // personalized address, and the independent-speech switches give the
                        // independent address. Otherwise, with mainProcess bound, a VIP level
                        // gives the VIP test address, config 030005 equal to 1 gives the
                        // independent address, and anything else gives the default. Without
                        // mainProcess no address is appended.
                        if (!TextUtils.isEmpty(userId)) {
                            sb.append(UrlAddresses.getUrlNonblocking("persionalizespeechaddr"));
                        } else if (isSpeechIndependent()) {
                            sb.append(UrlAddresses.getUrlNonblocking("speechindependentaddr"));
                        } else if (null != mainProcess) {
                            int vipLevel = mainProcess.getInt(4110);
                            if (isVipUser(vipLevel)) {
                                sb.append(UrlAddresses.getUrlNonblocking("speechviptestaddr"));
                            } else {
                                int value = BlcConfig.getConfigValue("030005");
                                if (value == 1) {
                                    sb.append(UrlAddresses.getUrlNonblocking("speechindependentaddr"));
                                } else {
                                    sb.append(UrlAddresses.getUrlNonblocking("defmspaddr"));
                                }
                            }
                        }
                        Dialog alertDialog = DialogUtils.createAlertDialog(context,
                                context.getString(ClassDictStrings.app_name),
                                sb.toString(),
                                context.getString(ClassDictStrings.button_text_confirm));
                        alertDialog.show();
                    }
                }
                break;
        }
        
        return true;
    }
    
    /**
     * True only when 010076 is exactly 1 and 110144 is any nonzero value.
     */
    private boolean isSpeechIndependent() {
        return BlcConfig.getConfigValue("010076") == 1
                && BlcConfig.getConfigValue("110144") != 0;
    }

    /**
     * Only levels 0, 2, 19, 20, 23 and 24 qualify, and only while remote switch 010052 equals 1.
     * Example: level 19 with 010052 at 0 returns false.
     */
    private boolean isVipUser(int userLevel) {
        boolean vipAbility = false;
        // Vip 特权
        switch (userLevel) {
            case 0:
            case 2:
            case 19:
            case 20:
            case 23:
            case 24:
                int value = BlcConfig.getConfigValue("010052");
                if (value == 1) {
                    vipAbility = true;
                }
                break;
            default:
                break;
        }
        return vipAbility;
    }
        
    /**
     * 标记悬浮浮标的执行动作
     * 记录点击事件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes4.float_action_img) {
            if (floatManager != null) {
                floatManager.reportOpLog("FT10802", 15);
                // Tapping the image logs FT10802 and then triggers float item 15.
                floatManager.triggerItem(15);
            }
        } else if (id == IdRes4.float_close_img) {
            if (floatManager != null) {
                floatManager.reportOpLog("FT10803", 15);
                // Closing marks item 15 as shown and hides the layout at once rather than waiting
                // for onChanged.
                floatManager.markItemShown(15);
                if (floatLayout != null) {
                    floatLayout.setVisibility(View.GONE);
                }
            }
        }
    }
    
    /**
     * 监听数据是否变化，并刷新视图
     */

    @Override
    public void onChanged() {
        if (floatManager != null && floatLayout != null) {
            if (floatManager.shouldShowItem(15)) {
                FloatWindowItem item = floatManager.getItemById(15);
                if (item != null && floatImage != null) {
                    ImageLoader.getWrapper().load(context, item.getPicUrl(), floatImage);
                    floatLayout.setVisibility(View.VISIBLE);
                    // Returning early keeps the layout visible; every other path, including a
                    // missing item or image view, hides it.
                    return;
                }
            }
            floatLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * True after onDestroy or once ActivityUtils reports the context destroyed; reloadConfig, the
     * toasts and showDialog check it.
     */
    public boolean isUnavailable() {
        return destroyed || ActivityUtils.isDestroyed(context);
    }
    
}
