package app;

/**
 * A callback from the Doutu pager.
 */
public interface DoutuPagerCallback {
}
