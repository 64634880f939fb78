package app;

import android.view.View;

/**
 * Told when a card list has scrolled to its last item, and when it has left the bottom again.
 */
public interface ScrollBottomListener {

    void onScrollBottom(View view, int lastPosition);

    void resetLoadState();
}
