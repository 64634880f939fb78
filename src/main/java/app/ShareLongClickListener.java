package app;

import android.view.View;

/**
 * Long press on the theme detail page's share button. No long-press action is known for it, so
 * the press is not consumed and the button behaves as without this listener.
 */
class ShareLongClickListener implements View.OnLongClickListener {

    final ThemeDetailView page;

    ShareLongClickListener(ThemeDetailView page) {
        this.page = page;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false passes the event on. Returning true would swallow the press with no
        // action.
        return false;
    }
}
