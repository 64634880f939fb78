/*
 * Click handler for the load-error view of AppDetailPage; each click asks the page's current
 * presenter to retry.
 */
package app;

import android.view.View;

class LoadErrorClickListener2 implements View.OnClickListener {
    final AppDetailPage page;

    LoadErrorClickListener2(AppDetailPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.presenter.retry();
    }
}
