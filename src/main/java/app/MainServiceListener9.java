/*
 * Forwards main-service binding events to the page, storing the service on the page before
 * notifying it.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class MainServiceListener9 implements BundleServiceListener {
   final AccountBackupPage page;

   MainServiceListener9(final AccountBackupPage page) {
      super();
      this.page = page;
   }

   @Override
   public void onServiceConnected(final String name, final Object o, final int n) {
      // A connection arriving after the page is destroyed is ignored.
      if (!this.page.isDestroyed()) {
         this.page.mainProcess = (IMainProcess)o;
         this.page.onMainServiceConnected();
      }
   }

   @Override
   public void onServiceDisconnected(final String name, final int n) {
      // The page is notified first and the field cleared after, so during the call it still holds
      // the old service.
      this.page.onMainServiceDisconnected();
      this.page.mainProcess = null;
   }
}
