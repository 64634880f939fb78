/*
 * Hosts the settings screen as a set of tab pages and waits for two bound services before building
 * them. The constructor binds the main-process and assist services. Their listeners store each
 * service here and call checkReady, which sets initialized and calls initTabs once both are
 * non-null. initTabs creates the tab list once and then applies the launch intent, which onShow
 * also applies on later shows. onDestroy clears pending messages and unbinds both services.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.net.httpdns.HttpDnsHelper;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.logutil.NoticeLogUtils;
import com.iflytek.inputmethod.depend.input.ActionKey;
import com.iflytek.inputmethod.depend.integral.mode.IntegralUserStatusMode;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.constants.SettingViewType;
import com.iflytek.inputmethod.depend.settingprocess.utils.SmartBarUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SettingsTabView extends BasePage implements TabSwitcher
{
    /**
     * This is a TabContainerView on smart-bar devices and a TabView otherwise. Every tab operation
     * goes through it.
     */
    private TabContainer tabManager;
    /**
     * Null until createTabs runs. Its order matches tabManager's indices, so a findTabIndex result
     * can be passed straight to switchTo.
     */
    private ArrayList<SubView> tabs;
    private Intent launchIntent;
    /**
     * Set only by checkReady and never cleared, so the tabs are built at most once per instance.
     */
    private boolean initialized;
    private Handler handler = new SettingsHandler(this);
    private BundleServiceListener mainServiceListener = new MainProcessConnectionListener(this);
    private BundleServiceListener assistServiceListener = new AssistConnectionListener(this);
    /**
     * Filled in by the connection listeners. Both must be non-null before createTabs runs, because
     * the tabs are built with them.
     */
    IMainProcess mainService;
    AssistProcessService assistService;
    HttpDnsHelper httpDns;
    private BundleContext bundleContext;
    SkinSettingTab contentTab;
    private SettingViewController settingConfig;
    private IntegralUserStatusMode integralStatus;
    private int selectedIndex;

    public SettingsTabView(final Context context, final SettingViewController settingConfig, BundleContext bundleContext)
    {
        super(context);
        this.settingConfig = settingConfig;
        if (SmartBarUtils.hasSmartBar())
        {
            tabManager = new TabContainerView(this.context);
        } else
        {
            tabManager = new TabView(this.context, 2);
        }
        this.bundleContext = bundleContext;
        // The connection callbacks may arrive before onShow. In that case launchIntent is still
        // null when the tabs are first built.
        this.bundleContext.bindService(IMainProcess.class.getName(), mainServiceListener);
        this.bundleContext.bindService(AssistProcessService.class.getName(), assistServiceListener);
    }

    public void setIntegralStatus(IntegralUserStatusMode mode)
    {
        integralStatus = mode;
    }

    /**
     * Builds the tabs in a fixed order: skin, expression, the optional class-dictionary and phrase
     * tabs, and the option tab last. The class-dictionary tab appears only when its config value
     * is 1, and the phrase tab only when all three of its values are 1. Tab positions therefore
     * shift with config, and the option tab is always at tabs.size() - 1.
     */
    private void createTabs()
    {
        tabManager.reset();
        tabs = new ArrayList<SubView>();
        //皮肤
        contentTab = new SkinSettingTab(context, settingConfig, bundleContext, assistService, mainService);
        contentTab.setParentIndex(1);
        tabs.add(contentTab);

        //表情
        ExpressionPageController expressionViews = new ExpressionPageController(context, settingConfig, bundleContext);
        expressionViews.setParentIndex(2);
        tabs.add(expressionViews);

        // 分类选词
        if (1 == BlcConfig.getConfigValue("110066"))
        {
            ClassDictTabPage classDictPageViews = new ClassDictTabPage(context, settingConfig, bundleContext);
            classDictPageViews.setParentIndex(3);
            tabs.add(classDictPageViews);
        }

        //属性短语
        if (1 == BlcConfig.getConfigValue("110137")
                && 1 == BlcConfig.getConfigValue("110026")
                && 1 == BlcConfig.getConfigValue("110087")) {
            RecommendTabController attrPhraseTabPage = new RecommendTabController(context, settingConfig, bundleContext);
            attrPhraseTabPage.setParentIndex(4);
            tabs.add(attrPhraseTabPage);
        }

        // option
        MoreSettingSubPage optionSettingTab = new MoreSettingSubPage(context, settingConfig,bundleContext,
                assistService, mainService, integralStatus);
        tabs.add(optionSettingTab);

        for (SubView subView : tabs)
        {
            tabManager.addSubView(subView);
        }
    }

    /**
     * Returns the index of the first tab whose getViewType equals tabType. Returns -1 when no tab
     * matches or the tabs are not built yet.
     */
    private int findTabIndex(int tabType)
    {
        if (tabs != null)
        {
            for (int i = 0; i < tabs.size(); i++)
            {
                if (tabs.get(i).getViewType() == tabType)
                {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 打开指定tab,并保存原有tab位置.
     */
    public void openTab(int tabType, Intent initIntent)
    {
        // 转换成最外层tab
        int parentType = SettingViewType.getTabParentType(tabType);
        // If the parent type equals this page's own type 1792, or matches no tab, index stays -1
        // and falls back to the last tab. For example, with four tabs the option tab at index 3 is
        // shown.
        int index = -1;
        if (parentType != getViewType())
        {
            index = findTabIndex(parentType);
        }
        if (index == -1)
        {
            // tabs.size() is read without a null check, so this may only run after createTabs.
            index = tabs.size() - 1;
        }
        if (initIntent == null)
        {
            initIntent = new Intent();
        }
        // The exact child type travels in the intent so the chosen tab can open the right
        // sub-page. A null intent is first replaced by an empty one.
        initIntent.putExtra("launch_view_type", tabType);
        selectedIndex = index;
        tabManager.switchTo(index, initIntent);
    }

    @Override
    public int getViewType()
    {
        return 1792;
    }

    @Override
    public View getView()
    {
        return tabManager.getTabView();
    }

    @Override
    public void onShow(Intent initIntent, boolean installNewTheme)
    {
        // The intent is stored before checkReady, so a build triggered here uses it. Before both
        // services bind, it is only stored and is applied later when checkReady builds the tabs.
        launchIntent = initIntent;
        checkReady();
        if (initialized)
        {
            handleLaunchIntent(installNewTheme);
        }
        LogAgent.collectOpenSettings();
    }

    /**
     * A launch_view_type whose main type differs from itself is a sub-page and is opened directly.
     * A top-level type opens tab 1824. With no type, tab 1824 opens only when resume_from is 0 or
     * missing. A null intent skips tab selection and logging, but onShow still reaches the
     * container.
     */
    private void handleLaunchIntent(boolean installNewTheme)
    {
        if (launchIntent != null) {
            int launchViewType = launchIntent.getIntExtra("launch_view_type", -1);
            if (launchViewType != -1) {
                int parentType = SettingViewType.getMainType(launchViewType);
                if (parentType != launchViewType) {
                    openTab(launchViewType, launchIntent);
                } else {
                    // 打开默认tab
                    openTab(1824, launchIntent);
                }
            } else {
                launchViewType = launchIntent.getIntExtra("resume_from", 0);
                if (launchViewType == 0) {
                    // can not resume from process death
                    openTab(1824, launchIntent);
                }
            }
            reportNotificationClick(launchIntent);
        }
        tabManager.onShow(launchIntent, installNewTheme);
    }

    /**
     * Acts only on intents flagged as coming from a notification. It logs one click record with
     * message id, show id and scene, which default to 0, 0 and -1. It adds an operation log only
     * for the hotword and skin sources.
     */
    private void reportNotificationClick(Intent launchIntent) {
        if(launchIntent.getBooleanExtra(ActionKey.IS_OR_NOT_FROM_NOTIFICATION, false)){
            //客户端日志
            int msgId = launchIntent.getIntExtra(ActionKey.NOTIFICATION_MSGID, 0);
            int showId = launchIntent.getIntExtra(ActionKey.NOTIFICATION_SHOWID, 0);
            int scene = launchIntent.getIntExtra(ActionKey.NOTIFICATION_SCENE, -1);
            LogAgent.collectOpLog(NoticeLogUtils.getNoticeClickLog(msgId, showId, scene), "oplog_settle");

            //运营日志
            int from = launchIntent.getIntExtra(ActionKey.INTENT_FROM_NOTIFICATION, 0);
            if(from == ActionKey.NOTIFICATION_FROM_HOTWORD){
                HashMap<String, String> t = new HashMap<String, String>();
                t.put("opcode", "FT13004");
                t.put("d_word_plus", "act");
                LogAgent.collectOpLog(t);
            }else if(from == ActionKey.NOTIFICATION_FROM_SKIN){
                HashMap<String, String> t = new HashMap<String, String>();
                t.put("opcode", "FT13001");
                t.put("d_recommend", "act");
                LogAgent.collectOpLog(t);
            }
        }
    }

    @Override
    public void onPause()
    {
        tabManager.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Removing pending messages stops a queued initTabs from running after teardown. Both
        // services are unbound with the same listener objects that were bound.
        handler.removeCallbacksAndMessages(null);
        tabManager.onDestroy();
        bundleContext.unBindService(assistServiceListener);
        bundleContext.unBindService(mainServiceListener);
        ServiceLocator.unregisterIfIdle(context, 33, true);
        ServiceLocator.unregisterIfIdle(context, 35, true);
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        tabManager.onNewIntent(intent);
    }

    /**
     * Does nothing once the view is destroyed or initialized. Whichever service binds second finds
     * both non-null and triggers the single build.
     */
    final void checkReady()
    {
        if (isDestroyed())
        {
            return;
        }
        if (initialized)
        {
            return;
        }
        if (mainService != null && assistService != null)
        {
            initialized = true;
            initTabs(true);
        }
        LogAgent.collectOpenSettings();
    }

    /**
     * Creates the tabs only on the first call and applies the current launch intent on every call.
     * The flag is passed on as installNewTheme.
     */
    void initTabs(boolean initTab)
    {
        if (tabs == null)
        {
            createTabs();
        }
        handleLaunchIntent(initTab);
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults)
    {
        tabManager.onPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onBackPressed()
    {
        return tabManager.onBackPressed();
    }

    @Override
    public void switchTab(int tabType)
    {
        // Acts only while the main service reports flag 8230 set, and needs mainService to be
        // bound. When the parent tab is found, its highlight is cancelled, the flag is cleared,
        // and any stored toast text is shown and then cleared. As a result this happens at most
        // once until the flag is set again.
        if (mainService.getBoolean(8230))
        {
            int viewType = SettingViewType.getTabParentType(tabType);
            int index = -1;
            if (viewType != getViewType())
            {
                index = findTabIndex(viewType);
            }
            if (index != -1)
            {
                // 取消高亮
               tabManager.cancelLight(index);
                mainService.setBoolean(8230, false);
                String toastMsg = mainService.getString(20513);
                if (toastMsg != null)
                {
                    ToastUtils.show(context, toastMsg, false);
                    mainService.setString(20513, null);
                }
            }
        }
    }

    public SubView getCurrentTab()
    {
        // Returns null before the tabs are built or when the list is empty.
        return tabs != null && tabs.size() > 0?tabs.get(selectedIndex):null;
    }
}
