/*
 * Receives the key style item list loaded for the page, hands it to the style panel, then hides
 * the loading view.
 */
package app;

import java.util.List;

class StyleCallback implements ResultCallback2<List<SkinStyleItem>> {
    final SkinDiyPage page;

    StyleCallback(SkinDiyPage page) {
        this.page = page;
    }

    @Override
    public void onResult(List<SkinStyleItem> list) {
        page.stylePanel.setStyleList(list);
        page.setLoadingVisible(false);
    }
}
