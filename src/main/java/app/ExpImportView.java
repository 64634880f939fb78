/*
 * Lists importable expressions and converts the ones the user selects. Once the main-process
 * service connects, scanTask runs on a worker, builds type-1 expression categories plus one type-2
 * group of cached pictures, and posts them to mHandler as message codes. showGroups displays them,
 * and onItemChecked and toggleSelectAll keep the selection counters in step. startConvert runs
 * convertTask on a worker, which copies checked pictures to a temp directory, then converts and
 * installs each checked expression while posting progress messages, and finally installs the
 * copied pictures. removePicture shares pendingPictures with that worker under the page's monitor,
 * and the volatile cancelled flag stops the worker between items.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.input.emoji.constants.EmojiConstants;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the click listener for both buttons, the adapter's item-checked callback and the picture
 * listener registered with emojiManager under the tag "exp_import_view".
 */
public class ExpImportView extends BasePage implements View.OnClickListener, OnItemCheckedListener, ExpPictureListener2 {

    private Button selectAllButton;
    private Button convertButton;
    private RelativeLayout convertLayout;
    private ListView listView;

    private LinearLayout waitingLayout;
    private TextView waitingTips;
    private ProgressBar progressBar;
    private TextView tipsText;
    private LinearLayout bottomLayout;

    private ConvertCategoryAdapter adapter;
    private Dialog progressDialog;
    private Dialog resultDialog;

    /** 所有数据是否已选中 */
    private boolean allSelected;
    /**
     * Number of selectable items on display, taken from the scan total or from countChecked after
     * a rebuild. updateButtons and onItemChecked treat currentCount equal to this value as "all
     * selected".
     */
    private int originalCount;
    /**
     * Running number of checked items across all groups. onItemChecked moves it by one,
     * updateButtons sets it to 0 or originalCount, and removePicture lowers it when a pending
     * picture disappears.
     */
    private int currentCount;
    /** 类型为1的分组中已选中数 */
    private int totalCount;
    /** 其他分组中已选中数 */
    private int otherCount;

    SettingViewManager mSettingViewManager;

    /**
     * Receives every background result as a numbered message. It is created in the constructor,
     * and onDestroy drops whatever is still queued.
     */
    WeakMessageHandler2 mHandler;

    /**
     * Null until the main-process service connects. startImport and startConvert return early
     * while it is null, and convertTask installs each converted expression through it.
     */
    IMainProcess mainProcess;
    AssistProcessService assistService;
    ExpressionSyncHelper importer;
    /**
     * Categories shown in the list. showGroups and handleConvertEnd replace it, and removePicture
     * prunes it in place.
     */
    ArrayList<ConvertCategory> groups;
    private View rootView;
    private BundleContext bundleContext;

    /**
     * Obtained from ServiceLocator under key 36 in the constructor; onDestroy releases the same
     * key.
     */
    ExpressionDataManager emojiManager;

    // 已添加的表情图片, 用于过滤QQ表情
    ArrayList<ExpPictureData> pictures;
    /**
     * Pictures that were copied to tempDir and still await installation. convertTask replaces the
     * list and removePicture iterates and removes from it, both while holding the page's monitor.
     */
    ArrayList<ExpPictureItem> pendingPictures;

    /**
     * Volatile because CancelListener2 writes it from a dialog callback while convertTask reads it
     * on a worker thread before and after each expression.
     */
    volatile boolean cancelled;

    /**
     * 转换成功的图片数量
     */
    int successCount;
    /**
     * 在转换过程中被删去的数量
     */
    int removedCount;
    /**
     * 存放未添加QQ表情图片的缓存文件夹路径
     */
    String tempDir;

    /**
     * 为true时可直接启动扫描流程, 否则挂起
     */
    boolean resumed = false;
    /**
     * 是否挂起的开始流程
     */
    boolean pendingStart = false;
    /**
     * 是否在扫描导入源
     */
    boolean scanning = false;
    /**
     * 是否在转换真实表情的格式
     */
    private boolean converting = false;
    /**
     * 主进程的服务监听器
     */
    private BundleServiceListener mainServiceListener = new BundleServiceListener() {

        @Override
        public void onServiceConnected(String name, Object service, int reason) {
            // A connection that arrives after destruction is ignored, so no scan starts for a page
            // that is gone.
            if (isDestroyed()) {
                return;
            }

            mainProcess = (IMainProcess) service;
            importer.setMainProcess(mainProcess);
            // One of two entry points into startImport; the other is onResume. startImport itself
            // refuses to run until mainProcess is set.
            startImport();
        }

        @Override
        public void onServiceDisconnected(String name, int reason) {
        }
    };
    /**
     * 辅进程的服务监听器
     */
    private BundleServiceListener assistServiceListener = new BundleServiceListener() {

        @Override
        public void onServiceConnected(String name, Object service, int reason) {
            if (isDestroyed()) {
                // 已进入清理阶段，忽略
                return;
            }

            assistService = (AssistProcessService) service;
        }

        @Override
        public void onServiceDisconnected(String name, int reason) {
        }
    };
    /**
     * 扫描原始导入源的任务
     */
    private Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared by the handler once the result arrives, so startImport does not
            // queue a second scan while one is running.
            scanning = true;
            // Runs on an AsyncExecutor worker, so the source scan and category building stay off
            // the UI thread.
            ArrayList<ExpressionSource> sources = LocalExpressionScanner.scan(context);
            // Without a helper no categories can be built, so the task posts message 1, the same
            // code used when nothing was found.
            if (importer == null) {
                mHandler.sendEmptyMessage(1);
                return;
            }
            ArrayList<ConvertCategory> result = importer.buildCategories(sources);
            // The picture group is appended after the expression groups, so it lists last. When
            // buildCategories returned null, a fresh list is created to hold it.
            ArrayList<ConvertCategory> qq = createQqGroup();
            if (null != qq && !qq.isEmpty()) {
                if (null == result) {
                    result = new ArrayList<ConvertCategory>();
                }
                result.addAll(qq);
            }
            // total is the sum of getItemCount over all groups. For example, groups of 3 and 5
            // items post message 2 with arg1 8 and the list as obj; a total of 0 posts message 1
            // instead.
            int total = countChecked(result);
            if (total == 0) {
                mHandler.sendEmptyMessage(1);
            } else {
                mHandler.sendMessage(mHandler.obtainMessage(2,
                    total, 0, result));
            }
        }
    };

    /*
    [-- 表情转换任务 --begin
     */
    private Runnable convertTask = new Runnable() {
        @Override
        public void run() {

            // 先再次检查一下SD卡的状态
            if (!SdCardUtils.checkSDCardStatus()) {
                // Aborts before any group is read or any file is copied.
                ToastUtils.show(context, StringRes4.exp_import_failed_sdcard_invalid, true);
                return;
            }

            ArrayList<ConvertCategory> copy = new ArrayList<ConvertCategory>();
            List<ExpPictureItem> pendingPictures = new ArrayList<ExpPictureItem>();
            int targetTotal = 0;
            // Splits the selection. Type-1 groups go whole into copy, with their checked counts
            // summed into targetTotal. Every other group contributes only its checked pictures.
            // For example, type-1 groups with 2 and 3 checked give targetTotal 5.
            for (ConvertCategory d : groups) {
                if (d.getType() == 1) {
                    copy.add(d);
                    targetTotal += d.getCheckedCount();
                } else {
                    ArrayList<ExpPictureItem> items = d.getPictures();
                    if (items != null) {
                        for (ExpPictureItem item : items) {
                            if (item.isChecked()) {
                                pendingPictures.add(item);
                            }
                        }
                    }
                }
            }

            // 加入QQ表情列表中
            ArrayList<ExpPictureItem> qqs = new ArrayList<ExpPictureItem>();
            if (!pendingPictures.isEmpty()) {
                // 准备缓存目录
                if (tempDir == null) {
                    // Resolved lazily and kept in the field; removePicture deletes this directory
                    // once no pending pictures remain.
                    tempDir = EmojiConstants.getQQImportPictureTempDir();
                }

                String name, sub, tmp;
                for (ExpPictureItem item : pendingPictures) {

                    // Plain string concatenation; no separator is inserted between the directory
                    // and the item name.
                    tmp = tempDir + item.getName();

                    // 在原文件名后添加相应格式的扩展名
                    switch (item.getFormat()) {
                        case 1:
                            sub = ".jpg";
                            break;
                        case 2:
                            sub = ".png";
                            break;
                        case 3:
                            sub = ".gif";
                            break;
                        default:
                            sub = "";
                    }
                    name = tmp + sub;

                    // 复制文件并更新图片路径
                    if (FileUtils.copyFile(item.getPath(), name, true)) {
                        item.setPath(name);
                        qqs.add(item);
                    }
                }
            }

            synchronized (ExpImportView.this) {
                // The list is published under the page's monitor because removePicture iterates
                // and edits it under the same lock on the UI thread.
                ExpImportView.this.pendingPictures = new ArrayList<ExpPictureItem>(qqs);
            }

            // Both counters restart before any progress message is sent, so the handler sees
            // counts for this run only.
            successCount = 0;
            removedCount = 0;

            // Expression conversion runs only when some type-1 group has a checked item; otherwise
            // the task goes straight to installing pictures.
            if (!copy.isEmpty() && targetTotal > 0) {
                // Cleared here so that an earlier cancel does not end this run at once.
                cancelled = false;
                mHandler.sendMessage(mHandler.obtainMessage(3, 0, 0));
                int index = 0; // 已转换数量, 按照单个表情计数
                int logIndex = 0; // 按照分组计数
                // cancelled is checked before each group and before and after each checked
                // expression. Returning early skips message 6 and the picture installs.
                for (ConvertCategory data : copy) {
                    if (cancelled) {
                        return;
                    }
                    // A skipped group still advances logIndex, so arg2 keeps matching the group's
                    // position in copy.
                    if (data.isSkipped()) {
                        logIndex++;
                        continue;
                    }
                    ArrayList<ConvertExpressionItem> items = data.getExpressions();
                    for (ConvertExpressionItem i : items) {
                        if (cancelled) {
                            return;
                        }
                        if (i.isChecked()) {
                            // index counts checked expressions whether or not they succeed. For
                            // example, with 2 checked in the first group and 1 in the second, the
                            // third expression reports arg1 3 and arg2 1.
                            index++;
                            // The same download directory is passed for both directory arguments.
                            // An empty returned path counts as a failure and posts message 4.
                            String path = importer.convertExpression(i,
                                    EmojiConstants.getSdcardExpDownloadDir(),
                                    EmojiConstants.getSdcardExpDownloadDir());
                            if (TextUtils.isEmpty(path)) {
                                mHandler.sendMessage(mHandler.obtainMessage(
                                        4, index, logIndex));
                            } else {
                                // Only a successful install marks the item converted.
                                // handleConvertEnd later splits the groups into successes and
                                // leftovers by that mark.
                                if (!mainProcess.syncInstallEmoji(path)) {
                                    mHandler.sendMessage(mHandler.obtainMessage(
                                            4, index, logIndex));
                                } else {
                                    i.setConverted(true);
                                    mHandler.sendMessage(mHandler.obtainMessage(
                                            5, index, logIndex));
                                }
                            }
                            if (cancelled) {
                                return;
                            }
                        }
                    }
                    logIndex++;
                }
                // Sent only when the loop finishes without a cancel, carrying the checked-item
                // count and the group count.
                mHandler.sendMessage(mHandler.obtainMessage(6, index,
                        logIndex));
            }

            // Pictures are installed after the expressions. Message 9 goes out first, and each
            // install carries the picture id under "net_expression_picture_item_client_id".
            if (qqs != null && !qqs.isEmpty()) {
                mHandler.sendEmptyMessage(9);
                for (ExpPictureItem d : qqs) {
                    DownloadExtraBundle b = new DownloadExtraBundle();
                    b.putString("net_expression_picture_item_client_id", d.getId());
                    emojiManager.getExpPictureService().installExpPictureData(d.getId(), d.getPath(), b);
                }
            }
        }
    };
    /*
    [-- 表情转换任务 --end
     */

    public ExpImportView(Context context, SettingViewManager callback, BundleContext bundle) {
        // Both services are bound here. The main listener later calls startImport, which does
        // nothing until mainProcess is set.
        super(context);

        bundleContext = bundle;
        mSettingViewManager = callback;
        importer = new ExpressionSyncHelper(context);

        bundleContext.bindService(IMainProcess.class.getName(), mainServiceListener);
        bundleContext.bindService(AssistProcessService.class.getName(), assistServiceListener);

        mHandler = new WeakMessageHandler2(this);

        // Key 36 is released again through ServiceLocator in onDestroy.
        emojiManager = (ExpressionDataManager) ServiceLocator.acquireService(context, 36);
    }


    /**
     * 生成QQ表情分组数据
     * @return  返回QQ分组数据，没有数据时，返回<code>null</code>
     */
    final ArrayList<ConvertCategory> createQqGroup() {
        // Wraps the filtered pictures into one type-2 category; it is returned as a list so
        // scanTask can addAll it.
        ArrayList<ExpPictureItem> qqs = getQqPictures();
        if (qqs == null || qqs.isEmpty()) {
            return null;
        }
        ArrayList<ConvertCategory> result = new ArrayList<ConvertCategory>();
        ConvertCategory qq = new ConvertCategory();
        qq.setType(2);
        qq.setPictures(qqs);
        qq.setName(context.getString(StringRes4.exp_import_qq_des));
        result.add(qq);
        return result;
    }

    /**
     * 过滤QQ表情缓存列表中已添加过的表情，去重后剩余的表情列表
     * @return  已从缓存列表中去掉已添加过的表情后的列表，缓存列表为空时，返回null
     */
    private ArrayList<ExpPictureItem> getQqPictures() {
        // With no recorded pictures the cached list is returned unfiltered. Otherwise, each cached
        // item whose id matches an added picture's mId is dropped.
        ArrayList<ExpPictureItem> list = ExpressionStore.loadQqPictures();
        if (list == null || list.isEmpty()) {
            return null;
        }
        if (pictures == null || pictures.isEmpty()) {
            return list;
        }
        ArrayList<ExpPictureItem> qqs = new ArrayList<ExpPictureItem>();
        // Each cached item triggers a linear search through pictures, so the cost is the product
        // of the two list sizes.
        for (ExpPictureItem l : list) {
            if (findPictureById(l.getId()) == null) {
                qqs.add(l);
            }
        }
        return qqs;
    }


    /**
     * 在已扫描的表情列表中查询符合条件的表情
     * @param id    要查找的表情的id
     * @return  符合条件的表情项，没有时，返回null
     */
    private ExpPictureData findPictureById(String id) {
        // An empty or null id never matches, so getQqPictures keeps such items.
        if (pictures == null || pictures.isEmpty() || TextUtils.isEmpty(id)) {
            return null;
        }
        for (ExpPictureData p : pictures) {
            if (id.equals(p.mId)) {
                return p;
            }
        }
        return null;
    }

    /**
     * 转换数据项成功的处理
     * @param successItemSize   已处理项个数
     * @param currentIndex  当前分组序号
     */
    final void handleConvertSuccess(int successItemSize, int currentIndex) {
        // successItemSize is the running position, not the number of successes. For example, with
        // totalCount 5, position 3 gives the text "(3/5)" and position 5 calls handleConvertEnd.
        // When the dialog is already showing, showProgressDialog only resets its title.
        successCount++;
        LogAgent.collectOpLog("FT53018");
        Logging.i("ExpImportView", "handleConvertSucc:  mSuccDataSize|mCurrentDatasSize: "
                + successCount + " " + totalCount + " arg1: " + successItemSize);
        if (successItemSize < totalCount) {
            String convertingProgressText = String.format(Locale.getDefault(),
                    "%s(%d/%d)",
                    context.getResources().getString(StringRes4.exp_convert_converting_progress),
                    successItemSize, totalCount);
            showProgressDialog(context.getString(StringRes4.exp_convert_title),
                    convertingProgressText,
                    true);
        } else {
            // Passes the accumulated successCount, not the position.
            handleConvertEnd(successCount, currentIndex);
        }
    }

    /**
     * 转换数据项失败的处理
     * @param failCount 失败项的序号
     * @param currentIndex 当前分组序号
     */
    final void handleConvertFail(int failCount, int currentIndex) {
        // failCount is the running position from message 4; it is formatted into the failure
        // toast.
        String toastText = String.format(Locale.getDefault(),
                context.getResources()
                        .getString(StringRes4.exp_convert_fail_text_format), failCount);
        showToast(toastText);
        Logging.i("ExpImportView", "hanldeConvertFail mCurrentDatasSize|arg1: " + currentCount
                + " arg1:" + failCount);
    }
    /**
     * Same progress text as handleConvertSuccess, but nothing is counted and the conversion never
     * ends here.
     */
    final void handleConvertProgress(int successItemSize, int currentIndex){
        String convertingProgressText = String.format(Locale.getDefault(), "%s(%d/%d)",
                context.getResources().getString(StringRes4.exp_convert_converting_progress),
                successItemSize, totalCount);
        showProgressDialog(context.getString(StringRes4.exp_convert_title),
                convertingProgressText, true);
    }


    /* *********************************** Page 方法 start *************************************/

    @Override
    public int getViewType() {
        return 9472;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onCreate(Intent intent) {
        // The listener is registered under the tag before loading starts, so load callbacks reach
        // this page. initViews creates rootView, so getView returns null before onCreate.
        emojiManager.addPictureListener("exp_import_view", this);
        emojiManager.loadPictures("exp_import_view");
        initViews();
    }

    final void startImport() {
        // Without a usable SD card the page shows the no-package state and no scan starts.
        if(!SdCardUtils.checkSDCardStatus()) {
            ToastUtils.show(context, context.getString(StringRes4.setting_sdcard_not_exist), true);
            showNoPackage();
            return;
        }

        if (scanning || mainProcess == null) {
            // 确保主进程已绑定且未在扫描
            return;
        }

        // scanning becomes true only once the worker starts running scanTask.
        AsyncExecutor.execute(scanTask);
    }

    /**
     * Sums getItemCount over non-null groups; a null or empty list gives 0. The result feeds
     * originalCount and the tips text.
     */
    private int countChecked(ArrayList<ConvertCategory> groups) {
        int total = 0;
        if (groups == null || groups.isEmpty()) {
            return total;
        }
        for (ConvertCategory d : groups) {
            if (d == null) {
                continue;
            }
            total += d.getItemCount();
        }
        return total;
    }

    /**
     * Sums getCheckedCount and, unlike countChecked, does not skip null entries.
     */
    private int countItems(ArrayList<ConvertCategory> groups) {
        int total = 0;
        if (groups == null || groups.isEmpty()) {
            return total;
        }
        for (ConvertCategory d : groups) {
            total += d.getCheckedCount();
        }
        return total;
    }

    /**
     * 初始化页面的控件和监听器
     */
    private void initViews() {
        // Inflated without a parent; the page hands it out through getView.
        rootView = LayoutInflater.from(context).inflate(LayoutRes4.expression_convert, null);

        // 返回
        ImageView backView = (ImageView) rootView.findViewById(IdRes.common_back_image_view);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSettingViewManager.goBack(null);
            }
        });

        // 标题
        TextView titleTextView = (TextView) rootView.findViewById(IdRes.common_title_text_view);
        titleTextView.setText(StringRes4.exp_convert_real_title);

        selectAllButton = (Button) rootView.findViewById(IdRes.select_all_btn);
        convertButton = (Button) rootView.findViewById(IdRes.convert_btn);
        convertLayout = (RelativeLayout) rootView.findViewById(IdRes.expression_convert_layout);
        waitingLayout = (LinearLayout) rootView.findViewById(IdRes.expression_convert_waiting_layout);
        listView = (ListView) rootView.findViewById(IdRes.exp_convert_listview);
        waitingTips = (TextView) rootView.findViewById(IdRes.waiting_tips);
        progressBar = (ProgressBar) rootView.findViewById(IdRes.id_progressbar);
        tipsText = (TextView) rootView.findViewById(IdRes.exp_convert_tips);
        bottomLayout = (LinearLayout) rootView.findViewById(IdRes.exp_convert_bottom_layout);

        selectAllButton.setOnClickListener(this);
        convertButton.setOnClickListener(this);
    }

    private void showWaiting() {
        // Both buttons stay disabled until showGroups enables select-all.
        selectAllButton.setEnabled(false);
        convertButton.setEnabled(false);
        convertLayout.setVisibility(View.GONE);
        waitingLayout.setVisibility(View.VISIBLE);
        waitingTips.setText(context.getResources().getString(StringRes4.exp_convert_waiting_tips));
        progressBar.setVisibility(View.VISIBLE);
    }

    protected void showNoPackage() {
        waitingLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        waitingTips.setVisibility(View.VISIBLE);
        waitingTips.setText(context.getResources().getString(StringRes4.exp_convert_no_package));
    }

    /**
     * list is the scan total; it becomes originalCount and fills the tips text. All counters
     * restart, the adapter is created once and reused, and convert stays disabled until something
     * is checked.
     */
    protected void showGroups(ArrayList<ConvertCategory> gs, int list) {
        if (adapter == null) {
            adapter = new ConvertCategoryAdapter(context, this);
        }
        groups = gs;
        originalCount = list;
        currentCount = 0;
        totalCount = 0;
        otherCount = 0;
        String tips = String
                .format(Locale.getDefault(),
                        context.getResources().getString(StringRes4.exp_convert_tips_text_format), list);
        tipsText.setText(tips);
        waitingLayout.setVisibility(View.GONE);
        convertLayout.setVisibility(View.VISIBLE);
        selectAllButton.setEnabled(true);
        convertButton.setEnabled(false);
        adapter.setCategories(groups);
        listView.setAdapter(adapter);
    }
    @Override
    public void onResume(Intent data, boolean needStart) {
        // Counters are reset and the waiting state is shown on every resume. Then the scan either
        // starts now or is only marked pending through pendingStart, depending on resumed.
        resetCounters();
        showWaiting();
        if (resumed) {
            // 直接启动开始流程
            startImport();
        } else {
            // 挂起启动流程
            pendingStart = true;
        }
    }

    /**
     * 重置状态
     */
    private void resetCounters() {
        allSelected = false;
        originalCount = 0;
        currentCount = 0;
        totalCount = 0;
        otherCount = 0;
        successCount = 0;
        removedCount = 0;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        // Dismisses any dialog, stops picture callbacks, unbinds both services and releases key
        // 36. It then drops queued handler messages so none reach the destroyed page.
        super.onDestroy();
        dismissProgress();
        if (emojiManager != null) {
            emojiManager.removePictureListener("exp_import_view");
        }
        bundleContext.unBindService(mainServiceListener);
        bundleContext.unBindService(assistServiceListener);
        ServiceLocator.unregisterService(context, 36);
        ServiceLocator.unregisterIfIdle(context, 36, false);
        mHandler.removeCallbacksAndMessages(null);

    }
    /* *********************************** Page 方法 end *************************************/

    @Override
    public void onClick(View v) {
        // Clicks that arrive after destruction are ignored.
        if (isDestroyed()) {
            return;
        }
        int id = v.getId();
        if (id == IdRes.select_all_btn) {
            toggleSelectAll();
        } else if (id == IdRes.convert_btn) {
            startConvert();
        }
    }

    private void startConvert() {
        // converting blocks a second start. It is cleared in handleConvertEnd when no pictures are
        // pending, and otherwise in showImportFinished.
        if (mainProcess == null || converting) {
            return;
        }
        converting = true;
        showProgressDialog(context.getString(StringRes4.exp_convert_real_title),
                context.getString(StringRes4.exp_convert_converting_progress),
                true);
        AsyncExecutor.execute(convertTask);
    }

    private void toggleSelectAll() {
        // Flips every group and recomputes both totals from the checked counts. For example,
        // type-1 groups with 2 and 3 items plus one other group of 4 give totalCount 5 and
        // otherCount 4 after "select all".
        allSelected = !allSelected;
        totalCount = 0;
        otherCount = 0;
        for (ConvertCategory group : groups) {
            if (allSelected) {
                group.checkAll();
            } else {
                group.uncheckAll();
            }
            if (group.getType() == 1) {
                totalCount += group.getCheckedCount();
            } else {
                otherCount += group.getCheckedCount();
            }
        }
        updateButtons();
        adapter.notifyDataSetChanged();
    }

    private void updateButtons() {
        // currentCount is set to either extreme because this path represents select-all or
        // select-none.
        if (allSelected) {
            currentCount = originalCount;
            convertButton.setEnabled(true);
            String c = String.format(Locale.getDefault(),
                    "%s(%d)",
                    context.getResources().getString(StringRes4.exp_convert_convert_text),
                    originalCount);
            convertButton.setText(c);
            selectAllButton.setText(context.getResources().getString(StringRes4.exp_convert_select_none_text));
        } else {
            currentCount = 0;
            convertButton.setEnabled(false);
            convertButton.setText(context.getResources().getString(StringRes4.exp_convert_convert_text));
            selectAllButton.setText(context.getResources().getString(StringRes4.exp_convert_select_all_text));
        }
    }

    @Override
    public void onItemChecked(boolean checked, int from) {
        // A from value of 1 counts toward totalCount and anything else toward otherCount. For
        // example, with originalCount 4 and 3 checked, checking one more reaches 4 and switches to
        // the all-selected buttons.
        if (checked) {
            currentCount += 1;
            if (from == 1) {
                totalCount += 1;
            } else {
                otherCount += 1;
            }
        } else {
            currentCount -= 1;
            if (from == 1) {
                totalCount -= 1;
            } else {
                otherCount -= 1;
            }
        }
        if (currentCount == 0) {
            allSelected = false;
            updateButtons();
        } else if (currentCount == originalCount) {
            allSelected = true;
            updateButtons();
        } else {
            // Partial selection: convert is enabled with the count shown, and the other button
            // offers select-all.
            allSelected = false;
            convertButton.setEnabled(true);
            String c = String.format(Locale.getDefault(), "%s(%d)",
                    context.getResources().getString(StringRes4.exp_convert_convert_text), currentCount);
            convertButton.setText(c);
            selectAllButton.setText(context.getResources().getString(StringRes4.exp_convert_select_all_text));
        }
    }

    /**
     *  弹出转换中progressdialog
     * @param title
     * @param text
     * @param canExit   是否允许取消
     */
    private void showProgressDialog(String title, String text, boolean canExit) {
        // A dialog that is already visible is reused and only retitled; its message text stays
        // unchanged.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setTitle(title);
            return;
        }
        CancelListener2 listener = null;
        String btnText = null;
        // The cancel listener and the cancel button are attached only when canExit is true.
        // showImporting passes false for the install phase.
        if (canExit) {
            listener = new CancelListener2(this);
            btnText = context.getString(StringRes4.button_text_cancel);
        }
        progressDialog = DialogUtils.createIndeterminateProgressDialog(context,
                title,
                text,
                listener,
                btnText);
        progressDialog.setOnKeyListener(new KeyListener(this));

        // Touching outside does not close the dialog; only the cancel button or the back key
        // through KeyListener does.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected void handleConvertEnd(int mSuccDataSize, int logIndex) {
        // The field is nulled so the next showProgressDialog builds a fresh dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        // The groups are rebuilt only when no result dialog is visible, so a repeated end message
        // does not recount.
        if (resultDialog == null || !resultDialog.isShowing()) {
            Logging.i("ExpImportView", "handleConvertEnd:  mOriDatasSize: mSuccDataSize: " + originalCount
                    + " " + successCount + " index: " + mSuccDataSize);
            // total is taken before the groups are replaced, because the rebuilt groups no longer
            // hold the converted items.
            int total = countItems(groups); // 已选中的表情数
            ArrayList<ConvertCategory> newGroups = new ArrayList<ConvertCategory>();
            int success = 0;    // 成功导入数
            ArrayList<ConvertExpressionItem> fail; // 新list保存导入失败的表情
            ArrayList<ConvertExpressionItem> items;
            ConvertCategory g;
            // Type-2 groups carry over unchanged. Each other group is replaced by a new category
            // that holds only its unconverted expressions, and is dropped when all of them
            // converted. For example, 4 items with 3 converted leave a group of 1 and add 3 to
            // success.
            for (ConvertCategory group : groups) {
                if (group.getType() == 2) {
                    newGroups.add(group);
                    continue;
                }
                fail = null;
                items = group.getExpressions();
                for (ConvertExpressionItem i : items) {
                    if (!i.isConverted()) {
                        if (fail == null) {
                            fail = new ArrayList<ConvertExpressionItem>();
                        }
                        fail.add(i);
                    } else {
                        success++;
                    }
                }
                if (fail != null && !fail.isEmpty()) {
                    g = new ConvertCategory();
                    g.setExpressions(fail);
                    g.setName(group.getName());
                    newGroups.add(g);
                }
            }
            groups = newGroups;
            adapter.setCategories(groups);
            adapter.notifyDataSetChanged();

            // Remaining selection equals total minus success. For example, 5 selected with 3
            // converted sets the button to "(2)" and keeps it enabled.
            currentCount = total - success;
            if (total - success == 0) {
                convertButton.setText(context.getResources().getString(StringRes4.exp_convert_convert_text));
                convertButton.setEnabled(false);
            } else {
                String c = String.format(Locale.getDefault(), "%s(%d)",
                        context.getResources().getString(StringRes4.exp_convert_convert_text),
                        total - success);
                convertButton.setText(c);
                convertButton.setEnabled(true);
            }
            // 重新计数
            originalCount = countChecked(groups);
            // When nothing is left to show, the list and bottom bar are hidden in favour of the
            // no-package state.
            if (originalCount == 0) {
                convertLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                showNoPackage();
            } else {
                String tips = String.format(Locale.getDefault(),
                        context.getResources().getString(StringRes4.exp_convert_tips_text_format),
                        originalCount);
                tipsText.setText(tips);
            }
            String msg = String.format(Locale.getDefault(),
                    context.getResources().getString(StringRes4.exp_convert_succeed_text_format),
                    success);
            // When pictures are still pending, converting stays true and no result dialog is
            // shown; showImportFinished takes over once the pending list empties.
            if (pendingPictures == null || pendingPictures.isEmpty()) {
                // 若有待导入的QQ表情, 此处不显示结果对话框
                converting = false;
                resultDialog = DialogUtils.createAlertDialog(context,
                        context.getResources().getString(StringRes4.exp_convert_title), msg,
                        new ConfirmClickListener3(this),
                        context.getResources().getString(StringRes4.exp_picture_import_finish_confirm));
                resultDialog.setCancelable(true);
                resultDialog.show();
            }
        }
    }

    protected void notifyClose() {
        mSettingViewManager.goBack(null);
    }

    protected void showToast(String text) {
        ToastUtils.showToastTip(context, null, text);
    }
    /*
      *********************************** ExpPictureListener2 实现 start ********************************
     */

    @Override
    public void onPictureAdded(ExpPictureData data) {
        // Posts message 7 only while resumed is true; added pictures before then are not
        // forwarded.
        if (data != null && resumed) {
            mHandler.obtainMessage(7, data).sendToTarget();
        }
    }

    @Override
    public void onPicturesLoaded(List<ExpPictureData> list) {
    }

    @Override
    public void onPicturesRemoved(List<ExpPictureData> pictures) {
        // The removed list is posted as message 8 instead of being handled in the callback.
        mHandler.obtainMessage(8, pictures).sendToTarget();
    }

    /**
     * 从QQ候选表情列表中删去一个指定的表情
     * @param p 要删去的表情
     */
    void removePicture(ExpPictureData p) {
        // Removals are only acted on during a conversion; at any other time this method does
        // nothing.
        if (converting) { // 如果正在转换真实表情,那么监听过来的移除消息应指向QQ

            if (pendingPictures == null || pendingPictures.isEmpty()) {
                // There is nothing pending to match, so only message 10 is posted.
                mHandler.sendEmptyMessage(10);
                return;
            }

            String id = p.mId;
            if (id != null) {
                ExpPictureItem tmpPicItem = null;
                // 正在转换真实表情时，直接从QQ表情列表中删除表情项
                synchronized (this) {
                    for (Iterator<ExpPictureItem> itr = pendingPictures.iterator(); itr.hasNext();) {
                        ExpPictureItem item = itr.next();
                        if (id.equals(item.getId())) {
                            tmpPicItem = item;
                            itr.remove();
                            break;
                        }
                    }
                }
                // A pending picture that disappears is counted both as a success and as removed,
                // and leaves the current selection.
                if (tmpPicItem != null) {
                    successCount += 1;
                    removedCount += 1;
                    currentCount -= 1;
                    // 从分组中删去对应的表情项
                    boolean found = false;
                    // Only non-type-1 groups are searched, and the search stops at the first item
                    // with a matching id.
                    for (ConvertCategory d : groups) {
                        if (d.getType() == 1) {
                            continue;
                        }
                        ArrayList<ExpPictureItem> ll = d.getPictures();
                        if (ll == null) {
                            continue;
                        }
                        for (Iterator<ExpPictureItem> it = ll.iterator(); it.hasNext();) {
                            ExpPictureItem c = it.next();
                            if (c != null && c.getId().equals(tmpPicItem.getId())) {
                                it.remove();
                                found = true;
                                break;
                            }
                        }
                        if (found) {
                            break;
                        }
                    }
                }
                // Once no pending pictures remain, the temp directory is deleted, empty groups are
                // pruned, counts are refreshed and the finished dialog is shown.
                if (pendingPictures == null || pendingPictures.isEmpty()) {
                    /*
                     * 已经没有QQ表情，不需要转换了，这里直接清空QQ表情列表并更新分组数据
                     */
                    FileUtils.deleteFile(tempDir);
                    // 删除空的分组
                    if (groups != null) {
                        for (Iterator<ConvertCategory> it = groups.iterator(); it.hasNext();) {
                            ConvertCategory g = it.next();
                            if (g == null || g.getItemCount() == 0) {
                                it.remove();
                            }
                        }
                    }
                    // 重新计数
                    originalCount = countChecked(groups);

                    adapter.notifyDataSetChanged();
                    if (originalCount == 0) {
                        convertLayout.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        showNoPackage();
                    }
                    showImportFinished();
                }
            }
        }
    }

    final void showImporting() {
        // The existing dialog is dismissed first, because showProgressDialog would otherwise only
        // retitle it and keep its old message and cancel button.
        dismissProgress();
        showProgressDialog(context.getString(StringRes4.exp_picture_convert_title),
                context.getString(StringRes4.exp_importing_picture_tip), false);
    }

    final void showImportFinished() {
        // Ends the conversion state, so startConvert can run again.
        converting = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // An already visible result dialog is kept, and no second one is stacked.
        if (resultDialog != null && resultDialog.isShowing()) {
            return;
        }
        convertButton.setText(context.getResources().getString(StringRes4.exp_convert_convert_text));
        convertButton.setEnabled(false);
        originalCount = countChecked(groups);
        tipsText.setText(String.format(Locale.getDefault(),
                context.getResources().getString(StringRes4.exp_convert_tips_text_format),
                originalCount));
        resultDialog = DialogUtils
                .createAlertDialog(context,
                        context.getString(StringRes4.exp_convert_real_title),
                        context.getString(StringRes4.exp_all_import_success),
                        new DismissClickListener7(this),
                        context.getString(StringRes4.exp_picture_import_finish_confirm));
        resultDialog.setCancelable(true);
        resultDialog.show();
    }

}
