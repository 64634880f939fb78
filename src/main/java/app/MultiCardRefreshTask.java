package app;

import com.iflytek.widget.card.view.BaseCardView;
import com.iflytek.widget.card.view.MultiCardView;

/**
 * Posted for later: checks again whether multiCardView stands at its bottom (see ScrollRunnable);
 * baseCardView is stored but not used in run.
 */
public class MultiCardRefreshTask implements Runnable {
    final BaseCardView baseCardView;
    final MultiCardView multiCardView;

    public MultiCardRefreshTask(BaseCardView baseCardView, MultiCardView multiCardView) {
        this.baseCardView = baseCardView;
        this.multiCardView = multiCardView;
    }

    @Override
    public void run() {
        multiCardView.checkScrollBottom();
    }
}
