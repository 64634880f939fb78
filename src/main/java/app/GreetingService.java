package app;

import com.iflytek.inputmethod.greeting.api.IGreeting;

/**
 * The main bundle's greeting service: the keyboard binds it before it opens the greeting panel
 * (popup 14, SharePanelView over GreetingsClassifyView2) and tells it where the new-year window was
 * opened from.
 */
public class GreetingService implements IGreeting {
    /**
     * Holds the last value set; each call overwrites it, and it starts at 0.
     */
    int newYearWindowFrom;

    @Override
    public void setNewYearWindowDisplayComingFrom(int from) {
        this.newYearWindowFrom = from;
    }
}
