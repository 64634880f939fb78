/*
 * Clicking the update area hides it and reloads all data, which returns through the menu view's
 * onFinish.
 */
package app;

import android.view.View;

class UpdateClickListener implements View.OnClickListener{

    final BiuBiuMenuView menuView;

    UpdateClickListener(BiuBiuMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View v) {
        menuView.updateView.setVisibility(View.GONE);
        menuView.dataManager.getAllData(menuView);
    }
}
