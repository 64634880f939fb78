package com.iflytek.apmlib.util.dump;

/**
 * Basic types of the HPROF format, with their ids and sizes in bytes. OBJECT's size is the id
 * size of the dump, set by the shrinker from the header.
 */
public enum HprofType {
    /**
     * size() returns 0 for OBJECT, since the field is final. The id size has to come from the
     * dump's header.
     */
    OBJECT(2, 0),
    BOOLEAN(4, 1),
    CHAR(5, 2),
    FLOAT(6, 4),
    DOUBLE(7, 8),
    BYTE(8, 1),
    SHORT(9, 2),
    INT(10, 4),
    LONG(11, 8);

    private final int id;
    private final int size;

    HprofType(int id, int size) {
        this.id = id;
        this.size = size;
    }

    public int id() {
        return id;
    }

    public int size() {
        return size;
    }

    /**
     * @throws IllegalArgumentException for an id that is no basic type
     */
    public static HprofType fromId(int id) {
        // Id 3 and any id outside 2 to 11 end in the exception.
        for (HprofType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        throw new IllegalArgumentException("unknown hprof type id: " + id);
    }
}
