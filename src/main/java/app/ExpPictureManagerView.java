/*
 * Settings page that lists installed expression pictures in a three-column grid and lets the user
 * select and delete them. The constructor inflates the layout and wires the listeners. onCreate
 * registers a picture listener whose results reach ExpPictureHandler, which fills pictures and
 * checkedStates and switches between loading, the empty tip and the grid. onShow asks for storage
 * permission once per lifetime, then shows cached data or starts loading, and
 * onRequestPermissionsResult reloads on grant and counts refusals. The listener classes use the
 * package-private fields directly, and onDestroy resets them and releases the service.
 */
package app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.inputmethod.common.view.LoadWaitView;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;

import java.util.ArrayList;

/************************************************************************************
 *
 *
 * Details - 表情图片预览，管理表情图片的预览和删除等操作的视图页面
 *
 *************************************************************************************/
public class ExpPictureManagerView extends BasePage {

    /**
     * 根视图
     */
    private View rootView;

    /**
     * 空的提示界面
     */
    private LinearLayout emptyTipLayout;

    /**
     * 加载数据时的等待异步加载数据的视图
     */
    private LoadWaitView loadWaitView;

    /**
     * grid预览的视图
     */
    private GridView gridView;

    /**
     * 预览grid的适配器
     */
    ExpPictureManagerAdapter adapter;

    /**
     * 底部编辑布局
     */
    private LinearLayout bottomLayout;

    /**
     * 已安装表情图片的全选按钮
     */
    Button selectAllButton;

    /**
     * 已安装表情图片的删除按钮
     */
    Button deleteButton;

    /************表情图片的元数据列表***********************************************/
    /**
     * 表情图片的数据集合
     */
    ArrayList<ExpPictureData> pictures;

    /**
     * 表情图片的选择状态数组
     */
    boolean[] checkedStates;

    /**
     * 表情图片是否全选
     */
    boolean allSelected;

    /************************ 数据读取回调 ******************************************/

    /**
     * 获取全部的表情图片信息的回调接口
     */
    private ExpPictureListener2 loadCallback = new ExpPictureLoadCallback(this);

    /**
     * 页面回调，用于返回
     */
    SettingViewController callback;

    /**
     * handler - 消息处理器
     */
    ExpPictureHandler handler;

    /**
     *  是否已经进行权限申请
     */
    private boolean permissionRequested = false;

    /**
     * 表情图片的管理器
     */
    ExpressionDataManager expressionManager;

    /**
     * 初始化数据是否完成
     */
    boolean dataLoaded = false;

    /**
     * 构造方法
     *
     * @param context
     * @param callback
     */
    public ExpPictureManagerView(Context context, SettingViewController callback) {
        super(context);
        // Service id 36 is released with the same id in onDestroy.
        expressionManager = (ExpressionDataManager) ServiceLocator.acquireService(this.context, 36);
        this.callback = callback;
        // initViews must run first: it creates rootView, which bindListeners needs, and the
        // handler that later callbacks post to.
        initViews();
        bindListeners();
    }

    @Override
    public int getViewType() {
        return 13824;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onCreate(Intent intent) {
        // This key is also used to notify and to remove the listener, so it must stay identical in
        // every place.
        expressionManager.addPictureListener("local_exp_picture_manager_view", loadCallback);
    }

    @Override
    public void onShow(Intent intent, boolean isRetain) {
        // Asked at most once until onDestroy clears the flag. The stored refusal count is passed
        // along, 0 without a main process, and request code 11 is matched in
        // onRequestPermissionsResult.
        if (!permissionRequested) {
            RequestPermissionHelper.requestExternalStoragePermission((Activity) context,
                    context.getString(R.string.request_external_storage_permission_title),
                    context.getString(R.string.request_external_storage_permission_again_content),
                    context.getString(R.string.request_permission_button_positive_text),
                    context.getString(R.string.expression_load_failed_toast_tip), 11,
                    expressionManager.getMainProcess() == null ? 0
                            : expressionManager.getMainProcess().getInt(4135),
                    null);
            permissionRequested = true;
        }

        // The permission is checked again on each show: with it, data loads once and the cached
        // list is reused after that; without it, only the empty tip is shown.
        if (RequestPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //已经拥有该权限
            if (!dataLoaded) {
                startLoading();
            } else if (pictures == null || pictures.size() <= 0) {
                showEmptyTip();
            } else {
                showGrid();
            }
        } else { //没有权限或者是禁止的
            showEmptyTip();
        }
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting these flags lets a later onShow ask for permission and load again as if the
        // page were new.
        allSelected = false;
        permissionRequested = false;
        dataLoaded = false;
        if (pictures != null) {
            pictures.clear();
        }

        if (loadWaitView != null) {
            loadWaitView.dismissLoadWaitLayout();
        }
        if (expressionManager != null) {
            expressionManager.removePictureListener("local_exp_picture_manager_view");
        }

        if (adapter != null) {
            adapter.clear();
        }
        // Releases the service acquired in the constructor, using the same id.
        ServiceLocator.unregisterService(context, 36);
        ServiceLocator.unregisterIfIdle(context, 36, false);
    }

    /**
     * Hides the other panels and shows the spinner only when no pictures are held, so a refresh
     * while data exists keeps the grid visible.
     */
    final void showLoading() {
        if (pictures == null || pictures.isEmpty()) {
            emptyTipLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            loadWaitView.showLoadWaitView();
        }
    }

    private void bindListeners() {
        if (rootView != null) {
            ((ImageView) rootView.findViewById(R.id.common_back_image_view)).setOnClickListener(new BackClickListener8(this));
            ((TextView) rootView.findViewById(R.id.common_title_text_view))
                    .setText(context.getString(R.string.exp_picture_manager));
        }
    }

    private void initViews() {
        // Inflated with no parent; the page hands rootView out through getView for its host to
        // attach.
        rootView = LayoutInflater.from(context).inflate(LayoutRes4.setting_expression_picture_manager_view, null);
        emptyTipLayout = (LinearLayout) rootView.findViewById(R.id.expression_picture_manager_empty_tip_layout);
        gridView = (GridView) rootView.findViewById(R.id.setting_expresion_picture_manager_grid);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.setting_expresion_picture_manager_layout_bottom);
        loadWaitView = new LoadWaitView((LinearLayout) rootView.findViewById(R.id.common_wait_layout));
        loadWaitView.setLoadWaitTipContent(context.getString(R.string.setting_waiting_button_text));
        loadWaitView.setLoadErrorTipContent(context.getString(R.string.setting_reload_button_text));
        // The spinner stays visible from construction until showGrid or showEmptyTip dismisses it.
        loadWaitView.showLoadWaitView();
        // The grid and the adapter both use 3 columns; keep the two counts equal when changing
        // either.
        gridView.setNumColumns(3);
        adapter = new ExpPictureManagerAdapter(context, gridView);
        adapter.setColumns(3);
        adapter.setSizeRatio(0.37f);
        adapter.setSelectionListener(new PictureSelectionListener(this));
        gridView.setAdapter(adapter);
        selectAllButton = (Button) rootView.findViewById(R.id.exp_picture_manager_allselect);
        selectAllButton.setOnClickListener(new SelectAllClickListener(this));
        deleteButton = (Button) rootView.findViewById(R.id.exp_picture_manager_delete);
        // Delete starts disabled and is enabled only by a selection.
        deleteButton.setEnabled(false);
        deleteButton.setOnClickListener(new DeleteClickListener2(this));
        // The handler binds to the looper of the thread that builds the page, so callbacks posted
        // from other threads update the views there.
        handler = new ExpPictureHandler(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] grantedPermissions, int[] grantResults) {
        // Only request code 11 from onShow is handled; the loop stops at the storage permission
        // entry and skips all others.
        if (requestCode == 11 && null != grantedPermissions) {
            for (int i = 0; i < grantedPermissions.length; i++) {
                if (grantedPermissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        //已授权，重新加载表情图片
                        if (expressionManager != null) {
                            // On grant, pictures are reloaded, the listener is notified and the
                            // spinner message is posted; this path schedules no timeout.
                            expressionManager.reloadEmojiPictures();
                            expressionManager.notifyPictureListener("local_exp_picture_manager_view");
                            handler.sendEmptyMessage(3);
                        }
                    } else {
                        //记录权限被拒绝的次数
                        int times = expressionManager.getMainProcess() == null ? 0
                                : expressionManager.getMainProcess().getInt(4135);
                        handler.sendMessage(handler.obtainMessage(4,
                                context.getString(R.string.request_external_storage_permission_failed_toast_tip)));
                        if (expressionManager.getMainProcess() != null) {
                            expressionManager.getMainProcess().setInt(4135, times + 1);
                        }
                    }
                    break;
                } else {
                    continue;
                }
            }
        }

    }

    /**
     * 开始加载表情图片
     */
    final void startLoading() {
        // Shows the spinner, schedules message 2 as a ten-second timeout, then asks the manager to
        // notify this listener; a removal callback cancels the timeout.
        handler.sendEmptyMessage(3);
        handler.sendMessageDelayed(handler.obtainMessage(2), 10 * 1000);
        expressionManager.notifyPictureListener("local_exp_picture_manager_view");
    }

    /**
     * 显示空的提示界面
     */
    final void showEmptyTip() {
        loadWaitView.dismissLoadWaitLayout();
        bottomLayout.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
        emptyTipLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示grid视图
     */
    final void showGrid() {
        loadWaitView.dismissLoadWaitLayout();
        emptyTipLayout.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        // Passes the pictures list to the adapter each time the grid is shown, so the adapter gets
        // the latest contents.
        adapter.setPictures(pictures);
    }
}
