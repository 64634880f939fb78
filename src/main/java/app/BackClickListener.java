/*
 * On a back-button click, calls dismissAll on the menu view's callback when one is set.
 */
package app;

import android.view.View;

class BackClickListener implements View.OnClickListener{

    final BiuBiuMenuView menuView;

    BackClickListener(BiuBiuMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View v) {
        if(menuView.viewCallBack != null){
            menuView.viewCallBack.dismissAll();
        }
    }
}
