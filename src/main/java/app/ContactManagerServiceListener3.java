/*
 * Stores the contact manager on the page when it connects, unless the page is destroyed. It then
 * goes through the page's assist connect and disconnect callbacks, so the page updates in the same
 * way as for the assist service.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;

class ContactManagerServiceListener3 implements BundleServiceListener {

  final AccountSettingView page;

  ContactManagerServiceListener3(AccountSettingView page) {
    this.page = page;
  }

  @Override
  public void onServiceConnected(String name, Object service, int flag) {
    if (!page.isDestroyed()) {
      page.contactManager = (IRemoteContactManager) service;

      // updateController passes the manager on only once both the main and assist services are
      // set.
      page.onAssistServiceConnected();
    }
  }

  @Override
  public void onServiceDisconnected(String name, int flag) {
    page.onAssistServiceDisconnected();

    page.assistService = null;
  }
}
