package app;

/**
 * composing interface
 */
public interface ComposingCallback {

    /**
     * do composing action
     */
    public void onScrollChanged(int scrollX, int displayWidth, int textWidth);

}
