package app;

/**
 * Carries a loaded list (extra) and the callback to hand it to (data) through a handler message.
 */
public class ListResultHolder {

    /**
     * Both fields are untyped; the receiver casts data to the callback and extra to the list.
     */
    public Object data;

    public Object extra;
}
