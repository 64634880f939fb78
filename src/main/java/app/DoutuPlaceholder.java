package app;

/**
 * Empty helper class.
 */
class DoutuPlaceholder {
}
