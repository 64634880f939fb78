/*
 * Two-tab settings page for class dictionaries: tab 0 is the category view and tab 1 the local
 * dictionary view, both built from the same context and bundle context. Most host calls are
 * forwarded to the tab host. handleIntent records a launch view type, and dispatchIntent maps it
 * through tabIndexes to a tab and switches there with a copy of the intent's extras. The tab host
 * then merges in pendingIntent, which onShow builds up.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;

public class ClassDictTabPage implements SubView{

	Context context;
	private BundleContext bundleContext;
	/**
	 * Maps view type to tab index: 1874 (category view) to 0 and 1875 to 1, in the order the tabs
	 * are added.
	 */
	private SparseArray<Integer> tabIndexes;
    private SettingViewController hostCallback;
	Intent pendingIntent;
	private TabHostView tabHost;
	/**
	 * Fallback tab when no launch view type resolves; it is private and only read, so it stays 1,
	 * the second tab.
	 */
	private int currentIndex = 1;
    /**
     * -1 means the last handleIntent brought no launch view type.
     */
    private int launchViewType = -1;
    private ClassDictCategoryView categoryView;
    private LocalDictSubView localDictView;

	public ClassDictTabPage(Context context, SettingViewController callback, BundleContext bundleContext) {
		this.context = context;
        // Applied to the context before any tab view is created from it.
        OplusGlobalColorUtil.applyThemeOverlays(this.context);
        this.bundleContext = bundleContext;
        this.hostCallback = callback;
		tabIndexes = new SparseArray<>();
		tabHost = new ClassDictTabHost(this, this.context, 1);
        tabHost.setTabTitleStyle(2);

        categoryView = new ClassDictCategoryView(this.context, this.hostCallback, this.bundleContext);
        tabHost.addTab(categoryView);
		tabIndexes.put(1874, 0);


        localDictView = new LocalDictSubView(this.context, this.bundleContext);
        tabHost.addTab(localDictView);
        tabIndexes.put(1875, 1);
	}

    public void setParentIndex(int index) {
        tabHost.setParentIndex(index);
    }

	/**
	 * 分发用户的动作
	 */
	private void dispatchIntent(Intent intent) {
		Integer indexInt = null;
		int index = currentIndex;
		boolean fromOther = true;
        // Example: launch type 1874 gives tab 0; an unmapped type such as 9999 gets null from
        // tabIndexes and falls back to currentIndex. Either way fromOther becomes false, while
        // with no launch type it stays true.
        if (launchViewType != -1) {
            indexInt = tabIndexes.get(launchViewType);

            index = (indexInt != null ? indexInt : index);
            fromOther = false;
        }
		// A fresh intent carries only the incoming intent's extras, so nothing else from it
		// reaches the tab.
		Intent newIntent = new Intent();
		if (intent != null && intent.getExtras() != null){
		    newIntent.putExtras(intent.getExtras());
		}
        newIntent.putExtra("com.iflytek.inputmethod.smoothscroll", false);
		// ClassDictCategoryView.reportEnterStat reads this to decide whether to log the entry.
		newIntent.putExtra("tab_view_be_switched_from_other", fromOther);
		tabHost.switchTab(index, newIntent);
	}

    @Override
    public int getViewType(){
        return 1872;
    }

	@Override
	public View getView() {
		return tabHost.getTabView();
	}

	@Override
	public void setState2(int arg0) {
	}

	@Override
	public void onNewIntent(Intent intent) {
		tabHost.onNewIntent(intent);
	}

	@Override
	public void onShow(Intent intent, boolean firstShow) {
		// The first non-null intent becomes pendingIntent; later ones add their extras onto it,
		// replacing equal keys, and null intents change nothing.
		if(pendingIntent == null){
			if(intent != null) {
                pendingIntent = intent;
            }
		} else {
			if(intent != null) {
                pendingIntent.putExtras(intent);
            }
        }
		// Passes null if no intent has arrived yet.
		tabHost.onShow(pendingIntent, firstShow);
	}

	@Override
	public void onPause() {
		tabHost.onPause();
	}

	@Override
	public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        tabHost.onPermissionResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onDestroy() {
		tabHost.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		tabHost.onWindowFocusChanged(hasFocus);
	}

    @Override
    public TitleData getTitleData() {
        return new ClassDictTabTitleProvider(this);
    }

	@Override
	public void handleIntent(Intent intent){
		if(intent != null){
            // Reset to -1 for a null intent, so an earlier launch type is not reused.
            launchViewType = intent.getIntExtra("launch_view_type", -1);
        } else {
            launchViewType = -1;
        }
		dispatchIntent(intent);
	}

	@Override
	public void onDeselected() {
		// Deselection is handled as a pause of the tab host.
		tabHost.onPause();
	}

	@Override
	public boolean onBackPressed() {
		return tabHost.onBackPressed();
	}

}
