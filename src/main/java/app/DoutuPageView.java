/*
 * Builds and drives the saved picture page. It inflates the page layout, starts in the waiting
 * state with grid and tip hidden, and fills a grid backed by DoutuCollectAdapter when the
 * presenter delivers data. The adapter and its click listener are created lazily by whichever of
 * showPictures, selectPicture or removePicture runs first. loadHistory starts the presenter.
 * closePage stops it and sets pageClosed, so DoutuPageClickListener ignores later touches. An
 * empty load shows the empty tip and may ask actionListener to retry.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.List;

/**
 * 斗图收藏表情页视图
 */
public class DoutuPageView extends BaseDoutuView<DoutuPresenter, ExpPictureData> implements DoutuView {

    private DoutuPagerCallback ioHelper;

    private ConfigProvider settings;

    /**
     * Also used by DoutuPageClickListener to record events.
     */
    GreetingsActionListener statistics;

    private DoutuActionListener2 actionListener;

    private View rootView;

    private View emptyTip;

    private DoutuCollectAdapter collectAdapter;

    /**
     * Shows and dismisses previews; shared with DoutuPageClickListener.
     */
    ExpressionPreviewHandler navigator;

    /**
     * Set by closePage and never cleared here; DoutuPageClickListener checks it before every
     * action.
     */
    boolean pageClosed = false;

    @Override
    public void showDataView(List<ExpPictureData> data) {
        showPictures(data);
    }

    public DoutuPageView(Context context, LayoutAreaInfo theme, ExpressionPreviewHandler navigator, DoutuPagerCallback ioHelper, GreetingsActionListener statistics, ConfigProvider settings) {
        super(context, theme);
        this.settings = settings;
        this.navigator = navigator;
        this.ioHelper = ioHelper;
        this.statistics = statistics;
        initView();
    }

    /**
     * 初始化面板视图
     */
    private void initView() {
        // The theme overlays replace mContext only when emulation mode is off. This happens before
        // inflation so the layout is inflated with the overlaid context.
        if (!Settings.isEmulationModeEnabled()) {
            mContext = OplusGlobalColorUtil.applyThemeOverlays(mContext);
        }
        rootView = LayoutInflater.from(mContext).inflate(LayoutRes3.expression_doutu_page_layout, null);
        TextView view = (TextView) rootView.findViewById(ViewIds.tv_doutu);
        FontUtils.resetSystemFontWeight(view);
        // The title color follows the theme only for non-dark themes; a null theme keeps the
        // layout's own color.
        if (theme != null && !theme.isDarkTheme()) {
            view.setTextColor(theme.getTextColor(KeyState.NORMAL_SET));
        }
        emptyTip = rootView.findViewById(ViewIds.doutu_recent_empty_tip);
        initViews(rootView);
        // Initial state: the waiting view is shown, and the grid and tip stay hidden until data or
        // a tip arrives.
        showLoadWaitView();
        hideGrid();
        hideTip();
    }

    public View getRootView() {
        return rootView;
    }

    public void setActionListener(DoutuActionListener2 listener) {
        this.actionListener = listener;
    }

    public void loadHistory() {
        // Records a statistics event, then starts the presenter; DoutuPagePresenter acts only on
        // its first start call.
        statistics.onItemLongAction(5, "doutu_history");
        ((DoutuPresenter) presenter).start();
    }

    public void showPictures(List<ExpPictureData> pictures) {
        // Non-empty data is appended to the adapter's existing list rather than replacing it.
        if (pictures != null && !pictures.isEmpty()) {
            if (collectAdapter == null) {
                initAdapter();
            }
            collectAdapter.appendPictures(pictures);
            emptyTip.setVisibility(View.GONE);
            showGrid();
        } else {
            emptyTip.setVisibility(View.VISIBLE);
            // Retry is requested only when a listener is set and the network is available;
            // otherwise only the empty tip is shown.
            if (actionListener != null && NetworkUtils.isNetworkAvailable(mContext)) {
                actionListener.onRetry();
            }
        }
    }

    private void initAdapter() {
        // The grid layout comes from settings and is set before the adapter is attached.
        GridItemStyles.applyGridLayout(gridView, settings);
        collectAdapter = new DoutuCollectAdapter(mContext, theme);
        gridView.setAdapter(collectAdapter);
        bindClickListener();
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListener() {
        new DoutuPageClickListener(this).bindListView(gridView);
    }

    @Override
    public void hideDataView() {
        hideGrid();
    }

    @Override
    public void showTip(String itemKey) {
        showTip2(itemKey);
        // The tip hides itself after 1200 ms.
        scheduleHideTip(1200L);
    }

    @Override
    public void selectPicture(ExpPictureData picture) {
        if (collectAdapter == null) {
            initAdapter();
        }
        // The picture is moved to the front, or inserted there if the adapter does not yet hold
        // it.
        collectAdapter.moveToFront(picture);
        emptyTip.setVisibility(View.GONE);
        showGrid();
    }

    @Override
    public void removePicture(ExpPictureData picture) {
        if (collectAdapter == null) {
            initAdapter();
        }
        collectAdapter.removePicture(picture);
        emptyTip.setVisibility(View.GONE);
        showGrid();
    }

    public void closePage() {
        // pageClosed is set first, so listener callbacks that arrive during teardown are ignored.
        pageClosed = true;
        ((DoutuPresenter) presenter).loadPictures();
        navigator.destroyPreview();
    }
}
