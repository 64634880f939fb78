/*
 * Completes a share started for a locked grid item: on success it asks the data manager to unlock
 * values at the menu's selectIndex, refreshes the grid and logs a "BU_<category>_<item>" stat,
 * while a failed share changes nothing. selectIndex is read when the share completes.
 */
package app;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.biubiu.BiuBiuSecordCategory;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiuViewCallBack;

class UnlockShareCallback implements IBiuBiuViewCallBack.IShareCallback{

    final BiuBiuMenuView menuView;

    final BiuBiuSecordCategory category;

    UnlockShareCallback(BiuBiuMenuView menuView, BiuBiuSecordCategory category) {
        this.menuView = menuView;
        this.category = category;
    }

    @Override
    public void onShared(boolean success) {
        if (success) {
            if (menuView.dataManager != null) {
                menuView.dataManager.unLockValue(menuView.selectIndex);
                menuView.gridAdapter.notifyDataSetChanged();
            }
            if(menuView.statKeyBuilder == null){
                menuView.statKeyBuilder = new StringBuilder();
            }
            menuView.statKeyBuilder.setLength(0);
            // E.g. category "Hot" and item "Hi" give "BU_Hot_Hi"; the builder is shared with
            // onGridItemClick, hence the reset above.
            menuView.statKeyBuilder.append("BU_").append(menuView.categories.get(menuView.selectIndex).getName()).append("_").append(category.getName());
            LogAgent.collectStatLog(menuView.statKeyBuilder.toString(), 1);

        }
    }
}
