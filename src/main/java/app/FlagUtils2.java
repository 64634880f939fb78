/*
 * Tests bit flags: hasFlag(6, 2) is true, hasFlag(4, 2) false.
 */
package app;

public class FlagUtils2 {

    public static boolean hasFlag(int flags, int flagToCheck) {
        return (flags & flagToCheck) != 0;
    }
}
