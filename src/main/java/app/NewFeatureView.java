/*
 * Shows the new-feature page with the app version and a finish button. The constructor binds both
 * the main-process and assist services. Each listener stores its service and calls
 * recordInstallState, which acts only when both are present, so whichever service connects second
 * triggers it. The finish button hands both services and the start intent to EntryViewLauncher for
 * routing. onDestroy unbinds both listeners.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public class NewFeatureView extends BasePage implements View.OnClickListener {
    AssistProcessService assistService;
    private View contentView;
    private BundleContext bundleContext;
    private TextView linkView;
    private CheckBox checkBox;
    private SettingViewController launcher;
    private Button finishButton;
    private TextView versionView;
    private Intent intent;
    IMainProcess mainProcess;
    /**
     * Both listeners are created at field initialisation so the constructor can bind them. The
     * same instances are unbound in onDestroy.
     */
    private BundleServiceListener mainListener = new MainProcessServiceListener2(this);
    private BundleServiceListener assistListener = new AssistProcessServiceListener2(this);

    public NewFeatureView(Context context, SettingViewController launcher, BundleContext bundleContext) {
        super(context);
        this.launcher = launcher;
        this.bundleContext = bundleContext;
        this.bundleContext.bindService(IMainProcess.class.getName(), this.mainListener);
        this.bundleContext.bindService(AssistProcessService.class.getName(), this.assistListener);
    }

    @Override
    public int getViewType() {
        // Passed as the source view type when the finish button routes onward.
        return 1024;
    }

    @Override
    public View getView() {
        // Null until onCreate inflates the layout.
        return this.contentView;
    }

    @Override
    public void onNewIntent(Intent newIntent, boolean isBackGesture) {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.bundleContext.unBindService(this.assistListener);
        this.bundleContext.unBindService(this.mainListener);
    }

    @Override
    public void onCreate(Intent startIntent) {
        // Inflated with no parent; the launcher attaches the view returned by getView.
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.new_feature, null);
        this.versionView = (TextView) this.contentView.findViewById(R.id.version);
        String appVersion = PackageUtils.getAppVersion(this.context.getPackageName(), this.context);
        if (appVersion == null) {
            // Falls back to a fixed label when the version lookup returns null.
            appVersion = "1.0.0";
        }
        this.versionView.setText(appVersion);
        this.checkBox = (CheckBox) this.contentView.findViewById(R.id.checkbox);
        this.checkBox.setVisibility(View.GONE);
        this.finishButton = (Button) this.contentView.findViewById(R.id.btn_finish);
        this.finishButton.setOnClickListener(this);
        this.linkView = (TextView) this.contentView.findViewById(R.id.text_link);
        this.linkView.setOnClickListener(this);
        // The underline makes the link look like a link even though it is hidden below.
        this.linkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        this.linkView.setVisibility(View.GONE);
        this.intent = startIntent;
        // The finish button is hidden only when "launch_view_from_type" is 5888. A null intent, or
        // a missing extra, which reads as -1, keeps it visible.
        if (this.intent == null) {
            this.finishButton.setVisibility(View.VISIBLE);
        } else if (5888 == this.intent.getIntExtra("launch_view_from_type", -1)) {
            this.finishButton.setVisibility(View.GONE);
        } else {
            this.finishButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.text_link) {
            onLinkClick();
        } else if (id == R.id.btn_finish) {
            logStat("1106", 1);
            // If the button is tapped before both connections arrive, mainProcess and
            // assistService are still null here.
            EntryViewLauncher.routeToLaunchView(this.context, this.launcher, this.mainProcess, this.assistService, getViewType(), this.intent);
            onFinishClick();
        }
    }

    private void onFinishClick() {
    }

    private void onLinkClick() {
    }

    /**
     * Package-private so the connection listeners can call it after storing their service.
     */
    final void recordInstallState() {
        // The guard makes the first of the two connections do nothing.
        if (this.assistService != null && this.mainProcess != null) {
            // The stored version is read before it is overwritten below. For example, the first
            // run reads 0 and sets the flag true, then stores the current code, say 512. A later
            // run reads 512 and sets it false.
            AssistSettings.setBoolean("ifly_first_install", AssistSettings.getInt("setting_last_version_newfeature") == 0);
            AssistSettings.setInt("setting_last_version_newfeature", PackageUtils.getAppVersionCode(this.context.getPackageName(), this.context));
            logStat("1134", 1);
        }
    }

    private void logStat(String eventName, int count) {
        LogAgent.collectStatLog(eventName, count);
    }
}
