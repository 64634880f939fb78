/*
 * Base class for theme-shop grid pages. It inflates one layout, wires the grid and the wait and
 * error widgets, and switches between waiting, error and content states. show records the visible
 * state and looks up the widgets, then lets the subclass handle the intent, so subclasses can use
 * the widgets from handleIntent2. The class also resolves skin ids through an optional SkinService
 * and builds browse-statistics URLs from the stat type, the id and a request id.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.ActivityUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.blc.StatisticsHelper;

public abstract class ThemeShopBaseView2 extends BaseSkinGridPage
		implements View.OnClickListener, AdapterView.OnItemClickListener, ValueResolver, LoadMoreListener2 {
    private static final String TAG = ThemeShopBaseView2.class.getSimpleName();
    
    protected int statType;
    protected long statId;
    protected String logUrl;
    
    protected View rootView;
    
    protected LinearLayout waitLayout;
    protected TextView waitTextView;
    protected ProgressBar waitProgressBar;
    protected ImageView errorImageView;
    
    protected ViewState2 viewState;
    
    protected boolean loading;
    protected int retryCount;
    
    protected boolean visible = true;
    protected boolean destroyed;
	
	protected SkinService presenter;
	
	public ThemeShopBaseView2(Context context) {
		super();
		this.context = context;
		
		// The layout is inflated in the constructor, so a subclass override of initView runs
		// before the subclass's own field initializers.
		initView(context);
	}
	
	public void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(this.context);
        rootView = inflater.inflate(LayoutRes4.setting_theme_shop, null);
	}

	protected void initWidgets() {
		// gridView doubles as the marker that the lookups are done, so repeated show calls skip
		// them.
		if (gridView == null) {
            gridView = (GridView) rootView
                    .findViewById(IdRes.setting_skin_theme_gridview);
            waitLayout = (LinearLayout) rootView
                    .findViewById(IdRes.setting_theme_wait_layout);
            // The wait layout is the retry target: showError makes it clickable, and showWaiting
            // and showContent turn that off.
            waitLayout.setOnClickListener(this);
            waitTextView = (TextView) rootView
                    .findViewById(IdRes.setting_theme_wait_textview);
            waitProgressBar = (ProgressBar) rootView
                    .findViewById(IdRes.setting_theme_wait_progressbar);
            errorImageView = (ImageView) rootView
                    .findViewById(IdRes.setting_theme_load_error_imageview);
        }
	}
	
	@Override
	public View getView() {
		return rootView;
	}

	protected abstract void handleIntent2(Intent intent);
	
	public void show(Intent intent) {
		setViewState(ViewState2.VISIABLE);
		initWidgets();
        handleIntent2(intent);
        rootView.invalidate();
	}
	
	protected void showWaiting() {
		// showWaiting, showError and showContent need initWidgets to have run first, because only
		// gridView is null-checked.
		if (this.gridView != null) {
        	this.gridView.setVisibility(View.GONE);
        }
        waitTextView.setText(StringRes4.setting_waiting_button_text);
        waitLayout.setClickable(false);
        waitProgressBar.setVisibility(View.VISIBLE);
        waitLayout.setVisibility(View.VISIBLE);
        errorImageView.setVisibility(View.GONE);
	}
	
	protected void showError() {
		if (gridView != null) {
			gridView.setVisibility(View.GONE);
		}
        waitLayout.setVisibility(View.VISIBLE);
        waitProgressBar.setVisibility(View.GONE);
        waitTextView.setText(StringRes4.setting_reload_button_text);
        waitLayout.setClickable(true);
        errorImageView.setVisibility(View.VISIBLE);
        showLoading();
        loading = false;
	}
	
	protected void showContent() {
		// Nothing is toggled unless the wait layout is showing, so a second call only repeats
		// showLoading and the flag reset.
		if (waitLayout.getVisibility() == View.VISIBLE) {
            waitLayout.setVisibility(View.GONE);
            waitLayout.setClickable(false);
            if (gridView != null) {
            	gridView.setVisibility(View.VISIBLE);
            }
        }
        showLoading();
        loading = false;
	}
	
	protected void setViewState(ViewState2 viewState) {
		this.viewState = viewState;
	}
	
	public void onDestroy() {
		setViewState(ViewState2.DESTROYED);
		hideLoading();
        destroyed = true;
        loading = false;
	}
	
	@Override
	public int resolveId(int key, String skinKey) {
		// Without a presenter, every lookup returns -1.
		if (this.presenter != null) {
			return this.presenter.getSkinId(key, skinKey);
		}
		return -1;
	}
	
	protected void collectStat(String logUrl, long cid, String rid) {
	    // cid is kept only for stat type 4. Types 1 to 3 map to fixed ids, any other type drops
	    // both cid and gid, and a non-empty rid then forces gid to 1004.
	    long realCid = cid;
	    int gid = 6;
	    // logUrl is stored before the checks, even when nothing is posted.
	    this.logUrl = logUrl;
	    if (Logging.isDebugLogging()) {
	        Logging.d(TAG, "collectStat: logUrl = " + logUrl);
	    }
	    if (TextUtils.isEmpty(logUrl)) {
	        return;
	    }
	    
	    if (!NetworkUtils.isNetworkAvailable(context)) {
	        return;
	    }
	    
        switch (statType) {
            case 1:
                realCid = 400;
                break;
            case 2:
                realCid = 6104;
                break;
            case 3:
                realCid = 700;
                break;
            case 4:
                break;
            default:
                realCid = -1;
                gid = -1;
                break;
        }
        if (!TextUtils.isEmpty(rid)) {
            gid = 1004;
        }
        
        // Example with logUrl L: statType 2, rid r1 and statId 5 give
        // L?gid=1004&a=browse&cid=6104&rid=r1&mid=5. StatType 0, a null rid and statId -1 give
        // L?a=browse.
        StringBuilder sb = new StringBuilder();
        sb.append(logUrl).append("?");
	    if (gid != -1) {
	        sb.append("gid=").append(gid).append("&");
	    }
	    sb.append("a=").append("browse");
        if (realCid != -1) {
            sb.append("&").append("cid=").append(realCid);
        }
        // This checks null, not empty, so an empty rid still adds rid= while leaving gid
        // unchanged.
        if (rid != null) {
            sb.append("&").append("rid=").append(rid);
        }
        if (this.statId >= 0) {
            sb.append("&").append("mid=").append(this.statId);
        }
        
        StatisticsHelper.postStatistics(sb.toString());
	 }
	
	public boolean isDestroyed() {
        // Also true when ActivityUtils reports the context destroyed, even before onDestroy runs.
        return destroyed || ActivityUtils.isDestroyed(context);
	}
}
