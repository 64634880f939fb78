package app;

import android.content.Intent;

import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;

import java.util.List;

/**
 * The local font page's controller: the page forwards its lifecycle and every user action here.
 */
public interface LocalFontController {

    /**
     * In the implementation this is the controller's own list, not a copy, so it changes whenever
     * fonts load, install or are deleted.
     */
    void handleIntent(Intent intent);

    void handleNewIntent(Intent intent);

    void onResume();

    void onDestroy();

    List<LocalFontItem> getFontList();

    void onRetryLoad();

    void onManageClick();

    void onSelectClick();

    void onDeleteClick();

    void onBackClick();

    void onManageOptionClick();

    void onEditClick();

    void onPurchasedClick();

    void onFontItemClick(LocalFontItem item);
}
