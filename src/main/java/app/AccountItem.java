/*
 * Holds one row of the backup list: its type code, selection flag and the texts shown.
 */
package app;

class AccountItem {
   boolean selected;
   String subtitle;
   final AccountBackupPage page;
   String summary;
   String title;
   /**
    * Kept so refreshSelection can reset title from it.
    */
   String defaultTitle;
   int type;

   AccountItem(final AccountBackupPage page, final String title, final String summary, final int type, final boolean selected) {
      super();
      this.page = page;
      this.defaultTitle = title;
      this.title = title;
      this.summary = summary;
      this.type = type;
      this.selected = selected;
   }
}
