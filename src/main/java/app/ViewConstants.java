/*
 * Declares an empty class with no members, constants or behavior.
 */
package app;

public class ViewConstants {}
