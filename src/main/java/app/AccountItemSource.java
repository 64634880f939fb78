/*
 * Adapts the page's accountItems to the two-line list model, reading the live list on every call
 * so changes appear after notifyDataSetChanged. Getters answer null or 0 while the list is null or
 * empty.
 */
package app;

class AccountItemSource implements TwoLineStateModel {
   final AccountBackupPage page;

   AccountItemSource(final AccountBackupPage page) {
      super();
      this.page = page;
   }

   @Override
   public Object getItem(final int n) {
      return this.page.isEmpty() ? null : this.page.accountItems.get(n);
   }

   @Override
   public ActionInfo getAction(final int n) {
      // Creates a new style object per call, bound to that position.
      return new AccountItemStyle(this, n);
   }

   @Override
   public ItemHolder getImageInfo(final int n) {
      return new AccountItemDetails(this);
   }

   @Override
   public int getCount() {
      return this.page.isEmpty() ? 0 : this.page.accountItems.size();
   }

   @Override
   public boolean isEnabled(final int n) {
      // With no items it reports enabled; otherwise a row is enabled only when the presenter has
      // local data for its type.
      return this.page.isEmpty() ? true : this.page.controller.hasLocalData(this.page.accountItems.get(n).type);
   }

   @Override
   public String getTitle(final int n) {
      return this.page.isEmpty() ? null : this.page.accountItems.get(n).title;
   }

   @Override
   public String getSubtitle(final int n) {
      return this.page.isEmpty() ? null : this.page.accountItems.get(n).subtitle;
   }

   @Override
   public String getSummary(final int n) {
      return this.page.isEmpty() ? null : this.page.accountItems.get(n).summary;
   }
}
