package app;

/**
 * A list action that also shows a download progress (0 to 100).
 */
public interface ListProgressAction extends ListAction {

    /**
     * Nothing in this interface checks that the value is within 0 to 100.
     */
    void setProgress(int progress);
}
