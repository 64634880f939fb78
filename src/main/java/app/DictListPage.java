/*
 * Shows one category of class dictionaries as a list, with a loading/error panel, a load-more
 * footer, a detail dialog per entry and a download flow gated by storage permission. onCreate
 * binds three bundle services, and each listener stores its proxy in a package-private field and
 * calls startIfReady. On the first call with all three present, startIfReady builds the views,
 * acquires the shared ClassDictDataManager and starts loading. The manager reports back through
 * the listener interfaces this class implements, which refresh the adapter and switch between the
 * loading, error and list panels. onDestroy detaches from the manager and unbinds the services.
 */
package app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;
import com.iflytek.inputmethod.smart.api.interfaces.IRemoteSmart;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;

import java.util.List;

public class DictListPage extends BasePage implements View.OnClickListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, ClassDictInfoCallback, ClassDictListener, ClassDictListListener {
    private String title;
    /**
     * Category id read from the intent; it is -1 when the extra is missing, and that value
     * disables the reload click.
     */
    private int category;
    private Intent intent;
    private ListView listView;
    private TextView waitText;
    private LinearLayout waitLayout;
    private ProgressBar waitProgress;
    private ImageView errorImage;
    private View moreView;
    private ProgressBar moreProgress;
    private TextView moreText;
    private Dialog dialog;
    private ClassDictAdapter adapter;
    private View rootView;
    private ImageView footerImage;
    private BundleContext bundleContext;
    /**
     * These three service proxies are written by the bind listeners, and startIfReady waits for
     * all of them.
     */
    IMainProcess mainProcess;
    AssistProcessService assistService;
    IRemoteSmart remoteSmart;
    /**
     * Shared data manager acquired in startIfReady; it is null before all services connect and
     * after onDestroy, so every callback checks it.
     */
    ClassDictDataManager presenter;
    /**
     * Dictionary awaiting a storage-permission result; set in onClassDictInfo and cleared after
     * the granted callback or after any result for request code 10.
     */
    ClassDictInfo pendingDict;
    private SettingViewController callback;

    public DictListPage(Context context, SettingViewController settingViewController, BundleContext bundleContext) {
        super(context);
        this.bundleContext = bundleContext;
        this.callback = settingViewController;
    }

    @Override
    public int getViewType() {
        return 11264;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onCreate(Intent intent) {
        // Only the root is inflated here; child views are looked up in initViews, after all
        // services connect, so they stay null until then.
        this.rootView = LayoutInflater.from(context).inflate(LayoutRes4.classdict_sub_detail_activity, null);
        this.intent = intent;
        // Connection order does not matter, because loading begins only when the last of the three
        // proxies arrives.
        bundleContext.bindService(IMainProcess.class.getName(), mainListener);
        bundleContext.bindService(IRemoteSmart.class.getName(), smartListener);
        bundleContext.bindService(AssistProcessService.class.getName(), assistListener);
    }

    private void loadArguments() {
        title = intent.getStringExtra("classdict_sub_category_title");
        if (title == null) {
            title = context.getString(StringRes4.app_name);
        }
        category = intent.getIntExtra("classdict_sub_category_category", -1);
    }

    private void initViews() {
        listView = (ListView) rootView.findViewById(IdRes.classdict_sub_view_list);
        // Load-more footer, hidden and not clickable until a scroll to the end triggers loadMore.
        moreView = LayoutInflater.from(context).inflate(LayoutRes4.setting_classdict_more_layout, null);
        moreProgress = (ProgressBar) moreView.findViewById(IdRes.setting_more_progressbar);
        moreText = (TextView) moreView.findViewById(IdRes.setting_more_textview);
        moreView.setClickable(false);
        moreView.setVisibility(View.GONE);
        listView.addFooterView(moreView);
        moreProgress.setVisibility(View.GONE);
        moreText.setVisibility(View.GONE);
        moreText.setText(StringRes4.setting_waiting_getmore_text);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        adapter = new ClassDictAdapter(context);
        adapter.setListener(this);
        listView.setAdapter(adapter);

        waitText = (TextView) rootView.findViewById(IdRes.setting_classdict_sub_view_wait_textview);
        waitLayout = (LinearLayout) rootView.findViewById(IdRes.setting_classdict_sub_view_wait_layout);
        // The wait panel doubles as the retry button: showLoadError makes it clickable and onClick
        // then reloads page 0.
        waitLayout.setOnClickListener(this);
        waitProgress = (ProgressBar) rootView.findViewById(IdRes.setting_classdict_sub_view_wait_progressbar);
        errorImage = (ImageView) rootView.findViewById(IdRes.setting_classdict_sub_view_load_error_imageview);
    }

    private void showDictDetails(ClassDictInfo dictInfo) {
        // Null or invalid entries open no dialog.
        if (dictInfo == null || dictInfo.isInvalidDict()) {
            return;
        }

        // Closes any earlier detail dialog before the dialog field is replaced, so the old one is
        // not left on screen without a reference.
        dismissDialog();

        View contentView = LayoutInflater.from(context).inflate(LayoutRes4.class_dict_details_dialog, null);
        TextView dictName = (TextView) contentView.findViewById(IdRes.dict_name);
        TextView dictCategory = (TextView) contentView.findViewById(IdRes.dict_category);

        dictName.setVisibility(View.GONE);
        dictCategory.setVisibility(View.GONE);

        TextView dictDescription = (TextView) contentView.findViewById(IdRes.dict_description);
        TextView dictExmaple = (TextView) contentView.findViewById(IdRes.dict_example);
        TextView dictSize = (TextView) contentView.findViewById(IdRes.dict_size);

        dictDescription.setText(formatText(context.getString(StringRes4.class_dict_description), dictInfo.getDictDescription()));
        dictExmaple.setText(formatText(context.getString(StringRes4.class_dict_example), dictInfo.getDictExamples()));
        dictSize.setText(formatText(context.getString(StringRes4.class_dict_size), dictInfo.getDictSize()));

        if (dictInfo.isNetWorkDict()) {
            // Lowest state bit set selects the version-update label, otherwise the download label;
            // e.g. state 3 gives 3 & 1 = 1, update, and state 2 gives 0, download.
            int title = (dictInfo.getState() & 1) == 1 ? StringRes4.class_dict_network_version_update : StringRes4.button_text_download;
            // The positive button goes through DictDownloadClickListener to onClassDictInfo;
            // non-network dictionaries get only the acknowledge button.
            dialog = DialogUtils.createCustomDialog(context, dictInfo.getDictName(), contentView, context.getString(title), new DictDownloadClickListener(this, dictInfo), context.getString(StringRes4.dialog_i_see), null);
        } else {
            dialog = DialogUtils.createCustomDialog(context, dictInfo.getDictName(), contentView, context.getString(StringRes4.dialog_i_see), null, null, null);
        }
        showDialog();
    }

    private void dismissDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    private void showDialog() {
        dismissDialog();
        if (dialog != null) {
            dialog.show();
        }
    }

    private String formatText(String baseText, Object text) {
        // String.format would print "null" for a null argument, so a missing field is replaced by
        // an empty string and only the format text shows.
        if (text == null) {
            text = "";
        }
        return String.format(baseText, text);
    }

    @Override
    public void onClick(View view) {
        if (view == waitLayout) {
            // Reload works only with a real category; a missing extra leaves -1 and the click does
            // nothing.
            if (this.category != -1) {
                showLoading();
                if (presenter != null) {
                    presenter.loadCategory(category, 0);
                }
            }
        } else if (view.getId() == IdRes.common_back_image_view) {
            callback.goBack(null);
        }
    }

    /**
     * Loading state: the list is hidden, progress shows, and the panel is not clickable, so taps
     * during loading start no further reloads.
     */
    private void showLoading() {
        this.listView.setVisibility(View.GONE);
        this.waitText.setText(StringRes4.setting_waiting_button_text);
        this.waitLayout.setClickable(false);
        this.waitProgress.setVisibility(View.VISIBLE);
        this.waitLayout.setVisibility(View.VISIBLE);
        this.errorImage.setVisibility(View.GONE);
    }

    /**
     * Error state with the reload text; the panel becomes clickable so onClick can retry.
     */
    private void showLoadError() {
        this.listView.setVisibility(View.GONE);
        this.waitLayout.setVisibility(View.VISIBLE);
        this.waitProgress.setVisibility(View.GONE);
        this.waitText.setText(StringRes4.class_dict_reload);
        this.waitLayout.setClickable(true);
        this.errorImage.setVisibility(View.VISIBLE);
    }

    private void showList() {
        this.waitLayout.setVisibility(View.GONE);
        this.waitLayout.setClickable(false);
        this.listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNewIntent(Intent intent, boolean isReturn) {

    }

    @Override
    public void onResume(Intent intent, boolean fromPause) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because presenter exists only after all three services connected; if the page is
        // destroyed earlier, there is nothing to detach or release.
        if (presenter != null) {
            presenter.notifyCategoryLoaded(category);
            presenter.removeCategoryListener(category);
            presenter.removeListener(this);
            presenter = null;
            // Releases the service acquired under the same key in startIfReady.
            ServiceLocator.unregisterService(context, 35);
        }
        // Unbinding runs even when presenter was never created, since all three binds were made in
        // onCreate.
        this.bundleContext.unBindService(assistListener);
        this.bundleContext.unBindService(mainListener);
        this.bundleContext.unBindService(smartListener);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        showDictDetails((ClassDictInfo) adapter.getItem(position));
    }

    @Override
    public void onCategoryError(int code) {
        // Codes 1 and 3 both replace the list with the retry panel, and only 1 adds a network
        // toast; codes 2, 4 and 5 hide the load-more footer and show their own toast; other codes
        // are ignored.
        switch (code) {
            case 1:
                this.showLoadError();
                this.showToast(StringRes4.tip_connection_network_fail_dialog);
                break;
            case 2:
                this.hideMoreLoading();
                this.showToast(StringRes4.tip_connection_network_fail_dialog);
                break;
            case 3:
                this.listView.setVisibility(View.GONE);
                this.waitLayout.setVisibility(View.VISIBLE);
                this.waitProgress.setVisibility(View.GONE);
                this.waitText.setText(StringRes4.class_dict_reload);
                this.waitLayout.setClickable(true);
                this.errorImage.setVisibility(View.VISIBLE);
                break;
            case 4:
                this.hideMoreLoading();
                this.showToast(StringRes4.setting_get_skin_fail);
                break;
            case 5:
                this.hideMoreLoading();
                this.showToast(StringRes4.setting_app_recommend_no_more_toast_tip);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDictListLoaded(List<ClassDictInfo> list) {
        hideMoreLoading();
        showList();
        // States are synced into the new list before the adapter receives it, so rows draw with
        // current states.
        if (presenter != null) {
            presenter.syncDictStates(list);
        }
        adapter.setDictList(list);
    }

    private void hideMoreLoading() {
        moreView.setVisibility(View.GONE);
        this.moreProgress.setVisibility(View.GONE);
        this.moreText.setVisibility(View.GONE);
    }

    @Override
    public void onDictChanged(int event, ClassDictInfo dictInfo) {
        // Every change event causes a full redraw; the event code and the entry are not inspected.
        this.adapter.notifyDataSetChanged();
    }

    private void showToast(int text) {
        String message = context.getString(text);
        ToastUtils.showToastTip(context, null, message);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int state) {
        // State 0 is the idle scroll state; the check fires when scrolling stops with the row at
        // getCount() - 1 visible, and the list's count includes footer rows.
        if (state == 0 && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
            // While the category has more pages, the footer shows progress and the next page is
            // requested; a later error code hides it again through onCategoryError.
            if (presenter != null && presenter.hasMore(category)) {
                moreView.setVisibility(View.VISIBLE);
                moreProgress.setVisibility(View.VISIBLE);
                moreText.setVisibility(View.VISIBLE);
                presenter.loadMore(category);
            } else if (this.footerImage == null) {
                this.footerImage = new ImageView(context);
                this.footerImage.setBackgroundColor(context.getResources().getColor(ColorRes3.setting_tab_background_color));
                this.footerImage.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 30));
                this.footerImage.setVisibility(View.VISIBLE);
                this.listView.addFooterView(this.footerImage);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Created with the page, so the same instances are bound in onCreate and unbound in onDestroy.
     */
    private BundleServiceListener smartListener = new SmartServiceListener(this);
    private BundleServiceListener mainListener = new MainServiceListener8(this);
    private BundleServiceListener assistListener = new AssistServiceListener21(this);

    @Override
    public void onDictLoaded(ClassDictInfo dictInfo) {
        if (presenter != null) {
            // Gives the presenter the adapter's current list and the loaded entry to update state
            // before the redraw.
            presenter.updateDictState(adapter.getDictList(), dictInfo);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCategoryLoaded(List<ClassDictInfo> list) {
        if (presenter != null) {
            // The list argument is not used; the adapter's own list is resynced instead.
            presenter.syncDictStates(adapter.getDictList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClassDictInfo(ClassDictInfo dictInfo) {
        //点击词库下载图标
        if (SdCardUtils.checkSDCardStatus()) {
            // The entry is kept for onRequestPermissionsResult; request code 10 below must match
            // the check there. mainProcess is set here because the list exists only after
            // startIfReady saw all services.
            pendingDict = dictInfo;
            RequestPermissionHelper.requestExternalStoragePermission((Activity) context, context.getString(StringRes4.request_external_storage_permission_title)
                    , context.getString(StringRes4.request_external_storage_permission_again_content)
                    , context.getString(StringRes4.request_permission_button_positive_text)
                    , context.getString(StringRes4.request_external_storage_permission_download_dict_again)
                    , 10
                    , mainProcess.getInt(4135), new DictPermissionGranted(this, dictInfo));
        } else {
            ToastUtils.show(context, StringRes4.setting_sdcard_not_exist, false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for request code 10 from onClassDictInfo are handled.
        if (10 == requestCode) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (presenter != null && pendingDict != null) {
                    presenter.downloadDict(pendingDict);
                }
            } else {
                if (mainProcess != null) {
                    // On denial, the value under key 4135 is raised by one, e.g. 2 becomes 3, and
                    // the next request passes the new value to the permission helper.
                    int requestCount = mainProcess.getInt(4135);
                    ToastUtils.show(context, StringRes4.request_external_storage_permission_failed_toast_tip, false);
                    mainProcess.setInt(4135, requestCount + 1);
                }
            }
            // Cleared on grant and denial alike, so a stale entry cannot be downloaded by a later
            // result.
            pendingDict = null;
        }
    }

    public void startIfReady() {
        // Called on every service connection and does nothing until all three proxies are present.
        if (mainProcess != null && assistService != null && remoteSmart != null) {
            if (presenter == null) {
                // Order matters: initViews must run before showLoading touches the views, and
                // loadArguments must run before the category is registered and loaded.
                initViews();
                showLoading();
                loadArguments();
                // Acquired under the same key that onDestroy unregisters.
                presenter = (ClassDictDataManager) ServiceLocator.acquireService(context, 35);
                presenter.setMainProcess(mainProcess);
                presenter.setRemoteSmart(remoteSmart);
                presenter.setAssistService(assistService);
                presenter.setCategoryListener(category, this);
                presenter.addListener(this);
                presenter.loadDictList();
                // Loads the dictionary list and page 0 of the category; results arrive through the
                // listener callbacks above.
                presenter.loadCategory(category, 0);
            } else {
                // Later connections only refresh the proxies in the existing manager; views are
                // not rebuilt and loading is not restarted.
                presenter.setMainProcess(mainProcess);
                presenter.setAssistService(assistService);
                presenter.setRemoteSmart(remoteSmart);
            }
        }
    }
}
