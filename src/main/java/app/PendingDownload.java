/*
 * Pairs a style item with its load listener while its download is tracked by URL.
 */
package app;

class PendingDownload {
   public SkinStyleItem item;
   public SkinLoadListener callback;

   PendingDownload(SkinStyleItem item, SkinLoadListener l) {
      this.item = item;
      this.callback = l;
   }
}
