/*
 * Drives the app recommendation screen: it shows a loading or retry status layout, fetches the
 * class tree, then chains requests for the first tab's banner and item lists. Once the chain
 * completes, it swaps the status layout for tabs and pages. Server replies arrive in onResult,
 * which updates shared fields (classMap, the child list, item lists, paging values and the
 * dataLoaded and resultReady flags) and posts a message to handler. onLoadFinished acts only once
 * a message reports the chain complete. Pages for the other tabs start empty and load when first
 * shown, and onDestroyView drops pending messages, cancels the latest request and destroys every
 * page.
 */
package com.iflytek.inputmethod.setting.apprecommend.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.support.v4.view.u;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.business.operation.BlcController;
import com.iflytek.business.operation.entity.BasicInfo;
import com.iflytek.business.operation.entity.RecommendClassInfo;
import com.iflytek.business.operation.entity.RecommendClassItem;
import com.iflytek.business.operation.entity.RecommendInfo;
import com.iflytek.business.operation.entity.RecommendItem;
import com.iflytek.business.operation.impl.OperationManager;
import com.iflytek.business.operation.interfaces.OperationInfo;
import com.iflytek.business.operation.listener.OnOperationResultListener;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.setting.SettingChangeListener;
import com.iflytek.inputmethod.setting.apprecommend.AppRecommendFinishListener;
import com.iflytek.inputmethod.setting.apprecommend.AppRecommendItem;
import com.iflytek.inputmethod.setting.view.SettingsConfig;
import com.iflytek.inputmethod.setting.view.TabButton;
import com.iflytek.inputmethod.setting.view.TabItem;
import com.iflytek.inputmethod.setting.view.TabPageCallback;
import com.iflytek.logcollection.IFlyLogger;
import com.iflytek.util.AppInfoUtils;
import com.iflytek.util.DialogBuilder;
import com.iflytek.util.DisplayUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Page changes arrive through u, with b handling selection; server replies arrive through
 * OnOperationResultListener.
 */
public class AppRecommendTabView extends AppRecommendBaseTabView implements
		u, OnOperationResultListener,
		AppRecommendLifecycle, TabPageCallback {

	/**
	 * This is the settingsConfig cast in the constructor, so the config passed in must implement
	 * AppRecommendFinishListener or construction throws ClassCastException.
	 */
	AppRecommendFinishListener listener;

	private TextView statusText;
	private ProgressBar loadingBar;
	private ImageView errorIcon;
	private LinearLayout tabContainer2;

	/**
	 * Class items grouped by parent id, in order of first appearance. Every list starts with one
	 * item, so none is empty, and advertisement items sit at the front of their list.
	 */
	private LinkedHashMap classMap;
	private ArrayList topClasses;
	/**
	 * Children of the top class at pendingIndex, set by the class reply; the first and second
	 * entries drive the banner and item requests for the first tab.
	 */
	private ArrayList childClasses;

	/**
	 * bannerItems, items, loadedCount, hasMore and lastSortNo hold the first tab's prefetched data
	 * and are handed to its page in buildContent.
	 */
	private ArrayList bannerItems;
	private ArrayList items;
	private ArrayList installedPackages;
	/**
	 * Id of the most recent request only; onDestroyView cancels just this one.
	 */
	private long requestId;

	private OperationManager operationManager;

	/**
	 * Class id of the last item request, passed along when that request's reply is handled.
	 */
	private String currentClassId;
	private String lastSortNo;

	private int loadedCount;
	private boolean hasMore;
	
	private SettingChangeListener settingListener;
	/**
	 * In the banner and item replies, state 0 is posted only when both dataLoaded and resultReady
	 * are set.
	 */
	private boolean dataLoaded;
	/**
	 * Set once any banner or item reply returns entries; onLoadFinished builds the tabs only when
	 * this is true.
	 */
	private boolean recommendLoaded;
	private boolean resultReady;
	/**
	 * Set by onDestroyView so replies still arriving are dropped; each new request clears it.
	 */
	private boolean cancelled;
	private final AppRecommendHandler handler = new AppRecommendHandler();
	
	private ArrayList pages;
	private Toast toast;

	@SuppressWarnings("deprecation")
	public AppRecommendTabView(Context context, SettingsConfig settingsConfig) {
		super(context, settingsConfig);

		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));

		LayoutInflater inflater = LayoutInflater.from(this.context);
		RelativeLayout layout = (RelativeLayout) inflater.inflate(
				2130903088, null);

		tabContainer2 = (LinearLayout) layout.findViewById(R.id.reload_layout);
		// Reload clicks reach onClick, but they only fire while showRetry has left this layout
		// clickable.
		tabContainer2.setOnClickListener(this);

		statusText = (TextView) layout.findViewById(R.id.status);
		loadingBar = (ProgressBar) layout.findViewById(R.id.loading_bar);
		errorIcon = (ImageView) layout.findViewById(R.id.error_icon);

		// The status layout stays the only child until onLoadFinished removes all views and builds
		// the tabs.
		this.addView(layout);
		listener = (AppRecommendFinishListener) settingsConfig;
		items = new ArrayList();
		bannerItems = new ArrayList();
		handler.setDestroyed(false);
		handler.setCallback(this);
	}

	@Override
	public final void init(Context context) {
		// Without a network no request is made; the user lands straight on the retry state.
		if (ProcessManager.getInstance().isNetworkAvailable(this.context)) {
			showLoading();
			requestRecommend();
		} else {
			String tip = this.context.getString(2131427843);
			toast = DisplayUtils.showToastTip(this.context, toast, tip);
			showRetry();
		}
	}

	@Override
	protected final void buildTabs() {
		Drawable drawable = context.getResources().getDrawable(
				2130837704);
		int count = topClasses.size();
		for (int i = 0; i < count; i++) {
			RecommendClassItem item = (RecommendClassItem) topClasses.get(i);
			// The last tab gets no drawable and every other tab gets the same one; each tab's
			// index is its position in topClasses.
			if (i == count - 1) {
				tabs.add(new TabItem(null, null, item.getTitle(), topClasses
						.indexOf(item), null));
			} else {
				tabs.add(new TabItem(null, null, item.getTitle(), topClasses
						.indexOf(item), drawable));
			}
		}
		// pendingIndex is the same index used to pick the prefetched top class, so the selected
		// tab matches the prefetched page.
		TabItem t = (TabItem) tabs.get(pendingIndex);
		t.select();
	}

	@Override
	protected final void buildContent(Context context) {
		super.buildContent(context);

		// Every classMap list holds at least one item, so a page is made for each tab, and pages,
		// tabs and adapter views share indices that b relies on.
		pages = new ArrayList();
		ArrayList list = new ArrayList();
		int count = tabs.size();
		for (int i = 0; i < count; i++) {
			TabItem tab = (TabItem) tabs.get(i);
			AppRecommendPage page = null;
			

			// The tab at pendingIndex reuses the prefetched banner and item data, plus the second
			// child's class id when there are at least two children.
			if (pendingIndex == i) {
				String adId = null;
				if (childClasses.size() > 1) {
					RecommendClassItem item = (RecommendClassItem) childClasses
							.get(1);
					adId = item.getClassId();
				}
				page = new AppRecommendPage(this.context, bannerItems, items, adId,
						hasMore, lastSortNo, loadedCount, installedPackages);
				page.setSettingListener(settingListener);
			} else {
				// Other tabs get pages that load later. Two or more children pass the first two
				// class ids in order, and a single child goes to the first slot if it is an
				// advertisement and to the second slot otherwise. A class with no children gets
				// two nulls.
				RecommendClassItem topItem = (RecommendClassItem) topClasses
						.get(tab.getIndex());
				// This local list shadows the childClasses field, which stays bound to the
				// prefetched tab.
				ArrayList childClasses = (ArrayList) classMap.get(topItem
						.getClassId());
				if (childClasses != null) {
					int size = childClasses.size();
					if (size > 1) {
						page = new AppRecommendPage(this.context,
								((RecommendClassItem) childClasses.get(0))
										.getClassId(),
								((RecommendClassItem) childClasses.get(1))
										.getClassId(), installedPackages);
						page.setSettingListener(settingListener);
					} else if (size == 1) {
						if (((RecommendClassItem) childClasses.get(0))
								.isAdvertisement()) {
							page = new AppRecommendPage(this.context,
									((RecommendClassItem) childClasses.get(0))
											.getClassId(), null,
									installedPackages);
							page.setSettingListener(settingListener);
						} else {
							page = new AppRecommendPage(this.context, null,
									((RecommendClassItem) childClasses.get(0))
											.getClassId(), installedPackages);
							page.setSettingListener(settingListener);
						}
					}
				} else {
					page = new AppRecommendPage(this.context, null, null,
							installedPackages);
					page.setSettingListener(settingListener);
				}
			}
			if (page != null) {
				list.add(page.getView());
				pages.add(page);
			}
		}
		setAdapter(list);
		addPageChangeListener(this);
		// Page 0 loads right away if it is empty; other pages load on first selection in b.
		AppRecommendPage p = (AppRecommendPage) pages.get(0);
		if (!p.isLoaded()) {
			p.load(this.context);
		}
		setCurrentTab(0);
	}

	/**
	 * Handles each reply in the chain: type 40 is the class tree, 41 the banner items and 13 the
	 * item list. arg0 must be 0 for a reply to count as data. The posted result is 3 for data, 0
	 * for none, or 1 for a failed reply or an item list that is entirely installed.
	 */
	@Override
	public void onResult(int arg0, OperationInfo request, long arg2, int type) {
		// Replies arriving after onDestroyView are ignored.
		if (cancelled) {
			return;
		}
		if (request == null) {
			sendResult(0, 0);
		} else {
			BasicInfo data = (BasicInfo) request;
			if (data != null && !data.isSuccessful()) {
				// Result 1 leads to the retry state in onLoadFinished rather than the exit dialog.
				sendResult(1, 0);
			} else {
				switch (type) {

				case 40: {
					RecommendClassInfo hw = (RecommendClassInfo) request;
					ArrayList recommendClassItems = hw.getRecommendClassItems();
					int result = (arg0 != 0 || recommendClassItems == null || recommendClassItems
							.size() <= 0) ? 0
							: 3;
					boolean advertisementRequest = false;

					if (result == 3) {
						// Example: A and B with parent "0", then Y and X (an advertisement) with
						// parent A, give {"0":[A,B], A:[X,Y]}. At pendingIndex 0 the top class is
						// A and X is first, so a banner request for X is sent, and its reply then
						// requests Y's items.
						classMap = new LinkedHashMap();
						Iterator iterator = recommendClassItems.iterator();
						while (iterator.hasNext()) {
							RecommendClassItem item = (RecommendClassItem) iterator
									.next();
							if (item != null) {
								String parentId = item.getParentId();
								if (classMap.containsKey(parentId)) {
									// advertisement classes go to the front of their group
									if (item.isAdvertisement()) {
										((ArrayList) classMap.get(parentId))
												.add(0, item);
									} else {
										((ArrayList) classMap.get(parentId))
												.add(item);
									}
								} else {
									ArrayList temp = new ArrayList();
									temp.add(item);
									classMap.put(parentId, temp);
								}
							}
						}
						// top-level classes have the parent id "0"
						topClasses = (ArrayList) classMap.get("0");
						// A reply with no top-level classes counts as no data.
						if (topClasses != null && !topClasses.isEmpty()) {
							RecommendClassItem topItem = (RecommendClassItem) topClasses
									.get(pendingIndex);
							childClasses = null;
							boolean bannerRequest = false;
							if (topItem != null) {
								childClasses = (ArrayList) classMap.get(topItem
										.getClassId());
								if (childClasses != null
										&& !childClasses.isEmpty()) {
									// Marks that a follow-up request is expected, so this message
									// goes out with state 1 and onLoadFinished waits for the next
									// reply.
									advertisementRequest = true;
									boolean isAdvertisement = ((RecommendClassItem) childClasses
											.get(0)).isAdvertisement();
									bannerRequest = isAdvertisement;
								} else {
									result = 0;
								}
							}
							if (bannerRequest) {
								if (childClasses != null
										&& childClasses.size() > 0) {
									RecommendClassItem ad = (RecommendClassItem) childClasses
											.get(0);
									if (ad != null) {
										requestId = requestItems(
												ad.getClassId(), true);
									}
								}
							} else {
								// With no banner step, dataLoaded is set now and the item reply
								// alone completes the chain.
								dataLoaded = true;
								if (childClasses != null
										&& childClasses.size() > 0) {
									RecommendClassItem ad = (RecommendClassItem) childClasses.get(0);
									if (ad != null) {
										requestId = requestItems(
												ad.getClassId(), false);
									}
								} else {
									advertisementRequest = false;
								}
							}
						} else {
							result = 0;
						}
					}

					sendResult(result, advertisementRequest ? 1 : 0);

				}
					break;

				case 41: {
					// The banner step counts as done whether or not it returned entries, so a
					// failed banner still lets the item request go ahead.
					dataLoaded = true;
					RecommendInfo info = (RecommendInfo) request;
					ArrayList recommendClassItems = info.getRecommendItems();
					int result = (arg0 != 0 || recommendClassItems == null || recommendClassItems
							.isEmpty()) ? 0
							: 3;

					if (result == 3) {

						recommendLoaded = true;
						Iterator iterator = recommendClassItems.iterator();
						while (iterator.hasNext()) {
							RecommendItem ri = (RecommendItem) iterator.next();
							AppRecommendItem ari = new AppRecommendItem(ri);
							bannerItems.add(ari);
						}
					}

					// When there is a second child, its items are fetched next and the chain stays
					// open; otherwise this banner reply completes it.
					if (childClasses != null
							&& childClasses.size() > 1) {
						RecommendClassItem recommendClassItem = (RecommendClassItem) childClasses
								.get(1);
						if (recommendClassItem != null) {

							requestId = requestItems(
									recommendClassItem.getClassId(), false);
						}
					} else {
						resultReady = true;
					}
					sendResult(result, resultReady && dataLoaded ? 0 : 1);
				}
					break;

				case 13: {
					// The item reply always ends the chain, even when it carries no data.
					resultReady = true;
					RecommendInfo info = (RecommendInfo) request;
					AppRecommendPage.handleRecommendInfo(this.operationManager, info,
							currentClassId, lastSortNo);
					int totalCount = info.getCount();
					ArrayList recommendItems = info.getRecommendItems();
					int result = 0;
					ArrayList newItems = new ArrayList();
					if (arg0 == 0 && recommendItems != null
							&& !recommendItems.isEmpty()) {

						recommendLoaded = true;
						// Installed package names are read once, then reused here and handed to
						// every page.
						if (installedPackages == null) {
							installedPackages = AppInfoUtils
									.getAllAppPackageNames(context);
						}
						ArrayList uninstalledItems = AppInfoUtils.filterInstalledApp(
								recommendItems, installedPackages);
						if (uninstalledItems == null
								|| uninstalledItems.size() == 0) {
							// recommendLoaded is already set, so onLoadFinished still builds the
							// tabs, with no new items for this page.
							result = 1;
						} else {
							for (Iterator iterator = uninstalledItems.iterator(); iterator
									.hasNext();) {
								RecommendItem ri = (RecommendItem) iterator
										.next();
								AppRecommendItem ari = new AppRecommendItem(ri);
								newItems.add(ari);
							}
							// paging counts every item the server returned, installed or not
							loadedCount += recommendItems.size();
							// Example: 20 returned with 5 installed and a total of 50 adds 15
							// items, makes loadedCount 20 and sets hasMore to true.
							hasMore = loadedCount < totalCount;
							// The next page starts after the sort number of the last returned
							// item, whether or not that app was installed.
							lastSortNo = ((RecommendItem) recommendItems
									.get(recommendItems.size() - 1))
									.getSortNo();

							items.addAll(newItems);
							result = 3;
						}

					}
					// Posted directly rather than through sendResult, but with the same what,
					// result and state layout.
					Message msg = Message.obtain(handler, 0,
							result, resultReady && dataLoaded ? 0 : 1);
					handler.sendMessage(msg);
				}
					break;

				default:
					break;
				}
			}
		}
	}

	@Override
	public final void b(int position) {
		// An out-of-range position falls back to the first tab.
		if (position < 0 || position >= tabs.size()) {
			position = 0;
		}
		// Reselecting the current tab only logs the click.
		if (position != selectedIndex) {

			((AppRecommendPage) pages.get(selectedIndex)).setActive(false);
			((AppRecommendPage) pages.get(position)).setActive(true);
			// A page that has never loaded fetches its data now; a page already loaded is
			// refreshed instead.
			AppRecommendPage p = (AppRecommendPage) pages.get(position);
			if (!p.isLoaded()) {
				p.load(context);
			} else {
				p.refresh();
			}
			((TabButton) tabContainer.getChildAt(position)).showSelected();
			((TabButton) tabContainer.getChildAt(selectedIndex)).showUnselected();
			// Updated last because the lines above still need the old index to deactivate and
			// unhighlight the previous page.
			selectedIndex = position;
		}
		logTabClick(position);
	}
	
	@Override
	public final void a(int position) {}

	@Override
	public final void onShow() {}

	/**
	 * pages is null until buildContent runs, so lifecycle calls made before the tabs exist do
	 * nothing.
	 */
	@Override
	public final void onPause() {
		if (pages != null) {
			Iterator iterator = pages.iterator();
			while (iterator.hasNext()) {

				AppRecommendPage page = (AppRecommendPage) iterator.next();
				if (page != null) {
					page.onPause();
				}
			}
		}
	}

	@Override
	public final void onResume() {
		if (pages != null) {
			Iterator iterator = pages.iterator();
			while (iterator.hasNext()) {

				AppRecommendPage page = (AppRecommendPage) iterator.next();
				if (page != null) {
					page.onResume();
				}
			}
		}
	}

	/**
	 * Each page also gets the new visibility.
	 */
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (pages != null) {
			Iterator iterator = pages.iterator();
			while (iterator.hasNext()) {

				AppRecommendPage page = (AppRecommendPage) iterator.next();
				if (page != null) {
					page.setVisibility(visibility);
				}
			}
		}
	}

	@Override
	public final void onHide() {
	}

	@Override
	public final void onDestroyView() {
		// Pending messages with what 0 and 1 are removed and the handler is marked destroyed
		// before the request is cancelled.
		handler.removeMessages(1);
		handler.removeMessages(0);
		handler.setDestroyed(true);
		long id = requestId;
		// Set before the cancel call, so any reply still delivered is dropped by onResult.
		cancelled = true;
		if (operationManager != null) {
			operationManager.cancel(id);
		}
		if (pages != null) {
			Iterator iterator = pages.iterator();
			while (iterator.hasNext()) {

				AppRecommendPage page = (AppRecommendPage) iterator.next();
				if (page != null) {
					page.onDestroyView();
				}
			}
		}
	}

	@Override
	public final void onClear() {
	}

	/**
	 * Positions 0 and 1 each have their own log code; every other position shares a third.
	 */
	private static void logTabClick(int position) {
		if (position == 0) {
			IFlyLogger.collect(3, "1100", 1L);
		} else if (1 == position) {
			IFlyLogger.collect(3, "1101", 1L);
		} else {
			IFlyLogger.collect(3, "1102", 1L);
		}

	}

	/**
	 * Message what 0 carries the result in arg1 and the completion state in arg2; state 0 means
	 * the chain is done.
	 */
	private void sendResult(int result, int condition) {
		Message msg = Message.obtain(handler, 0, result,
				condition);
		handler.sendMessage(msg);
	}

	private void showLoading() {
		statusText.setText(2131427945);

		// The reload layout ignores taps while loading, so no second request can start from it.
		tabContainer2.setClickable(false);

		loadingBar.setVisibility(View.VISIBLE);
		errorIcon.setVisibility(View.GONE);
	}

	private void showRetry() {
		statusText.setText(2131428517);

		tabContainer2.setClickable(true);

		loadingBar.setVisibility(View.GONE);
		errorIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * The operation manager is created on first use and then kept; this view is its result
	 * listener, so every reply lands in onResult.
	 */
	private void requestRecommend() {
		cancelled = false;
		if (operationManager == null) {
			ProcessManager pm = ProcessManager.getInstance();
			BlcController controller = BlcController.newInstance(context, pm,
					pm.getOperationConfig());
			operationManager = controller.obtain(this, false);
		}
		// Starts the chain; this reply is handled as type 40.
		requestId = operationManager.getRecommendClassInfo(null);
	}

	private long requestItems(String classId, boolean isAdvertisement) {
		cancelled = false;
		int si = -1;
		try {
			// A null or non-numeric class id becomes -1, so "12" gives 12 and "ab" gives -1.
			si = classId != null ? Integer.valueOf(classId) : -1;
		} catch (NumberFormatException ex) {
		}
		long id = 0;
		if (operationManager == null) {
			ProcessManager pm = ProcessManager.getInstance();
			BlcController controller = BlcController.newInstance(context, pm,
					pm.getOperationConfig());
			operationManager = controller.obtain(this, false);
		}
		// Banner requests leave currentClassId untouched, so it names the class of the last item
		// request.
		if (isAdvertisement) {
			id = operationManager.getBannerRecommendInfo(null, Locale.getDefault()
					.getLanguage(), si, 0, null);
		} else {
			currentClassId = classId;
			id = operationManager.getRecommendInfo(null, Locale.getDefault()
					.getLanguage(), si, 0, null);
		}
		return id;
	}

	/**
	 * Acts only on state 0, the end of the request chain; intermediate messages are ignored.
	 */
	@Override
	public final void onLoadFinished(int result, int state) {
		final boolean completed = state == 0;
		if (completed) {
			if (recommendLoaded) {
				// Drops the status layout before the tab bar and pager are added.
				removeAllViews();
				// A tab bar appears only for two or more top classes; a single class gets one tab
				// item and no bar.
				if (topClasses.size() > 1) {
					buildTabBar(context);
					ViewGroup.LayoutParams params = tabContainer.getLayoutParams();
					params.height = (int) getResources().getDimension(2131296265);
					tabContainer.setLayoutParams(params);
				} else {
					RecommendClassItem recommendClass = (RecommendClassItem) topClasses.get(0);
					tabs = new ArrayList();
					tabs.add(new TabItem(null, null, recommendClass.getTitle(),
							0, null));
				}
				buildContent(context);
				logTabClick(pendingIndex);
			} else if (result != 1
					&& listener != null) {
				// Nothing was loaded and the reply did not fail outright, so an alert is shown
				// whose button or cancel closes the screen through the listener.
				Dialog dialog = DialogBuilder
						.createAlertDialog(
								context,
								context.getString(2131428603),
								context.getString(2131428619),
								new DialogInterface.OnClickListener() {

									public void onClick(
											DialogInterface dialogInterface, int which) {
										listener.onFinish();
									}
								});
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					public void onCancel(DialogInterface dialogInterface) {
						listener.onFinish();
					}
				});
				dialog.show();
			} else {
				// A failed reply, or a missing listener, leaves the user on the retry state.
				String tip = context.getString(2131427951);
				toast = DisplayUtils.showToastTip(context, toast, tip);
				showRetry();
			}
		}
	}

	@Override
	public final void onRefreshed() {
	}

	@Override
	public void onClick(View view) {
		// Only the reload layout is handled here; tab button clicks go to the superclass, which
		// registered this view on each button.
		if (view == tabContainer2) {
			if (ProcessManager.getInstance().isNetworkAvailable(context)) {
				showLoading();
				requestRecommend();
			} else {
				String tip = context.getString(2131427843);
				toast = DisplayUtils.showToastTip(context, toast, tip);
				showRetry();
			}
		} else {
			super.onClick(view);
		}
	}

	@Override
	public final int getTabType() {
		return 3;
	}


	/**
	 * Pages copy this listener when buildContent creates them, so it must be set before the tabs
	 * are built for the pages to receive it.
	 */
	public final void setSettingListener(SettingChangeListener settingListener) {
		this.settingListener = settingListener;
	}


}
