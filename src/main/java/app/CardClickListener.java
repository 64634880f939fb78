/*
 * Click handler for the load-more footer view: a tap while the adapter shows an error or retry
 * prompt starts another load.
 */
package app;

import android.view.View;

class CardClickListener implements View.OnClickListener {
    final CardListAdapter adapter;
    final LoadMoreFooterView cardView;

    CardClickListener(CardListAdapter adapter, LoadMoreFooterView cardView) {
        this.adapter = adapter;
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {
        if (adapter.errorVisible || adapter.retryVisible) {
            adapter.errorVisible = false;
            adapter.retryVisible = false;
            cardView.showLoading();
            adapter.retryListener.onRetry();
        }
    }
}
