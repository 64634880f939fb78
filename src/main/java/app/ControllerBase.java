/*
 * Lifecycle base requiring start and stop; onHide is a no-op, canHandle returns false.
 */
package app;

abstract class ControllerBase {


    public abstract void start();

    public void onHide() {
    }

    public abstract void stop();

    public boolean canHandle() {
        return false;
    }
}
