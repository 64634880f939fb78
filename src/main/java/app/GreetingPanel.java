package app;

/**
 * The greeting panel over the keyboard (greetings, new-year window), as FunctionKeyHandler
 * checks and refreshes it.
 */
public interface GreetingPanel {

    /**
     * True while the panel is shown.
     */
    boolean isShowing();

    /** Refreshes the panel for the given state; 0 is its initial state. */
    void updateState(int state);
}
