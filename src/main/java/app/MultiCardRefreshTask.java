package app;

import com.iflytek.widget.card.view.BaseCardView;
import com.iflytek.widget.card.view.MultiCardView;

/**
 * Posts a refresh of multiCardView for later; baseCardView is stored but not used in run.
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
        multiCardView.refresh();
    }
}
