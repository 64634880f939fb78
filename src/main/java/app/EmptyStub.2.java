package app;

/**
 * Holds no state and does nothing; it only has a package-private constructor.
 */
class EmptyStub {
    EmptyStub() {
    }
}
