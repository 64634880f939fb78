/*
 * Single-method callback that is handed a View through onViewAction.
 */
package app;

import android.view.View;

public interface ViewCallback {
    void onViewAction(View view);
}
