/*
 * Receives the font item list loaded for the page, hands it to the font panel, then hides the
 * loading view.
 */
package app;

import java.util.List;

class FontCallback implements ResultCallback2<List<SkinStyleItem>> {
    final SkinDiyPage page;

    FontCallback(SkinDiyPage page) {
        this.page = page;
    }

    @Override
    public void onResult(List<SkinStyleItem> list) {
        page.fontPanel.setFontList(list);
        page.setLoadingVisible(false);
    }
}
