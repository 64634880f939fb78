package app;

import android.content.Context;
import android.view.View;

/**
 * A page of the Doutu panel showing the shop's pictures.
 */
public class DoutuShopPage extends BaseDoutuPage<DoutuShopPresenter> implements DoutuShopView {

    /**
     * The {@link GreetingsActionListener} for statistics logging.
     */
    private GreetingsActionListener statLogger;

    /**
     * Retrieves the content view of this page.
     *
     * @return the content view to display.
     */
    public View getContentView() {
        return rootView;
    }

    /**
     * Logs the shop being shown and starts loading if nothing is loaded yet.
     */
    public void show() {
        // The shown event is logged every time; loading starts only while nothing has been loaded.
        statLogger.onItemLongAction(5, "doutu_shop");
        // A missing adapter or an adapter with no items triggers the first load; a filled page is
        // kept.
        if (adapter == null || adapter.getCount() <= 0) {
            ((DoutuShopPresenter) presenter).start();
        }
    }

    public DoutuShopPage(Context context, LayoutAreaInfo skin, ExpressionPreviewHandler layoutConfig, GreetingsActionListener statLogger, DoutuPanelListener listener, ConfigProvider config) {
        // The shop page gets no input view and no footer.
        super(context, skin, listener, layoutConfig, null, false, config);
        this.statLogger = statLogger;
    }

    @Override
    protected void initLoader() {
        statLogger.onTextAction("FT36005", "d_act", String.valueOf(6));
    }

    @Override
    protected void loadPage(DoutuPictureItem item) {
        // A click logs two events: the item action and the FT36003 text action with d_doutu 2.
        statLogger.onItemAction(5, "doutu_shop");
        statLogger.onTextAction("FT36003", "d_class", String.valueOf(9), "d_doutu", String.valueOf(2), "d_id", item.getId(), "d_source", item.getSource());
    }

    public void closePage() {
        release();
    }
}
