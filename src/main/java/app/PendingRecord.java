/*
 * Holds a char array, an enabled flag and a count set once in the constructor; there are no
 * setters, and the array reference is stored as given.
 */
package app;

public class PendingRecord {

    private char[] chars;
    private boolean enabled;
    private int count;

    public PendingRecord(char[] chars, boolean enabled, int count) {
        this.chars = chars;
        this.enabled = enabled;
        this.count = count;
    }

    public char[] getChars() {
        return chars;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getCount() {
        return count;
    }
}
