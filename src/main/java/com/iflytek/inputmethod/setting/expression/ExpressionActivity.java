/*
 * Runs a screen that lists expression packs in one of three modes, held in viewMode: 1 shows
 * allList, 0 shows availableList for management, and 2 multi-selects from availableList.
 * ExpressionDataLoader fetches the data and keeps the lists; onResult forwards each operation
 * outcome to it and then posts message 3 to resultHandler. Static helpers such as onDataLoaded
 * take the activity as a parameter, copy the loader's lists into allList and availableList, and
 * choose which list the adapter shows. The install callbacks and the SelectionListener methods
 * edit the same shared lists and selectedList, then bring the adapter and the action button back
 * into step.
 */
package com.iflytek.inputmethod.setting.expression;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.business.operation.BlcController;
import com.iflytek.business.operation.impl.OperationManager;
import com.iflytek.business.operation.interfaces.OperationInfo;
import com.iflytek.business.operation.listener.OnOperationResultListener;
import com.iflytek.cache.entity.CacheData;
import com.iflytek.cache.entity.ExpressionInfoCacheData;
import com.iflytek.cache.manager.CacheManager;
import com.iflytek.cache.table.ExpressionCache;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.constants.InstallPaths;
import com.iflytek.inputmethod.download.DownloadListener;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.process.interfaces.DialogHandler;
import com.iflytek.inputmethod.setting.basic.LoadingPopup;
import com.iflytek.inputmethod.setting.expression.DragListener;
import com.iflytek.inputmethod.setting.base.list.dslv.DragSortListView;
import com.iflytek.inputmethod.setting.SettingPrefs;
import com.iflytek.logcollection.IFlyLogger;
import com.iflytek.thread.WorkTask;
import com.iflytek.thread.WorkThreadManager;
import com.iflytek.util.DialogBuilder;
import com.iflytek.util.DisplayUtils;
import com.iflytek.util.FileUtils;
import com.iflytek.util.TypePopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 表情管理界面
 */
public class ExpressionActivity extends Activity implements
        View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener,
        OnOperationResultListener, DownloadListener, DialogHandler,
        ViewStateListener, SelectionListener {

    /**
     * 更新缓存时的同步锁
     */
    public static final Byte LOCK_TOKEN = new Byte((byte) 1);
    /** 是否允许发起远端刷新 */
    public static boolean loadEnabled = true;
    // 主要控件
    /** 主界面角标按钮 */
    Button actionButton;
    /** 导入按钮 */
    Button importButton;
    /** 标题 */
    TextView titleText;
    /** 主界面显示内容的ListView */
    private ListView listView;

    /**
     * Created with the instance and attached to the DragSortListView in onCreate, so the list's
     * drag callbacks reach ExpressionDragListener, which holds a reference back to this activity.
     */
    private DragListener dragListener = new ExpressionDragListener(this);
    /** 多选提示 */
    private TextView selectHintView;
    /** 全选 */
    Button selectAllButton;
    /** 确定 */
    Button confirmButton;
    /** 多选底部栏 */
    private View hintLayout;

    /** 表情列表 */
    ArrayList allList;
    /** 已选择的表情 */
    List selectedList;

    // 逻辑部分
    ExpressionAdapter adapter;
    /**
     * Replaced with a new ExpressionLoadTask(this, 0) each time multi-select mode is left through
     * the cancel button, the back key or onStop, and run in the worker pool; an earlier task is
     * not reused.
     */
    private WorkTask loadTask;
    /** 加载提示 */
    private LoadingPopup loadingDialog = null;
    /** 进度对话框 */
    protected Dialog progressDialog;

    /** 主界面底部提示view */
    LinearLayout tipLayout;

    /** 访问状态 */
    int loadState = -1;
    /**
     * Starts true, and onDataLoaded sets it to false when ProcessManager reports no network; no
     * method of this class sets it back to true, so from then on onDataLoaded picks the offline
     * toast in load state 0.
     */
    boolean networkOk = true;

    /** 加载中/出错时显示的layout */
    private LinearLayout statusLayout;
    /** 访问进度条 */
    private ProgressBar progressBar;
    /**
     * Text inside statusLayout: showLoading and showError each set their own string resource here.
     */
    private TextView statusText;
    /**
     * Shown only by showError and hidden by showLoading, which lets the user tell a failed load
     * from one that is still running.
     */
    private ImageView statusIcon;
    /** 管理模式下显示的表情列表 */
    ArrayList availableList;
    /** 如果true，则需要刷新列表 */
    private boolean needsRefresh = false;

    /** 配置表情类 */
    ExpressionManagerImp expressionManager;
    /** 主界面表情父窗口LinearLayout */
    private LinearLayout contentLayout;

    /** 弹出提示的内容view */
    View popupView;
    /**
     * Built lazily by showPopupTip and reused on later calls; an item click, the import button and
     * onStop all dismiss it.
     */
    TypePopupWindow popupWindow;
    // 全局状态
    /** 主界面当前显示的是表情列表还是可更新列表 1-all 0-available 2-选择模式 */
    int viewMode = 1;
    /** 是否全选，true-全选，false-取消全选 */
    boolean selectAll = false;
    /**
     * Read together with the SettingPrefs tip flag in onDataLoaded, which clears it once it has
     * been used; no other method of this class reads it.
     */
    boolean pendingUpdate = false;

    // 参数
    /** 最小版本 */
    private int minVersion;
    /** 环境参数 */
    private String environment;
    /** assets表情id */
    String assetsId;

    /** 界面所需数据 */
    ExpressionDataLoader dataLoader;

    // 其他
    private BlcController blcController;
    /**
     * Obtained lazily from blcController in onCreate and onNewIntent and passed to every
     * dataLoader.load or reload call.
     */
    private OperationManager operationManager;
    /**
     * Passed into each DisplayUtils.showToastTip call and replaced by that call's return value, so
     * the helper always gets the last Toast it returned.
     */
    Toast toast;
    /**
     * Registered in onCreate and unregistered in onDestroy; these two calls must stay paired,
     * because Android throws IllegalArgumentException when a receiver that was never registered is
     * unregistered.
     */
    private BroadcastReceiver downloadReceiver = new DownloadReceiver(this);
    /**
     * Gets message 0 three seconds after the popup tip is shown and message 1 1500 ms after a load
     * that had a pending tip; an item click, the import button and onStop remove both.
     */
    Handler uiHandler = new UiHandler(this);
    /**
     * Gets message 3 from onResult once for each operation result; onStop drops any message 3 that
     * has not yet been handled.
     */
    private Handler resultHandler = new ResultHandler(this);
    /**
     * Gets message 0 200 ms after the confirm button opens progressDialog; onStop removes it if it
     * is still pending.
     */
    private Handler dialogHandler = new ProgressHandler(this);
    /**
     * Run in the worker pool from onCreate only when SettingPrefs reports a pending expression
     * tip.
     */
    private WorkTask initTask = new InitTask(this);

    /**
     * 在导入按钮下方显示弹出提示，3秒后隐藏
     */
    static void showPopupTip(ExpressionActivity activity) {
        // Configured only once; later calls reuse the same window and change only whether it is
        // showing.
        if (activity.popupWindow == null) {
            activity.popupWindow = new TypePopupWindow(activity);
            activity.popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            activity.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            activity.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            activity.popupWindow.setFocusable(false);
            activity.popupWindow.setOutsideTouchable(true);
            // The animation style is passed as a raw resource id.
            activity.popupWindow.setAnimationStyle(2131492872);
            activity.popupWindow.setContentView(activity.popupView);
            activity.popupWindow.setClippingEnabled(false);
            activity.popupWindow.setBackgroundDrawable(null);
        }
        // The isShowing guard keeps repeated calls from showing the window again or queuing
        // another delayed message 0 while it is already up.
        if (!activity.popupWindow.isShowing()) {
            // Anchored below the import button and moved up by 20 pixels so it sits close to the
            // button.
            activity.popupWindow.showAsDropDown(activity.importButton, 0, -20);
            // Queues message 0 on uiHandler for 3000 ms later; if the user clicks an item, presses
            // import or the activity stops first, the message is removed.
            activity.uiHandler.sendEmptyMessageDelayed(0, 3000L);
        }
    }

    /**
     * 数据加载完成后刷新界面
     */
    static void onDataLoaded(ExpressionActivity activity) {
        boolean showTip = false;
        // The loader's lists are read first because everything below uses them. The adapter shows
        // allList in mode 1 and availableList in modes 0 and 2.
        activity.availableList = activity.dataLoader.getAvailableList();
        activity.allList = activity.dataLoader.getAllList();
        if (activity.viewMode == 1) {
            activity.adapter.setItems(activity.allList);
        } else {
            activity.adapter.setItems(activity.availableList);
        }
        // The adapter always gets the full list as its all-items list, whatever the mode.
        activity.adapter.setAllItems(activity.allList);
        activity.adapter.notifyDataSetChanged();

        // loadState is whatever the loader last passed to setLoadState. States 0, 2 and 4 get
        // their own handling, and any other value just reveals the list. For example, state 0 with
        // an empty allList calls showError but still enables the action button; the availableList
        // check below then settles the button's final state.
        switch (activity.loadState) {
            case 0:
                if (activity.allList != null && !activity.allList.isEmpty()) {
                    activity.showList();
                } else {
                    activity.showError();
                }
                activity.actionButton.setVisibility(View.VISIBLE);
                activity.actionButton.setEnabled(true);
                activity.actionButton.setClickable(true);
                // Only the false case is recorded here; it decides which of the two toasts state 0
                // shows.
                if (!ProcessManager.getInstance().isNetworkAvailable(activity)) {
                    activity.networkOk = false;
                }
                if (activity.networkOk) {
                    activity.toast = DisplayUtils.showToastTip(activity, activity.toast, 2131427973);
                    break;
                }
                activity.toast = DisplayUtils.showToastTip(activity, activity.toast, 2131427951);
                break;
            // State 2 always shows the list and hides the action button, though the availableList
            // check below can show the button again.
            case 2:
                activity.showList();
                activity.actionButton.setVisibility(View.INVISIBLE);
                activity.actionButton.setEnabled(false);
                activity.actionButton.setClickable(false);
                break;
            // State 4 behaves like state 2 when allList has entries, and shows the retry error
            // view when allList is null or empty.
            case 4:
                if (activity.allList != null && !activity.allList.isEmpty()) {
                    activity.showList();
                    activity.actionButton.setVisibility(View.INVISIBLE);
                    activity.actionButton.setEnabled(false);
                    activity.actionButton.setClickable(false);
                    break;
                }
                activity.showError();
                break;
            default:
                activity.showList();
                break;
        }

        // This final check overrides the switch, so the button's state depends only on
        // availableList. For example, loadState 2 hides the button, but with three available
        // entries it becomes visible and clickable again here.
        if (activity.availableList != null && !activity.availableList.isEmpty()) {
            activity.actionButton.setVisibility(View.VISIBLE);
            activity.actionButton.setEnabled(true);
            activity.actionButton.setClickable(true);
        } else {
            activity.actionButton.setVisibility(View.INVISIBLE);
            activity.actionButton.setEnabled(false);
            activity.actionButton.setClickable(false);
        }

        // Any bottom tip left over from before the load is hidden.
        if (activity.tipLayout.getVisibility() == View.VISIBLE) {
            activity.tipLayout.setVisibility(View.GONE);
        }

        // Mode 1 gets one title and button label; modes 0 and 2 share the other pair.
        if (activity.viewMode == 1) {
            activity.titleText.setText(2131428620);
            activity.actionButton.setText(2131428622);
        } else {
            activity.titleText.setText(2131428621);
            activity.actionButton.setText(2131428625);
        }

        // The stored tip flag is cleared in both branches, so it is used up on the first load. The
        // delayed message 1 is queued only when the flag and pendingUpdate are both true. With the
        // flag true and pendingUpdate false, the flag is cleared and nothing is queued.
        if (SettingPrefs.isExpressionTipPending() && activity.pendingUpdate) {
            SettingPrefs.clearExpressionTipPending();
            activity.pendingUpdate = false;
            showTip = true;
        } else {
            SettingPrefs.clearExpressionTipPending();
        }
        if (showTip) {
            activity.uiHandler.sendEmptyMessageDelayed(1, 1500L);
        }
        // Allows the next refresh() call to call dataLoader.requestUpdate again, after refresh set
        // this to false when it started a request.
        loadEnabled = true;
    }

    /**
     * 处理完已选择的表情后重置多选界面
     */
    static void onBatchProcessDone(ExpressionActivity activity) {
        // Puts the adapter back on availableList, then clears the selection both in the adapter
        // and in selectedList.
        activity.adapter.setItems(activity.availableList);
        activity.adapter.setAllItems(activity.allList);
        activity.adapter.clearSelection();
        // The select-all button gets the same label it gets everywhere else when selectAll is
        // false.
        activity.selectAllButton.setText(2131428635);
        activity.adapter.setSelectAll(activity.selectAll);
        activity.selectedList.clear();
        if (!activity.selectedList.isEmpty()) {
            activity.confirmButton.setEnabled(true);
        } else {
            activity.confirmButton.setEnabled(false);
        }
        // Closes the progress dialog that the confirm button opened.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

    /**
     * 更新缓存中表情的更新时间
     */
    static void updateCacheTime(ExpressionActivity activity) {
        // The cache table is looked up by its numeric id and cast to ExpressionCache.
        ExpressionCache cacheTable = (ExpressionCache) CacheManager.getInstance(activity).getCacheTable(8);
        ArrayList<CacheData> list = new ArrayList<CacheData>();
        // Only walking availableList and stamping the cached rows happen under LOCK_TOKEN;
        // updateData runs after the lock is released.
        synchronized (LOCK_TOKEN) {
            if (activity.availableList != null && !activity.availableList.isEmpty()) {
                // Every cached row for each entry's key gets the current time in milliseconds as a
                // decimal string. The time is read once per row, so rows written in one pass can
                // differ by a few milliseconds.
                for (Iterator iterator = activity.availableList.iterator(); iterator.hasNext();) {
                    BaseExpressionSummary sum = (BaseExpressionSummary) iterator.next();
                    ArrayList<CacheData> cached = cacheTable.queryInfo(sum.getKey());
                    if (cached != null && !cached.isEmpty()) {
                        for (CacheData data : cached) {
                            ((ExpressionInfoCacheData) data).setUpdateTime(String.valueOf(System.currentTimeMillis()));
                            list.add(data);
                        }
                    }
                }
            }
        }
        // No write is made when no entry had cached rows.
        if (!list.isEmpty()) {
            cacheTable.updateData(list);
        }
    }

    /**
     * The order matters: the loader and extras first, then the operation manager, the receiver,
     * the layout, the empty lists and the adapter, and the views last, because the load at the end
     * needs all of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The loader is created first because both the load at the end of this method and the
        // static helpers read its lists.
        dataLoader = new ExpressionDataLoader(this, this);
        expressionManager = new ExpressionManagerImp(this);

        Intent intent = getIntent();
        // When an extra is missing, minVersion falls back to 0 and environment and assetsId become
        // null.
        minVersion = intent.getIntExtra("Expression_Min_Version", 0);
        environment = intent.getStringExtra("Expression_Environment");
        assetsId = intent.getStringExtra("Expression_AssetsId");

        ProcessManager manager = ProcessManager.getInstance();

        // BlcController
        if (blcController == null) {
            // The null guards matter in onNewIntent, which repeats this setup on an instance that
            // already has both objects.
            blcController = BlcController.newInstance(this, manager,
                    manager.getBlcConfig());
        }

        // operation manager
        if (operationManager == null) {
            // The activity is passed in, and its onResult forwards every operation result to
            // dataLoader.
            operationManager = blcController.obtain(this, false);
        }

        // 设置监听downloader的action
        IntentFilter filter = new IntentFilter();
        // Five download actions and one install action are listened for; the receiver that handles
        // them is DownloadReceiver.
        filter.addAction("com.iflytek.download.finished");
        filter.addAction("com.iflytek.download.error");
        filter.addAction("com.iflytek.download.stopped");
        filter.addAction("com.iflytek.download.removed");
        filter.addAction("com.iflytek.download.allremoved");
        filter.addAction("com.iflytek.download.allstopped");
        filter.addAction("com.iflytek.inputmethod.action.install_complete");

        registerReceiver(downloadReceiver, filter);

        // ui init
        setContentView(2130903060);

        // main data
        allList = new ArrayList();
        // All three lists start empty rather than null, so the adapter and the selection callbacks
        // have something to work on before the first load.
        availableList = new ArrayList();
        selectedList = new ArrayList();

        // 初始化adapter
        adapter = new ExpressionAdapter(this);
        // The adapter starts on allList for both its shown and its full list, which matches the
        // starting viewMode of 1.
        adapter.setItems(allList);
        adapter.setAllItems(allList);
        adapter.setSelectionListener(this);

        // main ui
        listView = (DragSortListView) findViewById(R.id.dragsort_lv);
        ((DragSortListView) listView).setDragListener(dragListener);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);


        // The touch listener returns false, so touches on this layout still reach its normal
        // handling.
        contentLayout = (LinearLayout) findViewById(R.id.dict_catagory);
        contentLayout.setOnTouchListener(this);

        actionButton = (Button) findViewById(R.id.feed_action);
        actionButton.setOnClickListener(this);
        // The action button stays hidden until a load or an install reports a non-empty
        // availableList.
        actionButton.setVisibility(View.INVISIBLE);
        actionButton.setEnabled(false);
        actionButton.setClickable(false);

        importButton = (Button) findViewById(R.id.import_action);
        importButton.setOnClickListener(this);
        importButton.setVisibility(View.VISIBLE);
        importButton.setEnabled(true);
        importButton.setClickable(true);

        titleText = (TextView) findViewById(R.id.category_txt);

        statusLayout = (LinearLayout) findViewById(R.id.status_layout);
        // A click on the status area retries the load, but only while showError has made it
        // clickable; showLoading makes it unclickable again.
        statusLayout.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.load_progress);
        statusText = (TextView) findViewById(R.id.status_txt);// 提示文字
        statusIcon = (ImageView) findViewById(R.id.status_icon);// 提示icon

        // 底部提示
        tipLayout = (LinearLayout) findViewById(R.id.tip_layout);

        // 弹出框内容
        popupView = LayoutInflater.from(this).inflate(
                2130903061, null);

        // 多选界面
        hintLayout = (LinearLayout) findViewById(R.id.hint_layout);
        // The hint text is shown only in multi-select mode and hidden when that mode is left.
        selectHintView = (TextView) findViewById(R.id.select_hint_txt);
        selectAllButton = (Button) findViewById(R.id.select_all_btn);
        selectAllButton.setOnClickListener(this);
        confirmButton = (Button) findViewById(R.id.select_ok_btn);
        confirmButton.setOnClickListener(this);

    
            // A load always starts here; initTask runs as well only while a tip is pending.
            showLoading();
            dataLoader.load(minVersion, environment, operationManager, assetsId);
        if (SettingPrefs.isExpressionTipPending()) {
            WorkThreadManager.executeTaskInPool(initTask);
        }
    
    }

    /**
     * 显示正在加载的提示
     */
    private void showLoading() {

        // The status area is made unclickable while loading, so a tap cannot start a second load
        // during a request.
        listView.setVisibility(View.GONE);
        statusText.setText(2131427945);
        statusLayout.setClickable(false);
        progressBar.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.GONE);

    }

    /**
     * The status area and the list are swapped only when the status area is showing. The action
     * button is enabled even if it is hidden; onDataLoaded sets its final state afterwards.
     */
    final void showList() {
        // status layout
        if (statusLayout.getVisibility() == View.VISIBLE) {
            statusLayout.setVisibility(View.GONE);
            statusLayout.setClickable(false);

            listView.setVisibility(View.VISIBLE);
          
        }

        actionButton.setEnabled(true);
        actionButton.setClickable(true);

        // loadingDialog exists only after refresh() has created it, hence the null check.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The status area is made visible just before the check, so the error text, the retry click
     * and the icon are always applied.
     */
    final void showError() {
        listView.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);

        if (statusLayout.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
            statusText.setText(2131428517);

            statusLayout.setClickable(true);

            statusIcon.setVisibility(View.VISIBLE);
        }

        actionButton.setEnabled(false);
        actionButton.setClickable(false);// 此状态角标按钮不可点击

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Only mode 1 opens the detail screen, and position indexes allList because the adapter shows
     * allList in that mode. Mode 0 ignores taps.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        if (viewMode == 1) {

            BaseExpressionSummary summary = (BaseExpressionSummary) allList
                    .get(position);

            // Request code 1000; onActivityResult rereads the lists from the loader when this
            // screen returns.
            Intent intent = new Intent(this, ExpressionDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("Expression_ItemId",
                    position);
            intent.putExtra("Expression_Summary",
                    summary);
            startActivityForResult(intent,
                    1000);

            if (popupWindow != null && popupWindow.isShowing()) { // 点击任意一项时，隐藏弹出提示
                popupWindow.dismiss();
            }

            // Pending tip messages are removed so that no tip appears over the detail screen.
            if (uiHandler != null) {
                uiHandler.removeMessages(0);
                uiHandler.removeMessages(1);
            }
        } else if (viewMode == 2) {

            // Mode 2 toggles the tapped row in the adapter; the adapter has this activity as its
            // SelectionListener.
            adapter.toggleItem(position);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Retry from the error view: the same loading view and load call that onCreate uses.
        if (id == R.id.status_layout) {
            showLoading();

            dataLoader.load(minVersion, environment, operationManager, assetsId);

        } else if (id == R.id.feed_action) {// 主界面角标按钮
            // The action button steps through the modes: 1 goes to 0, 0 goes to 2, and 2 goes back
            // to 0.
            if (viewMode == 1) {// 进入管理界面

                IFlyLogger.collect(3, "1118", 1L);

                viewMode = 0;
                titleText.setText(2131428621);

                actionButton.setText(2131428625);

                // The import button is hidden in management mode and comes back when mode 1 is
                // restored.
                importButton.setVisibility(View.INVISIBLE);

                adapter.setMode(0);
                adapter.setItems(availableList);
                adapter.setAllItems(allList);
                selectAllButton.setText(2131428635);
                selectAll = false;
                adapter.setSelectAll(selectAll);
                adapter.notifyDataSetChanged();
                listView.invalidate();

                // If an earlier failed load left the error view up, entering management mode still
                // reveals the list.
                if (statusLayout.getVisibility() == View.VISIBLE) {
                    statusLayout.setVisibility(View.GONE);
                    statusLayout.setClickable(false);
                    listView.setVisibility(View.VISIBLE);

                }

            } else if (viewMode == 0) {// 进入多选界面

                IFlyLogger.collect(3, "1119", 1L);


                viewMode = 2;
                titleText.setText(2131428621);
                actionButton.setText(2131428626);
                selectHintView.setVisibility(View.VISIBLE);
                adapter.setMode(2);
                adapter.setItems(availableList);
                adapter.setAllItems(allList);
                // Entering multi-select always starts with an empty selection, so the confirm
                // button starts disabled.
                selectedList.clear();
                selectAll = false;
                selectAllButton.setText(2131428635);
                adapter.setSelectAll(selectAll);
                adapter.notifyDataSetChanged();
                listView.invalidate();

                if (selectedList.isEmpty()) {// 没有选择时，确定按钮不可用
                    confirmButton.setEnabled(false);
                }
                if (hintLayout != null
                        && hintLayout.getVisibility() != View.VISIBLE) {
                    hintLayout.setVisibility(View.VISIBLE);
                }

            } else {// 多选界面-取消，退回管理界面
                // Cancelling multi-select resets the adapter to availableList, hides the bottom
                // bar and starts a fresh ExpressionLoadTask(this, 0); the back key and onStop do
                // the same when leaving mode 2.
                viewMode = 0;
                titleText.setText(2131428621);
                actionButton.setText(2131428625);
                selectHintView.setVisibility(View.GONE);
                adapter.setMode(0);
                adapter.setItems(availableList);
                adapter.setAllItems(allList);
                selectAll = false;
                selectAllButton.setText(2131428635);
                adapter.setSelectAll(selectAll);
                adapter.notifyDataSetChanged();
                listView.invalidate();
                hideHintView();
                loadTask = new ExpressionLoadTask(this, (byte) 0);
                WorkThreadManager.executeTaskInPool(loadTask);

            }
        } else if (id == R.id.import_action) {// 导入按钮

            IFlyLogger.collect(3, "1117", 1L);


            // Request code 1002; onActivityResult may reload the data and switch to management
            // mode when this screen returns.
            Intent intent = new Intent(this, ExpressionImportActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(intent, 1002);

            if (popupWindow != null && popupWindow.isShowing()) { // 点击导入时，隐藏弹出提示
                popupWindow.dismiss();
            }

            if (uiHandler != null) {
                uiHandler.removeMessages(0);
                uiHandler.removeMessages(1);
            }

        }// 底部全选
        else if (id == R.id.select_all_btn) {
            // Select-all adds each availableList entry that is not already selected, using equals.
            // For example, with availableList [A, B, C] and selectedList [B], selectedList becomes
            // [B, A, C]. Pressing again clears selectedList.
            if (!selectAll) {

                // 若之前列表中存在未勾选的项，则放入已选择列表
                if (availableList != null && !availableList.isEmpty()) {
                    for (Iterator iterator = availableList.iterator(); iterator
                            .hasNext(); ) {
                        BaseExpressionSummary sum = (BaseExpressionSummary) iterator
                                .next();
                        if (!selectedList.contains(sum)) {
                            selectedList.add(sum);
                        }
                    }
                }

                selectAll = true;
                selectAllButton.setText(2131428636);
                // 确定按钮根据是否有选项设置状态
                if (!selectedList.isEmpty()) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
                adapter.setSelectAll(selectAll);
                adapter.notifyDataSetChanged();

            } else {
                // 清空已选择列表
                selectedList.clear();
                // After clearing, selectedList is empty, so the check below disables the confirm
                // button.
                selectAll = false;
                selectAllButton.setText(2131428635);
                // 确定按钮根据是否有选项设置状态
                if (!selectedList.isEmpty()) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
                adapter.setSelectAll(selectAll);
                adapter.notifyDataSetChanged();

            }
        }// 底部确定
        else if (id == R.id.select_ok_btn) {
            // 如果没选，不弹框提示
            if (selectedList.isEmpty()) {
                // With nothing selected, no dialog is shown and no message is queued.
                return;
            }

            // The dialog is shown straight away, and dialogHandler gets message 0 200 ms later;
            // onStop removes that message and dismisses the dialog.
            progressDialog = DialogBuilder
                    .createIndeterminateProgressDlg(
                            this,
                            getString(2131428514),
                            getString(2131428515),
                            null);
            dialogHandler.sendEmptyMessageDelayed(
                    0, 200L);

            if (progressDialog != null) {
                progressDialog.show();
            }

        }

    }

    /**
     * 隐藏底部提示view
     */
    private void hideHintView() {
        // Hides the multi-select bottom bar only when it is visible; a null hintLayout is ignored.
        if (hintLayout != null && hintLayout.getVisibility() == View.VISIBLE) {
            hintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The min version and environment extras are read again, but assetsId keeps the value read in
     * onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        minVersion = intent.getIntExtra("Expression_Min_Version", 0);
        environment = intent.getStringExtra("Expression_Environment");

        ProcessManager manager = ProcessManager.getInstance();

        // BlcController
        if (blcController == null) {
            blcController = BlcController.newInstance(this, manager,
                    manager.getBlcConfig());
        }

        // operation manager
        if (operationManager == null) {
            operationManager = blcController.obtain(this, false);
        }

        // The mode-1 title is restored, and a new load begins with the loading view; viewMode
        // itself is not changed here.
        titleText.setText(2131428620);
        // UI
        if (tipLayout.getVisibility() == View.VISIBLE) {
            tipLayout.setVisibility(View.GONE);
        }
        showLoading();

        // Data
        dataLoader.load(minVersion, environment, operationManager, assetsId);
    }

    // DialogHandler
    @Override
    public final void showDialog(Context context, Dialog dialog) {
        // The dialog is shown as given; the context argument is not used.
        dialog.show();
    }

    /**
     * The other two DialogHandler callbacks do nothing.
     */
    @Override
    public final void onStartActivity(Context context, Class activity) {
    }

    @Override
    public final void onStartIntent(Context context, Intent intent) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // 更新dataLoader中的值，更新UI
        if (requestCode == 1000) {

            // When the detail screen returns, both lists are read again from the loader and the
            // adapter is set to allList.
            allList = dataLoader.getAllList();
            availableList = dataLoader.getAvailableList();

            // UI
            adapter.setItems(allList);
            adapter.notifyDataSetChanged();

            if (availableList != null && !availableList.isEmpty()) {
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(true);
                actionButton.setClickable(true);
            } else {
                actionButton.setVisibility(View.INVISIBLE);
                actionButton.setEnabled(false);
                actionButton.setClickable(false);
            }

        }// 导入界面返回时
        else if (requestCode == 1002) {

            // 返回值不为1时重新加载数据并进入管理界面
            if (resultCode != 1) {
                // RESULT_OK (-1) and RESULT_CANCELED (0) both differ from 1, so every result
                // except exactly 1 reloads the data. Only availableList is read again afterwards,
                // and allList keeps its earlier value.
                dataLoader.reload(minVersion, environment, operationManager, assetsId);
                availableList = dataLoader.getAvailableList();
                // 更新显示数据
                if (availableList != null && !availableList.isEmpty()) {
                    // When the reloaded availableList has entries, the screen switches straight
                    // into management mode with the import button hidden.
                    viewMode = 0;
                    titleText.setText(2131428621);
                    actionButton.setText(2131428625);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setEnabled(true);
                    actionButton.setClickable(true);
                    importButton.setVisibility(View.INVISIBLE);
                    adapter.setMode(0);
                    adapter.setItems(availableList);
                    adapter.setAllItems(allList);
                    selectAllButton.setText(2131428635);
                    selectAll = false;
                    adapter.setSelectAll(selectAll);
                    adapter.notifyDataSetChanged();
                    if (statusLayout.getVisibility() == View.VISIBLE) {
                        statusLayout.setVisibility(View.GONE);
                        statusLayout.setClickable(false);
                        listView.setVisibility(View.VISIBLE);

                    }

                }

            }
        }

    }

    @Override
    public void onResult(int operationType, OperationInfo info, long opTime,
            int result) {
        // The loader handles the result before message 3 is queued, so the handler sees the
        // loader's updated state.
        dataLoader.handleResult(operationType, info, result);

        resultHandler.sendEmptyMessage(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The popup is marked as destroyed before it is released.
        if (loadingDialog != null) {
            loadingDialog.setDestroyed(true);
            loadingDialog.release();
        }

        // Matches the registration made in onCreate.
        unregisterReceiver(downloadReceiver);

        if (adapter != null) {
            adapter.release();
        }

    }

    /**
     * 处理返回键，在多选界面或管理界面时退回上一级界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps out of multi-select to management, and out of management to mode 1; in mode 1
        // the key goes to Activity's default handling.
        boolean handled = false;
        // 键是BACK键,即返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 多选界面按back键退回管理界面
            if (viewMode == 2) {
                // Unlike the cancel button, this path does not set the adapter's items again; it
                // changes the mode and resets select-all, then starts the same load task.
                viewMode = 0;
                titleText.setText(2131428621);
                actionButton.setText(2131428625);
                selectHintView.setVisibility(View.GONE);
                importButton.setVisibility(View.INVISIBLE);
                adapter.setMode(0);
                selectAllButton.setText(2131428635);
                selectAll = false;
                adapter.setSelectAll(selectAll);
                adapter.notifyDataSetChanged();
                listView.invalidate();
                hideHintView();
                loadTask = new ExpressionLoadTask(this, (byte) 0);
                WorkThreadManager.executeTaskInPool(loadTask);

            } else if (viewMode == 0) {// 管理界面，按back键退回主界面

                viewMode = 1;
                titleText.setText(2131428620);
                actionButton.setText(2131428622);
                importButton.setVisibility(View.VISIBLE);
                if (tipLayout.getVisibility() == View.VISIBLE) {
                    tipLayout.setVisibility(View.GONE);
                }
                // Data
                availableList = dataLoader.getAvailableList();
                allList = dataLoader.getAllList();

                // UI
                adapter.setItems(allList);
                adapter.setAllItems(allList);

                // An empty or null allList leads to the retry error view.
                if (allList == null || allList.isEmpty()) {
                    this.showError();
                }

                if (availableList != null && !availableList.isEmpty()) {
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setEnabled(true);
                    actionButton.setClickable(true);
                } else {
                    actionButton.setVisibility(View.INVISIBLE);
                    actionButton.setEnabled(false);
                    actionButton.setClickable(false);
                }
                adapter.setMode(1);
                adapter.notifyDataSetChanged();
                listView.invalidate();
            } else {
                handled = super.onKeyDown(keyCode, event);
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the touch to contentLayout's own handling.
        return false;
    }


    /**
     * Download status callbacks are ignored.
     */
    @Override
    public final void onStatus(int taskId) {
    }

    // ViewStateListener
    @Override
    public final void setLoadState(int state) {
        // Stored for onDataLoaded, which switches on this value.
        loadState = state;
    }

    @Override
    public final void setNeedsRefresh(boolean value) {
        // refresh() does nothing unless this flag is true.
        needsRefresh = value;
    }

    @Override
    public final void refresh() {

        // The loading popup is created once, anchored to the window's decor view, and shown before
        // the network check. With no network it is dismissed at once and loadEnabled is set true
        // again. With a network, only the first call starts requestUpdate; until onDataLoaded sets
        // loadEnabled back to true, later calls only show the popup.
        if (needsRefresh) {

            // 显示提示
            if (loadingDialog == null) {
                loadingDialog = new LoadingPopup(this, getWindow()
                        .getDecorView());
            }

            loadingDialog.show(2131428632);

            ProcessManager manager = ProcessManager.getInstance();

            if (!manager.isNetworkAvailable(this)) {
                loadingDialog.dismiss();
                // UI
                toast = DisplayUtils.showToastTip(this, toast,
                        2131427951);

                loadEnabled = true;

            } else {
                // 网络可用时 loadEnabled==true刷新
                if (loadEnabled) {
                    dataLoader.requestUpdate();
                    loadEnabled = false;
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stopping in multi-select starts the same load task as leaving that mode; then the UI is
        // always forced back to mode 1.
        if (viewMode == 2) {
            loadTask = new ExpressionLoadTask(this, (byte) 0);
            WorkThreadManager.executeTaskInPool(loadTask);
        }

        viewMode = 1;

        if (titleText != null) {
            titleText.setText(2131428620);
        }
        if (actionButton != null) {
            if (availableList != null && !availableList.isEmpty()) {
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(true);
                actionButton.setClickable(true);
            } else {
                actionButton.setVisibility(View.INVISIBLE);
                actionButton.setEnabled(false);
                actionButton.setClickable(false);
            }
            actionButton.setText(2131428622);

        }

        selectHintView.setVisibility(View.GONE);
        importButton.setVisibility(View.VISIBLE);
        hideTip();

        if (adapter != null) {
            adapter.setItems(allList);
            adapter.setMode(1);
            selectAllButton.setText(2131428635);
            selectAll = false;
            adapter.setSelectAll(selectAll);
            adapter.notifyDataSetChanged();
            // Besides the mode reset, the adapter's state, loading and cache are cleared so the
            // list starts over on return.
            adapter.resetState();
            adapter.stopLoading();
            adapter.clearCache();
            listView.invalidate();
        }
        hideHintView();

        if (popupWindow != null && popupWindow.isShowing()) { // 隐藏弹出提示
            popupWindow.dismiss();
        }

        if (uiHandler != null) {
            uiHandler.removeMessages(0);
            uiHandler.removeMessages(1);
        }

        // Results already posted but not yet handled are dropped here.
        if (resultHandler != null) {
            resultHandler.removeMessages(3);
        }
        if (dialogHandler != null) {
            dialogHandler.removeMessages(0);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    @Override
    public final void onInstallFinished(String url) {
        if (allList != null) {
            for (Iterator iterator = allList.iterator(); iterator.hasNext();) {
                BaseExpressionSummary sum = (BaseExpressionSummary) iterator
                        .next();
                // Entries are matched by download URL. An entry whose status is not 7 becomes
                // status 1 and is added to availableList when no entry there has the same URL and
                // its key differs from assetsId.
                if (sum.getDownloadUrl() != null
                        && sum.getDownloadUrl().equals(url)
                        && sum.getStatus() != 7) {
                    sum.setStatus(1);
                    if (availableList != null) {
                        // i counts entries until the first URL match, so i equals the size only
                        // when there is none. For example, with two entries and no match, i ends
                        // at 2 and the entry is added; with a match at index 0, the loop breaks
                        // with i at 0 and nothing is added.
                        int i = 0;
                        for (Iterator iterator1 = availableList.iterator(); iterator1
                                .hasNext();) {
                            BaseExpressionSummary bs = (BaseExpressionSummary) iterator1
                                    .next();
                            if (bs.getDownloadUrl() != null
                                    && bs.getDownloadUrl().equals(
                                            sum.getDownloadUrl())) {
                                break;
                            }
                            i++;
                        }
                        // 不在列表中且不是assets表情时加入
                        if (i == availableList.size()
                                && !sum.getKey().equals(assetsId)) {
                            availableList.add(sum);
                        }
                    }

                } else if (sum.getDownloadUrl() != null
                        && sum.getDownloadUrl().equals(url)
                        && sum.getStatus() == 7) {// 补丁安装成功

                    // An entry with status 7 is set to 1 without being added to availableList.
                    sum.setStatus(1);

                    if (availableList != null) {

                        for (Iterator iterator1 = availableList.iterator(); iterator1
                                .hasNext();) {
                            BaseExpressionSummary bs = (BaseExpressionSummary) iterator1
                                    .next();

                            if ((bs.getKey() != null)
                                    && (sum.getKey() != null)
                                    && bs.getKey().equals(sum.getKey())) {
                                sum.getKey().equals(assetsId);
                            }
                        }

                    }
                }
            }
        }

        // UI
        if (viewMode == 1) {
            // The adapter follows the same mode rule as onDataLoaded, and the action button again
            // depends only on whether availableList has entries.
            adapter.setItems(allList);
        } else {
            adapter.setItems(availableList);

        }
        adapter.notifyDataSetChanged();

        if (availableList != null && !availableList.isEmpty()) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setEnabled(true);
            actionButton.setClickable(true);
        } else {
            actionButton.setVisibility(View.INVISIBLE);
            actionButton.setEnabled(false);
            actionButton.setClickable(false);
        }
    }

    @Override
    public final void onInstallFailed(String key) {

        // 删除失败目录
        File ungzipPath = new File(InstallPaths.EXPRESSION_DIR + File.separator + key);
        // The directory named by the key under the expression directory is deleted when it exists.
        if (ungzipPath.exists()) {
            FileUtils.deleteFile(new File(InstallPaths.EXPRESSION_DIR + File.separator + key));
        }

        if (allList != null) {
            for (Iterator iterator = allList.iterator(); iterator.hasNext();) {
                BaseExpressionSummary sum = (BaseExpressionSummary) iterator
                        .next();

                // 状态置为2
                if (sum.getKey() != null && sum.getKey().equals(key)) {
                    // Only the first entry whose key matches is updated: it shows a toast with its
                    // title and gets status 2.
                    toast = DisplayUtils.showToastTip(this, toast,
                            sum.getTitle() + "安装失败,请重新下载");
                    sum.setStatus(2);

                    if (availableList != null) {

                        for (Iterator iterator1 = availableList.iterator(); iterator1
                                .hasNext();) {
                            BaseExpressionSummary bs = (BaseExpressionSummary) iterator1
                                    .next();

                            if ((bs.getKey() != null)
                                    && (sum.getKey() != null)
                                    && bs.getKey().equals(sum.getKey())) {
                                // 从列表中移除
                                availableList.remove(bs);
                                break;
                            }
                        }

                    }

                    break;
                }
            }
        }

        // UI
        if (viewMode == 1) {
            // The adapter and the action button are brought back into step in the same way as
            // after a successful install.
            adapter.setItems(allList);
        } else {
            adapter.setItems(availableList);
        }

        adapter.notifyDataSetChanged();

        if (availableList != null && !availableList.isEmpty()) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setEnabled(true);
            actionButton.setClickable(true);
        } else {
            actionButton.setVisibility(View.INVISIBLE);
            actionButton.setEnabled(false);
            actionButton.setClickable(false);
        }

    }

    @Override
    public final void showTip() {
        // The tip is shown only from GONE; hideTip below likewise acts only when the tip is
        // VISIBLE.
        if (tipLayout.getVisibility() == View.GONE) {
            tipLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void hideTip() {
        if (tipLayout.getVisibility() == View.VISIBLE) {
            tipLayout.setVisibility(View.GONE);
        }

    }

    // SelectionListener
    @Override
    public final void selectItem(BaseExpressionSummary item) {
        // The item is added without a contains check, so select-all is set by comparing counts.
        // With three available entries, selecting A, B and C makes the sizes equal and switches
        // select-all on.
        if (selectedList != null) {
            selectedList.add(item);
            if (availableList != null
                    && selectedList.size() == availableList.size()) {// 全部选中
                selectAll = true;
                selectAllButton.setText(2131428636);
                adapter.setSelectAll(selectAll);

            }

            // 确定按钮根据是否有选项设置状态
            if (!selectedList.isEmpty()) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
        }

    }

    @Override
    public final void deselectItem(BaseExpressionSummary item) {
        // remove takes out the first equal element, and any deselection clears the select-all
        // state.
        if (selectedList != null) {
            selectedList.remove(item);
            selectAll = false;
            selectAllButton.setText(2131428635);
            adapter.setSelectAll(selectAll);
            // 确定按钮根据是否有选项设置状态
            if (!selectedList.isEmpty()) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
        }

    }

    @Override
    public final boolean isSelected(BaseExpressionSummary item) {
        // Matching is by key, unlike the equals-based contains and remove used elsewhere, so a
        // different object with the same key counts as selected.
        if (item == null) {
            return false;
        }

        if (selectedList != null && !selectedList.isEmpty()) {

            for (Iterator iterator = selectedList.iterator(); iterator
                    .hasNext();) {
                BaseExpressionSummary sum = (BaseExpressionSummary) iterator
                        .next();
                if (sum.getKey().equals(item.getKey())) {
                    return true;
                }

            }

        }

        return false;
    }

}
