/*
 * Hosts the download manager list. It binds the assist process service on construction, and each
 * connection, or each onShow while visible, replaces the download helper, registers
 * DownloadPageCallback as observer and rebuilds downloadInfos. That list is shared: the adapter
 * shows it, DownloadPageCallback patches entries matched by URL, and GroupClickListener reads it
 * by position. Touches on a row's buttons arrive through onDownloadTouch and restart, stop, resume
 * or delete tasks. Deletion goes through one bottom dialog, whose item is kept in pendingInfo.
 * Subclasses change loading, the observed types and the finished-item action through the protected
 * hooks.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.constants.DownloadFlag;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 下载界面
 */
public class DownloadListPage extends BasePage implements View.OnClickListener, DownloadTouchListener {

    protected SettingViewController listener;
    private ImageView backImage;

    private TextView titleText;

    protected RelativeLayout emptyLayout;

    private Button toSeeButton;

    private TextView emptyText;

    protected View rootView;

    protected ExpandableListView listView;

    protected DownloadAdapter adapter;

    private Dialog dialog;

    /**
     * Set by onShow and onNewIntent and cleared by onPause. loadDownloads here does nothing while
     * it is false.
     */
    protected boolean visible;

    /**
     * Replaced by a new list on each refreshList and handed to the adapter, then patched in place
     * by DownloadPageCallback. It is null until the first refresh.
     */
    protected ArrayList<DownloadObserverInfo> downloadInfos;

    protected DownloadHelper downloadHelper;

    protected AssistProcessService assistService;

    private BundleContext bundleContext;

    /**
     * Position of the last tapped expandable row, or -1 before any tap. GroupClickListener reads
     * and writes it.
     */
    int expandedGroup = -1;

    /**
     * At most one delete dialog exists at a time. It is reset to null when checkDeleteDialog hides
     * it.
     */
    Dialog deleteDialog;

    /**
     * The item the delete dialog was last opened for, cleared by DismissListener3 when the dialog
     * closes.
     */
    DownloadObserverInfo pendingInfo;

    protected Comparator<DownloadObserverInfo> infoComparator = new LastDownloadComparator(this);

    protected DownloadTaskCallBack taskCallBack = new DownloadPageCallback(this);

    private BundleServiceListener serviceListener = new AssistServiceListener8(this);

    /**
     * The service is bound before any views exist. This class builds them only in onNewIntent,
     * while AppDownloadPage builds them in its constructor.
     */
    public DownloadListPage(Context context, SettingViewController listener, BundleContext mBundleContext) {
        super(context);
        this.listener = listener;
        this.bundleContext = mBundleContext;
        bundleContext.bindService(AssistProcessService.class.getName(), serviceListener);
    }

    /**
     * 获取view的类型标识。
     *
     * @return view的类型标识。
     */
    @Override
    public int getViewType() {
        return 7680;
    }

    /**
     * 获取页面的根view。
     *
     * @return 页面的根view。
     */
    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onNewIntent(Intent data) {
        visible = true;
        initViews();
    }

    /**
     * Inflates a fresh root on each call, so repeated onNewIntent calls replace the whole view
     * tree and the adapter. The empty layout starts hidden until refreshList decides whether the
     * list or the empty layout shows.
     */
    protected void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.app_upd_download_mgr_activity, null);

        initTitleBar();

        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.download_nothing_layout);
        emptyLayout.setVisibility(View.GONE);
        toSeeButton = (Button) emptyLayout.findViewById(R.id.download_tosee_button);
        toSeeButton.setBackground(OplusGlobalColorUtil.tintDrawable(context, context.getResources().getDrawable(R.drawable.download_tosee_btn)));
        toSeeButton.setOnClickListener(this);
        emptyText = (TextView) emptyLayout.findViewById(R.id.download_nothing_tosee_text);

        listView = (ExpandableListView) rootView.findViewById(R.id.browser_download_listview);
        listView.setGroupIndicator(null);
        adapter = new DownloadAdapter(context);
        adapter.setTouchListener(this);
        listView.setAdapter(adapter);

        // The group click listener returns true for every tap, so only its own logic drives
        // expansion.
        listView.setOnGroupClickListener(new GroupClickListener(this));
    }

    protected void initTitleBar() {
        titleText = (TextView) rootView.findViewById(R.id.common_title_text_view);
        titleText.setVisibility(View.GONE);

        backImage = (ImageView) rootView.findViewById(R.id.common_back_image_view);
        backImage.setVisibility(View.GONE);
    }

    /**
     * Used after delete and restart to close the action row. A group that is not expanded is left
     * as it is.
     */
    void collapseGroupAt(int groupPosition) {
        if (listView != null && listView.isGroupExpanded(groupPosition)) {
            listView.collapseGroup(groupPosition);
        }
    }

    private void restartTask(DownloadObserverInfo info) {
        // A running task is excluded from restart, but the list is still reset to the top.
        if (info.getStatus() != DownloadStatus.STATUS_RUNNING) {
            downloadHelper.restart(info.getUrl());
        }
        listView.setSelection(0);
        listView.invalidate();
    }

    /**
     * Resumes the download, then scrolls the list back to the first row.
     */
    private void resumeTask(DownloadObserverInfo info) {
        downloadHelper.resume(info.getUrl());
        listView.setSelection(0);
        listView.invalidate();
    }

    private void stopTask(DownloadObserverInfo info) {
        downloadHelper.stop(info.getUrl());
    }

    /**
     * pendingInfo is replaced even when a dialog is already showing. In that case no new dialog is
     * made, and the showing one keeps the item and row it was built with.
     */
    private void showDeleteDialog(DownloadObserverInfo info, int groupPosition) {
        pendingInfo = info;

        if (deleteDialog == null || !deleteDialog.isShowing()) {
            deleteDialog = OplusDialogUtils.createOplusBottomAlertDialogForDelete(context,
                    0,
                    context.getString(R.string.download_delete_content),
                    context.getString(R.string.button_text_delete),
                    new DeleteConfirmListener3(this, info, groupPosition),
                    context.getString(R.string.button_text_cancel),
                    new DeleteCancelListener2(this));
            deleteDialog.show();
            // The dismiss listener clears pendingInfo on every close of this dialog.
            deleteDialog.setOnDismissListener(new DismissListener3(this));
        }
    }
    
    /**
     * 响应进入的intent。
     *
     * @param data 进入的intent。
     */
    @Override
    public void onShow(Intent data, boolean configChanged)
    {
        // Reloading on each show replaces the helper and rebuilds the list from the helper's
        // current state.
        visible = true;
        loadDownloads();
    }

    @Override
    public void onPause() {
        visible = false;
    }

    /**
     * Dialogs are closed and the adapter released first. Then the service is unbound and the
     * current helper destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (adapter != null) {
            adapter.release();
        }
        bundleContext.unBindService(serviceListener);
        destroyDownloadHelper();
    }

    /**
     * Consumes every touch event by returning true. Down paints the pressed color, and up or
     * cancel clears it. Only up acts, chosen by the touched view's id and, for the status area, by
     * its String tag. A stopped or failed range download resumes and any other one restarts. A
     * running one stops, and a finished one goes to onItemAction.
     */
    @Override
    public boolean onDownloadTouch(View v, MotionEvent event, DownloadObserverInfo info, int groupPosition) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            v.setBackgroundColor(context.getResources().getColor(R.color.setting_download_pressed_color));
            break;
        case MotionEvent.ACTION_CANCEL:
            v.setBackgroundColor(Color.TRANSPARENT);
            break;
        case MotionEvent.ACTION_UP:
            v.setBackgroundColor(Color.TRANSPARENT);
            long id = v.getId();
            if (R.id.setting_deldownload_btn == id) {
                showDeleteDialog(info, groupPosition);
            } else if (R.id.setting_redownload_btn == id) {
                restartTask(info);
                collapseGroupAt(groupPosition);
            } else if (R.id.setting_downloading_btn_linearLayout == id) {
                // The tag is cast to String, so the adapter must tag this view with a String or
                // null.
                String tag = (String) v.getTag();
                if ("STATUS_FINISHED".equals(tag)) {
                    onItemAction(info, groupPosition);
                } else if ("STATUS_STOPPED".equals(tag)) {
                    if (info.isRange()) {
                        resumeTask(info);
                    } else {
                        restartTask(info);
                    }

                } else if ("STATUS_ERROR".equals(tag)) {
                    if (info.isRange()) {
                        resumeTask(info);
                    } else {
                        restartTask(info);
                    }
                } else if ("STATUS_RUNNING".equals(tag)) {
                    stopTask(info);
                }
            }
            break;
        default:
            break;
        }

        return true;
    }

    /**
     * Hook for taps on a finished item; it does nothing here.
     */
    protected void onItemAction(DownloadObserverInfo info, int groupPosition) {
    }

    @Override
    public void onClick(View v) {
        if (v == toSeeButton) {
            onBrowseClick();
        }
    }

    /**
     * Hook for the empty-state button; it does nothing here.
     */
    protected void onBrowseClick() {
    }

    protected void loadDownloads() {
        if (visible && assistService != null) {
            // When either config value is zero, the empty state shows no hint text and no button.
            if (BlcConfig.getConfigValue("110137") == 0
                    || BlcConfig.getConfigValue("110026") == 0) {
                emptyText.setVisibility(View.GONE);
                toSeeButton.setVisibility(View.GONE);
            }
            // The old helper is destroyed before a new one wraps the service's helper. Observers
            // are then bound before refreshList reads from it.
            destroyDownloadHelper();
            downloadHelper = new DownloadHelperImpl(
                    context, assistService.getDownloadHelper());
            if (downloadHelper != null) {
                downloadHelper.changeAllVisibility(false);
            }
            bindObservers();
            refreshList();
        }
    }

    /**
     * Binds the callback to every known download type except 37, which AppDownloadPage observes on
     * its own.
     */
    protected void bindObservers() {
        int[] list = ImeDownloadConstants.getALLdownloadTypes();
        for (int type : list) {
            if (type != 37 && downloadHelper != null) {
                downloadHelper.bindObserver(type, taskCallBack);
            }
        }
    }

    protected void destroyDownloadHelper() {
        if (downloadHelper != null) {
            downloadHelper.destory();
        }
    }

    /**
     * Requires downloadHelper to be set. Items are sorted newest first and then filtered, so the
     * kept ones stay in that order. An empty result shows the empty layout and logs statistic 1208
     * with value 1.
     */
    protected void refreshList() {
        List<DownloadObserverInfo> downloadList = downloadHelper.getAllDownloadInfos();
        downloadInfos = new ArrayList<DownloadObserverInfo>();
        if (downloadList != null && !downloadList.isEmpty()) {
            Collections.sort(downloadList, infoComparator);
            for (DownloadObserverInfo info : downloadList) {

                // Wifi-only items are hidden, except for TYPE_AITALK_SO.
                if (DownloadFlag.isOnlySupportWifi(info.getNetType()) && info.getType() != ImeDownloadConstants.TYPE_AITALK_SO) {
                    continue;
                }

                // 剔除各种不需要显示的下载项
                if (info.getType() == ImeDownloadConstants.TYPE_HOTWORD_DICTIONARY || info.getType() == ImeDownloadConstants.TYPE_SKIN_CHANGE
                        || info.getType() == ImeDownloadConstants.TYPE_SEARCH_CONFIG || info.getType() == ImeDownloadConstants.TYPE_APP_UPDATE_APPLICATION
                        || info.getType() == ImeDownloadConstants.TYPE_GET_BUNDLE || info.getType() == ImeDownloadConstants.TYPE_EXPRESSION_PICTURE) {
                    continue;
                }

                downloadInfos.add(info);
            }
        }
        if (downloadInfos == null || downloadInfos.isEmpty()) {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            LogAgent.collectStatLog("1208", 1);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
        adapter.setData(downloadInfos);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called after observer events to keep the delete dialog in line with the list. With a pending
     * item, the dialog is hidden when the list is non-empty and no entry shares the item's URL; an
     * empty or null list never hides it. With no pending item, a showing dialog is hidden once the
     * list has entries.
     */
    void checkDeleteDialog() {
        DownloadObserverInfo infoA = null;
        if (pendingInfo != null) {

            if (downloadInfos != null && !downloadInfos.isEmpty()) {
                for (DownloadObserverInfo info : downloadInfos) {
                    if (info.getUrl().equals(pendingInfo.getUrl())) {
                        infoA = info;
                        break;
                    }
                }
            }

            boolean needHidden = false;

            if (downloadInfos != null && !downloadInfos.isEmpty()) {
                if (infoA == null) {
                    // 自己不在队列中，那就隐藏
                    needHidden = true;
                } else {
                    if (DownloadStatus.isStatusStopped(infoA.getStatus())
                            != DownloadStatus.isStatusStopped(infoA.getStatus())) {
                        needHidden = true;
                    }
                }
            }

            if (needHidden && deleteDialog != null) {
                deleteDialog.dismiss();
                deleteDialog = null;
            }

        } else {
            if (deleteDialog != null && deleteDialog.isShowing()) {
                if (downloadInfos != null && !downloadInfos.isEmpty()) {
                    deleteDialog.dismiss();
                    deleteDialog = null;
                }
            }
        }
    }

}
