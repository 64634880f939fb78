/*
 * Handles the backup button: collects, in list order, the types of items both selected and with
 * local data, and passes them to the presenter's backup.
 */
package app;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class AutoBackupClickListener implements View.OnClickListener {
   final AccountBackupPage page;

   AutoBackupClickListener(final AccountBackupPage page) {
      super();
      this.page = page;
   }

   @Override
   public void onClick(final View view) {
      // With no items nothing is sent; if the filter leaves nothing, an empty list is still
      // passed.
      if (!this.page.isEmpty()) {
         List<Integer> list = new ArrayList<>();
         for (AccountItem accountItem : this.page.accountItems) {
            if (accountItem.selected && this.page.controller.hasLocalData(accountItem.type)) {
               list.add(accountItem.type);
            }
         }
         this.page.controller.backup(list);
      }
   }
}
