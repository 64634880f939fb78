package com.iflytek.statssdk.utils;

import java.nio.charset.Charset;

/**
 * Text to bytes for request payloads (UTF-8).
 */
public final class CodecUtils {

    /**
     * Looked up once; getBytes with a Charset throws no checked exception.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private CodecUtils() {
    }

    /** The UTF-8 bytes of the text, or null for null. */
    public static byte[] encode(String text) {
        return text == null ? null : text.getBytes(UTF_8);
    }
}
