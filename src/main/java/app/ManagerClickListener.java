package app;

import android.view.View;

/**
 * The title bar's finish on the skin DIY page: builds and installs the skin.
 */
class ManagerClickListener implements View.OnClickListener {

    final SkinDiyPage page;

    ManagerClickListener(SkinDiyPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Leaves the work to the page's presenter, which shows the skin dialog.
        page.presenter.showSkinDialog();
    }
}
