/*
 * Shows a two-column grid of skin categories that the user can subscribe to or unsubscribe from.
 * Setup waits for two events in either order: the AssistProcessService connection delivered to
 * SubscribeServiceListener, and onShow. Whichever event comes second gets past the checks in
 * bindIfReady, which builds the title bar and grid and requests the categories once. Loaded data
 * reaches the adapter through SubscribeDataCallback. The confirm button submits the changed lists,
 * and SubscribeSubmitCallback goes back on success.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.skin.entities.SkinSubscribeCategoryData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkinSubscribeView extends BasePage implements View.OnClickListener, SubscribeChangeListener {
	AssistProcessService assistService;
	SettingViewController callback;
	private SkinCategoryAdapter2 adapter;
	private BundleServiceListener serviceListener = new SubscribeServiceListener(this);
	private BundleContext bundleContext;
	private SubscribeViewHolder subscribeView;
	private SkinSubscribeLoader requester;
	//setting fragment的界面是否显示了
	private boolean resumed = false;
	//是否已请求过订阅数据
	private boolean requested = false;

	public SkinSubscribeView(Context context, SettingViewController callback, BundleContext bundleContext) {
		super(context);
		this.callback = callback;
		this.bundleContext = bundleContext;
		// Binding starts at construction, so the service may connect before onCreate or onShow;
		// bindIfReady waits for onShow before touching any view.
		this.bundleContext.bindService(AssistProcessService.class.getName(), serviceListener);
		this.requester = new SkinSubscribeLoader();
	}

	@Override
	public int getViewType() {
		return 20736;
	}

	@Override
	public View getView() {
		// subscribeView is null until onCreate inflates the layout, so onCreate must run first.
		return subscribeView.rootView;
	}

	@Override
	public void onCreate(Intent intent) {
		Map<String, String> map = new HashMap<>();
		map.put("opcode", "FT10704");
		LogAgent.collectOpLog(map);
		LayoutInflater from = LayoutInflater.from(context);
		subscribeView = new SubscribeViewHolder(context, from.inflate(LayoutRes4.view_skin_subscribe, null));
	}

	@Override
	public void onShow(Intent intent, boolean fullscreen) {
		this.resumed = true;
		RunConfig.setSkinSubscribeViewShown(true);
		// If the service is not connected yet, SubscribeServiceListener calls bindIfReady once it
		// is.
		if (assistService != null) {
			this.bindIfReady();
		}
	}

	/**
	 * 当AssistService绑定成功，并且setting fragment的界面已经显示后，初始化界面并获取订阅数据（只执行一次）。
	 */
	final void bindIfReady() {
		// requested limits the setup to at most one run per instance, even if onShow or the
		// connection arrives again.
		if (assistService == null || !this.resumed || this.requested) {
			return;
		}
		this.requested = true;
		this.setupTitleBar();
		this.setupGrid();
		this.bindListeners();
		this.loadCategories();
	}

	private void bindListeners() {
		this.subscribeView.subscribeButton.setOnClickListener(this);
	}

	private void setupTitleBar() {
		subscribeView.navigationBar
				.setTitle(StringRes4.skin_subscribe_title)
				.setBackImageVisible(false)
				.setReloadVisible(false)
				.setManagerVisible(true)
				.setManagerText(StringRes4.skin_subscribe_cancel)
				.setManagerClickListener(new SubscribeCancelClickListener(this));
		int mColor = context.getResources().getColor(ColorRes3.skin_subscribe_back_tv_color);
		subscribeView.navigationBar.getManagerButton().setTextColor(mColor);
	}

	private void setupGrid() {
		GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
		layoutManager.setSpanSizeLookup(new SubscribeSpanSizeLookup(this));
		adapter = new SkinCategoryAdapter2(context);
		adapter.setSubscribeChangeListener(this);
		subscribeView.recyclerView.setLayoutManager(layoutManager);
		subscribeView.recyclerView.setAdapter(adapter);
		subscribeView.recyclerView.addItemDecoration(new SubscribeItemDecoration(this));
	}

	private void loadCategories() {
		// Without network nothing is requested, and requested stays true, so a later onShow does
		// not retry.
		if (!NetworkUtils.isNetworkAvailable(context) || assistService == null) {
			ToastUtils.show(context, StringRes4.tip_connection_network_fail_dialog, true);
			return;
		}
		requester.loadCategories(new SubscribeDataCallback(this));
	}

	void showCategories(List<SkinSubscribeCategoryData> dataList) {
		if (dataList != null) {
			adapter.setData(dataList);
			adapter.notifyDataSetChanged();
			// The button is enabled only while the adapter counts at least one subscribed
			// category; onSubscribeChanged applies the same rule on every toggle.
			subscribeView.subscribeButton.setEnabled(adapter.getSubscribedCount() > 0);
		}
	}

	public void onSubscribeReset() {
	}

	@Override
	public void onSubscribeChanged(SkinSubscribeCategoryData value, int position) {
		subscribeView.subscribeButton.setEnabled(adapter.getSubscribedCount() > 0);
	}

	private void submitSubscribe() {
		List<String> subscribe = adapter.getSubscribeList();
		List<String> unSubscribe = adapter.getUnsubscribeList();
        // With no changes in either direction, the page goes back without a network call.
        if (subscribe.size() == 0 && unSubscribe.size() == 0) {
            this.callback.goBack(null);
            return;
        }
		// Leaving the page happens in SubscribeSubmitCallback, only after a successful response.
		requester.updateSubscription(subscribe, unSubscribe, new SubscribeSubmitCallback(this));
	}

	@Override
	public void onClick(View view) {
		if (view == subscribeView.subscribeButton) {
			// The op log is written after submitSubmit's work starts or finishes, whether it went
			// back at once or started a request.
			this.submitSubscribe();
			Map<String, String> map = new HashMap<>();
			map.put("opcode", "FT10706");
			LogAgent.collectOpLog(map);
		}
	}

	@Override
	public void onDestroy() {
		// Unbinds the service listener and cancels pending loader requests on destroy.
		this.bundleContext.unBindService(this.serviceListener);
		if (this.requester != null) {
			this.requester.cancelRequests();
		}
	}
}
