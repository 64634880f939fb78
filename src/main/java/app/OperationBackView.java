/*
 * Shows an operation page only after both process services connect, the remote config and a user
 * setting allow it, and operation content has been fetched. Each service listener stores its
 * service and calls tryShowOperation. The loader then reports back through
 * onOperationContentReady, which stores the fetched bytes and starts the card holder with them.
 * Services are bound in the constructor and released in onDestroy.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public class OperationBackView extends BasePage implements SplashActionListener {
    AssistProcessService assistService;
    IMainProcess mainService;
    private BundleServiceListener assistListener = new AssistProcessListener(this);
    private BundleContext bundleContext;
    private OperationCardHolder contentView;
    private OperationContentLoader operationView;
    /**
     * Holds the first-page data returned by the loader. It is non-null only once content has
     * arrived.
     */
    private byte[] prefetchData;
    /**
     * Saved in onCreate. It is reused when onResume receives null, and again in
     * onOperationContentReady.
     */
    private Intent pendingIntent;
    private BundleServiceListener mainListener = new MainProcessListener5(this);

    public OperationBackView(Context context, SettingViewController callback, BundleContext bundleContext) {
        super(context);
        this.bundleContext = bundleContext;
        this.bundleContext.bindService(IMainProcess.class.getName(), this.mainListener);
        this.bundleContext.bindService(AssistProcessService.class.getName(), this.assistListener);
        this.contentView = new OperationCardHolder(context, callback, this.bundleContext);
    }

    @Override
    public int getViewType() {
        return 12288;
    }

    @Override
    public View getView() {
        // Returns null until onOperationContentReady has fetched non-null first-page data.
        return this.prefetchData != null ? this.contentView.getView() : null;
    }

    @Override
    public void onCreate(Intent intent) {
        this.pendingIntent = intent;
    }

    @Override
    public void onResume(Intent intent, boolean split) {
        if (intent == null) {
            intent = this.pendingIntent;
        }
        // Both paths tag the intent with this page's view type, 12288, before handing it to the
        // holder.
        intent.putExtra("back_view", 12288);
        this.contentView.onResume(intent, split);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.contentView.onDestroy();
        this.bundleContext.unBindService(this.assistListener);
        this.bundleContext.unBindService(this.mainListener);
    }

    /**
     * Called from both service listeners. Whichever listener connects first finds the other
     * service still null and returns without doing anything.
     */
    final void tryShowOperation() {
        if (this.mainService != null && this.assistService != null && shouldShowBackOperation()) {
            if (1 == BlcConfig.getConfigValue("110137") && 1 == BlcConfig.getConfigValue("110062") && 1 == BlcConfig.getConfigValue("110092")) {
                this.operationView = new OperationContentLoader(this.context);
                this.operationView.setListener(this);
                this.operationView.setAssistService(this.assistService);
                this.operationView.requestOperationContent();
            }
        }
    }

    /**
     * Returns true only when config keys 110137, 110062, 110092 and 110087 all equal 1 and the
     * "is_cancel_ad_operation_page" setting is false. If the assist service has no settings, the
     * setting is skipped and the result is true.
     */
    private boolean shouldShowBackOperation() {
        boolean isShow = false;
        boolean hasAdType = true;
        boolean homePageConfig = 1 == BlcConfig.getConfigValue("110137");
        boolean targetPageConfig = 1 == BlcConfig.getConfigValue("110062");
        boolean adTypeConfig = 1 == BlcConfig.getConfigValue("110092");
        if (1 != BlcConfig.getConfigValue("110087")) {
            hasAdType = false;
        }
        if (homePageConfig && targetPageConfig && adTypeConfig && hasAdType) {
            if (this.assistService.getSettings() != null) {
                isShow = AssistSettings.getBoolean("is_cancel_ad_operation_page", false) ? false : true;
            } else {
                isShow = true;
            }
        }
        if (Logging.isDebugLogging()) {
            Logging.d("OperationBackView", "isShowBackOperationPage return " + isShow);
        }
        return isShow;
    }

    @Override
    public void onOperationContentReady() {
        // Content may arrive after the page is destroyed, and in that case it is dropped.
        if (isDestroyed()) {
            if (Logging.isDebugLogging()) {
                Logging.e("OperationBackView", "operationbackview is destroyed");
            }
            return;
        }
        // This may be null. The holder is still created, but getView keeps returning null.
        this.prefetchData = this.operationView.getOperationData();
        Intent intent = this.pendingIntent;
        if (this.prefetchData != null) {
            intent.putExtra("extra_prefetch_operation_data", this.prefetchData);
            if (Logging.isDebugLogging()) {
                Logging.i("OperationBackView", "mFirstPageData.length = " + this.prefetchData.length);
            }
        }
        intent.putExtra("back_view", 12288);
        this.contentView.onCreate(intent);
    }
}
