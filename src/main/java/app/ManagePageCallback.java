/*
 * When run, selects the tab that AppManagePage registered under 19474; AppUpdateSubView runs it
 * for an item whose status is 1.
 */
package app;

class ManagePageCallback implements Callback {
    final AppManagePage page;

    ManagePageCallback(AppManagePage page) {
        this.page = page;
    }

    @Override
    public void run() {
        this.page.selectTab(19474);
    }
}
