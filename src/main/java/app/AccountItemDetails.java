/*
 * Supplies image info for each backup row; every getter returns a constant: no icon, no preview
 * URL, state 0.
 */
package app;

import android.graphics.drawable.Drawable;

class AccountItemDetails implements ItemHolder {
   final AccountItemSource source;

   AccountItemDetails(final AccountItemSource source) {
      super();
      this.source = source;
   }

   @Override
   public Drawable getIcon() {
      return null;
   }

   @Override
   public int getState() {
      return 0;
   }

   @Override
   public String getPreUrl() {
      return null;
   }
}
