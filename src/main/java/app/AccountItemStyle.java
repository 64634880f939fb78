/*
 * Maps the presenter's state for one row's type to the list row's type and state flags.
 */
package app;

class AccountItemStyle implements BackupDataSource {
   final AccountItemSource source;
   final int position;

   AccountItemStyle(final AccountItemSource source, final int position) {
      super();
      this.source = source;
      this.position = position;
   }

   @Override
   public int getType() {
      final AccountItem accountItem = this.source.page.accountItems.get(this.position);
      // Unknown states and state 1 both give 1; states 2, 3 and 4 give 4, 16 and 8.
      switch (this.source.page.controller.getItemState(accountItem.type)) {
         default:
            return 1;
         case 1:
            return 1;
         case 2:
            return 4;
         case 3:
            return 16;
         case 4:
            return 8;
      }
   }

   @Override
   public int getMaxRows() {
      return 5;
   }

   @Override
   public int getState() {
      // Only items in presenter state 1 get flags: 3 if selected, 4 if not, plus 256 without local
      // data, e.g. unselected without data gives 4 | 256 = 260; all else returns 0.
      int n = 0;
      if (!this.source.page.isEmpty()) {
         final AccountItem accountItem = this.source.page.accountItems.get(this.position);
         if (this.source.page.controller.getItemState(accountItem.type) == 1) {
            n = (accountItem.selected ? 3 : 4);
            if (this.source.page.controller.hasLocalData(accountItem.type)) {
               n = 0 | n;
            }
            else {
               n |= 256;
            }
         }
      }
      return n;
   }
}
