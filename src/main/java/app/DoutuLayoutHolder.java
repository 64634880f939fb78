package app;

/**
 * Holds a single public int value.
 */
public class DoutuLayoutHolder {
    public int spacing;

    public DoutuLayoutHolder() {
    }

    /**
     * The argument is ignored; spacing starts at 0.
     */
    public DoutuLayoutHolder(DoutuLayoutHolderAccess access) {
        this();
    }

}
