package app;

/**
 * Marker argument of DoutuLayoutHolder's second constructor.
 */
public class DoutuLayoutHolderAccess {
}
