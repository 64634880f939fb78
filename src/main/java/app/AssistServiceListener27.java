/*
 * Forwards assist-service binding events to the page, storing the service on the page before
 * notifying it.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistServiceListener27 implements BundleServiceListener {
   final AccountBackupPage page;

   AssistServiceListener27(final AccountBackupPage page) {
      super();
      this.page = page;
   }

   @Override
   public void onServiceConnected(final String s, final Object o, final int n) {
      // A connection arriving after the page is destroyed is ignored.
      if (!this.page.isDestroyed()) {
         this.page.assistProcess = (AssistProcessService)o;
         this.page.onAssistServiceConnected();
      }
   }

   @Override
   public void onServiceDisconnected(final String s, final int n) {
      // The page is notified first and the field cleared after, so during the call it still holds
      // the old service.
      this.page.onAssistServiceDisconnected();
      this.page.assistProcess = null;
   }
}
