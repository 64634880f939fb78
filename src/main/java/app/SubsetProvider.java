/*
 * Supplies the action item of the host presenter's actionSource, or null while that source is
 * unset.
 */
package app;

class SubsetProvider extends AbstractDataProvider {
     final MenuPresenter2 host;

    SubsetProvider(MenuPresenter2 presenter) {
        this.host = presenter;
    }

    @Override
    public ActionItem getResult() {
        // Reads actionSource on each call, so the result follows any later change to it.
        return this.host.actionSource != null ? this.host.actionSource.getActionItem() : null;
    }
}
