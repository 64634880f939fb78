/*
 * Adapts the page's item list to the one-line list model, reading the page's items and enable flag
 * at call time so rows follow the page's current state. Each call to getAction or getImageInfo
 * builds a new object.
 */
package app;

class AccountItemDataSource implements OneLineModel {

    final AccountSelectorPage page;

    AccountItemDataSource(AccountSelectorPage page) {
        this.page = page;
    }

    @Override
    public Object getItem(int iChildPosition) {
        // An empty or null list yields null instead of indexing. A position past the end still
        // throws from ArrayList.get.
        return this.page.isItemsEmpty() ? null : this.page.items.get(iChildPosition);
    }

    @Override
    public ActionInfo getAction(int iChildPosition) {
        return new AccountItemState(this, iChildPosition);
    }

    @Override
    public ItemHolder getImageInfo(int iChildPosition) {
        return new AccountItemInfo(this);
    }

    @Override
    public int getCount() {
        return this.page.isItemsEmpty() ? 0 : this.page.items.size();
    }

    @Override
    public boolean isEnabled(int iChildPosition) {
        return this.page.isAccountEnabled();
    }

    @Override
    public String getTitle(int iChildPosition) {
        return this.page.isItemsEmpty() ? null : this.page.items.get(iChildPosition).title;
    }
}
