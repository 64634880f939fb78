/*
 * Retry handler for the load-error view: each click restarts loading, including a new timeout.
 */
package app;

import android.view.View;

class RetryClickListener4 implements View.OnClickListener {
    final LocalExpressionView owner;

    RetryClickListener4(LocalExpressionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.loadItems();
    }
}
