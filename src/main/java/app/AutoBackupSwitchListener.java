/*
 * Writes the switch position to the stored flag through the page, then redraws the list. Rows read
 * that flag for their enabled state, so they follow the switch at once.
 */
package app;

import android.widget.CompoundButton;

class AutoBackupSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final AccountSelectorPage page;

    AutoBackupSwitchListener(AccountSelectorPage page) {
        this.page = page;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        AccountSelectorPage.access$4000(page, isChecked);

        // 刷新列表。
        if (page.adapter != null) {
            page.adapter.notifyDataSetChanged();
        }
    }
}
