/*
 * Reacts to menu events on the panel's menus by managing delayed work on the owner's handler, with
 * the menu used as the message token.
 */
package app;

import android.os.SystemClock;
import android.view.MenuItem;

class DelayedMenuCallback implements MenuActionListener {
    final ExpressionPanel2 owner;

    DelayedMenuCallback(ExpressionPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void onMenuItemSelected(fm menu, MenuItem item) {
        // Only callbacks tagged with this menu are removed; other menus' pending work stays
        // queued.
        owner.handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void onMenuItemLongClick(fm menu, MenuItem item) {
        // A null token clears every pending callback and message on the handler before new work is
        // scheduled.
        owner.handler.removeCallbacksAndMessages(null);
        // 找出该菜单在列表中的位置
        int menuPanelIndex = -1;
        for (int i = 0, count = owner.items.size(); i < count; i++) {
            if (menu == owner.items.get(i).menu) {
                menuPanelIndex = i;
                break;
            }
        }
        // A menu missing from owner.items schedules nothing. For the last menu, info stays null.
        if (menuPanelIndex != -1) {
            // 得到下一个菜单信息，没有则为空
            PanelItem info = null;
            if (menuPanelIndex + 1 < owner.items.size()) {
                info = owner.items.get(menuPanelIndex + 1);
            }

            DelayedMenuTask runnable = new DelayedMenuTask(this, info, item,
                    menu);
            // 延时200毫秒执行
            long delay = SystemClock.uptimeMillis() + 200;
            // The menu is the token, so a later selection on the same menu withdraws this task
            // before its 200 ms elapse.
            owner.handler.postAtTime(runnable, menu, delay);
        }
    }

}
