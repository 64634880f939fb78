/*
 * Maps an int and a string to an int id.
 */
package app;

public interface ValueResolver {
    int resolveId(int i, String str);
}
