/*
 * Tests whether a code lies in either closed range, 201–400 or 1001–1200.
 */
package app;

public class LayoutCodes {

    public static boolean isAnimatedRange(int i) {
        return (i >= 201 && i <= 400) || (i >= 1001
                && i <= 1200);
    }
}
