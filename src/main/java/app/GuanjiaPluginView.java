/*
 * Settings page for an external plugin app. It shows whether the app is installed, the device
 * memory use, and a button that either launches the installed app or downloads its package. The
 * constructor binds the assist service; when AssistServiceListener33 delivers it, onServiceReady
 * builds the download helper, reads the download URL and package name from a config value, and
 * refreshes the installed state. Download clicks pass through network, storage, RAM and Wi-Fi
 * checks, and the two dialog listeners resume that chain. MemoryInfoHandler fills the memory
 * widgets and enables the button, and DownloadStatusCallback6 refreshes the state after
 * installation.
 */
package app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.MeMoryUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.DownloadDisplayDialog;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

import java.net.URLDecoder;
import java.util.TreeMap;

/**
 * 猎豹插件配置界面
 */
public class GuanjiaPluginView extends BasePage implements View.OnClickListener {

    private static final String TAG = GuanjiaPluginView.class.getSimpleName();

    /**
     * 下载对话框显示管理的辅助类
     */
    DownloadHelper downloadHelper;

    /**
     * 猎豹插件的安装包名
     */
    private String packageName;

    /**
     * 猎豹插件安装包的下载链接
     */
    private String downloadUrl;

    private TextView titleView;

    private ImageView statusIcon;

    private TextView statusView;

    private TextView descView;

    /**
     * Package-visible so MemoryInfoHandler can write the memory summary into it.
     */
    TextView memoryView;
    /**
     * Package-visible because initViews leaves it disabled and MemoryInfoHandler enables it after
     * a successful memory read.
     */
    Button downloadButton;

    ProgressBar progressBar;

    private View contentView;

    /**
     * Kept from onCreate, or from the first onResume if none was stored. Its view_source extra
     * becomes the d_source log field.
     */
    private Intent launchIntent;

    /**
     * Set when onResume runs before the assist service is bound, so that onServiceReady sends the
     * deferred settle log once the service arrives.
     */
    private boolean pendingLogReport = false;

    private boolean hidden = false;

    /**
     * Time of the last accepted click in milliseconds. Starting at 0 means the first click is
     * always accepted.
     */
    private long lastClickTime;

    /**
     * Carries the delayed memory-refresh message. It holds this page so it can skip work after the
     * page is destroyed.
     */
    private Handler memoryHandler = new MemoryInfoHandler(this);

    /**
     * Assigned by AssistServiceListener33 just before onServiceReady runs. While it is null,
     * onResume defers the settle log.
     */
    AssistProcessService assistService;

    private DownloadTaskCallBack downloadCallback = new DownloadStatusCallback6(this);

    private BundleServiceListener assistListener = new AssistServiceListener33(this);

    private BundleContext bundleContext;

    public GuanjiaPluginView(Context context, BundleContext bundleContext) {
        super(context);
        this.bundleContext = bundleContext;
        // onDestroy unbinds this same listener instance, which pairs with this bind.
        this.bundleContext.bindService(AssistProcessService.class.getName(), assistListener);
    }

    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(LayoutRes4.plugin_phone_mgr, null);
        DisplayUtils.getAbsScreenWidth(context);
        titleView = (TextView) contentView.findViewById(IdRes.title);
        statusIcon = (ImageView) contentView.findViewById(IdRes.status_icon);
        statusView = (TextView) contentView.findViewById(IdRes.status);
        descView = (TextView) contentView.findViewById(IdRes.description);

        memoryView = (TextView) contentView.findViewById(IdRes.memtextview);
        downloadButton = (Button) contentView.findViewById(IdRes.btn_download_tengxun);
        downloadButton.setBackground(OplusGlobalColorUtil.tintDrawable(context, context.getResources().getDrawable(ResourceIds3.plugin_btn)));
        downloadButton.setOnClickListener(this);
        downloadButton.setEnabled(false);
        progressBar = (ProgressBar) contentView.findViewById(IdRes.tencentBar);
        // Starts full; MemoryInfoHandler later replaces it with the measured value.
        progressBar.setProgress(100);
        // The first memory read is posted 2000 ms after the views are built.
        scheduleMemoryRefresh();
        titleView.setText(StringRes4.guanjia_plugin_name);
        descView.setText(StringRes4.guanjia_plugin_desc);
    }


    /**
     * Posts what=1, the only code MemoryInfoHandler acts on, with a 2000 ms delay. The handler
     * calls this again whenever the memory info comes back null, so reads retry every two seconds
     * until one succeeds.
     */
    final void scheduleMemoryRefresh() {
        Message msg = Message.obtain();
        msg.what = 1;
        memoryHandler.sendMessageDelayed(msg, 2000);
    }

    @Override
    public int getViewType() {
        return 8704;
    }

    @Override
    public View getView() {
        return contentView;
    }

    @Override
    public void onCreate(Intent intent) {
        launchIntent = intent;
        initViews();
    }

    /**
     * Picks the installed or not-installed look by checking packageName, which is only set once
     * onServiceReady has parsed the config value.
     */
    final void refreshInstallState() {
        if (PackageUtils.isPackageInstalled(context, packageName)) {
            showInstalledState();
        } else {
            showNotInstalledState();
        }
    }

    private void showNotInstalledState() {
        downloadButton.setText(StringRes4.guanjia_plugin_download);
        statusView.setText(StringRes4.not_installed);
        statusView.setTextColor(context.getResources().getColor(ColorRes3.plugin_status_disable_color));
        statusIcon.setImageDrawable(context.getResources().getDrawable(ResourceIds3.plugin_off));
    }

    private void showInstalledState() {
        downloadButton.setText(StringRes4.guanjia_plugin_button_downloaded);
        statusView.setText(StringRes4.guanjia_plugin_button_installed);
        statusView.setTextColor(context.getResources().getColor(ColorRes3.plugin_status_disable_color));
        statusIcon.setImageDrawable(context.getResources().getDrawable(ResourceIds3.plugin_on));
    }

    @Override
    public void onResume(Intent intent, boolean newPage) {
        // An intent stored by onCreate is kept; onResume only fills the field when it is still
        // empty.
        if (launchIntent == null) {
            launchIntent = intent;
        }
        // With the service bound, the settle log goes out at once; otherwise the flag defers it to
        // onServiceReady.
        if (!hidden) {
            if (assistService != null) {
                logSettleOp();
                pendingLogReport = false;
            } else {
                pendingLogReport = true;
            }
        }
    }

    private void logSettleOp() {
        TreeMap<String, String> logParams = new TreeMap<String, String>();
        logParams.put("opcode", "FT05204");
        // d_source falls back to "-200" when there is no launch intent or it has no view_source
        // extra.
        logParams.put("d_source", launchIntent != null && launchIntent.hasExtra("view_source") ?
                launchIntent.getStringExtra("view_source") : String.valueOf(-200));
        LogAgent.collectOpLog(logParams, "oplog_settle");
    }

    @Override
    public void onPause() {
        if (downloadHelper != null) {
            // Only hides the download dialog while the page is paused; the helper itself lives
            // until onDestroy or a service disconnect.
            downloadHelper.hideDownload();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadHelper != null) {
            downloadHelper.destory();
            downloadHelper = null;
        }
        bundleContext.unBindService(assistListener);
    }

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // Debounce: a click counts only if at least 1000 ms have passed since the last accepted
        // one. For example, clicks at t=5000 and t=5800 keep only the first, and a third at t=6100
        // is accepted.
        if ((currentTime - lastClickTime) >= 1000) {
            lastClickTime = currentTime;
            int id = view.getId();
            if (id == IdRes.btn_download_tengxun) {
                TreeMap<String, String> logParams = new TreeMap<String, String>();
                logParams.put("opcode", "FT14002");
                logParams.put("d_pkg", packageName);
                // The click is logged before choosing between launch and download, so both paths
                // produce the same record.
                LogAgent.collectOpLog(logParams);
                // Installation is checked again at click time, so the button acts on the current
                // state even if the displayed state is out of date.
                if (PackageUtils.isPackageInstalled(context, packageName)) {
                    launchInstalledApp();
                } else {
                    handleDownloadClick();
                }
            }
        }
    }

    private void launchInstalledApp() {
        // A toast appears only when the launch call reports failure.
        if (!PackageUtils.launchInstalledSoftWare(context, packageName)) {
            ToastUtils.show(context, StringRes4.setting_app_recommend_open_errer_text, true);
        }
    }

    private void handleDownloadClick() {
        // Checks run in order: network, storage card, free RAM, then Wi-Fi. A missing network
        // gives a toast, and a bad storage card gives an error dialog. Low RAM only warns, and
        // confirming that warning continues at checkWifiAndDownload.
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (SdCardUtils.checkSDCardStatus()) {
                if (MeMoryUtils.getLeftRam(context) < 10) {
                    showRamWarningDialog();
                } else {
                    checkWifiAndDownload();
                }
            } else {
                showErrorDialog(context.getString(StringRes4.guanjia_plugin_name),
                        context.getString(StringRes4.error_sdcard_invalid));
            }
        } else{
            Toast.makeText(context, StringRes4.tip_connection_network_fail_toast, Toast.LENGTH_SHORT).show();
        }
    }

    private void showErrorDialog(String title, String errorMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setTitle(title);
        // The only button is a negative one with no listener, so it just closes the dialog.
        builder.setNegativeButton(StringRes4.button_text_confirm, null);
        builder.setMessage(errorMessage);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    private void showRamWarningDialog() {
        Dialog ractiveDialog = DialogUtils.createDecisionDialog(context, context.getString(
                StringRes4.offline_speech), context.getString(StringRes4.offline_speech_ram_warning),
                new RamWarningClickListener(this), context.getString(StringRes4.button_text_confirm), context.getString(StringRes4.button_text_cancel));
        ractiveDialog.show();
    }

    /**
     * Reached from handleDownloadClick or from the RAM warning's confirm button. On Wi-Fi it
     * downloads at once; otherwise it asks first, and WifiReminderClickListener calls
     * startDownload on confirm.
     */
    final void checkWifiAndDownload() {
        if (NetworkUtils.isWifiNetworkType(context)) {
            startDownload();
        } else {
            Dialog ractiveDialog = DialogUtils.createDecisionDialog(context, context.getString(
                    StringRes4.coutesy_reminder), context.getString(StringRes4.guanjia_plugin_wifi_ref),
                    new WifiReminderClickListener(this), context.getString(StringRes4.button_text_confirm), context.getString(StringRes4.button_text_cancel));
            ractiveDialog.show();
        }
    }

    /**
     * Does nothing until onServiceReady has created the helper and the config value has yielded a
     * URL, so clicks before that start no download.
     */
    final void startDownload() {
        if (downloadHelper != null) {
            if (!TextUtils.isEmpty(downloadUrl)) {
                // A fresh progress dialog is attached to the helper for each download request.
                downloadHelper.setDownloadDisplay(new DownloadDisplayDialog(context, downloadHelper));
                DownloadExtraBundle eb = new DownloadExtraBundle();
                eb.putString("app_download_area", "13");
                eb.putString("app_name", context.getString(StringRes4.liebao_app_name));
                eb.putString("package_name", packageName);
                eb.putBoolean("guanjiaplugin", true);
                eb.putString("source", context.getString(StringRes4.guanjia_plugin_name));
                downloadHelper.download(3, context.getString(StringRes4.guanjia_plugin_name),
                        null, downloadUrl, DownloadUtils.getDownloadPath(), eb, 2359306);
            }
        }
    }

    /**
     * Runs on every connection from AssistServiceListener33. Any existing helper is hidden and
     * destroyed first, so the old one is released before it is replaced.
     */
    final void onServiceReady() {
        if (downloadHelper != null) {
            downloadHelper.hideDownload();
            downloadHelper.destory();
        }
        downloadHelper = new DownloadHelperImpl(context, assistService.getDownloadHelper());
        // Observes download type 3, the same type startDownload passes, so DownloadStatusCallback6
        // hears about this package's download.
        downloadHelper.bindObserver(3, downloadCallback);
        // The config value is URL-encoded text of the form url#package. A missing or undecodable
        // value leaves decodeUrl empty, and then parsing sets nothing.
        String url = BlcConfig.getConfigValueString("300014");
        String decodeUrl = "";
        try {
            decodeUrl = URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
        }
        parsePkgNameFromUrl(decodeUrl);
        refreshInstallState();
        if (pendingLogReport) {
            logSettleOp();
            pendingLogReport = false;
        }
    }

    /**
     * 配置值的格式为 下载链接#包名
     */
    private void parsePkgNameFromUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // lastIndexOf splits at the final '#', so a '#' inside the URL stays in downloadUrl.
            // For example, "a/b.apk#x#com.p" gives downloadUrl "a/b.apk#x" and packageName
            // "com.p". Without any '#', both fields keep their previous values.
            int index = url.lastIndexOf("#");
            if (index >= 0) {
                downloadUrl = url.substring(0, index);
                packageName = url.substring(index + 1);
            }
        }
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "getPkgNameFromUrl mUrl = " + downloadUrl + ", mPkgName = " + packageName);
        }
    }
}
