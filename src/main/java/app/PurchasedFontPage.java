package app;

import android.content.Context;

/**
 * Purchased fonts: the font shop's grid, filled with the fonts the user has bought.
 */
public class PurchasedFontPage extends FontShopPage {

    public PurchasedFontPage(Context context, SettingViewController sett) {
        super(context, sett);
    }

    @Override
    public int getViewType() {
        return 19200;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.purchased_font_layout;
    }

    @Override
    protected int getGridId() {
        return IdRes.purchased_font_grid_view;
    }

    /**
     * The manager's font list is the list of purchased fonts.
     */
    @Override
    protected void requestFonts() {
        // The page passes itself as the callback of the load.
        fontManager.loadFontList(this);
    }
}
