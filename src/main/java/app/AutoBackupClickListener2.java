/*
 * Opens another settings view through the page's controller when the auto backup row is tapped.
 * Nothing happens if there is no controller.
 */
package app;

import android.view.View;

class AutoBackupClickListener2 implements View.OnClickListener {

    final AccountSettingView page;

    AutoBackupClickListener2(AccountSettingView page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.actionListener != null) {
            page.actionListener.switchTo(17152, 1, null);
        }
    }
}
