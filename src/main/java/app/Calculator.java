// Stand-in for the keyboard's calculator panel (not part of this build's input view): nothing shows it, so isShowing answers false and close has nothing to close.
package app;

/**
 * The calculator panel over the keyboard, closed by the symbol key -1069.
 */
public class Calculator {

    /**
     * Starts false and only close writes it, so isShowing stays false.
     */
    private boolean showing;

    public boolean isShowing() {
        return showing;
    }

    public void close() {
        showing = false;
    }
}
