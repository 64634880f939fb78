/*
 * When the clear backup row is tapped, asks the page's backup handler, if present, to run action
 * 3.
 */
package app;

import android.view.View;

class ClearBackupClickListener2 implements View.OnClickListener {

  final AccountSettingView page;

  ClearBackupClickListener2(AccountSettingView page) {
    this.page = page;
  }


  @Override
  public void onClick(View v) {
    if (page.syncManager != null) {
      page.syncManager.handleAction(3);
    }
  }
}
