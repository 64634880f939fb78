package app;

/**
 * State of a row whose action shows one status: 1 check box, 2 and 4 progress, 8 error icon,
 * 16 done icon.
 */
public interface StatusItemState extends ActionInfo {

    /**
     * Single-bit values 1, 2, 4, 8 or 16; one status at a time.
     */
    int getStatus();
}
