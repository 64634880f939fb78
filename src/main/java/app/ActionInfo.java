package app;

/**
 * The action at the right end of a list row: its kind ({@link ActionView} TYPE_*) and its state.
 */
public interface ActionInfo
{
    /**
     * The kind of action view (ActionView.TYPE_*).
     */
    int getType();
    
    /**
     * The state: in the low byte 3 for on/checked, 4 for off/unchecked, other values show no
     * toggle; ActionView.FLAG_DISABLED (0x100) greys the action out.
     */
    int getState();
}
