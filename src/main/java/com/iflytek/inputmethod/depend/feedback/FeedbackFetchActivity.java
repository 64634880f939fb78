/*
 * Dialog-sized activity that fetches feedback replies from the server and shows them in a paged
 * list. onCreate binds the assist and main process services and shows a waiting view. Once both
 * are connected, getFbFetchInfo sends one request per pending feedback id, or one with no id.
 * onResult puts each reply, parsed or null, into message 1 on mHandler. handleResult turns a
 * FeedbackFetchInfo into rows, drops those already listed and appends the rest to the adapter. The
 * adapter in turn calls loadMore for further pages of the remembered feedback id.
 */
package com.iflytek.inputmethod.depend.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import app.AssistServiceListener3;
import app.CloseButtonClickListener;
import app.Dimen2;
import app.FeedbackFetchListener;
import app.FeedbackItemComparator;
import app.LayoutRes2;
import app.MainServiceListener;
import app.ResourceIds2;
import app.StringRes2;
import app.WaitLayoutClickListener;

import com.iflytek.common.lib.net.request.NetRequest.RequestType;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.blc.entity.FeedbackFetchInfo;
import com.iflytek.inputmethod.blc.entity.FeedbackFetchItem;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BaseBlcRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.PbResultHelper;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos.CommonRequest;
import com.iflytek.inputmethod.blc.pb.nano.GetFeedbackFetchProtos.FbfetchRequest;
import com.iflytek.inputmethod.blc.pb.nano.GetFeedbackFetchProtos.FbfetchResponse;
import com.iflytek.inputmethod.blc.pb.nano.GetFeedbackFetchProtos.Param;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FeedbackFetchActivity extends FlytekActivity {

	private static final String TAG = "FeedbackFetchActivity";
	/**
	 * Not assigned anywhere in this class; getFbFetchInfo reads the pending id string from it, so
	 * it must be non-null by then.
	 */
	public IMainProcess mMainService;
	public AssistProcessService mAssistService;
	
	private FeedbackFetchActivity$FeedbackFetchAdapter mAdapter;
	/**
	 * Last page asked for by loadMore, which pre-increments it, so its first call asks for page 2;
	 * loadMore gives up when this is 0.
	 */
	private int mRequestPage = 1; //从第一页开始加载
	/**
	 * Set when pending ids were found; the first non-empty result consumes it by expanding its
	 * first row.
	 */
	private boolean mHasNew; //对于新消息需要在最前面展示内容，而不是点开
	public SimpleDateFormat mDateFormat;//格式化时间
	
	boolean mDestroy;//标示界面是否已经销毁

	private Button mCloseBtn;
	private ListView mListView;
	
	private LinearLayout mPromptsLayout;
	private ProgressBar mPromptsProgressBar;
	private ImageView mPromptsLoadErrorImageView;
	
	/**
	 * Id of the feedback thread being paged. It is taken from the first row of the first non-empty
	 * result and is never replaced afterwards, and loadMore does nothing while it is empty.
	 */
	private String mFeedbackId;
	
	private FeedbackFetchActivity$UiHandler mHandler;
	private BaseBlcRequest mFeedbackFetchRequest; // 获取反馈信息请求
	
	/**
	 * Receives the responses to every request built in getFeedbackFetch; it is created with this
	 * activity.
	 */
	private RequestListener<FbfetchResponse> mFeedbackFetchReqListener = new FeedbackFetchListener(this);
	// --------------------------------绑定辅助进程服务------------------------------
	private BundleServiceListener mAssistBundleListener = new AssistServiceListener3(this);
	private BundleServiceListener mMainBundleListener = new MainServiceListener(this);

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes2.layout_feedback_fetch_list);
        mDateFormat = TimeUtils.obtainSimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Created before the services are bound, since the fetch that starts after connection
        // posts messages to it.
        mHandler = new FeedbackFetchActivity$UiHandler(this);
        getBundleContext().bindService(AssistProcessService.class.getName(), mAssistBundleListener);
        getBundleContext().bindService(IMainProcess.class.getName(), mMainBundleListener);
        // initView must run before showWaitView, which uses the views it looks up.
        initView();
        showWaitView();
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
	
	/**
	 * 服务连接后的回调
	 */
	public final void onConnected() {
		// Returns until both service fields are set, so the fetch starts on whichever connection
		// completes the pair.
		if (mAssistService == null || mMainService == null) {
			return;
		}
		getFbFetchInfo();
	}
	
	/**
     * 获取反馈信息
     */
    public void getFbFetchInfo() {
    	// Reads a comma-separated string of pending feedback ids stored under key 20543 in the
    	// main service.
    	String idStr = mMainService.getString(20543);
    	if(Logging.isDebugLogging()){
    		Logging.d(TAG, "getFbFetchInfo idStr = " + idStr);
    	}
    	
    	// No pending ids: one request with empty fid and page is sent. Message 2 is posted after
    	// DEFAULT_TIMEOUT (5000 ms), and any earlier message 2 is removed first so only one is
    	// pending.
    	if(TextUtils.isEmpty(idStr)){
    		mFeedbackFetchRequest = getFeedbackFetch(UrlAddresses.getUrlNonblocking("base"),"","");
    		
    		if(mHandler != null) {
    			mHandler.removeMessages(2);
    			Message message = mHandler.obtainMessage(2);
    			mHandler.sendMessageDelayed(message, DEFAULT_TIMEOUT);
    		}
    		
    	} else {
    		// Example: "12,34" sends two page-1 requests, one for fid 12 and one for fid 34, and
    		// only the first is kept in mFeedbackFetchRequest. A string made only of commas splits
    		// to an empty array, so nothing is sent, yet the stored ids are still cleared below.
    		String[] ids = idStr.split(",");
    		if(ids != null && ids.length > 0){
    			//有新消息
    			mHasNew = true;
        		for(int i = 0;i<ids.length;i++){
        			if(i==0){
        				mFeedbackFetchRequest = getFeedbackFetch(UrlAddresses.getUrlNonblocking("base"),ids[0],"1");
        			}else{
        				getFeedbackFetch(UrlAddresses.getUrlNonblocking("base"),ids[i],"1");
        			}
        		}
    		}
    		RunConfig.clearFeedbackFetchId();//清除反馈消息id
    	}
    }
    
    /**
     *  发送反馈请求
     *
     * @param url 请求地址
     * @param fid 获取哪个反馈问题的信息
     * @param page 分页
     *
     * @return 请求对象
     */
    private BaseBlcRequest getFeedbackFetch(String url, String fid, String page) {
        BlcPbRequest request = null;
        // Returns null and queues nothing when url is empty or the common header cannot be built.
        // Otherwise the built request is queued here, and each one carries a fresh random id.
        if (!TextUtils.isEmpty(url)) {
            CommonRequest commonProtos = ClientInfoManager.getCommonProtos(
                    "undefine", StringUtils.getRandomUUid());
            if (commonProtos != null) {
                FbfetchRequest fbRequest = new FbfetchRequest();
                fbRequest.base = commonProtos;

                Param param = new Param();
                param.fid = fid;
                param.page = page;
                fbRequest.param = param;

                BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
                // The operation type set here is the one onResult matches on, so changing one
                // without the other would drop every reply.
                builder.listener(mFeedbackFetchReqListener)
                		.url(url)
                		.operionType(109)
                		.version("3.1")
                		.cmd("4009")
                		.body(fbRequest)
                		.method(RequestType.POST);
                request = builder.build();
                RequestManager.addRequest(request);
            }
        }

        return request;
    }
    
    private void initView(){
    	// Dialog width is the screen width minus the DIP_32 dimension, and the height wraps its
    	// content.
    	int width = DisplayUtils.getScreenWidth(this) - getResources().getDimensionPixelOffset(Dimen2.DIP_32);
    	
    	//修改Dialog对话框的大小
    	android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
    	params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    	params.width = width;
    	getWindow().setAttributes(params);
    	
    	mCloseBtn = (Button)findViewById(ResourceIds2.feedback_fetch_button);
    	mCloseBtn.setOnClickListener(new CloseButtonClickListener(this));

    	mListView = (ListView)findViewById(ResourceIds2.feedback_fetch_listview);
    	
    	mAdapter = new FeedbackFetchActivity$FeedbackFetchAdapter(this,this);
		mListView.setAdapter(mAdapter);
		
		mPromptsLayout = (LinearLayout)findViewById(ResourceIds2.feedback_fetch_wait_layout);
		mPromptsLayout.setOnClickListener(new WaitLayoutClickListener(this));
		mPromptsProgressBar = (ProgressBar)findViewById(ResourceIds2.feedback_fetch_wait_progressbar);
		mPromptsLoadErrorImageView = (ImageView)findViewById(ResourceIds2.feedback_fetch_wait_error_imageview);
    }
	
	public final void showWaitView() {
		// Wait state: list hidden, prompts layout and spinner shown, error image hidden.
		mListView.setVisibility(View.GONE);
        
        mPromptsLayout.setVisibility(View.VISIBLE);
        mPromptsProgressBar.setVisibility(View.VISIBLE);
        mPromptsLayout.setVisibility(View.VISIBLE);
        mPromptsLoadErrorImageView.setVisibility(View.GONE);

    }
	
	/**
	 * 展示成功界面
	 */
	private void showSuccessView() {
		// Switches only while the list is hidden, so repeated successes leave the views alone; the
		// whole prompts layout is hidden, spinner included.
		if (mListView.getVisibility() != View.VISIBLE) {
			mListView.setVisibility(View.VISIBLE);
	        mPromptsLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 展示失败界面
	 */
	private void showErrorView() {
		// Error state reuses the wait view's prompts layout, with the error image in place of the
		// spinner; the layout keeps the WaitLayoutClickListener set in initView.
		mListView.setVisibility(View.GONE);
		
		mPromptsLayout.setVisibility(View.VISIBLE);
		mPromptsProgressBar.setVisibility(View.GONE);
		mPromptsLayout.setVisibility(View.VISIBLE);
		mPromptsLoadErrorImageView.setVisibility(View.VISIBLE);
	}
	
	/**
     *                  根据反馈列表 获取到可以展示的数据
     *
     * @param list 反馈列表
     * 
     * @return FeedbackFetchItemData 可以展示的数据
     */
    private List<FeedbackFetchItemData> getFeedbackFetchItemData(List<FeedbackFetchItem> list) {
        // Returns null, not an empty list, for null or empty input; handleResult treats null as
        // "server sent no items".
        List<FeedbackFetchItemData> mDatas = null;

        if ((list != null) && !list.isEmpty()) {
        	mDatas = new ArrayList<FeedbackFetchItemData>();
            //排序
            Collections.sort(list, new FeedbackItemComparator(this));

            FeedbackFetchItem feedbackItem = null;
            for (int i = 0; i < list.size(); i++) {
                feedbackItem = list.get(i);
                FeedbackFetchItemData fetchData = new FeedbackFetchItemData(feedbackItem);
                mDatas.add(fetchData);
            }
        }
        
        return mDatas;
    }

	/**
	 * 滚动到指定位置
	 * @param position
	 */
	public void scrollToPos(final int position) {
		// Does nothing before initView has created the list.
		if (mListView != null) {
			mListView.setSelection(position);
		}
	}
    
	/**
	 * 加载更多内容
	 */
	public void loadMore() {
		// 1.判断网络
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToastTip(this, null, StringRes2.net_unavailable_check_retry_tip);
            return;
        }
        
        // 判断反馈是否有下一页 
        if(mRequestPage == 0 || TextUtils.isEmpty(mFeedbackId)){
        	return;
        }
        // 2.加载下一页
        if(Logging.isDebugLogging()){
        	Logging.d(TAG, "mRequestPage = " + mRequestPage + ", mFeedbackId = " + mFeedbackId);
        }
        
        ToastUtils.showToastTip(this, null, StringRes2.setting_waiting_getmore_text);
        // Pre-increment: with mRequestPage at 1, this asks for page "2" and leaves the counter at
        // 2.
        getFeedbackFetch(UrlAddresses.getUrlNonblocking("base"),
        		mFeedbackId, String.valueOf(++mRequestPage));
	}
    
	// --------------------------------主要处理流程------------------------------
	final void handleResult(Object result) {
        // A null or non-FeedbackFetchInfo result lands in the last else; onResult sends null for
        // any reply that is not a success.
        if ((result != null) && (result instanceof FeedbackFetchInfo)) {
            FeedbackFetchInfo info = (FeedbackFetchInfo) result;
            List<FeedbackFetchItemData> list = getFeedbackFetchItemData(info.mFbFetchItems);
            
            // 有反馈内容
            if (list != null) {
            	// 过滤已经存在的数据
            	filterDatas(mAdapter.mDatas, list);
            	
            	// The list is shown even when filtering leaves nothing, as long as the server
            	// returned items.
            	showSuccessView();
                
                // Example: rows A and B are shown and the next page returns A and B again.
                // Filtering empties the list, so paging stops and a no-data toast appears.
                if (list.isEmpty()) {
                	mAdapter.notifyNotLoadMore();
                	ToastUtils.showToastTip(FeedbackFetchActivity.this, null, StringRes2.feedback_fetch_no_data);
                } else {
                    // 因为有最新的消息内容，需要展示该最新消息
                    FeedbackFetchItemData fetchData = list.get(0);
                    // Only the first non-empty result sets the id; later pages keep it.
                    if (TextUtils.isEmpty(mFeedbackId)) {
                        mFeedbackId = fetchData.mFeedbackId;
                    }
                    
                    // Expands the newest row once, so a new reply is shown open rather than
                    // collapsed.
                    if(mHasNew){
                    	mHasNew = false;
                    	fetchData.mShowContent = true;
                    }
                    mAdapter.updateData(list);
                }
            } else {
            	// 反馈的消息已经没有新的
                if ((null != mAdapter.mDatas) && !mAdapter.mDatas.isEmpty()) {
                	mAdapter.notifyNotLoadMore();
                	ToastUtils.showToastTip(FeedbackFetchActivity.this, null, StringRes2.feedback_fetch_no_data);
                } else {
                	ToastUtils.showToastTip(FeedbackFetchActivity.this, null, StringRes2.setting_get_skin_fail);
                	showErrorView();
                }
            }
        } else {
        	// A failure while rows are shown keeps them on screen and adds no toast.
        	if (null == mAdapter.mDatas || mAdapter.mDatas.isEmpty()) {
        		ToastUtils.showToastTip(FeedbackFetchActivity.this, null, StringRes2.setting_get_skin_fail);
        		showErrorView();
        	}
        }
    }
	
	/**
	 * 过滤已经存在的数据
	 * @param list 列表数据
	 */
	private void filterDatas(List<FeedbackFetchItemData> mDatas, List<FeedbackFetchItemData> list) {
		// Removes, in place, each new row whose mFeedbackId already appears in mDatas. Example:
		// shown ids A and B with new ids A and C leave only C. Rows with an empty id never match
		// and are kept. Repeats within list itself are not removed.
		if (mDatas == null || mDatas.isEmpty() || list == null || list.isEmpty()) {
			return;
		}
		
		Iterator<FeedbackFetchItemData> iterator = list.iterator();
		while(iterator.hasNext()) {
			FeedbackFetchItemData next = iterator.next();
			
			FeedbackFetchItemData itemData = getItemData(mDatas, next.mFeedbackId);
			if (itemData != null) {
				iterator.remove();
			}
		}
	}
	
	/**
	 * 获取对应的数据
	 * @param list 列表数据
	 * @param feedbackId 反馈id
	 * @return
	 */
	private FeedbackFetchItemData getItemData(List<FeedbackFetchItemData> list, String feedbackId) {
		// Linear search by mFeedbackId with TextUtils.equals; an empty id always gives null.
		if (TextUtils.isEmpty(feedbackId) || list == null || list.isEmpty()) {
			return null;
		}
		Iterator<FeedbackFetchItemData> iterator = list.iterator();
		while(iterator.hasNext()) {
			FeedbackFetchItemData next = iterator.next();
			if (TextUtils.equals(feedbackId, next.mFeedbackId)) {
				return next;
			}
		}
		return null;
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        mDestroy = true;
        if (mAssistBundleListener != null) { // 解绑辅助进程服务
            getBundleContext().unBindService(mAssistBundleListener);
        }
        if (mMainBundleListener != null) {
        	getBundleContext().unBindService(mMainBundleListener);
        }
        
        // 清理超时的延时消息
        if(mHandler != null) {
        	// Drops pending messages of both codes, including the delayed one posted by
        	// getFbFetchInfo.
        	mHandler.removeMessages(1);
        	mHandler.removeMessages(2);
        }
	}
	
	/**
     * handle FbfetchResponse result
     */
    public void onResult(int sessionId, FbfetchResponse fbfetch, long requestTime, int operationType) {
        // Only operation type 109, the one set in getFeedbackFetch, is handled; all others are
        // ignored.
        switch(operationType) {
            case 109:
                FeedbackFetchInfo info = null;
                if (fbfetch != null) {
                    if (fbfetch.base != null) {
                        // info stays null unless the body and its base are present and the return
                        // code is "000000". The message is sent either way, carrying null on
                        // failure.
                        if ("000000".equals(fbfetch.base.retCode)) {
                        	info = PbResultHelper.getFeedbackFetchInfo(fbfetch);
                        }
                    }
                }
                
                if(mHandler != null) {
                    Message msg = mHandler.obtainMessage(1);
                    msg.obj = info;
                    mHandler.sendMessage(msg);
                }
                break;
        }
    }
	
	/** 超时时间 5s */
	private static final int DEFAULT_TIMEOUT = 5000;
}
