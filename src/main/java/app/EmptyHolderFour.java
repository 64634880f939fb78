/*
 * Empty final class with no fields, methods or declared constructors.
 */
package app;

final public class EmptyHolderFour {
}
