package app;

/**
 * Empty marker interface.
 */
public interface DoutuCategoryMarker {
}
