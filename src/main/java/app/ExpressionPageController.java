/*
 * Settings page that hosts three expression tabs (pictures, recommendations, downloaded) inside an
 * ExpressionTabPagerView and forwards lifecycle, permission, focus and back events to it. The
 * constructor creates the tab host, registers the bundle context, acquires service 36 as the
 * shared ExpressionDataManager and only then builds the pages, which all receive that manager.
 * handleIntent chooses a tab from the "launch_view_type" extra through pageIndexes. onShow
 * collects incoming intents into pendingIntent, and the tab host merges that intent's extras into
 * every tab launch. onDestroy releases service 36.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import com.iflytek.figi.osgi.BundleContext;
import android.support.v4.view.ViewPager;

public class ExpressionPageController implements SubView, ViewPager.OnPageChangeListener  {
    Context context;
    private TabHostView tabView;
    /**
     * Maps a launch view type to a tab index. It is filled by createPages and emptied by
     * onDestroy.
     */
    private SparseArray<Integer> pageIndexes;
    private SettingViewController dataSource;
    /**
     * The first non-null intent given to onShow. Later intents only add or overwrite extras in it.
     * ExpressionTabPagerView reads it on each launchTab.
     */
    Intent pendingIntent;
    private BundleContext bundleContext;
    private ExpressionDataManager manager;

    private ExpressionPictureView packTab;
    private ExpressionRecommendView panel;
    private ExpressionMyPage downloadTab;

	@Override
	public void onPageSelected(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

    @Override
    public void onPermissionResult(int requestcode, String[] permissions,
            int[] grantResults) {
        tabView.onPermissionResult(requestcode, permissions, grantResults);
    }
    
    public ExpressionPageController(Context context, SettingViewController dataSource,
            BundleContext bundleContext) {
        this.context = context;
        this.dataSource = dataSource;
        this.bundleContext = bundleContext;
        // The tab host must exist before initPages, because createPages adds the tabs to it.
        tabView = new ExpressionTabPagerView(this, this.context, 1);
        tabView.setTabTitleStyle(2);
        tabView.setOnPageChangeListener(this);
        BundleHelper.setBundleContext(bundleContext);
        // The manager is acquired before the pages are built, because every page is constructed
        // with it.
        manager = (ExpressionDataManager)ServiceLocator.acquireService(this.context, 36);
        initPages();
    }
    
    public void setParentIndex(int parentIndex) {
        tabView.setParentIndex(parentIndex);
    }

    private void initPages() {
        createPages();
    }
    
    private void createPages() {
        pageIndexes = new SparseArray<Integer>();
        packTab = new ExpressionPictureView(context, dataSource, manager);
        panel = new ExpressionRecommendView(context, dataSource, manager);
        downloadTab = new ExpressionMyPage(context, dataSource, manager, bundleContext);
        // maps a launch view type to the index of its tab
        tabView.addTab(packTab);
        // packTab is added first and gets no key, so index 0 is the fallback for unknown or
        // missing view types.
        tabView.addTab(panel);
        pageIndexes.put(1890, 1);
        tabView.addTab(downloadTab);
        pageIndexes.put(1892, 2);
    }
    
    /**
     * An intent with launch_view_type 1892 opens tab 2. A missing extra (-1) or an unmapped type
     * leaves id at 0.
     */
    private void openFromIntent(Intent intent) {
        final int viewKey;
        if (intent != null) {
            viewKey = intent.getIntExtra("launch_view_type", -1);
        } else {
            viewKey = -1;
        }
        int id = 0;
        if (viewKey != -1) {
            Integer idtmp = pageIndexes.get(viewKey);
            if (idtmp != null) {
                id = idtmp;
            }
        }
        
        // Builds a fresh intent, so the extra flags added below never touch the caller's intent.
        Intent newIntent = new Intent();
        if (intent != null) {
            if (intent.getExtras() != null) {
                newIntent.putExtras(intent.getExtras());
            }
        }
        newIntent.putExtra("com.iflytek.inputmethod.smoothscroll", false);
        newIntent.putExtra("tab_view_be_switched_from_other", true);
        // The tab host's launchTab also merges pendingIntent's extras into newIntent, so keys
        // stored there win over the ones set here.
        tabView.launchTab(id, newIntent);
    }
    
	@Override
	public int getViewType() {
		return 1888;
	}

	@Override
	public View getView() {
		return tabView;
	}

	@Override
	public void setState2(int paramInt) {}


	@Override
	public void onNewIntent(Intent paramIntent) {
        // createPages runs again only while pageIndexes is null. The constructor already sets it,
        // and onDestroy clears it without nulling it.
        if (pageIndexes == null) {
            createPages();
        }
    }
    

	@Override
	public void onShow(Intent intent, boolean recreated) {
	    // Keeps the first non-null intent and merges the extras of later ones into it. The tab
	    // host is then shown with the accumulated intent, which may still be null.
	    if(pendingIntent == null){
	        if(intent != null){
	            pendingIntent = intent;
	        }
	    } else{
	        if(intent != null){
	            pendingIntent.putExtras(intent);
	        }
	    }
	    tabView.onShow(pendingIntent, recreated);
	}

	@Override
	public void onPause() {
	    tabView.onPause();
	}

	@Override
	public void onDestroy() {
		tabView.onDestroy();
		
		if (pageIndexes != null) {
		    pageIndexes.clear();
		}
        // Releases service 36 acquired in the constructor, then asks for it to be dropped if
        // nothing else holds it.
        ServiceLocator.unregisterService(context, 36);
        ServiceLocator.unregisterIfIdle(context, 36, false);
	}

	@Override
	public void onWindowFocusChanged(boolean paramBoolean) {
		tabView.onWindowFocusChanged(paramBoolean);
	}

	@Override
	public TitleData getTitleData() {
            return new ExpressionTabInfo(this);
	}


	@Override
	public void handleIntent(Intent paramIntent) {
		openFromIntent(paramIntent);
	}

	@Override
	public void onDeselected() {
	    // Deselecting the tab pauses the tab host in the same way as onPause.
	    tabView.onPause();
	}

	@Override
	public boolean onBackPressed() {
		return tabView.onBackPressed();
	}
}
