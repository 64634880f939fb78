/*
 * Empty package-private class with no members.
 */
package app;

class DoutuPlaceholder2 {
}
