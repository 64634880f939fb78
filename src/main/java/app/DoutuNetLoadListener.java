/*
 * Forwards the adapter's last-item signal to the page presenter's recordItem, except while the
 * owning page has tagSelected set.
 */
package app;

class DoutuNetLoadListener implements DoutuNetLoadCallback {
    final BaseDoutuPage owner;

    DoutuNetLoadListener(BaseDoutuPage owner) {
        this.owner = owner;
    }

    @Override
    public void onItemLoaded(DoutuPictureItem item) {
        if (!owner.tagSelected) {
            ((DoutuNetPresenter) owner.presenter).recordItem(item);
        }
    }
}
