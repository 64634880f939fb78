package app;

import android.content.Context;
import android.view.View;

import com.iflytek.inputmethod.blc.entity.TagItem;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * A page of the Doutu panel that shows the pictures of a selected tag.
 */
public class DoutuTagPage extends BaseDoutuPage<DoutuTagPresenter> implements DoutuTagView {

    /**
     * A callback of the panel.
     */
    private DoutuPanelCallback panelCallback;

    /**
     * A logger for statistics.
     */
    private GreetingsActionListener statLogger;

    /**
     * Logs the page being shown and starts loading if nothing is loaded yet.
     */
    public void startLoading() {
        // The shown event is logged every time; loading starts only while the adapter holds
        // nothing.
        statLogger.onItemLongAction(5, "doutu_tag_sub");
        if (adapter == null || adapter.getCount() <= 0) {
            ((DoutuTagPresenter) presenter).start();
        }
    }

    public DoutuTagPage(Context context, DoutuPanelCallback panelCallback, LayoutAreaInfo skin, ExpressionPreviewHandler layoutConfig, GreetingsActionListener statLogger, DoutuPanelListener listener, InputView inputView, boolean showFooter, ConfigProvider config) {
        super(context, skin, listener, layoutConfig, inputView, showFooter, config);
        this.panelCallback = panelCallback;
        this.statLogger = statLogger;
    }

    /**
     * Retrieves the view representing this page.
     *
     * @return the root view.
     */
    public View getView() {
        return rootView;
    }

    /**
     * Passes the given tag item to the presenter.
     *
     * @param tagItem the tag item to select. Cannot be null.
     */
    public void selectTag(TagItem tagItem) {
        ((DoutuTagPresenter) presenter).selectTag(tagItem);
    }

    @Override
    public void setTagTitle(String title) {
        if (tagTextView != null) {
            tagTextView.setText(title);
        }
    }

    @Override
    protected void onReady() {
        // Back returns the panel to its view pager instead of closing it.
        panelCallback.onPanelReset();
    }

    @Override
    protected void initLoader() {
        statLogger.onTextAction("FT36005", "d_act", String.valueOf(6));
    }

    @Override
    protected void loadPage(DoutuPictureItem item) {
        statLogger.onTextAction("FT36003", "d_class", String.valueOf(9), "d_doutu", String.valueOf(3), "d_id", item.getId(), "d_source", item.getSource());
    }

    @Override
    public void reloadTags() {
        // Only shows the content again; the adapter already holds the pictures.
        showGrid();
    }

    @Override
    public void resetAdapter() {
        // The adapter is detached before clearing and then set again, so the grid rebuilds its
        // views from an empty list.
        gridView.setAdapter(null);
        if (adapter != null) {
            adapter.clearAdaptingItem();
            gridView.setAdapter(adapter);
        }
    }

    public void closePage() {
        release();
    }
}
