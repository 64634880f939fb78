package app;

/**
 * Holds a single public int value.
 */
public class DoutuLayoutHolder {
    public int spacing;

    public DoutuLayoutHolder() {
    }

}
