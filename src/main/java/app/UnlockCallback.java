/*
 * Receives the share result for one blessing item. On true it clears the item's lock, redraws the
 * owner's grid and asks the loader to record the unlocked status.
 */
package app;

import com.iflytek.inputmethod.blc.entity.VariBlessDetailItem;

class UnlockCallback implements BooleanCallback{
    final GreetingsClassifyView2 owner;
    final VariBlessDetailItem item;
    UnlockCallback(GreetingsClassifyView2 owner, VariBlessDetailItem item){
        this.owner = owner;
        this.item = item;
    }
    @Override
    public void onChanged(boolean value) {
        // A false result or a null item leaves everything unchanged.
        if (value && this.item != null) {
            this.item.isLock = false;
            this.owner.gridAdapter.notifyDataSetChanged();
            if(this.owner.dataLoader != null){
                this.owner.dataLoader.updateLockStatus(this.item.mId, false);
            }
        }
    }
}
