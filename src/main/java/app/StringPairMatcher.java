/*
 * Predicate deciding whether two strings match.
 */
package app;

public interface StringPairMatcher {
    boolean matches(String first, String second);
}
