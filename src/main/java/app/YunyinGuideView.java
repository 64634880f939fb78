/*
 * Guide page shown on the way into the settings entry pages, with an enter button and a close
 * button. Close logs a stat and has EntryViewLauncher route to the next launch page. Enter either
 * opens an mmp page by URL and remembers that it did, or switches the controller to another page.
 * When the page resumes after the mmp page was opened, and the mmp type still applies, it routes
 * onward the same way close does, using the mainProcess and assistService fields.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.constants.YunYinTypeConstants;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

/**
 * 云音升级指南页
 */
public class YunyinGuideView extends BasePage implements View.OnClickListener {

    /**
     * Package-visible so it can be set from outside this class. Together with assistService it is
     * passed to EntryViewLauncher, and both must be non-null for recordFirstInstall to act.
     */
    IMainProcess mainProcess;

    AssistProcessService assistService;

    private View contentView;

    private Intent launchIntent;

    private SettingViewController dispatcher;
    /**
     * mmp新功能指引弹出标志
     */
    private boolean mmpGuideOpened = false;

    private BundleServiceListener mainProcessListener = new MainProcessServiceListener10(this);

    private BundleServiceListener assistListener = new AssistProcessServiceListener4(this);

    private BundleContext bundleContext;

    public YunyinGuideView(Context context, SettingViewController switcher, BundleContext bundleContext) {
        super(context);
        dispatcher = switcher;
        this.bundleContext = bundleContext;
        // Both services are bound here and unbound in onDestroy with the same listener instances.
        this.bundleContext.bindService(IMainProcess.class.getName(), mainProcessListener);
        this.bundleContext.bindService(AssistProcessService.class.getName(), assistListener);
    }

    @Override
    public int getViewType() {
        return 16384;
    }

    @Override
    public View getView() {
        return contentView;
    }

    @Override
    public void onCreate(Intent intent) {
        launchIntent = intent;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(LayoutRes4.yunyin_guide_layout, null);
        Button enterButton = (Button) contentView.findViewById(IdRes.btn_enter);
        enterButton.setOnClickListener(this);
        Button closeButton = (Button) contentView.findViewById(IdRes.btn_close);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onResume(Intent intent, boolean newPage) {
        // 从mmp页面返回后继续后续的入口页面
        if (mmpGuideOpened) {
            // The mmp type is checked again on resume, so returning from the mmp page routes
            // onward only while that type still applies.
            if (YunYinTypeConstants.isYunYinNewFeatureMmpType()) {
                EntryViewLauncher.routeToLaunchView(context,
                        dispatcher,
                        mainProcess,assistService,getViewType(),launchIntent);
            }
        }

    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        bundleContext.unBindService(assistListener);
        bundleContext.unBindService(mainProcessListener);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.btn_close) {
            logStat("1106", 1);
            // getViewType() passes this page's own view type to the launcher as the page being
            // left.
            EntryViewLauncher.routeToLaunchView(context,
                    dispatcher,
                    mainProcess, assistService,getViewType(),launchIntent);
        } else if (id == IdRes.btn_enter) {
            if (YunYinTypeConstants.isYunYinNewFeatureMmpType()) {
                // 初始化mmp界面时所需的url
                String url = UrlAddresses.getUrlNonblocking("speechtutorialaddr");
                CommonSettingUtils.launchMmpActivity(context, url, false, -1);
                // Set only after the launch, so the next onResume continues the entry flow.
                mmpGuideOpened = true;
            } else {
                if (YunYinTypeConstants.isYunYinNewFeatureClientType()) {
                }
                // This branch leaves mmpGuideOpened unset, so a later resume does not route
                // onward.
                dispatcher.switchTo(1810, 2, null);
            }
        }
    }


    private void logStat(String statCode, int value) {
        LogAgent.collectStatLog(statCode, value);
    }

    /**
     * 记录首次安装的标志位
     */
    final void recordFirstInstall() {// 第一次安装应该为空
        // Acts only when both services are set. A stored version code of 0 marks a first install;
        // the current version code then overwrites it under the same key that
        // NewFeatureDialogManager writes after showing its dialog.
        if (assistService != null && mainProcess != null) {
            boolean first_install = AssistSettings.getInt("setting_last_version_newfeature") == 0;
            AssistSettings.setBoolean("ifly_first_install", first_install);
            AssistSettings.setInt("setting_last_version_newfeature",
                    PackageUtils.getAppVersionCode(context.getPackageName(), context));
            logStat("1134", 1);
        }
    }

}
