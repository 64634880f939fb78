package app;

/**
 * This class declares no members.
 */
class EmptyPlaceholder {
}
