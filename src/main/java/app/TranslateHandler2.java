package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the translate guess card's delayed check: message 1 asks the presenter to show the card.
 */
class TranslateHandler2 extends Handler {

    private final GuessTranslatePresenter presenter;

    TranslateHandler2(GuessTranslatePresenter presenter, Looper looper) {
        super(looper);
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored; showTranslate runs on the looper given to the
        // constructor.
        if (msg.what == 1) {
            presenter.showTranslate();
        }
    }
}
