/*
 * Headless page whose getView returns null; it routes an incoming intent to another settings page,
 * chosen by the intent's "extra_ime" extra. onCreate only saves the intent. Routing runs when the
 * assist service, bound in the constructor, connects and calls handlePendingIntent. Most branches
 * record op and stat logs, then call openView, which tags the intent with this page's type and
 * asks the launcher to switch. The plugin branch starts an activity itself and goes back. Unknown
 * values show an update dialog, and dismissing it also goes back.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.TreeMap;

public class LingXiHandleView extends BasePage implements DialogInterface.OnDismissListener {
    private SettingViewController launcher;
    private BundleContext bundleContext;
    /**
     * Written by the connection listener from outside this class, so it is package-private.
     */
    AssistProcessService assistService;
    /**
     * Held from onCreate until the service connects. While it is null, handlePendingIntent does
     * nothing.
     */
    private Intent pendingIntent;

    /**
     * Built at field initialisation so it exists before the constructor binds with it. The same
     * instance must be passed to unBindService in onDestroy.
     */
    private BundleServiceListener serviceListener = new AssistServiceListener6(this);

    public LingXiHandleView(Context context, SettingViewController launcher, BundleContext bundleContext) {
        super(context);
        this.bundleContext = bundleContext;
        this.launcher = launcher;
        bundleContext.bindService(AssistProcessService.class.getName(), this.serviceListener);
    }

    @Override
    public int getViewType() {
        // Same value that openView writes as "view_source".
        return 10496;
    }

    @Override
    public View getView() {
        // The page only redirects, so it has no view of its own.
        return null;
    }

    @Override
    public void onCreate(Intent intent) {
        this.pendingIntent = intent;
    }

    @Override
    public void onNewIntent(Intent intent, boolean isBackGesture) {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.bundleContext.unBindService(this.serviceListener);
    }

    protected void handleIntent(Intent intent) {
        // A null or unknown extra fails every equals check, because each constant is the receiver,
        // and falls through to the update dialog.
        String stringExtra = intent.getStringExtra("extra_ime");
        // One map is shared by the branches; each branch fills "opcode" plus one destination key
        // before logging.
        TreeMap<String, String> treeMap = new TreeMap();
        if (Logging.isDebugLogging()) {
            StringBuilder sb = new StringBuilder();
            sb.append("handleIntent");
            sb.append(stringExtra);
            Logging.d("LingXiHandleView", sb.toString());
        }
        if ("extra_skin_local".equals(stringExtra)) {
            treeMap.put("opcode", "FT13001");
            treeMap.put("d_local", "webapp");
            LogAgent.collectOpLog(treeMap);
            LogAgent.collectStatLog("1122", 1);
            openView(1809, 2, null);
        } else if ("extra_skin_recommend".equals(stringExtra)) {
            // With a network the recommend page 1810 is opened. Offline it falls back to 1809 and
            // logs exactly as the local branch does.
            int viewType = 1810;
            if (NetworkUtils.isNetworkAvailable(this.context)) {
                treeMap.put("opcode", "FT13001");
                treeMap.put("d_recommend", "webapp");
            } else {
                viewType = 1809;
                treeMap.put("opcode", "FT13001");
                treeMap.put("d_local", "webapp");
            }
            LogAgent.collectOpLog(treeMap);
            LogAgent.collectStatLog("1122", 1);
            openView(viewType, 2, null);
        } else if ("extra_hotword".equals(stringExtra)) {
            treeMap.put("opcode", "FT13004");
            treeMap.put("d_word_plus", "webapp");
            LogAgent.collectOpLog(treeMap);
            LogAgent.collectStatLog("1123", 1);
            openView(1873, 2, null);
        } else if ("extra_app".equals(stringExtra)) {
            treeMap.put("opcode", "FT13002");
            treeMap.put("d_app_main", "webapp");
            LogAgent.collectOpLog(treeMap);
            // For example, if 110137 reads 0 the target is 1824, the same page as "extra_setting".
            // If it is nonzero and 110026 is 1 the target is 1857; any other value gives 10241.
            boolean z = BlcConfig.getConfigValue("110137") != 0;
            int configValue = BlcConfig.getConfigValue("110026");
            int viewType;
            if (!z) {
                viewType = 1824;
            } else if (configValue == 1) {
                viewType = 1857;
            } else {
                viewType = 10241;
            }
            LogAgent.collectStatLog("1124", 1);
            // Only this branch forwards the incoming intent, so its extras reach the target page.
            openView(viewType, 2, intent);
        } else if ("extra_game".equals(stringExtra)) {
            treeMap.put("opcode", "FT13002");
            treeMap.put("d_app_game", "webapp");
            LogAgent.collectOpLog(treeMap);
            // Same config switch as the app branch, but with game targets 1858 and 10242 and no
            // intent forwarded.
            boolean z2 = BlcConfig.getConfigValue("110137") != 0;
            int configValue2 = BlcConfig.getConfigValue("110026");
            int viewType;
            if (!z2) {
                viewType = 1824;
            } else if (configValue2 == 1) {
                viewType = 1858;
            } else {
                viewType = 10242;
            }
            LogAgent.collectStatLog("1216", 1);
            openView(viewType, 2, null);
        } else if ("extra_setting".equals(stringExtra)) {
            openView(1824, 2, null);
        } else if ("extra_account".equals(stringExtra)) {
            openView(1840, 2, null);
        } else if ("extra_plugin".equals(stringExtra)) {
            treeMap.put("opcode", "FT13003");
            treeMap.put("d_plus", "webapp");
            LogAgent.collectOpLog(treeMap);
            // The incoming intent is reused: it keeps its extras, and its target class and flags
            // are replaced below.
            intent.putExtra("view_source", String.valueOf(getViewType()));
            intent.setClassName(this.context, "com.iflytek.inputmethod.plugin.view.PluginActivity");
            // setFlags replaces any flags the intent already had. CLEAR_TOP with SINGLE_TOP reuses
            // an existing plugin activity instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.context.startActivity(intent);
            LogAgent.collectStatLog("1125", 1);
            // After the hand-off, the launcher is sent back so this headless page is left.
            this.launcher.goBack(null);
        } else if ("extra_expression".equals(stringExtra)) {
            treeMap.put("opcode", "FT13005");
            treeMap.put("d_emoji", "webapp");
            LogAgent.collectOpLog(treeMap);
            openView(1888, 2, null);
        } else {
            showUpdateDialog(this.context);
        }
    }

    /**
     * A null intent is replaced with an empty one. Any existing "view_source" is overwritten with
     * this page's type.
     */
    private void openView(int type, int flag, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra("view_source", String.valueOf(10496));
        this.launcher.switchTo(type, flag, intent);
    }

    private void showUpdateDialog(Context context) {
        // Confirm opens the official site through OfficialSiteClickListener, using the caller's
        // context; cancel only dismisses.
        Dialog createAlertDialog = DialogUtils.createAlertDialog(context, this.context.getString(R.string.app_name), this.context.getString(R.string.lingxi_update_msg), this.context.getString(R.string.button_text_confirm), new OfficialSiteClickListener(this, context), this.context.getString(R.string.button_text_cancel), new DismissClickListener6(this));
        // Any dismissal, whether by either button or by cancelling, reaches onDismiss and sends
        // the launcher back.
        createAlertDialog.setOnDismissListener(this);
        createAlertDialog.show();
    }

    /**
     * Called by the connection listener; routes only when onCreate has already stored an intent.
     */
    final void handlePendingIntent() {
        if (this.pendingIntent != null) {
            handleIntent(this.pendingIntent);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.launcher.goBack(null);
    }
}
