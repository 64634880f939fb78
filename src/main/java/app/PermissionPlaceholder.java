/*
 * Empty package-private class with no members.
 */
package app;

class PermissionPlaceholder {
}
