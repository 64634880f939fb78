package app;

import com.iflytek.inputmethod.input.view.display.expression.emoticon.view.EmoticonGuideView;

/**
 * Ends the guide's timed phase: afterwards a tap outside the focus area hides the guide again.
 */
public class GuideTimeoutRunnable implements Runnable {
    final EmoticonGuideView view;

    public GuideTimeoutRunnable(EmoticonGuideView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Holds the view until this runs or is removed from its queue.
        EmoticonGuideView.setGuideActive(view, false);
    }
}
