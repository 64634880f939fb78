/*
 * Shows the skins of one theme category chosen elsewhere, under a title bar holding the category
 * name. The page binds the main process and Assist services in its constructor. Each connection
 * listener stores its service and calls refreshContent, which builds content only once the page is
 * visible and both services are present. The category name and id arrive as intent extras; a
 * changed id destroys the old SkinRecommendSubView and puts a new one in the layout. Show, pause
 * and destroy are forwarded to that sub view, and destroy unbinds both services.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.common.util.system.ActivityUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.logutil.NoticeLogUtils;
import com.iflytek.inputmethod.depend.input.ActionKey;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public class ClassifyThemePage  implements View.OnClickListener, SettingView{
	
    private Context context;

    private BundleContext bundleContext;

    // 回调接口
    private SettingViewController callback;
	
    private LinearLayout contentLayout;

    //界面显示类别
    private long themeId;

    private String themeName;

    private boolean visible;
    
    /**
     * 标题顶栏视图
     */
    private View titleView;
    
    /**
     * 标题名称栏
     */
    private TextView titleTextView;
  
    /**
     * 标题栏返回按钮
     */
    private ImageView backImageView;
    
    /**
     * 分类UI布局
     */
    private View classifyView;
    
    /**
     * 分类页面视图
     */
    SkinRecommendSubView classifyPage;
    
    AssistProcessService assistService;

    Intent intent;

    boolean pendingShow;

    IMainProcess mainProcess;

    /**
     * Set only by onDestroy; isFinished also checks the hosting activity, so listeners that
     * connect late make no changes.
     */
    private boolean destroyed;
    
    //assist服务监听器
    private BundleServiceListener assistListener = new AssistConnectionListener2(this);

    private BundleServiceListener mainListener = new MainProcessConnectionListener2(this);

    public ClassifyThemePage(Context context, SettingViewController controller, BundleContext bundleContext) {
    	this.context = context;
    	this.bundleContext = bundleContext;
        callback = controller;
        visible = false;
        // Binding here means a connection can arrive before onShow; refreshContent then does
        // nothing until visible is set.
        this.bundleContext.bindService(IMainProcess.class.getName(), mainListener);
        this.bundleContext.bindService(AssistProcessService.class.getName(), assistListener);
    }
    
    private View createContentView(){
    	contentLayout = new LinearLayout(this.context);
    	contentLayout.setBackgroundColor(context.getResources().getColor(ColorRes3.setting_tab_skin_gridview_bg));
    	contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        //标题条
        createTitleBar();
    	contentLayout.addView(titleView);
    	return contentLayout;
    }
    
    /**
     * 创建标题顶栏
     */
    private void createTitleBar(){
    	LayoutInflater inflater = LayoutInflater.from(this.context);
        titleView = inflater.inflate(LayoutRes4.setting_tab_title_common, null);
        backImageView = (ImageView) titleView.findViewById(IdRes.common_back_image_view);
        // The back button is hidden but still wired, so onClick's goBack path runs only if the
        // button is made visible.
        backImageView.setVisibility(View.GONE); //隐藏返回按钮
        titleTextView = (TextView) titleView.findViewById(IdRes.common_title_text_view);
        backImageView.setOnClickListener(this);
    }
    
    @Override
    public int getViewType() {
    	// Matches the view type that NetworkClassSkinView.reportThemeSelected switches to when a
    	// category is tapped.
    	return 8192;
    }

    @Override
    public void setState2(int state) {
    }

    @Override
    public View getView() {
        return contentLayout;
    }

    /**
     * Each new intent rebuilds contentLayout and moves the current sub view into it; refreshContent
     * replaces that view when the category changes.
     */
    @Override
    public void onNewIntent(Intent intent) {
    	LinearLayout oldLayout = contentLayout;
    	createContentView();
    	if (classifyView != null) {
    	    oldLayout.removeView(classifyView);
    	    contentLayout.addView(classifyView);
    	}
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // DO NOTHING
    }

    final void refreshContent() {
        // All three conditions are needed: visible comes from onShow and the two services from the
        // connection listeners, so whichever of these happens last builds the page. pendingShow
        // then stops later connections from calling back in here.
        if(visible && mainProcess != null && assistService != null) {
            pendingShow = true;
            // A launcher ACTION_MAIN intent carries no category, so the current content is kept.
            if (intent != null && !Intent.ACTION_MAIN.equals(intent.getAction())) {
                themeName = intent.getStringExtra("ClassiflyThemeName");
                if (themeName == null) {
                    themeName = context.getString(StringRes4.app_name);
                }
                titleTextView.setText(themeName);
                // A missing id gives 0, the same as the initial themeId, so no page is built until
                // a real id arrives. Example: with current id 0, an extra of 12 builds a page for
                // 12; a second intent with 12 only re-shows it.
                final long newThemeId = intent.getLongExtra("ClassiflyThemeId", 0L);
                if(this.themeId != newThemeId){
                    this.themeId = newThemeId;
                    if(classifyPage != null){
                        // The old sub view is destroyed before it is replaced, so it stops its own
                        // work.
                        classifyPage.onDestroy();
                    }
                    classifyPage = new SkinRecommendSubView(context, themeId, callback, 4, bundleContext, assistService, mainProcess, null);
                    if(classifyView != null){
                        contentLayout.removeView(classifyView);
                    }
                    classifyView = classifyPage.getView();
                    //参数设置
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    classifyView.setLayoutParams(lp);
                    contentLayout.addView(classifyView);
                    classifyPage.show(null);
                }
            }
        }
        // Runs even when the guard above failed, so an existing sub view is still told it is
        // shown.
        if (classifyPage != null) {
            classifyPage.onShow(intent, true);
        }
    }

    @Override
    public void onShow(Intent intent, boolean fromSwitch) {
        // The intent is kept so refreshContent and the Assist listener's notice report can read it
        // after the services connect.
        this.intent = intent;
        visible = true;
        refreshContent();
        if(classifyPage != null) {
            classifyPage.onShow(intent, fromSwitch);
        }
    }
    
    final void reportNoticeClick(Intent intent) {
        if(intent!=null){
            // Only intents flagged as coming from a notification are logged. The message id and
            // show id default to 0 and the scene to -1 when absent. Without the Assist service
            // nothing is reported.
            boolean isOrNotFromNotification = intent.getBooleanExtra(ActionKey.IS_OR_NOT_FROM_NOTIFICATION, false);
            if(isOrNotFromNotification && assistService != null) {
                // report notification clicked log
                int msgId = intent.getIntExtra(ActionKey.NOTIFICATION_MSGID,0);
                int showId = intent.getIntExtra(ActionKey.NOTIFICATION_SHOWID, 0);
                int pushScene = intent.getIntExtra(ActionKey.NOTIFICATION_SCENE, -1);
                LogAgent.collectOpLog(NoticeLogUtils.getNoticeClickLog(msgId, showId, pushScene), "oplog_settle");
            }
        }
    }

    @Override
    public void onPause() {
    	// Clearing visible makes refreshContent skip rebuilding until the next onShow.
    	visible = false;
        if(classifyPage != null) {
            classifyPage.onPause();
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        if(classifyPage != null) {
            classifyPage.onDestroy();
        }
        bundleContext.unBindService(mainListener);
        bundleContext.unBindService(assistListener);
    }
    
    @Override
	public void onClick(View v) {
    	if (v == backImageView){
    		callback.goBack(null);
    	}
	}
    
    /**
     * 判断本界面是否已经销毁
     */
    public boolean isFinished(){
    	return destroyed || ActivityUtils.isDestroyed(context);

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
}
