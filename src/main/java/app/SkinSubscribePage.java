/*
 * Skin subscribe settings screen. Like the notification page, it binds both process services and
 * waits until it is shown and both are connected. bindPreferences then wires the on/off check box
 * and a custom layout preference. applySubscribeState stores the switch and swaps the layout
 * preference between a category grid and a hint. The grid layout's callback builds the
 * RecyclerView and loads categories over the network, and toggling a category's subscription is
 * forwarded to the loader.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.recyclerview.widget.GridLayoutManager;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.input.skin.entities.SkinSubscribeCategoryData;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.setting.container.SysPreferenceActivity;
import com.iflytek.inputmethod.setting.view.preference.CustomPreference;

import java.util.List;

public class SkinSubscribePage extends BaseAssistDialog
        implements SubscribeChangeListener {

    protected Context context;

    private BundleContext bundleContext;


    private SkinSubscribeLoader subscribeManager;

    private SkinCategoryAdapter2 adapter;

    /**
     * True once both preferences have been found with the expected types.
     */
    private boolean prefsReady;

    private boolean visible;

    /**
     * Ensures the initial applySubscribeState runs only once per page instance, even if
     * bindPreferences is called again.
     */
    private boolean dataRequested;

    /**
     * Mirrors the stored "skin_subscribe_enable_key" setting, which defaults to true.
     */
    private boolean subscribeEnabled;

    AssistProcessService assistService;

    IMainProcess mainProcess;

    SkinPageViews viewHolder;

    /**
     * Created lazily and shared by every inflated layout.
     */
    View.OnAttachStateChangeListener attachListener;

    private ViewCallback listInflatedListener;

    private ViewCallback hintInflatedListener;

    public SkinSubscribePage(Context c, BundleContext bundleContext) {
        this.context = c;
        this.bundleContext = bundleContext;
        subscribeManager = new SkinSubscribeLoader();
        this.bundleContext.bindService(IMainProcess.class.getName(), mainProcessListener);
        this.bundleContext.bindService(AssistProcessService.class.getName(), assistProcessListener);
        prefsReady = false;
        visible = false;
        dataRequested = false;
    }

    @Override
    public int getViewType() {
        return 20992;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void setState2(int state) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        // bindPreferences and the layout callbacks dereference viewHolder, so this must run before
        // the page is shown.
        viewHolder = new SkinPageViews();
    }

    @Override
    public void onShow(Intent intent, boolean restore) {
        visible = true;
        bindPreferences();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        bundleContext.unBindService(assistProcessListener);
        bundleContext.unBindService(mainProcessListener);

        if (subscribeManager != null) {
            // Cancels any pending category or subscription requests when the page is destroyed.
            subscribeManager.cancelRequests();
        }
    }

    @Override
    public int getWidth() {
        return LayoutResIds.skin_subscribe_setting;
    }

    @Override
    public int getHeight() {
        return StringRes4.setting_notice_theme_subscribe_title;
    }

    /**
     * Runs from onShow and from both service connections, so it acts once the last of these three
     * has happened.
     */
    final void bindPreferences() {
        if (visible && mainProcess != null && assistService != null) {
            subscribeEnabled =
                    AssistSettings.getBoolean("skin_subscribe_enable_key"
                            , true);

            Preference pref = ((SysPreferenceActivity)context).findPreferenceByKey
                    (context.getString(StringRes4.setting_notice_theme_subscribe_key));
            Preference layoutPref = ((SysPreferenceActivity)context).findPreferenceByKey
                    (context.getString(StringRes4.setting_notice_theme_subscribe_layout_key));
            // If either preference is missing or has another type, the page stays unbound, and
            // prefsReady and dataRequested stay false.
            if (!(pref instanceof CheckBoxPreference) || !(layoutPref instanceof CustomPreference)) {
                return;
            }

            viewHolder.switchPreference = (CheckBoxPreference) pref;
            viewHolder.switchPreference.setChecked(subscribeEnabled);
            viewHolder.switchPreference.setOnPreferenceChangeListener(new SkinSwitchChangeListener(this));

            viewHolder.layoutPreference = (CustomPreference) layoutPref;
            prefsReady = true;
            maybeApplySubscribe();
        }
    }

    /**
     * Creates the shared attach listener on first use.
     */
    void addAttachListener(View view) {
        if (attachListener == null) {
            attachListener = new SkinListAttachListener(this);
        }

        view.addOnAttachStateChangeListener(attachListener);
    }

    private void maybeApplySubscribe() {
        if (prefsReady && visible && mainProcess != null && assistService != null && !dataRequested) {
            dataRequested = true;
            applySubscribeState(subscribeEnabled);
        }
    }

    /**
     * Called once from maybeApplySubscribe and then on every switch change. The state is persisted
     * first, and then the layout to inflate is chosen: the category grid when enabled, the hint
     * when disabled.
     */
    void applySubscribeState(boolean enable) {
        AssistSettings.setBoolean("skin_subscribe_enable_key", enable);
        subscribeEnabled = enable;

        if (subscribeEnabled) {
            if (listInflatedListener == null) {
                listInflatedListener = new SkinListInflatedListener(this);
            }

            viewHolder.layoutPreference.setLayoutResource(LayoutRes4.setting_view_skin_list);
            viewHolder.layoutPreference.setViewCallback(listInflatedListener);
        } else {
            if (hintInflatedListener == null) {
                hintInflatedListener = new SkinHintInflatedListener(this);
            }

            viewHolder.layoutPreference.setLayoutResource(LayoutRes4.setting_view_skin_subscribe_hint);
            viewHolder.layoutPreference.setViewCallback(hintInflatedListener);
        }
    }

    final void setupRecyclerView() {
        // Each cell takes one span (see SkinSpanSizeLookup), so categories are laid out two per
        // row.
        int spanCount = 2;
        final GridLayoutManager manager = new GridLayoutManager(context, spanCount);
        manager.setSpanSizeLookup(new SkinSpanSizeLookup(this));
        // The adapter is kept across re-inflation, so categories that are already loaded survive
        // switching the layout off and on.
        if (adapter == null) {
            adapter = new SkinCategoryAdapter2(context);
            adapter.setSubscribeChangeListener(this);
        }
        viewHolder.recyclerView.setLayoutManager(manager);
        viewHolder.recyclerView.setAdapter(adapter);
        viewHolder.recyclerView.addItemDecoration(new SkinGridItemDecoration(this));
    }

    final void loadCategoriesIfEmpty() {
        // A network load happens only while the adapter is empty; a later re-inflation with data
        // present reuses it.
        if (adapter.getItemCount() <= 0) {
            subscribeManager.loadCategories(new SkinCategoryNetworkCallback(this));
        }
    }

    void showCategories(List<SkinSubscribeCategoryData> data) {
        // Replaces rather than appends, so repeated loads do not duplicate categories.
        if (data != null) {
            adapter.clearData();
            adapter.addData(data);
            adapter.notifyDataSetChanged();
        }
    }

    private BundleServiceListener mainProcessListener = new SkinMainProcessListener(this);

    private BundleServiceListener assistProcessListener = new SkinAssistProcessListener(this);

    /**SubscribeChangeListener start */
    @Override
    public void onSubscribeChanged(SkinSubscribeCategoryData data, int position) {
        // The category's tag id and current subscribed flag go to the loader, with no callback.
        subscribeManager.toggleSubscription(data.getTagid(), data.hasSubscribe(), null);
    }
    /**SubscribeChangeListener end */
}
