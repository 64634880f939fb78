/*
 * When the logout row is tapped, asks the page's backup handler, if present, to run action 1.
 */
package app;

import android.view.View;

class LogoutClickListener2 implements View.OnClickListener {

    final AccountSettingView page;

    LogoutClickListener2(AccountSettingView page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.syncManager != null) {
            page.syncManager.handleAction(1);
        }
    }
}
