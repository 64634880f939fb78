/*
 * Forwards a click on the load-error view to the page's controller to retry loading.
 */
package app;

import android.view.View;

class LoadErrorRetryListener implements View.OnClickListener {
    final LocalFontView localFontView;

    LoadErrorRetryListener(LocalFontView ref) {
        localFontView = ref;
    }

    @Override
    public void onClick(View v) {
        // The controller field is read at click time, not captured in the constructor.
        localFontView.controller.onRetryLoad();
    }
}
