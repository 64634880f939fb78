package app;

import android.view.View;

/**
 * The title bar's cancel on the skin DIY page: leaves the page without a result.
 */
class BackClickListener6 implements View.OnClickListener {

    final SkinDiyPage page;

    BackClickListener6(SkinDiyPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Only finishPage is called, and nothing on the page is saved first.
        page.finishPage();
    }
}
