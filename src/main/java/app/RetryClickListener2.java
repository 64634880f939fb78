/*
 * Click handler for the load-error view; it retries by calling the page's reloadPackages.
 */
package app;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {

    final ExpressionMyPage page;

    RetryClickListener2(ExpressionMyPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.reloadPackages();
    }
}
