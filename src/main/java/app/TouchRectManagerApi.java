package app;

/**
 * Touch rect manager API.
 */
public interface TouchRectManagerApi extends ItemStateListener {
}
