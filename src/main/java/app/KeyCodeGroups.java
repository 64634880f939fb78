/*
 * Static predicates that classify integer key codes against fixed sets of values; each one is a
 * plain equality chain with no state.
 */
package app;

public class KeyCodeGroups {
    public static final boolean isCandidateKey(int keyCode) {
        return keyCode == 4000 ||
                keyCode == 4001 ||
                keyCode == 4002 ||
                keyCode == 4003;
    }

    /**
     * Covers the contiguous range 4000 to 4012, so every code that isCandidateKey accepts is also
     * accepted here.
     */
    public static final boolean isExtendedCandidateKey(int keyCode) {
        return keyCode == 4000 ||
                keyCode == 4001 ||
                keyCode == 4002 ||
                keyCode == 4003 ||
                keyCode == 4004 ||
                keyCode == 4005 ||
                keyCode == 4006 ||
                keyCode == 4007 ||
                keyCode == 4008 ||
                keyCode == 4009 ||
                keyCode == 4010 ||
                keyCode == 4011 ||
                keyCode == 4012;
    }

    /**
     * Accepts exactly fourteen negative codes; the set is not a range, so each new code must be
     * listed.
     */
    public static final boolean isSpecialKey(int keyCode) {
        return keyCode == -19 ||
                keyCode == -1064 ||
                keyCode == -1045 ||
                keyCode == -1049 ||
                keyCode == -6 ||
                keyCode == -23 ||
                keyCode == -20 ||
                keyCode == -21 ||
                keyCode == -34 ||
                keyCode == -55 ||
                keyCode == -22 ||
                keyCode == -1376 ||
                keyCode == -9988 ||
                keyCode == -69;
    }

    /**
     * Accepts the contiguous range 4994 to 4999.
     */
    public static final boolean isSymbolKey(int keyCode) {
        return keyCode == 4999 ||
                keyCode == 4998 ||
                keyCode == 4997 ||
                keyCode == 4996 ||
                keyCode == 4995 ||
                keyCode == 4994;
    }
}
