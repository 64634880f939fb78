/*
 * Settings page listing download records with edit, select-all and delete controls above a
 * four-column grid of recommended apps. The constructor inflates the views and binds the assist
 * process service. On connection, AssistServiceListener30 stores the service and calls
 * reloadDownloads, which builds a new download helper, binds downloadCallback for the download
 * types, and lets refreshList filter the helper's records into the adapter. reloadDownloads does
 * nothing until onCreate or onResume sets attached, and refreshList needs the list view and
 * adapter that onCreate creates. Checkbox changes come back through onSelectionChanged, which
 * updates the delete and select-all buttons.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppAdProtos;
import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.constants.DownloadFlag;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.setting.view.tab.more.appdownload.AppDownloadLayoutManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AppDownloadPage2 extends BasePage implements View.OnClickListener, DownloadTouchListener, SelectionListener {
    private RelativeLayout rootLayout;
    RelativeLayout titleLayout; // 支持包内部使用
    private ImageView backButton;
    TextView editButton; // 支持包内部使用
    RelativeLayout favDividerLayout; // 支持包内部使用
    private ScrollView listScroll;
    RelativeLayout sectionTitleLayout; // 支持包内部使用
    RecyclerView downloadListView; // 支持包内部使用
    AppDownloadAdapter downloadAdapter; // 支持包内部使用
    // 安装好应用推荐
    RecyclerView recommendListView; // 支持包内部使用
    LatestAppAdapter recommendAdapter; // 支持包内部使用
    LinearLayout editLayout; // 支持包内部使用
    private TextView selectAllSwitch;
    private TextView deleteButton;

    // 没有下载时的提示
    RelativeLayout emptyLayout; // 支持包内部使用

    // 与assist进程连接相关
    AssistProcessService processService; // 支持包内部使用
    // 管理下载任务
    DownloadHelper downloadHelper; // 支持包内部使用

    /**
     * Rebuilt as a new list on each refreshList and handed to the adapter, so both work on the
     * same record objects.
     */
    ArrayList<DownloadObserverInfo> downloadInfos; // 支持包内部使用

    /**
     * Rebuilt on each delete press unless one is already showing, so its confirm listener gets the
     * checked list from that press.
     */
    Dialog deleteDialog; // 支持包内部使用

    private LatestAppPresenter recommendManager;
    /**
     * Set by onCreate and onResume and cleared by onPause; reloadDownloads returns early while it
     * is false.
     */
    private boolean attached;

    public Context context;
    public SettingViewController navigator;
    public BundleContext bundleContext;

    /**
     * Field initialisers, including serviceListener, run before this body, so the listener exists
     * when bindService is called.
     */
    public AppDownloadPage2(Context context, SettingViewController controller, BundleContext bundleContext) {
        super(context);
        this.context = context;
        this.navigator = controller;
        this.bundleContext = bundleContext;
        initViews();
        bundleContext.bindService(AssistProcessService.class.getName(), serviceListener);
    }

    private void initViews() {
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.setting_app_download_layout, null);
        titleLayout = rootLayout.findViewById(R.id.title_layout);
        backButton = rootLayout.findViewById(R.id.d_mgr_back);
        backButton.setOnClickListener(this);
        editButton = rootLayout.findViewById(R.id.d_mgr_edit);
        editButton.setOnClickListener(this);
        listScroll = rootLayout.findViewById(R.id.app_list_scroll);
        sectionTitleLayout = rootLayout.findViewById(R.id.section_title);
        editLayout = rootLayout.findViewById(R.id.edit_layout);
        // Shown only while edit mode is on.
        editLayout.setVisibility(View.GONE);
        selectAllSwitch = rootLayout.findViewById(R.id.choose_all_switch);
        selectAllSwitch.setOnClickListener(this);
        deleteButton = rootLayout.findViewById(R.id.delete);
        deleteButton.setOnClickListener(this);
        emptyLayout = (RelativeLayout) rootLayout.findViewById(R.id.download_nothing_layout);
        favDividerLayout = (RelativeLayout) rootLayout.findViewById(R.id.fav_divider);
    }

    /**
     * Needs attached and a connected service. Each call destroys the previous helper, wraps the
     * service's helper in a new one, binds the observers and refreshes the list.
     */
    final void reloadDownloads() {
        if (!attached || processService == null) {
            return;
        }
        releaseHelper();
        downloadHelper = new DownloadHelperImpl(context, processService.getDownloadHelper());
        if (downloadHelper != null) {
            downloadHelper.changeAllVisibility(false);
        }
        bindObservers();
        refreshList();
    }

    private void releaseHelper() {
        if (downloadHelper != null) {
            downloadHelper.destory();
            downloadHelper = null;
        }
    }

    /**
     * Binds downloadCallback for every type from getALLdownloadTypes except 40 and 37.
     */
    private void bindObservers() {
        int[] downloadTypes = ImeDownloadConstants.getALLdownloadTypes();
        for (int downloadType : downloadTypes) {
            if (40 == downloadType
                    || 37 == downloadType) {
                continue;
            }
            if (downloadHelper != null) {
                downloadHelper.bindObserver(downloadType, downloadCallback);
            }
        }
    }

    /**
     * downloadHelper must be set. Filters its records, switches between the list and the empty
     * view, then hands the adapter the listener, helper and new list.
     */
    final void refreshList() {
        List<DownloadObserverInfo> infos = downloadHelper.getAllDownloadInfos();
        downloadInfos = new ArrayList<>();
        if (infos != null && !infos.isEmpty()) {
            // Because && binds tighter than ||, a record is skipped when it is wifi-only and not
            // TYPE_AITALK_SO, or when its type is TYPE_GET_BUNDLE or TYPE_EXPRESSION_PICTURE. A
            // wifi-only TYPE_AITALK_SO record is kept.
            for (DownloadObserverInfo info : infos) {
                // 过滤掉不在本页展示的下载项
                if (DownloadFlag.isOnlySupportWifi(info.getNetType())
                        && info.getType() != ImeDownloadConstants.TYPE_AITALK_SO
                        || info.getType() == ImeDownloadConstants.TYPE_GET_BUNDLE
                        || info.getType() == ImeDownloadConstants.TYPE_EXPRESSION_PICTURE) {
                    continue;
                }
                downloadInfos.add(info);
            }
        }
        // With no records, the edit bar is hidden and the edit button shows the manage text,
        // because onClick only toggles edit mode when records exist.
        if (downloadInfos != null && !downloadInfos.isEmpty()) {
            emptyLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            downloadListView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            sectionTitleLayout.setVisibility(View.GONE);
            downloadListView.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            editButton.setText(context.getResources().getString(R.string.manage_text));
        }
        // The listener and helper are set before setDownloadInfos, since its redraw binds rows
        // whose checkboxes report to the listener and whose buttons need the helper.
        downloadAdapter.setSelectionListener(this);
        downloadAdapter.setDownloadHelper(downloadHelper);
        downloadAdapter.setDownloadInfos(downloadInfos);
        if (downloadInfos == null || downloadInfos.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            sectionTitleLayout.setVisibility(View.GONE);
            downloadListView.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            downloadListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches on the clicked view's id: back, edit toggle, select-all and delete.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.d_mgr_back) {
            navigator.goBack(null);
        } else if (viewId == R.id.d_mgr_edit) {
            // Edit mode toggles only when there are records; the adapter redraws to show or hide
            // the checkboxes.
            if (downloadInfos != null && downloadInfos.size() > 0) {
                if (downloadAdapter != null) {
                    editMode = !editMode;
                    downloadAdapter.setEditMode(editMode);
                }
                // 编辑状态
                if (editMode) {
                    editButton.setText(context.getResources().getString(R.string.finish_text));
                    editLayout.setVisibility(View.VISIBLE);
                } else {
                    editButton.setText(context.getResources().getString(R.string.manage_text));
                    editLayout.setVisibility(View.GONE);
                }
            }
        } else if (viewId == R.id.choose_all_switch) {
            if (downloadAdapter != null) {
                // State 1 means everything is checked, so the press clears all flags and disables
                // delete; any other state checks all and enables delete. For example, after 2 of 3
                // boxes are checked by hand the state is 0, so the next press checks all three.
                if (downloadAdapter.getSelectState() == 1) {
                    selectAllSwitch.setText(context.getResources().getString(R.string.exp_convert_select_all_text));
                    deleteButton.setTextColor(context.getResources().getColor(R.color.progress_btn_background_cor));
                    deleteButton.setClickable(false);
                    downloadAdapter.applySelectState(2);
                } else {
                    selectAllSwitch.setText(context.getResources().getString(R.string.cancel_allselect));
                    deleteButton.setTextColor(context.getResources().getColor(R.color.setting_download_error_text_color));
                    deleteButton.setClickable(true);
                    downloadAdapter.applySelectState(1);
                }
            }
        } else if (viewId == R.id.delete) {
            if (downloadAdapter != null) {
                // The checked list is taken at press time and handed to the confirm listener; with
                // nothing checked the press does nothing.
                final ArrayList<DownloadObserverInfo> checkedInfos = this.downloadAdapter.getCheckedInfos();
                if (checkedInfos != null && checkedInfos.size() != 0) {
                    // A dialog already on screen is kept and shown again rather than replaced.
                    if (deleteDialog == null || !deleteDialog.isShowing()) {
                        deleteDialog = OplusDialogUtils.createOplusBottomAlertDialogForDelete(context, 0, context.getString(R.string.download_mgr_delete_content), context.getString(R.string.button_text_confirm), new AppDownloadDeleteConfirmListener(this, checkedInfos), context.getString(R.string.button_text_cancel), new AppDownloadDeleteCancelListener(this));
                    }
                    deleteDialog.show();
                }
            }
        }
    }

    /**
     * Page copy of the adapter's edit flag; onClick flips it and passes it to the adapter
     * together.
     */
    private boolean editMode = false; // 编辑模式开关
    private BundleServiceListener serviceListener = new AssistServiceListener30(this);
    /**
     * Given to the ad request sent after the service connects.
     */
    RequestListener<GetAppAdProtos.AppAdResponseInfo> adRequestListener = new AppAdRequestListener(this);

    @Override
    public int getViewType() {
        return 21760;
    }

    @Override
    public View getView() {
        return rootLayout;
    }

    /**
     * Sets attached first. Creates the list views, their layout managers and adapters; the
     * recommendation grid starts with an empty sub-category.
     */
    @Override
    public void onCreate(Intent intent) {
        this.attached = true;
        downloadAdapter = new AppDownloadAdapter(context);
        recommendManager = new LatestAppPresenter(context, navigator, null);
        downloadListView = (RecyclerView) rootLayout.findViewById(R.id.download_app_list);
        recommendListView = (RecyclerView) rootLayout.findViewById(R.id.rcm_app_list);
        downloadListView.setLayoutManager(new AppDownloadLayoutManager(context));
        downloadAdapter = new AppDownloadAdapter(context);
        downloadListView.setAdapter(downloadAdapter);
        recommendListView.setLayoutManager(new GridLayoutManager(context, 4));
        recommendAdapter = new LatestAppAdapter(context, recommendManager.getDownloadManager(), recommendManager.asAppPresenter(),
                recommendManager.asPageNavigator(), "25", recommendManager.getLoader());
        recommendAdapter.setSubCategory(new NetAppSubCategory(null, null, new ArrayList<NetAppItem>(), null));
        recommendListView.setAdapter(recommendAdapter);
    }

    /**
     * Reloads each time the page returns, rebuilding the helper and the list if the service is
     * connected.
     */
    @Override
    public void onResume(Intent intent, boolean backMode) {
        this.attached = true;
        reloadDownloads();
    }

    /**
     * Only clears attached; the helper lives until the next reload or onDestroy.
     */
    @Override
    public void onPause() {
        this.attached = false;
    }

    /**
     * Unbinds and drops the service listener, destroys the helper, and releases the adapter's
     * presenter and icon cache.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recommendManager != null) {
            recommendManager.onDestroy();
        }
        bundleContext.unBindService(serviceListener);
        serviceListener = null;
        releaseHelper();
        if (downloadAdapter != null) {
            downloadAdapter.destroy();
        }
    }

    /**
     * Initialised before the constructor body runs, so it exists whenever bindObservers passes it
     * to the helper.
     */
    private DownloadTaskCallBack downloadCallback = new AppDownloadTaskCallback(this);

    private Comparator<DownloadObserverInfo> infoComparator = new DownloadInfoComparator(this);

    /**
     * Returns false, so the touch is never consumed here.
     */
    @Override
    public boolean onDownloadTouch(View v, MotionEvent event, DownloadObserverInfo info, int id) {
        return false;
    }

    /**
     * Delete is enabled exactly when at least one record is checked. A partial selection sets
     * state 0 so select-all checks everything next, and a full one sets state 1 so it clears next;
     * for example, allNum 3 and checkedNum 3 give state 1. With none checked, the label and state
     * stay as they were.
     */
    @Override
    public void onSelectionChanged(int allNum, int checkedNum) {
        if (checkedNum > 0) {
            deleteButton.setTextColor(context.getResources().getColor(R.color.setting_download_error_text_color));
            deleteButton.setClickable(true);
        } else {
            deleteButton.setTextColor(context.getResources().getColor(R.color.progress_btn_background_cor));
            deleteButton.setClickable(false);
        }
        if (checkedNum > 0 && checkedNum < allNum) {
            selectAllSwitch.setText(context.getResources().getString(R.string.exp_convert_select_all_text));
            downloadAdapter.setSelectState(0);
        } else if (checkedNum > 0 && checkedNum == allNum) {
            selectAllSwitch.setText(context.getResources().getString(R.string.exp_convert_select_none_text));
            downloadAdapter.setSelectState(1);
        }
    }
}
