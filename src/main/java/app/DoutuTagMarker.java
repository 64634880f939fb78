package app;

/**
 * Empty marker interface.
 */
public interface DoutuTagMarker {
}
