package app;

/**
 * State of a row whose action shows a progress (0 to 100) besides its state code.
 */
public interface ProgressItemState extends ActionInfo {

    int getProgress();
}
