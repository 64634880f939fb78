/*
 * Display operations a font shop screen offers: loading, empty, retry, error and purchase states,
 * and showing fonts.
 */
package app;

import com.iflytek.inputmethod.blc.entity.NetFontItem;

import java.util.List;

public interface FontShopView {
    void showLoading();

    void hideLoading();

    void updateFont();

    void showFont(NetFontItem item);

    void showEmpty();

    void showRetry();

    void showFonts(List<NetFontItem> items);

    void showDownloading();

    void showError();

    void showPurchase();
}
