/*
 * Builds the my-expressions settings page: a three-column grid of saved expression pictures plus
 * entry rows for pictures, package management and import. The constructor registers a package
 * listener, binds the main and assist process services and inflates the views. When the main
 * service connects, startLoad scans local storage on a background executor. Listener events and
 * load results are posted to the handler as numbered messages. The shown flag is set by
 * handleIntent or onNewIntent and cleared on pause, deselect and destroy; it gates adapter
 * refreshes. onDestroy removes listeners and unbinds both services.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.view.LoadWaitView;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExpressionMyPage extends BasePage implements View.OnClickListener, SubView {

    private View rootView;
    private FrameLayout emptyTipLayout;
    private GridView pictureGrid;
    private LoadWaitView loadWaitView;
    SettingViewController actionHandler;
    private ExpressionPictureAdapter adapter;
    /**
     * True while the page is on screen; refreshView only notifies the adapter when it is set.
     */
    private boolean shown;
    /** 图片表情底部tab栏 */
    RelativeLayout pictureEntry;
    /** 表情包管理底部tab栏 */
    RelativeLayout packageEntry;
    /** 导入表情底部tab栏 */
    RelativeLayout importEntry;

    /**
     * The same list instance the adapter displays, so changes appear after a refresh, and the
     * adapter's clear empties it.
     */
    ArrayList<ExpPictureData> pictures;
    List<EmojiConfigItem> packages;
    /**
     * Set by the listeners when a full picture or package load arrives; add events are ignored
     * until then.
     */
    boolean pictureLoaded = false;
    boolean packageLoaded = false;
    Handler handler;
    private ExpressionDataManager dataManager;
    ExpressionSyncHelper syncHelper;
    IMainProcess mainProcess;
    AssistProcessService assistService;
    private BundleContext bundleContext;
    /**
     * Set by LoadPicturesTask2 when it starts; startLoad will not queue another scan while it is
     * true.
     */
    boolean loading = false;
    /**
     * Makes handleIntent ask for storage permission only once between onCreate calls.
     */
    private boolean permissionRequested;
    private ExpPictureListener2 pictureListener = new ExpressionPictureListener(this);

    private EmojiConfigListener2 packageListener = new ExpressionPackageListener(this);

    private BundleServiceListener mainServiceListener = new MainServiceListener5(this);

    private BundleServiceListener assistServiceListener = new AssistServiceListener13(this);

    public ExpressionMyPage(Context context, SettingViewController actionHandler, ExpressionDataManager expDataManager,
                            BundleContext mbundleContext) {
        super(context);
        this.actionHandler = actionHandler;
        this.dataManager = expDataManager;
        this.bundleContext = mbundleContext;
        // This key must match the notify call in reloadPackages and the removal in onDestroy.
        dataManager.addEmojiListener("local_exp_package_view_my", packageListener);
        handler = new ExpPanelHandler(this);
        syncHelper = new ExpressionSyncHelper(context);
        // mainProcess and assistService stay null until the listeners' onServiceConnected
        // callbacks fill them in; the main listener also starts the load.
        mbundleContext.bindService(IMainProcess.class.getName(), mainServiceListener);
        mbundleContext.bindService(AssistProcessService.class.getName(), assistServiceListener);
        initViews();
    }

    /**
     * One Runnable is reused for every scan.
     */
    private Runnable loadTask = new LoadPicturesTask2(this);

    /**
     * Checks run in order: storage permission, SD card state, then no scan running and main
     * service connected. The first two failures post message 11, and the SD card case also shows a
     * toast; the last check just returns.
     */
    final void startLoad() {
        boolean required = hasStoragePermission();
        if (!required) {
            handler.sendEmptyMessage(11);
            return;
        }
        required = SdCardUtils.checkSDCardStatus();
        if (!required) {
            ToastUtils.show(context, context.getString(StringRes4.setting_sdcard_not_exist), true);
            handler.sendEmptyMessage(11);
            return;
        }
        if (!loading && mainProcess != null) {
            AsyncExecutor.execute(loadTask);
        }
    }

    /**
     * Compares stored items with the loaded pictures by id. It is false when the store is empty.
     * It is true when pictures is empty, when the store holds more items, or when any stored id is
     * missing from pictures. Example: store {a,b} against pictures {a,c} returns true because b is
     * not found.
     */
    final boolean hasUnsyncedPictures() {
        boolean required = false;
        ArrayList<ExpPictureItem> items = ExpressionStore.getAll();
        if (items == null || items.isEmpty()) {
            required = false;
        } else if (pictures == null || pictures.isEmpty()) {
            required = true;
        } else if (items.size() <= pictures.size()) {
            ArrayList<ExpPictureData> copy = new ArrayList<>();
            copy.addAll(pictures);
            Iterator<ExpPictureItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                ExpPictureItem item = iterator.next();
                if (findPicture(item.getId(), copy) == null) {
                    required = true;
                    break;
                }
            }
        } else {
            required = true;
        }
        return required;
    }

    /**
     * Sums item counts across categories and skips null entries; a null or empty list gives 0.
     */
    int totalCount(ArrayList<ConvertCategory> list) {
        int counts = 0;
        if (list != null && !list.isEmpty()) {
            for (ConvertCategory category : list) {
                if (category != null) {
                    counts += category.getItemCount();
                }
            }
        }
        return counts;
    }

    /**
     * Linear search on mId that returns the first match; an empty path, null or empty list, or no
     * match gives null.
     */
    private ExpPictureData findPicture(String path, ArrayList<ExpPictureData> list) {
        ExpPictureData result = null;
        if (list != null && !list.isEmpty() && !TextUtils.isEmpty(path)) {
            Iterator<ExpPictureData> iterator = list.iterator();
            while (iterator.hasNext()) {
                ExpPictureData data = iterator.next();
                if (path.equals(data.mId)) {
                    result = data;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public int getViewType() {
        return 1892;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onCreate(Intent intent) {
        // Resets per-visit flags so the next handleIntent asks for permission again.
        shown = false;
        permissionRequested = false;
    }

    /*************************************************************************************
     ******************************************初始化操作*********************************
     *************************************************************************************/

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(LayoutRes4.local_expression_my_layout, null);
        loadWaitView = new LoadWaitView(rootView);
        loadWaitView.setLoadWaitTipContent(context.getString(StringRes4.setting_waiting_button_text));
        loadWaitView.setLoadErrorTipContent(context.getString(StringRes4.setting_reload_button_text));
        loadWaitView.setOnLoadErrorClickListener(new RetryClickListener2(this));
        emptyTipLayout = rootView.findViewById(IdRes.expression_empty_tip_layout);
        pictureGrid = rootView.findViewById(IdRes.expresion_picture_grid);
        // The grid shows the tip layout whenever the adapter count is zero.
        pictureGrid.setEmptyView(emptyTipLayout);
        pictureGrid.setNumColumns(3);
        adapter = new ExpressionPictureAdapter(this, context, pictureGrid);
        pictures = new ArrayList<>();
        packages = new ArrayList<>();
        adapter.setItems(pictures);
        adapter.setColumns(3);
        pictureGrid.setAdapter(adapter);

        adapter.setSizeRatio(0.37F);
        packageEntry = rootView.findViewById(IdRes.expression_package_whole);
        packageEntry.setOnClickListener(this);
        pictureEntry = rootView.findViewById(IdRes.expression_picture_whole);
        pictureEntry.setOnClickListener(this);
        importEntry = rootView.findViewById(IdRes.expression_import_whole);
        importEntry.setOnClickListener(this);

        // 隐藏导入表情功能
        importEntry.setVisibility(View.GONE);

        if (rootView != null) {
            // Kept invisible until handleIntent or onNewIntent shows the page.
            rootView.setVisibility(View.INVISIBLE);
        }
    }

    /*************************************************************************************
     ******************************************SubView接口实现****************************
     *************************************************************************************/

    @Override
    public void onNewIntent(Intent intent,boolean isDestroy) {
        // shown is set before refreshView so the adapter notification is not skipped.
        shown = true;
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
        refreshView();
    }

    /**
     * 检查是否有读写SD卡的权限
     *
     * @return true:有权限  false:没有权限
     */
    final boolean hasStoragePermission() {
        return RequestPermissionUtil.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the code-11 result whose first permission is write-storage is handled; other
        // results are ignored.
        if (requestCode == 11
                && permissions != null && permissions.length > 0
            && permissions[0].equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
            // Only the first result is checked, and a null or empty grantResults falls to the
            // reload branch. On denial, the counter stored under 4135 is read from mainProcess and
            // written back through dataManager's main process. Each step is skipped when its
            // process is null, so a missing mainProcess restarts the count at 1.
            if (grantResults != null && grantResults.length > 0
                    && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // 权限获取失败
                int deniedTimes = 0;
                if (mainProcess != null) {
                    deniedTimes = mainProcess.getInt(4135);
                }
                ToastUtils.show(context, StringRes4.request_external_storage_permission_failed_toast_tip, false);
                if (dataManager.getMainProcess() != null) {
                    dataManager.getMainProcess().setInt(4135, ++deniedTimes);
                }
            } else {
                if (dataManager != null) {
                    // After a grant, all data is reloaded and message 3 is posted.
                    dataManager.reloadAll();
                    handler.sendEmptyMessage(3);
                }
            }
        }
    }

    /**
     * 重新拉取数据
     */
    final void reloadPackages() {
        // Message 9 acts as a 5 s timeout; onConfigListLoaded removes it if the package list
        // arrives first.
        showLoading();
        handler.sendEmptyMessageDelayed(9, 5000);
        dataManager.notifyEmojiListener("local_exp_package_view_my");
    }

    /**
     * 显示加载提示
     */
    private void showLoading() {
        loadWaitView.showLoadWaitView();
    }

    /**
     * 隐藏加载提示
     */
    final void hideLoading() {
        loadWaitView.dismissLoadWaitLayout();
    }

    /**
     * 显示加载失败提示
     */
    final void showError() {
        loadWaitView.showLoadErrorView();
    }

    @Override
    public void onPause() {
        shown = false;
    }

    @Override
    public void onDestroy() {
        // adapter.clear empties the shared pictures list. Listeners are then removed and both
        // services unbound, so callbacks stop reaching this page.
        super.onDestroy();
        shown = false;
        pictureLoaded = false;
        packageLoaded = false;
        if (adapter != null) {
            adapter.clear();
        }
        if (dataManager != null) {
            dataManager.removePictureListener("local_exp_picture_view_my");
            dataManager.removeEmojiListener("local_exp_package_view_my");
        }
        bundleContext.unBindService(mainServiceListener);
        bundleContext.unBindService(assistServiceListener);
    }

    /**
     * 过滤掉表情包，只保留表情包管理
     */
    List<EmojiConfigItem> filterPackages(List<EmojiConfigItem> src) {
        // Keeps items whose isEmoji() is false, in order. A null or empty source gives null, not
        // an empty list; a source made only of emoji items gives an empty list.
        List<EmojiConfigItem> dst = null;
        if (src != null && !src.isEmpty()) {
            dst = new ArrayList<>();
            int size = src.size();
            for (int i = 0; i < size; i++) {
                EmojiConfigItem item = src.get(i);
                if (!item.isEmoji()) {
                    dst.add(item);
                }
            }
        }
        return dst;
    }

    /*************************************************************************************
     ******************************************点击事件***********************************
     *************************************************************************************/

    @Override
    public void onClick(View v) {
        // The package row switches directly. The picture and import rows go through the storage
        // permission helper with code 8 and the stored denied count, and the callback passed in
        // does the switch.
        int id = v.getId();
        if (id == IdRes.expression_package_whole){
            LogAgent.collectOpLog("FT53011");
            actionHandler.switchTo(13568, 1, null);
        } else if (id == IdRes.expression_picture_whole) {
            LogAgent.collectOpLog("FT53012");
            // Casts context to Activity, so the page must be built with an Activity context.
            RequestPermissionHelper.requestExternalStoragePermission((Activity) context,
                    context.getString(StringRes4.request_external_storage_permission_title),
                    context.getString(StringRes4.request_external_storage_permission_again_content),
                    context.getString(StringRes4.request_permission_button_positive_text),
                    context.getString(StringRes4.request_external_storage_permission_backup_dict_again),
                    8,
                    dataManager.getMainProcess() != null ?
                            dataManager.getMainProcess().getInt(4135) : 0,
                    new PicturePermissionCallback(this));
        } else if (id == IdRes.expression_import_whole) {
            LogAgent.collectOpLog("FT53017");
            RequestPermissionHelper.requestExternalStoragePermission((Activity) context,
                    context.getString(StringRes4.request_external_storage_permission_title),
                    context.getString(StringRes4.request_external_storage_permission_backup_dict),
                    context.getString(StringRes4.request_permission_button_positive_text),
                    context.getString(StringRes4.request_external_storage_permission_backup_dict_again),
                    8,
                    dataManager.getMainProcess() != null ?
                            dataManager.getMainProcess().getInt(4135) : 0,
                    new PackagePermissionCallback(this));
        }
    }

    /*************************************************************************************
     ******************************************编辑管理***********************************
     *************************************************************************************/

    /**
     * 刷新列表
     */
    final void refreshView() {
        // The adapter refresh is skipped while hidden, but the package row's visibility always
        // follows packages.
        if (adapter != null && shown) {
            adapter.notifyDataSetChanged();
        }

        //显示表情包管理
        if (packages != null && !packages.isEmpty()) {
            packageEntry.setVisibility(View.VISIBLE);
        } else {
            packageEntry.setVisibility(View.GONE);
        }
    }

    /**
     * 删除pkg
     */
    void removePackage(String pkgKey) {
        // A null or unknown key leaves the list unchanged; removing the last package hides the
        // package row.
        if (pkgKey == null) {
            return;
        }
        int pos = indexOfPackage(pkgKey);
        if (pos >= 0 && pos < packages.size()) {
            packages.remove(pos);
            if (packages == null || packages.isEmpty()) {
                packageEntry.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 给点pkg key返回当前列表中的位置
     */
    private int indexOfPackage(String key) {
        // Returns the first index whose id equals key, or -1; key must be non-null, which
        // removePackage ensures.
        if (packages == null || packages.isEmpty()) {
            return -1;
        } else {
            int length = packages.size();
            for (int i = 0; i < length; i++) {
                if (key.equals(packages.get(i).getId())) {
                    return i;
                }
            }
            return -1;
        }
    }

    @Override
    public TitleData getTitleData() {
        return new ExpressionMyTabSpec(this);
    }

    @Override
    public void handleIntent(Intent intent) {
        // The permission request uses code 11, the code onPermissionResult checks, and is made
        // only on the first call after onCreate.
        shown = true;
        if (rootView != null && rootView.getVisibility() == View.INVISIBLE) {
            rootView.setVisibility(View.VISIBLE);
        }
        if(!permissionRequested) {
            RequestPermissionHelper.requestExternalStoragePermission((Activity) context,
                    context.getString(StringRes4.request_external_storage_permission_title),
                    context.getString(StringRes4.request_external_storage_permission_content_load_local_expression),
                    context.getString(StringRes4.request_permission_button_positive_text),
                    context.getString(StringRes4.request_external_storage_permission_again_content_load_local_expression),
                    11,
                    RunConfig.getExternalStoragePermissionDeniedTimes(), null);
            permissionRequested = true;
        }
        refreshView();
    }

    @Override
    public void onDeselected() {
        this.shown = false;
    }

}
