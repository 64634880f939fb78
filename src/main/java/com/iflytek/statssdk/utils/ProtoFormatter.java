package com.iflytek.statssdk.utils;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.MessageNanoPrinter;

/**
 * Readable text of a nano message, for debug logs.
 */
public final class ProtoFormatter {

    /**
     * Private constructor: this class only holds a static helper and is never instantiated.
     */
    private ProtoFormatter() {
    }

    /**
     * A null message gives the text "null", so a caller can log an optional message without
     * checking it first.
     */
    public static String format(MessageNano message) {
        if (message == null) {
            return "null";
        }
        return MessageNanoPrinter.print(message);
    }
}
