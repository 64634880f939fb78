package app;

/**
 * LayoutArea updating listener.
 */
public interface LayoutAreaListener {

    /**
     * Invoked when layout area struct is updated.
     * 
     * @param layoutArea
     *            area currently set
     */
    void onSetLayoutArea(LayoutArea layoutArea);
}
