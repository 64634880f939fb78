/*
 * Builds the skin settings screen as a TabHostView. The local skin tab is always added. When
 * config 110081 is 1, recommend, rank and class tabs are added too. A search button is always the
 * last tab. handleIntent records the requested view type. Once both the main process and the
 * assist service are present, it builds the tabs, picks the initial tab and refreshes the storage
 * state. selectedType follows the current page and is saved to the main process on pause.
 */
package app;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.figi.osgi.BundleContext;
import android.support.v4.view.ViewPager;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public class SkinSettingTab implements SubView, IndexListener, ViewPager.OnPageChangeListener {

	private TabHostView tabView;
	private LocalThemeSubView skinTab;
	private SkinRecommendTab wallpaperTab;
	private NetworkClassSkinView fontTab;
	private SkinRankTab settingsTab;
	Context context;
	private SettingViewController settings;
	private boolean active;
	private BundleContext bundleContext;
	private SettingSkinDataService skinService;
	private IMainProcess mainProcess;
	private AssistProcessService assistService;
	private boolean storagePermitted;

	/**
	 * Tab to show when no launch view type is given. Page callbacks update it, and onPause saves
	 * it under 20505.
	 */
	protected int selectedType = 1;

	/**
	 * View type requested by the last intent, where -1 means none.
	 */
	private int launchViewType = -1;

	/**
	 * Maps view types 1809 to 1812 to tab positions. Only tabs that were actually added have an
	 * entry.
	 */
	private SparseArray<Integer> tabIndexes;

	public SkinSettingTab(Context context, SettingViewController settings, BundleContext bundleContext, AssistProcessService service, IMainProcess mainProcess) {
		this.context = context;
		this.settings = settings;
		tabView = new TabHostView(this.context, 1);
		tabView.setTabTitleStyle(2);
		tabView.setOnPageChangeListener(this);
		this.bundleContext = bundleContext;
		this.mainProcess = mainProcess;
		this.assistService = service;
		// Service 33 is acquired here and unregistered in onDestroy.
		skinService = (SettingSkinDataService) ServiceLocator.acquireService(this.context, 33);
		skinService.setMainProcess(this.mainProcess);
		skinService.setAssistProcess(this.assistService);
		initTabs();
	}

	public void setParentIndex(int index) {
		tabView.setParentIndex(index);
	}

	/**
	 * Builds the tabs only while skinTab is null, so the call from activate after the constructor
	 * adds nothing. The resulting positions are local 0, recommend 1, rank 2 and class 3, with
	 * search last.
	 */
	private void initTabs() {
		if (skinTab == null) {
			skinTab = new LocalThemeSubView(context, settings, assistService, mainProcess, bundleContext);
			skinTab.setSkinManager(skinService);
			tabIndexes = new SparseArray<>();
			tabView.addTab(skinTab);
			tabIndexes.put(1809, 0);
			if (1 == BlcConfig.getConfigValue("110081")){
				wallpaperTab = new SkinRecommendTab(context, settings, assistService, mainProcess, bundleContext);
				fontTab = new NetworkClassSkinView(context, settings, assistService, mainProcess, this);
				settingsTab = new SkinRankTab(context, settings, assistService, mainProcess, bundleContext, this);
				tabView.addTab(wallpaperTab);
				tabIndexes.put(1810, 1);
				// The rank tab is added before the class tab, so 1811 maps to 2 and 1812 to 3.
				tabView.addTab(settingsTab);
				tabIndexes.put(1811, 2);
				tabView.addTab(fontTab);
				tabIndexes.put(1812, 3);
			}

			// The search tab is a plain 44dp-wide layout, and a click anywhere in it opens search.
			LinearLayout searchLayout = new LinearLayout(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(DimenResIds.DIP_44), LinearLayout.LayoutParams.MATCH_PARENT);
			searchLayout.setLayoutParams(layoutParams);

			ImageView searchButton = new ImageView(context);
			LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
			buttonParams.gravity = Gravity.CENTER;
			searchButton.setLayoutParams(buttonParams);
			searchButton.setImageResource(DrawableRes3.search_button);
			searchLayout.addView(searchButton);
			searchLayout.setOnClickListener(new SearchClickListener(this));

			tabView.addTab(searchLayout);
		}
	}

	/**
	 * With config on and no launch type, the tab is selectedType, which is 1 by default. Launch
	 * type 1811 picks 2 and clears isSwitch. An unknown type such as 1808 falls back to 1. With
	 * the config off, the tab is always 0.
	 */
	private void selectInitialTab() {
		int index = 1;
		boolean isSwitch = true;
		if (1 == BlcConfig.getConfigValue("110081") && tabIndexes != null) {
			if (launchViewType == -1) {
				index = selectedType;
				isSwitch = true;
			} else {
				Integer value = tabIndexes.get(launchViewType);
				if (value != null) {
					index = value;
					isSwitch = false;
				} else {
					isSwitch = true;
					index = 1;
				}
			}
		} else {
			// without config 110081 the local tab is the only tab
			isSwitch = true;
			index = 0;
		}

		// With no network the local tab, position 0, is chosen whatever was picked above.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			index = 0;
		}

		// Smooth scrolling is off. The switched flag is false only when a known launch view type
		// chose the tab.
		Intent intent = new Intent();
		intent.putExtra("com.iflytek.inputmethod.smoothscroll", false);
		intent.putExtra("tab_view_be_switched_from_other", isSwitch);
		tabView.setCurrentTab(index, intent);
		selectedType = index;
	}

	@Override
	public int getViewType() {
		return 1808;
	}

	@Override
	public View getView() {
		return tabView;
	}

	@Override
	public void setState2(int flag) {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onShow(Intent intent, boolean resume) {
		refreshStorageState();
		tabView.onShow(intent, resume);
	}

	@Override
	public void onPause() {
		tabView.onPause();
		if (mainProcess != null) {
			mainProcess.setInt(20505, selectedType);
		}
	}

	@Override
	public void onDestroy() {
		tabView.onDestroy();
		ServiceLocator.unregisterService(context, 33);
	}

	@Override
	public void onWindowFocusChanged(boolean focused) {
		tabView.onWindowFocusChanged(focused);
	}

	@Override
	public TitleData getTitleData() {
		return new SkinTabInfo(this);
	}

	@Override
	public void handleIntent(Intent intent) {
		// If either service is still missing, nothing activates. setMainProcess and
		// setAssistService do not activate, so only a later handleIntent does.
		active = true;
		if (intent != null) {
			launchViewType = intent.getIntExtra("launch_view_type", -1);
		} else {
			launchViewType = -1;
		}
		if (isReady()) {
			activate();
		}
	}

	@Override
	public void onDeselected() {
		active = false;
		tabView.onPause();
	}

	private boolean isReady() {
		return mainProcess != null && assistService != null;
	}

	private void activate() {
		initTabs();
		selectInitialTab();
		refreshStorageState();
	}

	private void refreshStorageState() {
		if (isReady()) {
			// The previous permission state is checked before being refreshed. uninstallSkin(256)
			// loads the local skin list; it runs whenever the previous state was not granted,
			// which includes the first call.
			if (!storagePermitted) {
				skinService.uninstallSkin(256);
			}
			storagePermitted = RequestPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int pos) {
		// Any page change resets selectedType to 1. Only onPageSelected3 records positions 2 and
		// 3, so positions 0 and 1 are both remembered as 1.
		selectedType = 1;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		tabView.onPermissionResult(requestCode, permissions, grantResults);
	}

	@Override
	public boolean onBackPressed() {
		return tabView.onBackPressed();
	}

	/**
	 * Pushes the new process to each tab created so far and to the skin service. Tabs built later
	 * take the field's value in initTabs.
	 */
	public void setMainProcess(IMainProcess mainProcess) {
		this.mainProcess = mainProcess;
		if (skinTab != null) {
			skinTab.setMainProcess(this.mainProcess);
		}
		if (wallpaperTab != null) {
			wallpaperTab.setMainProcess(this.mainProcess);
		}
		if (fontTab != null) {
			fontTab.setMainProcess(this.mainProcess);
		}
		if (settingsTab != null) {
			settingsTab.setMainProcess(this.mainProcess);
		}
		skinService.setMainProcess(this.mainProcess);
	}

	public void setAssistService(AssistProcessService assistService) {
		this.assistService = assistService;
		if (skinTab != null) {
			skinTab.setAssistService(this.assistService);
		}
		if (wallpaperTab != null) {
			wallpaperTab.setAssistService(this.assistService);
		}
		if (fontTab != null) {
			fontTab.setAssistService(this.assistService);
		}
		if (settingsTab != null) {
			settingsTab.setAssistService(this.assistService);
		}
		skinService.setAssistProcess(this.assistService);
	}

	/**
	 * Only positions 2 and 3, the rank and class tabs, are recorded here.
	 */
	@Override
	public void onPageSelected3(int position) {
		if (position == 2 || position == 3) {
			selectedType = position;
		}
	}
}
