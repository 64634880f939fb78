/*
 * Contract for a visible region that hit-tests points and exposes its vertical scroll.
 */
package app;

public interface ScrollPositionHost {
    public boolean isVisible();

    public boolean pointInView(float x, float y);

    public int getScrollY();
}
