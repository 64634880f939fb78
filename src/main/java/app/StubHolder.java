package app;

/**
 * Empty marker class.
 */
class StubHolder {
}
