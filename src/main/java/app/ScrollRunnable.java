package app;

import com.iflytek.widget.card.view.BaseCardView;
import com.iflytek.widget.card.view.MultiCardView;

/**
 * Posted after cards were inserted: checks again whether the list stands at its bottom, so a
 * page that does not fill the list asks for the next one.
 */
public class ScrollRunnable implements Runnable {

    final BaseCardView cardView;
    final MultiCardView listView;

    public ScrollRunnable(BaseCardView cardView, MultiCardView listView) {
        this.cardView = cardView;
        this.listView = listView;
    }

    @Override
    public void run() {
        // Skipped once the card is detached or the list is empty, since then there is no bottom to
        // check.
        if (cardView.isAttachedToWindow() && listView.getChildCount() > 0) {
            listView.checkScrollBottom();
        }
    }
}
