package app;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;
import com.iflytek.inputmethod.common.mvp.load.IBaseLoadView;
import com.iflytek.inputmethod.common.view.LoadWaitView;

/**
 * The whole list of one sub-category's latest apps, opened from a category's "more" link. The
 * intent names the sub-category (category_id, category_parent_id, state_url).
 */
public class LatestAppPage extends BasePage implements IBaseLoadView<LatestAppPresenter, NetAppSubCategory>, View.OnClickListener {

    private View rootView;
    private LoadWaitView loadWaitView;
    private TextView titleView;
    private RecyclerView recyclerView;
    private LatestAppAdapter adapter;
    private SettingViewController controller;
    LatestAppPresenter presenter;

    public LatestAppPage(Context context, SettingViewController controller) {
        super(context);
        this.controller = controller;
        // The presenter is built here because onCreate asks it for the download manager, loader
        // and navigators.
        presenter = new LatestAppPresenter(context, controller, this);
    }

    @Override
    public int getViewType() {
        return 19968;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onCreate(Intent intent) {
        // Inflated with no parent, so the root's layout params from the XML are not applied.
        rootView = LayoutInflater.from(context).inflate(R.layout.app_latest_layout, null);
        ((ImageView) rootView.findViewById(R.id.common_back_image_view)).setOnClickListener(this);
        titleView = (TextView) rootView.findViewById(R.id.common_title_text_view);
        loadWaitView = new LoadWaitView(rootView);
        loadWaitView.setLoadWaitTipContent(context.getString(R.string.setting_waiting_button_text));
        loadWaitView.setLoadErrorTipContent(context.getString(R.string.setting_reload_button_text));
        // The page handles error-view taps itself; onClick sends every view except the back image
        // to retry.
        loadWaitView.setOnLoadErrorClickListener(this);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.app_latest_recycler_view);
        // As many columns as the adapter's 80dp items fit across the screen.
        int spanCount = 4;
        DisplayMetrics displayMetrics = PhoneInfoUtils.getDisplayMetrics(context);
        if (displayMetrics != null) {
            // 1080 px at density 3.0 is 360 dp, and 360 / 80 gives 4 columns; 1440 px at 3.5 is
            // 411 dp, giving 5. Below 80 dp the result would be 0, so at least 1 is kept.
            spanCount = Math.max(1, (int) (displayMetrics.widthPixels / displayMetrics.density) / 80);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        // The adapter must exist before reload, because showDataView hands the loaded sub-category
        // to it.
        adapter = new LatestAppAdapter(context, presenter.getDownloadManager(), presenter.asAppPresenter(),
                presenter.asPageNavigator(), "8", presenter.getLoader());
        recyclerView.setAdapter(adapter);

        // init reads the ids from the intent first, so the first fetch already uses them.
        presenter.init(intent);
        presenter.reload();
    }

    @Override
    public void onNewIntent(Intent intent, boolean isLast) {
        // A new intent only updates the ids; nothing is reloaded here.
        presenter.init(intent);
    }

    @Override
    public void onResume(Intent intent, boolean fromPause) {
        presenter.onStart();
    }

    @Override
    public void onHide() {
        presenter.onPause();
    }

    @Override
    public void release() {
        presenter.onDestroy();
    }

    @Override
    public void setPresenter(LatestAppPresenter presenter) {
        // Swapping the presenter leaves the adapter with the objects taken from the first
        // presenter.
        this.presenter = presenter;
    }

    @Override
    public void showLoadWaitView() {
        loadWaitView.showLoadWaitView();
    }

    @Override
    public void showLoadErrorView(String errorTitle) {
        // The given text replaces the reload-button text set in onCreate.
        loadWaitView.setLoadErrorTipContent(errorTitle);
        loadWaitView.showLoadErrorView();
    }

    @Override
    public void hideLoadView() {
        loadWaitView.dismissLoadWaitLayout();
    }

    @Override
    public void showDataView(NetAppSubCategory data) {
        // data must not be null; its name becomes the page title.
        titleView.setText(data.getName());
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setSubCategory(data);
    }

    @Override
    public void hideDataView() {
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_back_image_view) {
            controller.goBack(null);
        } else {
            // The load-wait layout's error view.
            presenter.retry();
        }
    }
}
