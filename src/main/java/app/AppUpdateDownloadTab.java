/*
 * A recommendation-style tab controller with pageType 37 for the app update download screen. It
 * requests data with the argument "1" and takes its page sub type from the AppUpInfo parcel in the
 * intent. onNewIntent stores the intent and reads the sub type before the superclass sees it, and
 * onShow marks the tab visible and loads or refreshes it. A settings button added to the tab host
 * calls openSetting, which copies the "data" parcel into a settings intent and switches to view
 * type 19474.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.blc.entity.appupd.AppUpInfo;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

public class AppUpdateDownloadTab extends RecommendTabController {
    private static final String TAG = AppUpdateDownloadTab.class.getSimpleName();
    private Intent intent;

    public AppUpdateDownloadTab(Context context, BundleContext bundleContext, SettingViewController callback) {
        super(context, callback, bundleContext);
        this.pageType = 37;
    }

    @Override
    protected void loadData() {
        requestData("1");
    }

    @Override
    public TitleData getTitleData() {
        return new NullTabInfo(this);
    }

    @Override
    protected void initTabMapping() {
        this.tabIndexMap = new SparseArray<>();
        // Two tab keys, mapped to positions 0 and 1.
        this.tabIndexMap.put(19729, Integer.valueOf(0));
        this.tabIndexMap.put(19730, Integer.valueOf(1));
    }

    @Override
    protected int getTabIndex(int requestType) {
        int size = this.tabIndexMap.size();
        for (int i = 0; i < size; i++) {
            if (this.tabIndexMap.valueAt(i).intValue() == requestType) {
                return this.tabIndexMap.keyAt(i);
            }
        }
        return 19729;
    }

    @Override
    public int getViewType() {
        return 19712;
    }

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public void onNewIntent(Intent intent) {
        this.intent = intent;
        // Read before super.onNewIntent, so pageSubType is already set when the superclass runs.
        readPageSubType();
        super.onNewIntent(intent);
    }

    private void readPageSubType() {
        if (this.intent != null) {
            Bundle bundle = this.intent.getExtras();
            if (bundle != null) {
                AppUpInfo appUpdInfo = (AppUpInfo) bundle.getParcelable("data");
                if (appUpdInfo != null) {
                    // Overwritten only when the intent, its extras and the parcel all exist;
                    // otherwise the previous value stays.
                    this.pageSubType = appUpdInfo.mShowType;
                }
            }
        }
    }

    @Override
    public void onShow(Intent intent, boolean show) {
        // Loading is started before the superclass handles the show. A page of its own gets no
        // handleIntent: it is shown from here, so an assist service that connects later loads it.
        this.visible = true;
        loadOrRefresh();
        super.onShow(intent, show);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onTabsReady() {
        LinearLayout setting = new LinearLayout(this.context);
        // Fixed width from DIP_44; the button fills the bar's height.
        setting.setLayoutParams(new LinearLayout.LayoutParams(this.context.getResources().getDimensionPixelSize(DimenResIds.DIP_44), ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView imageView = new ImageView(this.context);
        // Weight 1 lets the icon take the free space.
        LinearLayout.LayoutParams setParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        setParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(setParams);
        imageView.setImageResource(ResourceIds3.app_upd_download_btn);
        setting.addView(imageView);
        setting.setOnClickListener(new OpenSettingClickListener(this));
        // Added beside the tabs; clicking it reaches openSetting through OpenSettingClickListener.
        this.tabHost.addActionView(setting);
    }

    @Override
    protected void onLayoutInflated(RelativeLayout rootLayout) {
        if (rootLayout != null) {
            this.titleView = (TextView) rootLayout.findViewById(IdRes4.wait_layout_title);
            // The wait layout's title is hidden for this tab.
            this.titleView.setVisibility(View.GONE);
        }
    }

    final void openSetting() {
        Intent settingIntent = SettingLauncher.getIntent(this.context, null, 19474);
        Bundle bundle = new Bundle();
        // Needs onNewIntent to have stored an intent with extras. The parcel is copied under the
        // same "data" key.
        bundle.putParcelable("data", this.intent.getExtras().getParcelable("data"));
        settingIntent.putExtras(bundle);
        this.themeInfo.switchTo(19474, 1, settingIntent);
    }
}
