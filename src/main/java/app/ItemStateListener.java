package app;

/**
 * Receives item change notifications from a DisplayContainer.
 */
public interface ItemStateListener {

    /**
     * @param container
     * @param changed
     */
    public void onItemChanged(DisplayContainer container, boolean changed);
}
