/*
 * Category tab of the class-dictionary settings: it shows a whole-dictionary entry plus a grid of
 * sub categories, and opens a sub category page when one is tapped. Three bundle services must all
 * be set before a fetch can start: the assist service is bound in the constructor and the other
 * two in handleIntent, and tryLoadWhenReady starts loading once all three are present. The data
 * manager reports back through onCategoriesLoaded or onLoadError. These switch the root view
 * between the list, a waiting spinner and a tap-to-reload error state. After onDestroy, clicks are
 * ignored until onNewIntent.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictCategoryItem;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.smart.api.interfaces.IRemoteSmart;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ClassDictCategoryView implements View.OnClickListener, AdapterView.OnItemClickListener, SubView, ClassDictCategoryCallback{

	Context context;
	private BundleContext bundleContext;
	private View wholeView;
	/**
	 * Full list as delivered by the data manager, whole-dictionary entry included. Null or empty
	 * means nothing has loaded yet, which is what lets loadCategories run and onLoadError show the
	 * error state.
	 */
	private List<NetworkClassDictCategoryItem> categoryItems;
	private GridView gridView;
	private ClassDictCategoryAdapter adapter;
    private LinearLayout waitLayout;
    private ProgressBar progressBar;
    private View rootView;
    private TextView waitTextView;
    private ImageView loadErrorView;
    private LayoutInflater inflater;
    private SettingViewController appCallback;
    /**
     * Set by onDestroy and cleared by onNewIntent; both click handlers do nothing while it is
     * true.
     */
    private boolean isDestroyed = false;
    /**
     * Service handles stay null until their listeners set them; requestCategories and
     * tryLoadWhenReady act only when all three are non-null.
     */
    IRemoteSmart remoteSmart;
    IMainProcess mainProcess;
    AssistProcessService assistService;
    /**
     * Obtained on the first successful request and kept until onDestroy releases it.
     */
    private ClassDictDataManager dataManager;

    private BundleServiceListener remoteSmartListener = new RemoteSmartListener(this);

    private BundleServiceListener mainProcessListener = new MainProcessListener(this);

	private BundleServiceListener assistServiceListener = new AssistServiceListener(this);

	public ClassDictCategoryView(Context context, SettingViewController callback, BundleContext bundleContext) {
		this.context = context;
		this.bundleContext = bundleContext;
		appCallback = callback;
		inflater = LayoutInflater.from(context);
        // Inflated once with no parent; its child views are looked up later in initViews.
        rootView = inflater.inflate(LayoutRes4.setting_classdict_category_layout, null);
        // Only the assist service is bound here; the main-process and smart services are bound on
        // handleIntent.
        this.bundleContext.bindService(AssistProcessService.class.getName(), assistServiceListener);
	}

	private void loadCategories(Context context) {
		// Categories that are already loaded are kept, so entering the tab again does not refetch
		// them.
		if (categoryItems == null || categoryItems.isEmpty()) {
			// The views must exist before the waiting or error states below touch them.
			initViews();
			if (!NetworkUtils.isNetworkAvailable(this.context)) {
                ToastUtils.show(this.context, ClassDictStrings.tip_connection_network_fail_dialog, false);
                onLoadError();
            } else {
                showWaitingState();
                requestCategories();
			}
		}
	}

	private void initViews() {
		// Guarded so that repeated loads reuse the same views, listeners and adapter.
		if (wholeView == null) {
            wholeView = rootView.findViewById(IdRes4.class_dict_whole);
            wholeView.setOnClickListener(this);
            gridView = (GridView) rootView.findViewById(IdRes4.gridview);
			gridView.setOnItemClickListener(this);
			adapter = new ClassDictCategoryAdapter(context);
			gridView.setAdapter(adapter);

			// Twelve icon resources, handed to the adapter in this fixed order.
			int[] resids = new int[]{DrawableRes3.ic_recommendclassdict, DrawableRes3.ic_city, DrawableRes3.ic_life, DrawableRes3.ic_dialect, DrawableRes3.ic_media, DrawableRes3.ic_game, DrawableRes3.ic_sports, DrawableRes3.ic_humanities, DrawableRes3.ic_polytechnic, DrawableRes3.ic_law, DrawableRes3.ic_sciencey, DrawableRes3.ic_art};
            adapter.setIconResIds(resids);

            waitTextView = (TextView) rootView.findViewById(IdRes4.setting_class_dict_wait_textview);
            waitLayout = (LinearLayout) rootView.findViewById(IdRes4.setting_class_dict_wait_layout);
            // The wait layout doubles as the retry button in the error state.
            waitLayout.setOnClickListener(this);
            progressBar = (ProgressBar) rootView.findViewById(IdRes4.setting_class_dict_wait_progressbar);
            loadErrorView = (ImageView) rootView.findViewById(IdRes4.setting_class_dict_load_error_imageview);
		}
	}

	private void requestCategories() {
		// Does nothing unless all three services are set, so a waiting state already shown by the
		// caller stays on screen.
		if (mainProcess != null && assistService != null && remoteSmart != null) {
			if (dataManager == null) {
				// The data manager is taken from ServiceLocator under key 35, the same key that
				// onDestroy unregisters.
				dataManager = (ClassDictDataManager) ServiceLocator.acquireService(context, 35);
				dataManager.setMainProcess(mainProcess);
				dataManager.setRemoteSmart(remoteSmart);
				dataManager.setAssistService(assistService);
				// The result listener is set only on first acquisition; later calls only pass the
				// current service handles again.
				dataManager.setResultListener(this);
			} else {
				dataManager.setMainProcess(mainProcess);
				dataManager.setAssistService(assistService);
				dataManager.setRemoteSmart(remoteSmart);
			}
			// This view was set as the manager's result listener, and its
			// ClassDictCategoryCallback methods handle the outcome.
			dataManager.loadCategory(NetworkClassDictCategoryItem.TYPE_WHOLE_CLASSDICT, 0);
		}
	}

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long i) {
        if (!isDestroyed) {
            // the grid leaves out the first (whole dictionary) category
            if (position + 1 < categoryItems.size()) {
                // Example: tapping grid position 2 reads categoryItems[3]; the bounds check above
                // drops taps whose shifted index is past the end.
                Intent intent = new Intent();
                intent.putExtra("classdict_sub_category_title", categoryItems.get(position + 1).mCateGoryName);
                intent.putExtra("classdict_sub_category_category", categoryItems.get(position + 1).mCateGoryId);
                // Opens the sub category page with the title and id as extras; the
                // whole-dictionary entry in onClick uses the same target.
                appCallback.switchTo(11264, 1, intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!isDestroyed) {
            // Retry path: showWaitingState makes this layout unclickable and onLoadError makes it
            // clickable again. With no network it only shows a toast and keeps the current state.
            if (v == waitLayout) {
                if (!NetworkUtils.isNetworkAvailable(this.context)) {
                    ToastUtils.show(this.context, ClassDictStrings.tip_connection_network_fail_dialog, false);
                } else {
                    showWaitingState();
                    requestCategories();
                }
            } else if (v == wholeView) {
                if (categoryItems != null && !categoryItems.isEmpty()) {
                    Intent intent = new Intent();
                    // Uses TYPE_WHOLE_CLASSDICT as an index into the unfiltered categoryItems
                    // list, not the filtered grid list.
                    intent.putExtra("classdict_sub_category_title", categoryItems.get(NetworkClassDictCategoryItem.TYPE_WHOLE_CLASSDICT).mCateGoryName);
                    intent.putExtra("classdict_sub_category_category", categoryItems.get(NetworkClassDictCategoryItem.TYPE_WHOLE_CLASSDICT).mCateGoryId);
                    appCallback.switchTo(11264, 1, intent);
                    LogAgent.collectStatLog("1151", 1);
                }
            }
        }
    }

    private void showWaitingState() {
        wholeView.setVisibility(View.GONE);
        gridView.setVisibility(View .GONE);
        waitTextView.setText(ClassDictStrings.setting_waiting_button_text);
        // Unclickable while loading, so a second request cannot be started from the retry area.
        waitLayout.setClickable(false);
        progressBar.setVisibility(View.VISIBLE);
        waitLayout.setVisibility(View.VISIBLE);
        loadErrorView.setVisibility(View.GONE);
    }

    @Override
    public int getViewType(){
        // 1874 is the key that ClassDictTabPage maps to this tab's index 0.
        return 1874;
    }

	@Override
	public View getView() {
		return rootView;
	}

	@Override
	public void setState2(int arg0) {

	}

	@Override
	public void onDeselected() {
        // Hidden rather than removed from layout; handleIntent makes it visible again.
        rootView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onNewIntent(Intent intent) {
		isDestroyed = false;
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {

	}

	@Override
	public void onShow(Intent intent, boolean firstShow) {

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

	}

	@Override
    public TitleData getTitleData() {
		return new ClassDictTabTitle(this);
	}

	@Override
	public void handleIntent(Intent intent) {
        rootView.setVisibility(View.VISIBLE);
        LogAgent.collectStatLog("1047", 1);
        reportEnterStat(intent);
		// Binds whichever of the main-process and smart services is still missing, and loading
		// then waits for tryLoadWhenReady. In the else branch the smart service may still be null,
		// in which case loadCategories runs but requestCategories skips the fetch.
		if (mainProcess == null || assistService == null) {
			if (mainProcess == null) {
                bundleContext.bindService(IMainProcess.class.getName(), mainProcessListener);
			}
			if (remoteSmart == null) {
                bundleContext.bindService(IRemoteSmart.class.getName(), remoteSmartListener);
			}
		} else {
            loadCategories(context);
		}
	}

	private void reportEnterStat(Intent intent) {
		// only logged before the views are built and when switched in from another tab
		if (gridView == null) {
			boolean fromOther = true;
			if (intent != null) {
				fromOther = intent.getBooleanExtra("tab_view_be_switched_from_other", true);
			}
			if (fromOther) {
				TreeMap<String, String> params = new TreeMap<>();
				params.put("opcode", "FT13004");
				params.put("d_lexicon", "other");
				LogAgent.collectOpLog(params);
			}
		}
	}

	final void tryLoadWhenReady() {
	    // Loads only when all three service handles are set.
	    if (mainProcess != null && assistService != null && remoteSmart != null) {
            loadCategories(context);
        }
    }

	@Override
	public void onLoadError(){
		// An error after a successful load leaves the loaded list on screen.
		if (categoryItems == null || categoryItems.isEmpty()) {
            wholeView.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
            waitLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            waitTextView.setText(ClassDictStrings.class_dict_reload);
            waitLayout.setClickable(true);
            loadErrorView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCategoriesLoaded(List<NetworkClassDictCategoryItem> items){
		// A null or empty result is treated as a failure.
		if (items != null && !items.isEmpty()) {
			// Stored before the adapter check, so a result that arrives before initViews still
			// counts as loaded.
			categoryItems = items;
			if (adapter != null) {
				List<NetworkClassDictCategoryItem> tmpcategoryItems = new ArrayList<>();
				for (int i = 0; i < items.size(); i++) {
					// Drops every entry whose id equals TYPE_WHOLE_CLASSDICT, because that entry
					// is reached through wholeView instead of the grid.
					if (items.get(i).mCateGoryId != NetworkClassDictCategoryItem.TYPE_WHOLE_CLASSDICT) {
						tmpcategoryItems.add(items.get(i));
					}
				}
                wholeView.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.VISIBLE);
                waitLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
				adapter.setCategories(tmpcategoryItems);
			}
		} else {
            onLoadError();
		}
	}

	@Override
    public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onDestroy() {
        // Stops both click handlers from acting on later taps.
        isDestroyed = true;
        if (dataManager != null) {
            dataManager.release();
            // The manager is released first, then removed from the locator under the same key 35
            // used to acquire it.
            ServiceLocator.unregisterService(context, 35);
        }
        // All three listeners are unbound, whether or not each service was ever bound.
        bundleContext.unBindService(assistServiceListener);
        bundleContext.unBindService(mainProcessListener);
        bundleContext.unBindService(remoteSmartListener);
	}


}
