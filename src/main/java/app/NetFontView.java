/*
 * Operations a net font page offers: loading, detail display, refresh, list update, intents,
 * teardown and its state checker.
 */
package app;

import android.content.Intent;

import com.iflytek.inputmethod.blc.entity.NetFontItem;

public interface NetFontView {
    void showLoading();

    void showFontDetail(NetFontItem item);

    void onRefresh();

    void onDestroy();

    void refreshList();

    void onIntent(Intent intent);

    void onNewIntent(Intent intent);

    FontStateChecker getStateChecker();
}
