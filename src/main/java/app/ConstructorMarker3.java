/*
 * Empty class whose only use in this code is as a constructor parameter type.
 */
package app;

public class ConstructorMarker3 {
}
