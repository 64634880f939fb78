/*
 * Declares an empty class that only same-package code can construct.
 */
package app;

public class EmptyStub {
    EmptyStub() {
    }
}
