/*
 * Builds a tabbed page for managing app updates and downloads, and waits to build its tabs until
 * the assist process service connects. The constructor binds ManagePageServiceListener, whose
 * connect callback calls createContainer, and onDestroy unbinds it. createContainer reads an
 * AppUpInfo parcel from the intent last passed to onNewIntent. It adds an AppUpdateSubView tab
 * when that parcel is present, then an AppDownloadPage tab, and records each tab's position in
 * tabIndexes keyed by view type. selectTab turns a requested view type into a tab position.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.entity.appupd.AppUpInfo;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

public class AppManagePage extends TabPage implements View.OnClickListener {
    private static final String TAG = AppManagePage.class.getSimpleName();
    private ImageView backButton;
    private Intent intent;
    /**
     * Created once so the same instance is passed to both bindService and unBindService.
     */
    private BundleServiceListener serviceListener = new ManagePageServiceListener(this);
    private SettingViewController callback;
    /**
     * Maps a view type key to the tab's position in delegate; created lazily in createContainer.
     */
    private SparseArray<Integer> tabIndexes;

    public AppManagePage(Context context, BundleContext bundleContext, SettingViewController callback2) {
        super(context, bundleContext, callback2);
        this.callback = callback2;
        this.bundleContext.bindService(AssistProcessService.class.getName(), this.serviceListener);
    }

    @Override
    protected void initTitleBar() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this.context).inflate(LayoutRes4.setting_tab_title_common, null);
        ((TextView) layout.findViewById(IdRes4.common_title_text_view)).setText(this.context.getText(StringRes4.app_manage_title));
        this.backButton = (ImageView) layout.findViewById(IdRes4.common_back_image_view);
        this.backButton.setOnClickListener(this);
        this.contentLayout.addView(layout);
    }

    @Override
    public int getViewType() {
        return 19456;
    }

    @Override
    public void onNewIntent(Intent intent2) {
        // Stored before the superclass call so that createContainer, which runs when the service
        // connects, reads the latest extras.
        this.intent = intent2;
        super.onNewIntent(intent2);
    }

    @Override
    public void onShow(Intent intent2, boolean isRecovery) {
        super.onShow(intent2, isRecovery);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here stops a later connection from calling createContainer on a destroyed
        // page.
        this.bundleContext.unBindService(this.serviceListener);
    }

    final void createContainer() {
        this.delegate = new TabHostView(this.context, 1);
        this.delegate.setTabTitleStyle(2);
        if (this.tabIndexes == null) {
            this.tabIndexes = new SparseArray<>();
        }
        if (!(this.intent == null || this.intent.getExtras() == null)) {
            // The class loader is set first so the AppUpInfo parcelable can be unmarshalled from
            // the extras.
            this.intent.setExtrasClassLoader(AppUpInfo.class.getClassLoader());
            AppUpInfo appUpInfo = (AppUpInfo) this.intent.getExtras().getParcelable("data");
            // If the intent has extras but no "data" parcel, the page goes back instead of
            // building tabs, and nothing is added to contentLayout.
            if (appUpInfo == null) {
                if (this.callback != null) {
                    this.callback.goBack(null);
                    return;
                }
                return;
            }
            AppUpdateSubView appUpdateSubView = new AppUpdateSubView(this.context, this.bundleContext, this.listener, appUpInfo, new ManagePageCallback(this));
            this.delegate.addTab(appUpdateSubView);
            // The update tab is always added first, so 19473, the view type AppUpdateSubView
            // returns, maps to position 0.
            this.tabIndexes.put(19473, Integer.valueOf(0));
        }
        AppDownloadPage downloadPage = new AppDownloadPage(this.context, this.bundleContext, this.listener);
        this.delegate.addTab(downloadPage);
        // The download tab is at position 0 when no update tab was added, and at 1 otherwise. With
        // an update parcel the map is 19473→0 and 19474→1.
        if (this.tabIndexes.indexOfKey(19473) < 0) {
            this.tabIndexes.put(19474, Integer.valueOf(0));
        } else {
            this.tabIndexes.put(19474, Integer.valueOf(1));
        }
        this.contentLayout.addView(this.delegate.getTabView());
        selectLaunchTab();
    }

    private void selectLaunchTab() {
        // A missing intent or a missing "launch_view_type" extra gives -1, which selectTab turns
        // into tab 0.
        selectTab(this.intent != null ? this.intent.getIntExtra("launch_view_type", -1) : -1);
    }

    /**
     * Types that are -1 or not in the map fall back to tab 0. The switch is made with the
     * smoothscroll extra set to false.
     */
    void selectTab(int launchViewType) {
        int launchTabIndex = 0;
        if (!(launchViewType == -1 || this.tabIndexes == null)) {
            Integer index = this.tabIndexes.get(launchViewType);
            if (index != null) {
                launchTabIndex = index.intValue();
            }
        }
        Intent intent2 = new Intent();
        intent2.putExtra("com.iflytek.inputmethod.smoothscroll", false);
        this.delegate.setCurrentTab(launchTabIndex, intent2);
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back image triggers goBack, and only when a controller was
        // supplied.
        if (v == this.backButton && this.callback != null) {
            this.callback.goBack(null);
        }
    }
}
