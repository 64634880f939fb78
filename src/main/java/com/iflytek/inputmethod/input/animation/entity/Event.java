package com.iflytek.inputmethod.input.animation.entity;

/**
 * An event that starts animations: its type, an optional string extra and an int arg (-1 when
 * none). Events with the same three values are equal.
 */
public final class Event {

    private final int type;

    private final String extra;

    private final int arg;

    private Event(int type, String extra, int arg) {
        this.type = type;
        this.extra = extra;
        this.arg = arg;
    }

    /**
     * Always a new instance; lookups still match because equality goes by the three values.
     */
    public static Event obtain(int type, String extra, int arg) {
        return new Event(type, extra, arg);
    }

    public int getType() {
        return type;
    }

    public String getExtra() {
        return extra;
    }

    public int getArg() {
        return arg;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Event)) {
            return false;
        }
        Event other = (Event) o;
        return type == other.type && arg == other.arg
                && (extra == null ? other.extra == null : extra.equals(other.extra));
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares; a null extra counts as 0.
        int result = type;
        result = 31 * result + (extra != null ? extra.hashCode() : 0);
        return 31 * result + arg;
    }
}
