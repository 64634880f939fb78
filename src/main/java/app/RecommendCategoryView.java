/*
 * Builds the recommend tab page, a vertical RecyclerView whose SectionAdapter and
 * SectionDecoration are filled with banner, latest-app and recommend sections once the presenter
 * delivers a NetAppTopCategory. The constructor creates a TopCategoryPresenter bound to this view
 * before setupView runs, because setup reads from the presenter. Page lifecycle calls are
 * forwarded to the presenter, which drives the load, error and data views through the view
 * interface methods. One DividerDrawer is shared by the decoration and several sections.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.inputmethod.blc.entity.v2.NetAppBannerItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppCategorySummaryItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;
import com.iflytek.inputmethod.blc.entity.v2.NetAppTopCategory;
import com.iflytek.inputmethod.common.view.LoadWaitView;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;

import java.util.List;

public class RecommendCategoryView extends BasePage implements SubView, TopCategoryView {

    private LoadWaitView loadWaitView;
    private RecyclerView recyclerView;
    private DividerDrawer divider;
    private LatestAppSection latestSection;
    private SectionAdapter sectionAdapter;
    private SectionDecoration sectionDecoration;
    SubCategoryView presenter;
    private View rootView;
    NetAppCategorySummaryItem categorySummary;

    public RecommendCategoryView(Context context, SettingViewController settingViewController, NetAppCategorySummaryItem summary) {
        super(context);
        this.categorySummary = summary;
        // This must come before setupView, which asks the presenter for its download manager,
        // loader and navigators.
        presenter = new TopCategoryPresenter(this.context, settingViewController, this, summary);
        setupView();
    }

    private void setupView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.app_recommend_layout, null);
        loadWaitView = new LoadWaitView(rootView);
        loadWaitView.setLoadWaitTipContent(context.getString(R.string.setting_waiting_button_text));
        loadWaitView.setLoadErrorTipContent(context.getString(R.string.setting_reload_button_text));
        loadWaitView.setOnLoadErrorClickListener(new LoadErrorClickListener3(this));

        recyclerView = (RecyclerView) rootView.findViewById(R.id.app_recommend_recycler_view);
        // Sections added later in showDataView are registered with both this adapter and the
        // decoration below.
        sectionAdapter = new SectionAdapter(context, presenter.getDownloadManager(), presenter.asAppPresenter(), presenter.asPageNavigator(), "9", presenter.getLoader());
        recyclerView.setAdapter(sectionAdapter);

        divider = new DividerDrawer(context);
        sectionDecoration = new SectionDecoration(context, divider);
        recyclerView.addItemDecoration(sectionDecoration);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        this.rootView = rootView;
    }

    @Override
    public int getViewType() {
        // A fixed view-type id is returned for this page.
        return 1857;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public TitleData getTitleData() {
        return new RecommendTabInfo2(this);
    }

    @Override
    public void handleIntent(Intent intent) {
        // handleIntent retries the load, while onNewIntent initialises the presenter again with
        // the new intent.
        presenter.retry();
    }

    @Override
    public void onNewIntent(Intent intent) {
        presenter.init(intent);
    }


    /**
     * Deselecting stops the presenter, and onShow starts it again.
     */
    @Override
    public void onDeselected() {
        presenter.onStop();
    }

    @Override
    public void onShow(Intent intent, boolean isTip) {
        presenter.onStart();
    }

    @Override
    public void onPause() {
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        // The base page is torn down before the presenter is destroyed.
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void setPresenter(SubCategoryView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoadWaitView() {
        loadWaitView.showLoadWaitView();
    }

    @Override
    public void showLoadErrorView(String exceptionStr) {
        loadWaitView.setLoadErrorTipContent(exceptionStr);
        loadWaitView.showLoadErrorView();
    }

    @Override
    public void hideLoadView() {
        loadWaitView.dismissLoadWaitLayout();
    }

    @Override
    public void showDataView(NetAppTopCategory topCategory) {
        // position counts the sections added so far and is passed to each one. For example, with
        // banners and a non-empty latest list it reaches 2 before the recommend part.
        int position = 0;
        recyclerView.setVisibility(View.VISIBLE);
        List<NetAppBannerItem> bannerList = topCategory.getBanners();
        if (bannerList != null) {
            //添加banner显示
            BannerSection bannerDelegate = new BannerSection(bannerList, presenter.asPageNavigator(), position, presenter.getLoader());
            sectionAdapter.addDelegate(bannerDelegate);
            sectionDecoration.addDelegate(bannerDelegate);
            position++;
        }

        final NetAppSubCategory latest = topCategory.getLatestCategory();
        if (latest != null && latest.getAppItems() != null && !latest.getAppItems().isEmpty()) {
            latestSection = new LatestAppSection(context, presenter.getDownloadManager(), presenter.asAppPresenter(), latest, presenter.asPageNavigator(), divider, position, presenter.getLoader());
            sectionAdapter.addDelegate(latestSection);
            sectionDecoration.addDelegate(latestSection);
            position++;
            // With fewer than 10 latest apps, the presenter is asked for more, and the results
            // come back through showMoreCategory.
            if (latestSection.getAppItemCount() < 10) {
                presenter.showSubCategory(latest);
            }
        }

        NetAppSubCategory recommendCategory = topCategory.getRecommendCategory();
        if (recommendCategory == null) {
            // A missing recommend category is passed to CrashHelper, and no recommend rows are
            // added.
            CrashHelper.throwCatchException(new RuntimeException("recommend app date is null"));
        } else {
            sectionAdapter.setSubCategory(recommendCategory);
            //设置decoration的分类标题
            sectionDecoration.setTitle(recommendCategory.getName());
            // More than 6 recommended apps add a RefreshableHeader at position + 1, which the
            // adapter also keeps as its header. For example, position 2 places it at 3.
            if (recommendCategory.getAppItems().size() > 6) {
                RefreshableHeader refreshableHeader = new RefreshableHeader(recommendCategory, position + 1, presenter.asPageNavigator(), divider);
                sectionAdapter.addDelegate(refreshableHeader);
                sectionAdapter.setHeader(refreshableHeader);
                sectionDecoration.addDelegate(refreshableHeader);
            }
        }
    }

    @Override
    public void hideDataView() {
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void addSubCategory(NetAppSubCategory subCategory) {
        sectionAdapter.appendSubCategory(subCategory);
    }

    @Override
    public void showEmptyView() {
        // An empty result only refreshes the adapter's header.
        sectionAdapter.refreshHeader();
    }

    @Override
    public void showMoreCategory(NetAppSubCategory latest) {
        // Expects showDataView to have created latestSection already. Empty batches are ignored,
        // which also ends further requests.
        if (latest != null && latest.getAppItems() != null && !latest.getAppItems().isEmpty()) {
            latestSection.appendSubCategory(latest);
            // Requests continue batch by batch until at least 10 apps are shown or a batch reports
            // no more.
            if (latestSection.getAppItemCount() < 10 && latest.hasMore()) {
                presenter.showSubCategory(latest);
            }
        }
    }
}
