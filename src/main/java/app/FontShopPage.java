package app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.iflytek.inputmethod.blc.entity.NetFontCategory;
import com.iflytek.inputmethod.blc.entity.NetFontInfo;
import com.iflytek.inputmethod.blc.entity.NetFontItem;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.common.view.LoadWaitView;

import java.util.ArrayList;
import java.util.List;

/**
 * Font shop page: a grid of the fonts the server offers. A click on a font opens its detail page.
 */
public class FontShopPage extends BasePage implements FontShopView, FontStateChecker, View.OnClickListener, AdapterView.OnItemClickListener, LoadCallback<NetFontInfo> {

    protected View contentView;

    private LoadWaitView loadWaitView;

    private GridView gridView;

    private NetFontAdapter fontAdapter;

    protected SettingViewController presenter;

    protected FontManager fontManager;

    public FontShopPage(Context context, SettingViewController sett) {
        super(context);
        this.presenter = sett;
    }

    @Override
    public int getViewType() {
        // FontDetailPage uses 18432; the two pages are told apart by these ids.
        return 18176;
    }

    @Override
    public View getView() {
        return contentView;
    }

    /**
     * Subclasses may supply another layout, but it must still hold the back view, the load-wait
     * views and the grid.
     */
    protected int getLayoutId() {
        return R.layout.font_shop_layout;
    }

    protected int getGridId() {
        return IdRes.font_shop_grid_view;
    }

    /**
     * Asks the manager for the fonts this page lists; the result comes back to onLoadSuccess.
     */
    protected void requestFonts() {
        // Subclasses override this to ask for other fonts; the result must still come back to this
        // page as the LoadCallback.
        fontManager.loadNetFontInfoByIds(null, null, null, this);
    }

    @Override
    public void onCreate(Intent intent) {
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        ImageView backView = contentView.findViewById(IdRes.common_back_image_view);
        backView.setOnClickListener(this);

        loadWaitView = new LoadWaitView(contentView);
        loadWaitView.setLoadWaitTipContent(context.getString(StringRes4.setting_waiting_button_text));
        loadWaitView.setLoadErrorTipContent(context.getString(StringRes4.setting_reload_button_text));
        loadWaitView.setOnLoadErrorClickListener(this);

        gridView = contentView.findViewById(getGridId());
        fontAdapter = new NetFontAdapter(context, this);
        gridView.setAdapter(fontAdapter);
        gridView.setOnItemClickListener(this);

        // Service 37 is unregistered under the same id in release.
        fontManager = (FontManager) ServiceLocator.acquireService(context, 37);
        // fontManager must be set before this, since requestFonts uses it.
        loadFonts();
    }

    private void loadFonts() {
        showLoading();
        requestFonts();
    }

    @Override
    public void onResume(Intent intent, boolean fromPause) {
        // Shown again, e.g. back from a detail page: download and enable states may have changed.
        if (fontAdapter != null) {
            updateFont();
        }
    }

    @Override
    public void release() {
        if (fontManager != null) {
            // After release, isEnabled and isDownloaded return false because the manager is null.
            ServiceLocator.unregisterService(context, 37);
            fontManager = null;
        }
    }

    @Override
    public void onLoadSuccess(NetFontInfo info, boolean hasMore) {
        // A result can arrive after the page is destroyed, and it is dropped then.
        if (isDestroyed()) {
            return;
        }
        hideLoading();
        // Fonts are flattened in category order. Null categories and null lists are skipped, and a
        // font listed in two categories appears twice.
        List<NetFontItem> items = new ArrayList<>();
        if (info != null && info.getFontCategories() != null) {
            for (NetFontCategory category : info.getFontCategories()) {
                if (category != null && category.getFontItems() != null) {
                    items.addAll(category.getFontItems());
                }
            }
        }
        if (items.isEmpty()) {
            showEmpty();
        } else {
            // appendFonts adds to the adapter, so each successful load adds to what the grid
            // already holds.
            showFonts(items);
        }
    }

    @Override
    public void onLoadFail() {
        if (isDestroyed()) {
            return;
        }
        showRetry();
    }

    @Override
    public boolean isEnabled(String clientId) {
        return fontManager != null && fontManager.isFontEnabled(clientId);
    }

    @Override
    public boolean isDownloaded(String clientId) {
        return fontManager != null && fontManager.isFontDownloaded(clientId);
    }

    @Override
    public void showLoading() {
        gridView.setVisibility(View.GONE);
        loadWaitView.showLoadWaitView();
    }

    @Override
    public void hideLoading() {
        loadWaitView.dismissLoadWaitLayout();
    }

    @Override
    public void updateFont() {
        fontAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFont(NetFontItem item) {
        // The detail page loads the font itself from its id.
        Intent intent = new Intent();
        intent.putExtra("FontId", item.getClientId());
        // Only the id is passed; 18432 is FontDetailPage's view type.
        presenter.switchTo(18432, 1, intent);
    }

    @Override
    public void showEmpty() {
        // With no fonts both the grid and the load-wait layout are hidden, leaving the page blank.
        gridView.setVisibility(View.GONE);
        loadWaitView.dismissLoadWaitLayout();
    }

    @Override
    public void showRetry() {
        gridView.setVisibility(View.GONE);
        loadWaitView.showLoadErrorView();
    }

    @Override
    public void showFonts(List<NetFontItem> items) {
        gridView.setVisibility(View.VISIBLE);
        fontAdapter.appendFonts(items);
    }

    @Override
    public void showDownloading() {
        updateFont();
    }

    @Override
    public void showError() {
        Toast.makeText(context, StringRes4.setting_reload_button_text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPurchase() {
        // Purchases are made on the detail page; the shop only refreshes what it shows.
        updateFont();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.common_back_image_view) {
            presenter.goBack(null);
        } else {
            // The retry view of the load-wait layout.
            loadFonts();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item != null) {
            // Assumes that every adapter item is a NetFontItem.
            showFont((NetFontItem) item);
        }
    }
}
