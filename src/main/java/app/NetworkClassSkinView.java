/*
 * Shows the skin shop's theme category list as a single-column grid and pages through it from the
 * network. requestClassify sends a request through ThemeRequestManager, and
 * ThemeClassifyRequestListener converts the protobuf reply with parseResponse and passes it to
 * onRequestResult. That method posts the result to ClassSkinHandler, so applySkin or showError run
 * on the view's thread. applySkin merges new categories into classItems without duplicates and
 * refreshes the adapter. Tapping a category logs it and asks the controller to switch to the
 * category page, with the name and id as extras.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.blc.entity.NetworkClassSkin;
import com.iflytek.inputmethod.blc.entity.NetworkClassSkinItem;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.pb.PbResultHelper;
import com.iflytek.inputmethod.blc.pb.nano.GetThemeClassifyProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetThemeClassifyProtos;
import com.iflytek.inputmethod.blc.pb.wrapper.ThemeRequestManager;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 首页皮肤分类显示控件
 */
public class NetworkClassSkinView extends ThemeShopBaseView2 implements SubView {

    /**
     * Backs the grid adapter. Entries are only appended, through mergeItems, and each entry's up
     * time holds its category id.
     */
    protected ArrayList<SkinClassInfo> classItems;

    private SettingViewController callback;

    /**
     * Built lazily and kept across pages, keyed by the category id cast to int; a later page with
     * the same id replaces the entry.
     */
    private SparseArray<ThemeClassEntity> itemCache;

    /**
     * shown decides whether errors appear as toasts, while resumed gates the popup.
     */
    private boolean shown;

    private boolean resumed;

    private Intent intent;
    
    //皮肤弹窗
    private PopupWindow popupWindow;

    //分类列表适配器
    private SkinGridAdapter adapter;
    
    //是否等待状态
    private boolean pendingShow;

    /**
     * Bound to the Looper of the thread that constructs this view, which is where applySkin and
     * showError later run.
     */
    private Handler handler = new ClassSkinHandler(this);

    private RequestListener<GetThemeClassifyProtos.ThemeCtgResponse> requestListener = new ThemeClassifyRequestListener(this);

    private ThemeRequestManager requestManager;

    private BlcPbRequest themeRequest;

    //Assist进程服务类
    private AssistProcessService assistService;

    //主进程服务类
    private IMainProcess mainProcess;

    // 网络请求标识
    private long requestId;

    // 已加载的分类数目
    private int loadedCount;

    private long selectedThemeId;
    
    private String selectedThemeName;

    private IndexListener listener;
    /**
     *  构造
     * @param context
     * @param listener
     */
    public NetworkClassSkinView(final Context context, SettingViewController callback, AssistProcessService assistService, IMainProcess mainProcess, IndexListener listener) {
        super(context);
        this.callback = callback;
        classItems = new ArrayList<SkinClassInfo>();
        this.assistService = assistService;
        statType = 3;
        requestManager = new ThemeRequestManager();
        this.listener=listener;
    }
    
    public void setMainProcess(IMainProcess mainProcess) {
        this.mainProcess = mainProcess;
    }
    
    public void setAssistService(AssistProcessService assistService) {
        this.assistService = assistService;
    }
    
    @Override
    public int getViewType() {
        return 1812;
    }
    
    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void show(Intent intent) {
    	// initWidgets runs before handleIntent2 so the adapter exists when results arrive.
    	initWidgets();
        // 检测一些状态并初始化内容
        handleIntent2(intent);
        rootView.invalidate();
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        // Guarded so that repeated show calls reuse one adapter and keep the grid's listeners.
        if (adapter == null) {
            adapter = new SkinGridAdapter(context, classItems, gridView);
            adapter.setListener(this);
            adapter.setColumnCount(1);
            adapter.setScaleRatio(0.37F);
            gridView.setNumColumns(1);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
        }
    }
    
    //初始化皮肤弹窗
    private void showPopup() {
        if (popupWindow != null && rootView != null && !popupWindow.isShowing()) {
            // Shown only while resumed and not destroyed, anchored to the root view's parent.
            if (resumed && !destroyed) {
                //根据父类获取相对位置
                ViewGroup superView = (ViewGroup) rootView.getParent();
                if (superView != null) {
                    // Wider screens place the popup higher. With a 1920 pixel tall screen, the top
                    // offset is 384 pixels at width 720 or more and 480 below it. Errors from
                    // showAtLocation are ignored.
                    if (DisplayUtils.getScreenWidth(context) >= 720) {
                        try {
                            popupWindow.showAtLocation(superView, Gravity.TOP | Gravity.LEFT, 0, DisplayUtils.getScreenHeight(context) / 5);
                        } catch (Exception e) {
                            // ignore
                        }
                    } else {
                        try {
                            popupWindow.showAtLocation(superView, Gravity.TOP | Gravity.LEFT, 0, DisplayUtils.getScreenHeight(context) / 4);
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                }
            }
        }
    }
    
    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void setState2(int state) {
        // do nothing
    }

    @Override
    public void onNewIntent(Intent intent) {
        // do nothing
    }

    @Override
    public void onShow(Intent intent, boolean fromSwitch) {
        shown = true;
        resumed = true;
        // 更新本界面数据
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // 展示皮肤弹窗
        if (pendingShow) {
            showPopup();
        }
    }

    @Override
    public void onPause() {
        shown = false;
        resumed = false;
        // 关闭皮肤弹窗
        dismissPopup();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before the request is finished, so onRequestResult drops any reply that arrives
        // afterwards.
        destroyed = true;
        shown = false;
        // 取消注册更新监听器
        if (adapter != null) {
            adapter.onRefresh();
        }
        // 联网取消
        if (themeRequest != null) {
            themeRequest.finish();
        }
        // 关闭皮肤弹窗
        dismissPopup();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // do nothing
    }

    @Override
    public TitleData getTitleData() {
        // A new tab info is made on each call; it reads its title through this view's context.
        return new ClassSkinTabInfo(this);
    }

    @Override
    protected void showContent() {
        super.showContent();
        //等待显示皮肤弹窗状态
        showPopup();
        pendingShow = true;
    }

    @Override
    public void handleIntent(Intent intent) {
        // shown is set before show so handleIntent2 can toast a network failure; resumed is set
        // after show, so the popup is attempted only below.
        shown = true;
        show(intent);
        resumed = true;
        //等待显示皮肤弹窗状态
        if (pendingShow) {
           showPopup();
        }
        //统计网络皮肤
        LogAgent.collectStatLog("1044", 1);
    }

    @Override
    public void onDeselected() {
        shown = false;
        resumed = false;
        // 关闭皮肤弹窗
        dismissPopup();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    	// The category id is read from the up time slot, which applySkin filled with it.
    	selectedThemeName = classItems.get(position).getClassName();
        selectedThemeId = classItems.get(position).getUpTime();
        classItems.get(position).setUpdated(false); //查看的位置不显示more
        reportThemeSelected();
        //上报埋点
        if(listener != null){
            listener.onPageSelected3(statType);
        }
    }
    
    /**
     * 选择主题分类
     */
    private void reportThemeSelected() {
        // 打开分类的log
        TreeMap<String, String> logMap = new TreeMap<String, String>();
        logMap.put("opcode", "FT13001");
        logMap.put("d_assort_detail", "other");
        LogAgent.collectOpLog(logMap);
        Intent classifyIntent = new Intent();
        //分类名称
        classifyIntent.putExtra("ClassiflyThemeName", selectedThemeName);
        //分类ID
        classifyIntent.putExtra("ClassiflyThemeId", selectedThemeId);
        classifyIntent.putExtra("ClassiflyThemeLogUrl", logUrl);
        // 去往分类界面
        callback.switchTo(8192, 1,
        		classifyIntent);
    }

    @Override
    public void onClick(View v) {
        // The waiting layout acts as a retry button; statId 0 requests the list from its start.
        if (v.getId() == IdRes.setting_theme_wait_layout) {
            // 网络不可用
            if (!NetworkUtils.isNetworkAvailable(context)) {
                showError();
                showToastById(StringRes4.tip_connection_network_fail_dialog);
            } else{
                statId = 0;
                requestClassify();
                showWaiting();
            }
        }
    }

    @Override
    public void onLoadMore() {
        // In this view visible holds the server's has-more flag, so paging stops once the last
        // page is reached or after a failed request.
        if (!visible || loading) {
            // 不可查看或在联网过程中直接返回
            return;
        }
        loadMore();
    }
    
    /**
     * 加载更多
     */
    private void loadMore() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        // statId becomes the id of the last loaded category, which requestClassify sends with the
        // next request; an empty list keeps the previous statId.
        if (classItems != null && !classItems.isEmpty()) {
            int lastIndex = classItems.size() - 1;
            if (lastIndex >= 0) {
                SkinClassInfo last = classItems.get(lastIndex);
                if (last != null) {
                    statId = last.getUpTime();
                }
            }
        }
        requestClassify();
        showLoading();
    }

    @Override
    protected void handleIntent2(Intent intent) {
        // Existing data or a running request means the list is already being filled, so re-showing
        // the view sends no new request.
        if (!classItems.isEmpty() || loading) {
            // 已有数据或正在获取数据
            return;
        }
        // 检测是否联网异常
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showError();
            if(shown){
                showToastById(StringRes4.tip_connection_network_fail_dialog);
            }
            return;
        }
        // 上报前一界面
        recordSwitchSource(intent);
        // 请求数据
        requestClassify();
        showWaiting();
    }

    public void recordSwitchSource(Intent intent) {
        this.intent = intent;
        boolean fromOther = true;
        if (intent != null) {
            // The source is logged only when the extra is missing or true; a null intent counts as
            // switched from elsewhere.
            fromOther = intent.getBooleanExtra("tab_view_be_switched_from_other", true);
        }
        if (fromOther) {
            TreeMap<String, String> attrs = new TreeMap<String, String>();
            attrs.put("opcode", "FT13001");
            attrs.put("d_assort", "other");
            LogAgent.collectOpLog(attrs);
        }
    }
    
    /**
     * @param classList 请求的主题分类列表
     * @return SparseArray<ThemeClassEntity>
     */
    private SparseArray<ThemeClassEntity> buildItemCache(
            ArrayList<NetworkClassSkinItem> classList) {
        // Returns null for a null or empty list; applySkin calls it only with a non-empty one.
        if (classList == null || classList.size() <= 0) {
            return null;
        }

        if (itemCache == null) {
            itemCache = new SparseArray<ThemeClassEntity>();
        }
        // 更新缓存
        for (NetworkClassSkinItem temp : classList) {
            ThemeClassEntity themeClassItem = new ThemeClassEntity();
            themeClassItem.setClassId(temp.mNetId);
            themeClassItem.setUpTime(temp.mUpTime);
            itemCache.put((int)temp.mNetId, themeClassItem);
        }
        return itemCache;
    }

    private void requestClassify() {
        // The previous request object is overwritten, so onDestroy finishes only the latest one.
        themeRequest = requestManager.getThemeClassifyRes(
                String.valueOf(statId), null, requestListener);
        requestId = RequestManager.addRequest(themeRequest);
        // loading stays true until ClassSkinHandler clears it, which keeps onLoadMore and
        // handleIntent2 from starting a second request.
        loading = true;
    }
    
    /**
     * 在List的不同之处添加，使得不重复添加相同的项
     */
    private void mergeItems(ArrayList<SkinClassInfo> dst, ArrayList<SkinClassInfo> src) {
        // dstSize is fixed before anything is added, so each src entry is compared only with
        // entries already in dst at the start. Example: with dst ids 5 and 7 and src ids 7 and 9,
        // only 9 is appended.
        int dstSize = dst.size();
        int srcSize = src.size();
        boolean diff = true;
        // 只对不同的项添加
        for (int i = 0; i < srcSize; i++) {
            SkinClassInfo skin = src.get(i);
            if (skin == null) {
                continue;
            }
            diff = true;
            for (int index = 0; index < dstSize; index++) {
                SkinClassInfo temp = dst.get(index);
                if (skin.getUpTime() == temp.getUpTime()) {
                    diff = false;
                    break;
                }
            }
            if (diff) {
                dst.add(skin);
            }
        }
    }

    /**
     * 接收数据
     * @param netSkin 网络皮肤集合
     */
    void applySkin(NetworkClassSkin netSkin) {

        ArrayList<NetworkClassSkinItem> classItemList = null;
        if (netSkin != null) {
            // retryCount receives the total from the reply and visible receives the has-more flag;
            // a null result leaves both unchanged.
            classItemList = netSkin.mClassThemeItems;
            // 更新待获取数目
            retryCount = netSkin.mTotal;
            // 是否有更多项
            visible = netSkin.mHasMore;
        }

        // An empty page changes nothing on screen, though the handler has already cleared loading.
        if (classItemList != null && !classItemList.isEmpty()) {
            // 上报stat
            super.collectStat(netSkin.getStatUrl(), -1L, null);

            SparseArray<ThemeClassEntity> itemCache = buildItemCache(classItemList);

            ArrayList<SkinClassInfo> skinClassInfoList = new ArrayList<SkinClassInfo>();

            // 根据网络皮肤列表更新本地缓存并创建主题分类信息集合用于界面展示
            for (NetworkClassSkinItem temp : classItemList) {
                // Pairs each item with the cache entry just stored under its id.
                SkinClassInfo skinClassInfo = new SkinClassInfo(temp, itemCache.get((int)temp.mNetId));
                // The up time slot carries the category id, which onItemClick, loadMore and
                // mergeItems read.
                skinClassInfo.setUpTime(temp.mNetId);
                skinClassInfoList.add(skinClassInfo);
            }

            if (skinClassInfoList.size() == 0) {
                // 出错界面
                showError(context.getString(StringRes4.setting_get_skin_fail));
            } else {
                // loadedCount counts every received item, duplicates included.
                loadedCount += skinClassInfoList.size();
                // 合并数据
                mergeItems(classItems, skinClassInfoList);
                showContent();
                adapter.notifyDataSetChanged();
            }
        }
    }

    void showError(String error) {
        // With nothing loaded, the full error state replaces the list. With items already visible,
        // a toast is shown instead, and only while the view is shown.
        if (classItems == null || classItems.isEmpty()) {
            // 出错界面
            showError();
        } else {
            // 报错提示
            if(shown){
                showToast(error);
            }
        }
    }

    @Override
    public void onPermissionResult(int requestcode, String[] permissions,
			int[] grantResults) {
        
    }

    @Override
    public boolean onBackPressed() {
        // 任务返回
        return false;
    }

    public void onRequestResult(int error, Object response, long requestId, int type) {
        // Type 29 is the value ThemeClassifyRequestListener always passes, and replies after
        // onDestroy are dropped. Success needs error 0, a non-null result and a non-null item
        // list; anything else posts the generic failure text.
        if (!destroyed && type == 29) {
            NetworkClassSkin netSkin = (NetworkClassSkin) response;
            if (error == 0 && netSkin != null && netSkin.mClassThemeItems != null) {
                // 获取成功
                handler.sendMessage(handler.obtainMessage(0, netSkin));
            } else {
                // 获取失败
                handler.sendMessage(handler.obtainMessage(1, context.getString(StringRes4.setting_get_skin_fail)));
            }
        }
    }

    /**
     * 将返回结果转成 NetworkClassSkin对象
     * @param response
     * @return NetworkClassSkin对象
     */
    NetworkClassSkin parseResponse(GetThemeClassifyProtos.ThemeCtgResponse response) {
        NetworkClassSkin skinItem = null;
        // A null reply yields null, which onRequestResult treats as a failure.
        if (response == null) {
            return skinItem;
        } 

        skinItem = new NetworkClassSkin();
        PbResultHelper.setBase(skinItem, response.base);
        skinItem.setStatUrl(response.statUrl);
        // Only isEnd equal to 1 ends paging; any other value, including 0, means more pages.
        if (response.isEnd == 1) { //是否有更多项
            skinItem.mHasMore = false;
        } else {
            skinItem.mHasMore = true;
        }

        NetworkClassSkinItem classscItem = null;
        // A null category array is treated as empty, giving a NetworkClassSkin with no items
        // added.
        int size = response.cat != null ? response.cat.length : 0; //返回分类数目
        if (size > 0) {
            for (int i = 0; i < size; i++) { //返回分类，循环产生分类对象
                GetThemeClassifyProtos.ThemeCtgCategory item = response.cat[i];
                classscItem = new NetworkClassSkinItem();
                classscItem.mResId = item.catId;
                classscItem.mClassName = item.name;
                classscItem.mSkinDesc = item.desc;
                classscItem.mPreUrl = item.preUrl;
                // catId fills mResId as received, and mNetId after conversion to long; mNetId
                // drives de-duplication and paging.
                classscItem.mUpTime = ConvertUtils.getLong(item.uptime);
                classscItem.mNetId = ConvertUtils.getLong(item.catId);
                classscItem.mClassType = ConvertUtils.getInt(item.attriType);
                skinItem.addClassThemeItem(classscItem); //添加到返回结果中
            }
        }
        return skinItem;
    }


}
