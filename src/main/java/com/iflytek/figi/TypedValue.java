package com.iflytek.figi;

/**
 * Kinds of key a bundle can be looked up by.
 */
public final class TypedValue {
    public static final int PACKAGE = 0;
    public static final int ACTIVITY = 1;
    public static final int ABILITY = 2;
    public static final int SERVICE = 3;
    public static final int RECEIVER = 5;
    public static final int DEPEND = 6;
    public static final int NICK_NAME = 7;

    private TypedValue() {
    }

    /**
     * Codes with no constant fall to the default. For example, getName(4) gives "type4".
     */
    public static String getName(int type) {
        switch (type) {
            case PACKAGE:
                return "package";
            case ACTIVITY:
                return "activity";
            case ABILITY:
                return "ability";
            case SERVICE:
                return "service";
            case RECEIVER:
                return "receiver";
            case DEPEND:
                return "depend";
            case NICK_NAME:
                return "nickname";
            default:
                return "type" + type;
        }
    }
}
