/*
 * Receives the animation item list loaded for the page, hands it to the animation panel, then
 * hides the loading view.
 */
package app;

import java.util.List;

class AnimCallback implements ResultCallback2<List<SkinStyleItem>> {
    final SkinDiyPage page;

    AnimCallback(SkinDiyPage page) {
        this.page = page;
    }

    @Override
    public void onResult(List<SkinStyleItem> list) {
        page.animPanel.setAnimList(list);
        page.setLoadingVisible(false);
    }
}
