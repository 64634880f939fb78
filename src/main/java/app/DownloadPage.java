/*
 * Shows the downloads known to a download helper in two lists: a normal list with per-row action
 * buttons and a manager list where rows are flagged for batch deletion. The constructor binds the
 * assist service, but bindDownloadHelper does nothing until assistService is set and the page is
 * visible; it then builds a fresh helper, registers one callback for the observed types and calls
 * refreshList. refreshList rebuilds downloadInfos as a sorted, filtered snapshot. The listener
 * classes and this page share downloadInfos, selectedFlags, selectedCount, selectedInfo and
 * dialog, matching flags to entries by index. onDestroy closes dialogs, drops the icon cache,
 * unbinds the service and destroys the helper.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PackageUtils;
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
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DownloadPage extends BasePage implements View.OnClickListener, DownloadTouchListener {
    /**
     * Bottom bar holding the select-all and delete buttons, made visible only while the manager
     * list is shown.
     */
    LinearLayout editPanel;
    private TextView titleText;
    private ImageView backImage;
    /**
     * Header button that toggles edit mode; its label switches between the manage and finish
     * texts, and refreshList disables it when there is nothing to manage.
     */
    TextView manageText;
    ListView downloadListView;
    ListView managerListView;
    /**
     * Snapshot rebuilt as a new list on every refreshList, so an index into it is only meaningful
     * until the next refresh; selectedFlags is indexed the same way.
     */
    ArrayList<DownloadObserverInfo> downloadInfos;
    DownloadHelper downloadHelper;

    AssistProcessService assistService;
    /**
     * Sorts newest first by last download time, applied before filtering in refreshList.
     */
    private final Comparator<DownloadObserverInfo> timeComparator = new TimeComparator(this);
    Button selectAllButton;
    Button deleteButton;
    DownloadListAdapter normalAdapter;
    DownloadListAdapter managerAdapter;
    RelativeLayout emptyLayout;
    /**
     * The single callback registered for every observed download type in bindObservers.
     */
    private final DownloadTaskCallBack downloadCallback = new DownloadCallback2(this);
    /**
     * The same instance is passed to bindService in the constructor and to unBindService in
     * onDestroy, which is what lets the unbind match the bind.
     */
    private final BundleServiceListener serviceListener = new DownloadPageServiceListener(this);
    /**
     * Maps a downloaded file's path to a soft reference to its icon; created lazily by cacheIcon
     * and nulled in onDestroy. The system may reclaim a soft-referenced drawable, so a hit on the
     * key can still yield null.
     */
    private HashMap<String, SoftReference<Drawable>> iconCache;
    private int selectedIndex = -1;
    /**
     * Set in onCreate and onShow, cleared in onHide; bindDownloadHelper refuses to work while it
     * is false.
     */
    private boolean visible;

    private Button toSeeButton;
    private TextView emptyText;

    private SettingViewController hostCallback;
    private BundleContext bundleContext;
    View rootView;
    /**
     * One flag per downloadInfos entry while in edit mode; enterEditMode sizes it to the current
     * entry count.
     */
    boolean[] selectedFlags;
    /**
     * Count of flags set to true, kept in step by select-all and reset to 0 after a batch delete
     * and on entering edit mode.
     */
    int selectedCount;
    /**
     * The one delete confirmation dialog; callers create a new one only when this is null or not
     * showing, so two confirmations never stack.
     */
    Dialog dialog;

    /**
     * Entry the open delete dialog refers to; DismissClearListener sets it back to null when the
     * dialog closes.
     */
    DownloadObserverInfo selectedInfo;

    private Dialog otherDialog;

    public DownloadPage(Context context, SettingViewController viewController,
            BundleContext ctx) {
        super(context);
        hostCallback = viewController;
        bundleContext = ctx;
        // Binding starts before onCreate, so the service may arrive before the views exist;
        // bindDownloadHelper checks both visible and assistService before touching them.
        bundleContext.bindService(AssistProcessService.class.getName(), serviceListener);
    }

    @Override
    public int getViewType() {
        // The same value is sent as the view_source extra by forwardToHost and by the plugin
        // intent.
        return 7680;
    }

    @Override
    public void onShow(Intent intent, boolean isRestoring) {
        visible = true;
        // Rebinds on each show, so the helper and the list are rebuilt every time the page comes
        // back.
        bindDownloadHelper();
    }

    @Override
    public void onHide() {
        visible = false;
        if (downloadHelper != null) {
            // Reverses the changeAllVisibility(false) call made when the helper is bound.
            downloadHelper.changeAllVisibility(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dialogs are closed before the helper is destroyed, so no dialog stays open over a page
        // whose helper is gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (otherDialog != null && otherDialog.isShowing()) {
            otherDialog.dismiss();
        }

        if (iconCache != null) {
            iconCache.clear();
            iconCache = null;
        }

        bundleContext.unBindService(serviceListener);
        destroyHelper();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onCreate(Intent intent) {
        OplusGlobalColorUtil.applyThemeOverlays(context);
        visible = true;

        rootView = LayoutInflater.from(context).inflate(R.layout.browser_download_activity, null);

        titleText = rootView.findViewById(R.id.common_title_text_view);
        titleText.setVisibility(View.GONE);

        backImage = rootView.findViewById(R.id.common_back_image_view);
        backImage.setVisibility(View.GONE);

        manageText = rootView.findViewById(R.id.common_manager_button);
        manageText.setVisibility(View.VISIBLE);
        selectAllButton = rootView.findViewById(R.id.edit_select_all);
        deleteButton = rootView.findViewById(R.id.delete);
        selectAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        editPanel = rootView.findViewById(R.id.edit_panel);
        manageText.setText(StringRes4.manage_text);
        manageText.setOnClickListener(new ManageClickListener(this));
        downloadListView = rootView.findViewById(R.id.browser_download_listview);

        downloadListView.setOnItemLongClickListener(new ItemLongClickListener(this));
        managerListView = rootView.findViewById(R.id.download_manager_listview);
        ViewGroup.LayoutParams params = managerListView.getLayoutParams();
        // Manager list height equals the screen height minus 101 dp converted to pixels minus the
        // status bar. Example: a 2400 px screen, 303 px for the dp value and a 90 px status bar
        // give 2007 px.
        params.height = DisplayUtils.getScreenHeight(
                context) - ConvertUtils.convertDipOrPx(context, 101) - DisplayUtils.getStatusBarHeight(
                context);
        if (Logging.isDebugLogging()) {
            Logging.d("DownloadMgrView", "ScreenHeight:" + DisplayUtils.getScreenHeight(
                    context) + ",StatusBarHeight：" + DisplayUtils.getStatusBarHeight(context));
        }

        // The manager list stays hidden until enterEditMode shows it.
        managerListView.setVisibility(View.GONE);
        // The boolean selects the manager variant; both adapters send row touches back to
        // onDownloadTouch on this page.
        normalAdapter = new DownloadListAdapter(this, false);
        normalAdapter.setItemListener(this);
        managerAdapter = new DownloadListAdapter(this, true);
        managerAdapter.setItemListener(this);
        emptyLayout = rootView.findViewById(R.id.download_nothing_layout);
        // Hidden until refreshList finds no entries to show.
        emptyLayout.setVisibility(View.GONE);
        toSeeButton = emptyLayout.findViewById(R.id.download_tosee_button);
        toSeeButton.setBackground(OplusGlobalColorUtil.tintDrawable(context,
                context.getResources().getDrawable(ResourceIds3.download_tosee_btn)));
        toSeeButton.setOnClickListener(this);
        emptyText = emptyLayout.findViewById(R.id.download_nothing_tosee_text);
        downloadListView.setAdapter(normalAdapter);
        managerListView.setAdapter(managerAdapter);

        managerListView.setOnItemClickListener(new ItemClickListener3(this));
    }

    /**
     * Toggles edit mode. With no entries it returns without changing anything. Otherwise it either
     * shows the manager list with every selection cleared, or shows the normal list and leaves
     * edit mode.
     */
    final void enterEditMode() {
        if (downloadInfos == null || downloadInfos.isEmpty()) {
            return;
        }
        int count = downloadInfos.size();
        if (count <= 0) {
            return;
        }

        if (managerListView.getVisibility() == View.GONE) {
            managerListView.setVisibility(View.VISIBLE);
            editPanel.setVisibility(View.VISIBLE);
            downloadListView.setVisibility(View.GONE);
            manageText.setText(StringRes4.finish_text);
            selectAllButton.setText(StringRes4.allselect);

            // The flags are reallocated only when the entry count changed, so each index keeps
            // pointing at its entry. Example: 3 flags and 5 entries give a new boolean[5]; 5 flags
            // and 5 entries are just cleared.
            if (selectedFlags == null || selectedFlags.length != count) {
                selectedFlags = null;
                selectedFlags = new boolean[count];
            } else {
                Arrays.fill(selectedFlags, false);
            }

            selectedCount = 0;
            managerAdapter.notifyDataSetChanged();
            // Nothing is selected yet, so delete starts out disabled.
            deleteButton.setEnabled(false);
        } else if (managerListView.getVisibility() == View.VISIBLE) {
            downloadListView.setVisibility(View.VISIBLE);
            exitEditMode();
        }
    }

    /**
     * Used by the redownload button and for stopped or failed entries whose isRange() is false.
     */
    private void restartDownload(DownloadObserverInfo info) {
        // A running task is skipped, so restart is never issued for an entry in that state.
        if (info.getStatus() == DownloadStatus.STATUS_RUNNING) {
            return;
        }

        downloadHelper.restart(info.getUrl());
    }

    /**
     * Used instead of a restart for stopped or failed entries whose isRange() is true.
     */
    private void resumeDownload(DownloadObserverInfo info) {
        downloadHelper.resume(info.getUrl());
    }

    private void stopDownload(DownloadObserverInfo info) {
        downloadHelper.stop(info.getUrl());
    }

    /**
     * Opens the single-entry delete confirmation. Confirming runs DeleteItemListener with this
     * info, cancel dismisses the dialog, and any dismissal clears selectedInfo. The index argument
     * is not used here.
     */
    void showDeleteDialog(DownloadObserverInfo info, int index) {
        selectedInfo = info;
        if (dialog == null || !dialog.isShowing()) {
            dialog = OplusDialogUtils.createOplusBottomAlertDialogForDelete(context,
                    0,
                    context.getString(StringRes4.download_delete_content),
                    context.getString(StringRes4.download_item_action_delete), new DeleteItemListener(
                            this, info), context.getString(StringRes4.button_text_cancel),
                    new CancelClickListener4(this));

            dialog.show();
            // The listener is attached after show(); it still runs on the later dismissal, whether
            // that comes from a button or from another method.
            dialog.setOnDismissListener(new DismissClearListener(this));
        }
    }

    /**
     * Replaces the download helper and reloads the list. It returns early until the page is
     * visible and the assist service has been set.
     */
    final void bindDownloadHelper() {
        if (!visible || assistService == null) {
            return;
        }
        // When either config value is 0, the empty state hides its text and its button, leaving
        // only the rest of emptyLayout.
        if (BlcConfig.getConfigValue("110137") == 0 || BlcConfig.getConfigValue("110026") == 0) {
            emptyText.setVisibility(View.GONE);
            toSeeButton.setVisibility(View.GONE);
        }

        // The previous helper is released before its replacement is created, because onShow calls
        // this method on every show.
        destroyHelper();
        downloadHelper = new DownloadHelperImpl(context, assistService.getDownloadHelper());

        if (downloadHelper != null) {
            downloadHelper.changeAllVisibility(false);
        }

        // Observers are registered before the first refreshList, so every change after the
        // snapshot reaches the callback.
        bindObservers();

        refreshList();
    }

    /**
     * Registers downloadCallback for each type from getALLdownloadTypes except the values 40 and
     * 37.
     */
    private void bindObservers() {
        int[] types = ImeDownloadConstants.getALLdownloadTypes();
        for (int type : types) {
            if (40 == type || 37 == type) {
                continue;
            }
            if (downloadHelper != null) {
                downloadHelper.bindObserver(type, downloadCallback);
            }
        }
    }

    /**
     * Called before a replacement helper is built and from onDestroy; the field keeps its old
     * reference afterwards.
     */
    private void destroyHelper() {
        if (downloadHelper != null) {
            downloadHelper.destory();
        }
    }

    /**
     * Rebuilds downloadInfos from the helper; the helper must be non-null here. The result is
     * sorted newest first and drops excluded types. It then switches between the list and the
     * empty state and notifies both adapters, whichever list is visible.
     */
    final void refreshList() {
        List<DownloadObserverInfo> infos = downloadHelper.getAllDownloadInfos();
        downloadInfos = new ArrayList<>();
        if (infos != null && !infos.isEmpty()) {
            // Sorts the helper's returned list in place. Example: last download times 100, 300 and
            // 200 come out as 300, 200, 100.
            Collections.sort(infos, timeComparator);
            for (DownloadObserverInfo info : infos) {
                // Hides Wi-Fi-only entries except TYPE_AITALK_SO, plus every listed type. Since && binds
                // tighter than ||, that exemption applies only to the Wi-Fi check.
                if (DownloadFlag.isOnlySupportWifi(
                        info.getNetType()) && info.getType() != ImeDownloadConstants.TYPE_AITALK_SO || info.getType() == ImeDownloadConstants.TYPE_HOTWORD_DICTIONARY
                        || info.getType() == ImeDownloadConstants.TYPE_SKIN_CHANGE || info.getType() == ImeDownloadConstants.TYPE_SEARCH_CONFIG || info.getType() == ImeDownloadConstants.TYPE_APP_UPDATE_APPLICATION || info.getType() == ImeDownloadConstants.TYPE_SEARCH_SUG_APPLICATION || info.getType() == ImeDownloadConstants.TYPE_MMP_APPLICATION
                        || info.getType() == ImeDownloadConstants.TYPE_FLOAT_RES || info.getType() == ImeDownloadConstants.TYPE_CANDIDATE_AD_WORD || info.getType() == ImeDownloadConstants.TYPE_ONLINE_SKIN_RES
                        || info.getType() == 45 || info.getType() == ImeDownloadConstants.TYPE_FAST_REPLY || info.getType() == ImeDownloadConstants.TYPE_GAME_LIST
                        || info.getType() == ImeDownloadConstants.TYPE_ONLINE_EMOTICON || info.getType() == ImeDownloadConstants.TYPE_ONLINE_CHAT_BG || info.getType() == ImeDownloadConstants.TYPE_DISTRICT_DICT_NEW
                        || info.getType() == ImeDownloadConstants.TYPE_DOWNLOAD_APP || info.getType() == ImeDownloadConstants.TYPE_ONLINE_SKIN_DIY || info.getType() == ImeDownloadConstants.TYPE_THESAURUS_PKG_BLACK || info.getType() == ImeDownloadConstants.TYPE_THESAURUS_PKG_WHITE
                        || info.getType() == ImeDownloadConstants.TYPE_GET_BUNDLE || info.getType() == ImeDownloadConstants.TYPE_EXPRESSION_PICTURE) {
                    continue;
                }
                downloadInfos.add(info);
            }
        }

        // downloadInfos was just assigned a new list, so only the empty check matters here.
        if (downloadInfos == null || downloadInfos.isEmpty()) {
            manageText.setEnabled(false);
            manageText.setTextColor(
                    rootView.getResources().getColor(R.color.expression_btn_text_disabled));
            downloadListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);

            // Counts one statistic event each time the empty state is shown.
            LogAgent.collectStatLog("1208", 1);
        } else {
            manageText.setEnabled(true);
            manageText.setTextColor(
                    rootView.getResources().getColor(R.color.expression_select_btn_text_normal));
            downloadListView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }

        normalAdapter.notifyDataSetChanged();
        managerAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the delete dialog consistent with a refreshed list. With a selected entry it looks
     * that entry up by URL and closes the dialog when the entry is gone from a non-empty list.
     * With no selection it closes a showing dialog whenever the list is non-empty. If the list is
     * empty the dialog is left open.
     */
    final void syncDeleteDialog() {
        DownloadObserverInfo info;
        if (selectedInfo != null) {
            if (downloadInfos != null && !downloadInfos.isEmpty()) {
                Iterator<DownloadObserverInfo> iterator = downloadInfos.iterator();
                // Stops at the first entry with the same URL; running out of entries leaves info
                // null.
                do {
                    if (!iterator.hasNext()) {
                        info = null;
                        break;
                    }
                    info = iterator.next();
                } while (!info.getUrl().equals(selectedInfo.getUrl()));
            } else {
                info = null;
            }

            boolean dismissDialog = false;
            if (downloadInfos != null && !downloadInfos.isEmpty()) {
                // No entry matches the selected URL, so the open dialog would refer to a download
                // that is no longer listed.
                if (info == null) {
                    dismissDialog = true;
                } else {
                    boolean oldStatus = DownloadStatus.isStatusStopped(info.getStatus());
                    boolean oldStatus1 = DownloadStatus.isStatusStopped(info.getStatus());
                    boolean newStatus = DownloadStatus.isStatusStopped(info.getStatus());
                    boolean newStatus1 = DownloadStatus.isStatusStopped(info.getStatus());
                    if (oldStatus ^ newStatus) {
                        dismissDialog = true;
                    }
                }
            }

            if (dismissDialog) {
                // dialog is nulled after dismissing, so the next request builds a new dialog
                // instead of checking this one.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        } else {
            if (dialog != null && dialog.isShowing()) {
                if (downloadInfos != null && !downloadInfos.isEmpty()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        }
    }

    /**
     * Used by getDefaultIcon to decide whether a file on disk may supply the icon.
     */
    boolean isFinished(int status) {
        return DownloadStatus.isAlreadyFinished(status);
    }

    private void logOpLog(HashMap<String,
            String> params) {
        // Null and empty maps are dropped, so only filled parameter maps are sent.
        if (params == null || params.isEmpty()) {
            return;
        }
        LogAgent.collectOpLog(params);
    }

    /**
     * Chooses a row icon: null info gives null, a few type values map to fixed resources, and
     * every other type goes to getDefaultIcon. Example: type 33 gets the lexicon icon, and type 7
     * gets the skin icon.
     */
    final Drawable getIcon(DownloadObserverInfo info) {
        int type;
        Drawable drawable = null;

        if (info == null) {
            return null;
        }

        type = info.getType();
        switch (type) {
            case 1:
            case 7:
            case 9:
                drawable = context.getResources().getDrawable(ResourceIds3.download_skin_ic);
                break;
            case 2:
            case 33:
                drawable = context.getResources().getDrawable(ResourceIds3.download_lexicon_ic);
                break;
            case 13:
                drawable = context.getResources().getDrawable(ResourceIds3.ic_offline_speech);
                break;
            case 15:
            case 22:
                drawable = context.getResources().getDrawable(ResourceIds3.download_exp_ic);
                break;
            default:
                drawable = getDefaultIcon(info);
                break;
        }

        return drawable;
    }

    /**
     * Returns null when the cache was never created, when the path has no entry, or when the soft
     * reference has been cleared.
     */
    private Drawable getCachedIcon(String filePath) {
        if (iconCache == null) {
            return null;
        }
        Drawable drawable;
        SoftReference<Drawable> ref = iconCache.get(filePath);
        if (ref == null) {
            drawable = null;
        } else {
            drawable = ref.get();
        }
        return drawable;
    }

    /**
     * Creates the map on first use and overwrites any earlier icon stored for the same path.
     */
    private void cacheIcon(String filePath, Drawable drawable) {
        if (iconCache == null) {
            iconCache = new HashMap<>();
        }
        iconCache.put(filePath, new SoftReference<>(drawable));
    }

    /**
     * Finished entries first try the cache, then the icon of the downloaded package file; only a
     * found package icon is cached. Unfinished entries, and finished ones with no package icon,
     * fall back by type to the recommend, plugin or default logo.
     */
    private Drawable getDefaultIcon(DownloadObserverInfo info) {
        Drawable drawable;
        int status = info.getStatus();

        if (isFinished(status)) {
            String path = info.getFilePath();
            drawable = getCachedIcon(path);

            if (drawable == null) {
                drawable = PackageUtils.getPackageIcon(context, info.getFilePath(), info.getMimeType());
                if (drawable != null) {
                    cacheIcon(path, drawable);
                }

                // Fallbacks match the unfinished branch below: recommend for TYPE_MMP_APPLICATION, plugin for
                // TYPE_PLUGIN, and a default logo otherwise.
                if (drawable == null) {
                    if (info.getType() == ImeDownloadConstants.TYPE_MMP_APPLICATION) {
                        drawable = context.getResources().getDrawable(ResourceIds3.download_recommend_ic);
                    } else if (info.getType() == ImeDownloadConstants.TYPE_PLUGIN) {
                        drawable = context.getResources().getDrawable(ResourceIds3.plugin_unit_ic);
                    } else {
                        drawable = context.getResources().getDrawable(ResourceIds3.def_logo);
                    }
                }
            }
        } else if (info.getType() == ImeDownloadConstants.TYPE_MMP_APPLICATION) {
            drawable = context.getResources().getDrawable(ResourceIds3.download_recommend_ic);
        } else if (info.getType() == ImeDownloadConstants.TYPE_PLUGIN) {
            drawable = context.getResources().getDrawable(ResourceIds3.plugin_unit_ic);
        } else {
            drawable = context.getResources().getDrawable(ResourceIds3.def_logo);
        }

        return drawable;
    }

    @Override
    public boolean onDownloadTouch(View view, MotionEvent event, DownloadObserverInfo info,
            int position) {
        // Highlights the row on press and clears it on cancel or release; only a release runs an
        // action. The method returns true for every event, so the touch is always consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setBackgroundColor(
                        OplusGlobalColorUtil.getThemeColor(context, context.getResources().getColor(R.color.oplus_color)));
                break;
            case MotionEvent.ACTION_CANCEL:
                view.setBackgroundColor(Color.TRANSPARENT);
                break;
            case MotionEvent.ACTION_UP:
                view.setBackgroundColor(Color.TRANSPARENT);
                long id = view.getId();
                // The redownload button restarts the task; restartDownload ignores a task that is
                // running.
                if (R.id.setting_redownload_btn == id) {
                    restartDownload(info);
                } else if (R.id.setting_downloading_btn_linearLayout == id) {
                    // The action button carries its state as a string tag, so the cast expects a
                    // String tag on that view.
                    String tag = (String) view.getTag();
                    if ("STATUS_FINISHED".equals(tag)) {
                        HashMap<String, String> logParams;
                        // A finished entry opens by type: some types switch to another host view
                        // and leave edit mode, installable types install the file, plugins open or
                        // install, and any other type offers deletion.
                        switch (info.getType()) {
                            case ImeDownloadConstants.TYPE_SKIN:
                            case ImeDownloadConstants.TYPE_THEME:
                            case ImeDownloadConstants.TYPE_LAYOUT:
                                logParams = new HashMap<>();
                                logParams.put("opcode", "FT13001");
                                logParams.put("d_local", "download");
                                logOpLog(logParams);

                                forwardToHost(1809, 1,
                                        null);
                                exitEditMode();
                                break;
                            case ImeDownloadConstants.TYPE_CLASSDICT:
                            case ImeDownloadConstants.TYPE_DISTRICT_DICT:
                                forwardToHost(1875, 1, null);
                                exitEditMode();
                                break;
                            case ImeDownloadConstants.TYPE_MMP_APPLICATION:
                                // The file is checked for existence first, so a removed package
                                // only shows a toast.
                                if (info.getFilePath() != null && new File(
                                        info.getFilePath()).exists()) {
                                    CommonSettingUtils.startInstallApp(context, info.getFilePath());
                                } else {
                                    ToastUtils.show(context, StringRes4.install_package_not_found, true);
                                }
                                break;

                            case ImeDownloadConstants.TYPE_APPLICATION:
                            case ImeDownloadConstants.TYPE_HOTWORD_DICTIONARY:
                            case ImeDownloadConstants.TYPE_RINGDIY:
                            case ImeDownloadConstants.TYPE_VERSIONUPDATE:

                                if (info.getFilePath() != null && new File(
                                        info.getFilePath()).exists()) {
                                    CommonSettingUtils.installApplication(context,
                                            info.getFilePath());
                                } else {
                                    ToastUtils.show(context, StringRes4.install_package_not_found, true);
                                }
                                break;
                            case ImeDownloadConstants.TYPE_EXPRESSION:
                                logParams = new HashMap<>();
                                logParams.put("opcode", "FT13005");
                                logParams.put("d_emoji", "download");
                                logOpLog(logParams);

                                forwardToHost(1890, 1, null);
                                exitEditMode();
                                break;
                            case ImeDownloadConstants.TYPE_EXPRESSION_PICTURE:
                                forwardToHost(1888, 1,
                                        null);
                                exitEditMode();
                                break;

                            case ImeDownloadConstants.TYPE_AITALK_SO:
                                Intent intent1 = new Intent();
                                intent1.putExtra("enter_aitalk", true);
                                // The extra is put into this intent and forwardToHost adds
                                // view_source to it, so the target view receives both extras.
                                forwardToHost(22528, 1,
                                        intent1);
                                exitEditMode();
                                break;
                            case ImeDownloadConstants.TYPE_PLUGIN:
                                // A plugin file whose path does not end in ".apk" opens the plugin
                                // screen, while an ".apk" file goes to the installer. A null path
                                // goes to the else branch and shows the not-found toast.
                                if (info.getFilePath() != null && !info.getFilePath().endsWith(".apk")) {
                                    logParams = new HashMap<>();
                                    logParams.put("opcode", "FT13003");
                                    logParams.put("d_plus", "download");
                                    logOpLog(logParams);

                                    Intent intent2 = new Intent();
                                    intent2.putExtra("view_source",
                                            String.valueOf(getViewType()));
                                    intent2.setClassName(context,
                                            "com.iflytek.inputmethod.plugin.view.PluginActivity");
                                    // NEW_TASK lets startActivity run from a non-Activity context;
                                    // CLEAR_TOP with SINGLE_TOP reuses an existing plugin screen
                                    // instead of stacking a new one.
                                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    context.startActivity(intent2);
                                } else {
                                    if (info.getFilePath() != null && new File(
                                            info.getFilePath()).exists()) {
                                        if (!TextUtils.isEmpty(info.getFilePath())) {
                                            CommonSettingUtils.installApplication(context,
                                                    info.getFilePath());
                                        }
                                    } else {
                                        ToastUtils.show(context,
                                                StringRes4.install_package_not_found,
                                                true);
                                    }
                                }
                                break;
                            default:
                                showDeleteDialog(info, position);
                                break;
                        }
                    } else if ("STATUS_STOPPED".equals(tag)) {
                        // Stopped and failed entries are handled the same way: range-capable tasks
                        // resume, and the rest restart from scratch.
                        if (info.isRange()) {
                            resumeDownload(info);
                        } else {
                            restartDownload(info);
                        }
                    } else if ("STATUS_ERROR".equals(tag)) {
                        if (info.isRange()) {
                            resumeDownload(info);
                        } else {
                            restartDownload(info);
                        }
                    } else if ("STATUS_RUNNING".equals(tag)) {
                        // Tapping a running entry stops it.
                        stopDownload(info);
                    }
                }
                break;
            default:
                break;
        }
        return true;

    }

    /**
     * Switches the host to another view, always tagging the intent with this page's view type as
     * view_source. A null intent is replaced with an empty one so the tag can be added.
     */
    private void forwardToHost(int nextViewId, int flags, Intent data) {
        if (data == null) {
            data = new Intent();
        }
        data.putExtra("view_source", String.valueOf(7680));
        hostCallback.switchTo(nextViewId, flags, data);
    }

    /**
     * Hides the manager list and the edit panel and resets the label. It does not show the normal
     * list or clear selection flags; enterEditMode shows the normal list before calling this.
     */
    public void exitEditMode() {
        managerListView.setVisibility(View.GONE);
        editPanel.setVisibility(View.GONE);
        manageText.setText(StringRes4.manage_text);
    }

    @Override
    public void onClick(View v) {
        // The empty-state button picks its target from two config values. A first value other than
        // 1 gives 1824 with flag 2; otherwise a second value other than 1 gives 10241 with flag 1;
        // otherwise 1857 with flag 2. Example: values 1 and 0 lead to 10241 with flag 1.
        if (v == toSeeButton) {
            HashMap<String, String> logParams = new HashMap<>();
            logParams.put("opcode", "FT13002");
            logParams.put("d_app_main", "download");
            logOpLog(logParams);
            LogAgent.collectStatLog("1209", 1);

            int nextPage;
            int flag = 2;
            Intent nextIntent = new Intent();
            nextIntent.putExtra("bundle_come_from", "from_download_activity");
            int shopStoreConfig = BlcConfig.getConfigValue("110137");
            int managerConfig = BlcConfig.getConfigValue("110026");
            if (shopStoreConfig != 1) {
                nextPage = 1824;
            } else {
                if (managerConfig != 1) {
                    nextPage = 10241;
                    flag = 1;
                } else {
                    nextPage = 1857;
                }
            }
            forwardToHost(nextPage, flag, nextIntent);
        } else if (v == selectAllButton) {
            // ANDs every flag, so the result is true only when all entries are selected. Example:
            // [true, false] gives false, so every flag is set and selectedCount becomes 2.
            boolean allSelected = true;
            for (boolean selected : selectedFlags) {
                allSelected &= selected;
            }

            if (allSelected) {
                Arrays.fill(selectedFlags, false);
                selectedCount = 0;
                selectAllButton.setText(StringRes4.allselect);
                deleteButton.setEnabled(false);
            } else {
                Arrays.fill(selectedFlags, true);
                selectedCount = selectedFlags.length;
                selectAllButton.setText(StringRes4.cancel_allselect);
                deleteButton.setEnabled(true);
            }

            if (managerAdapter != null) {
                managerAdapter.notifyDataSetChanged();
            }

        } else if (v == deleteButton) {
            if (dialog == null || !dialog.isShowing()) {
                // selectedInfo is pointed at the first flagged entry, and BatchDeleteListener
                // later removes every flagged entry when the user confirms.
                for (int index = 0; index < downloadInfos.size(); index++) {
                    if (selectedFlags[index]) {
                        selectedInfo = downloadInfos.get(index);
                        break;
                    }
                }
                dialog = OplusDialogUtils.createOplusBottomAlertDialogForDelete(context,
                        0,
                        context.getString(StringRes4.download_mgr_delete_content),
                        context.getString(StringRes4.button_text_confirm), new BatchDeleteListener(this),
                        context.getString(StringRes4.button_text_cancel), new CancelClickListener4(this));
                dialog.show();
                dialog.setOnDismissListener(new DismissClearListener(this));
            }
        }
    }

}
