/*
 * Update urgency; fromCode maps "1" to Recommend, "2" to Force, and null or any other code to
 * NoNeed.
 */
package app;

public enum UpdateType {
    NoNeed,
    Recommend,
    Force;

    public static UpdateType fromCode(String code) {
        if (code == null) {
            return NoNeed;
        }
        if (code.equals("1")) {
            return Recommend;
        }
        if (code.equals("2")) {
            return Force;
        }
        return NoNeed;
    }
}
