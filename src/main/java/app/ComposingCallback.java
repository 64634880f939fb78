package app;

/**
 * composing interface
 */
public interface ComposingCallback {

    /**
     * do composing action
     */
    public void onComposingChanged(int start, int end, int action);

}
