package app;

import android.content.Context;
import android.view.View;

import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * A page inside the doutu panel containing items related to a search keyword.
 */
public class DoutuSearchPage extends BaseDoutuPage<DoutuSearchPresenter> implements DoutuSearchView {

    /**
     * The {@link GreetingsActionListener} used for statistics logging.
     */
    private GreetingsActionListener statLogger;

    /**
     * Callback of the surrounding expression panel.
     */
    private EmoticonPanelCallback panelHelper;

    public DoutuSearchPage(Context context, LayoutAreaInfo skin, ExpressionPreviewHandler layoutConfig, GreetingsActionListener statLogger, DoutuPanelListener listener, EmoticonPanelCallback panelHelper, InputView inputView, boolean showFooter, ConfigProvider config) {
        super(context, skin, listener, layoutConfig, inputView, showFooter, config);
        this.statLogger = statLogger;
        this.panelHelper = panelHelper;
    }

    /**
     * Passes the given keyword to the presenter.
     *
     * @param keyword the search term.
     */
    public void search(String keyword) {
        ((DoutuSearchPresenter) presenter).search(keyword);
    }

    /**
     * Starts the presenter.
     */
    public void startPresenter() {
        ((DoutuSearchPresenter) presenter).start();
    }

    /**
     * Retrieves the view of this page.
     *
     * @return the view of this page.
     */
    public View getSearchView() {
        return rootView;
    }

    @Override
    protected void onReady() {
        // Back leaves the whole search page through the surrounding panel rather than returning to
        // the tab pager.
        panelHelper.onDismiss();
    }

    @Override
    protected void initLoader() {
        // Hiding logs the same event and value as the shop and tag pages.
        statLogger.onTextAction("FT36005", "d_act", String.valueOf(6));
    }

    @Override
    protected void loadPage(DoutuPictureItem item) {
        // The d_doutu value differs per page: 4 here, 2 for the shop and 3 for tags.
        statLogger.onTextAction("FT36003", "d_class", String.valueOf(9), "d_doutu", String.valueOf(4), "d_id", item.getId(), "d_source", item.getSource());
    }

    @Override
    public void setSearchText(String keyword) {
        // tagTextView can be null, in which case the keyword is not shown.
        if (tagTextView != null) {
            tagTextView.setText(keyword);
        }
    }

    /**
     * reload only releases the page; the next load comes from the presenter starting again.
     */
    public void closePage() {
        release();
    }
}
