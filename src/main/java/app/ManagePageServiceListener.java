/*
 * Builds AppManagePage's tabs when the assist service connects, unless the page is already
 * destroyed. Disconnection is ignored.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;

class ManagePageServiceListener implements BundleServiceListener {
    final AppManagePage page;

    ManagePageServiceListener(AppManagePage page) {
        this.page = page;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        if (!page.isDestroyed()) {
            page.createContainer();
        }
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
    }
}
