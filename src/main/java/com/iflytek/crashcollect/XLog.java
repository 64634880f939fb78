package com.iflytek.crashcollect;

import java.util.ArrayDeque;

/**
 * Log of the crash collector: keeps the latest lines, up to a size in characters, so that a
 * crash report can carry what was logged just before it.
 */
public final class XLog {
    private static final ArrayDeque<String> lines = new ArrayDeque<>();
    /**
     * The limit counts only the characters of the lines, not the newlines that getCache adds.
     */
    private static int cacheSize = 16 * 1024;
    private static int size;

    private XLog() {
    }

    /**
     * @param chars how many characters of the latest lines to keep
     */
    public static synchronized void setCache(int chars) {
        cacheSize = chars;
        trim();
    }

    public static synchronized void d(String tag, String msg) {
        // e.g. tag "net" and msg "ok" give "<millis> net: ok".
        String line = System.currentTimeMillis() + " " + tag + ": " + msg;
        lines.addLast(line);
        size += line.length();
        trim();
    }

    /**
     * The kept lines, oldest first, one a line.
     */
    public static synchronized String getCache() {
        // Capacity is the kept characters plus one newline a line.
        StringBuilder builder = new StringBuilder(size + lines.size());
        for (String line : lines) {
            builder.append(line).append('\n');
        }
        return builder.toString();
    }

    private static void trim() {
        // Drops the oldest lines first. A single line longer than the limit is dropped as well, so
        // the cache can end up empty; setCache(0) clears it.
        while (size > cacheSize && !lines.isEmpty()) {
            size -= lines.removeFirst().length();
        }
    }
}
