/*
 * Applies BiuBiuMenuView UI updates sent as message codes: 1 stores the loaded categories and
 * refreshes, 2 and 6 show the fast-click and finish tips, 3 hides the tips, 4 hides the update
 * view and 5 hides the board button. Messages are dropped once the weakly held view is gone. The
 * no-argument Handler constructor binds it to the looper of the thread that creates it.
 */
package app;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.iflytek.inputmethod.depend.input.biubiu.BiuBiuFirstCategory;

import java.lang.ref.WeakReference;
import java.util.List;

class MenuHandler extends Handler {

    final BiuBiuMenuView menuView;

    private WeakReference<BiuBiuMenuView> menuRef;

    MenuHandler(BiuBiuMenuView menuView, BiuBiuMenuView view) {
        super();

        this.menuView = menuView;
        menuRef = new WeakReference<BiuBiuMenuView>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        BiuBiuMenuView menuView = menuRef.get();
        if (menuView != null) {
            switch (msg.what) {
                case 1:
                    // Categories go to the strongly held view and refreshData to the weak one;
                    // BiuBiuMenuView passes itself as both.
                    this.menuView.categories = (List<BiuBiuFirstCategory>) msg.obj;
                    if (this.menuView.categories != null) {
                        menuView.refreshData();
                    }
                    break;

                case 5:
                    menuView.hideBoard();
                    break;

                case 4:
                    menuView.hideUpdateView();
                    break;

                case 3:
                    menuView.setTipsVisiable(View.GONE);
                    break;

                case 2:
                    menuView.showTips(View.VISIBLE, this.menuView.context.getString(StringRes3.biubiu_grid_bottom_fast_tip));
                    break;

                case 6:
                    menuView.showTips(View.VISIBLE, this.menuView.context.getString(StringRes3.biubiu_grid_bottom_finish_tip));
                    break;
            }
        }
    }
}
