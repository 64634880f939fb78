package app;

/**
 * The last decode-result operation, kept for crash reports about illegal candidate lookups.
 * lastAction: 1 new result, 2 more results, 3 cached result; lastCommand tells which notification
 * sent it. The counts pack loaded words in the high 16 bits and the total in the low 16 bits.
 */
public final class DecodeStats {

    public static volatile int lastAction;

    public static volatile int lastCommand;

    /**
     * Example: 5 loaded of 12 total is (5 << 16) | 12, shown as 5/12. Each half holds at most
     * 65535.
     */
    public static volatile int resultCounts;

    public static volatile int moreCounts;

    public static volatile int cacheCounts;

    private DecodeStats() {
    }

    /**
     * The unsigned shift keeps the loaded count non-negative even when its top bit is set.
     */
    public static String describe() {
        return "lastAction:" + lastAction + ",lastCommand:" + lastCommand
                + ",result:" + (resultCounts >>> 16) + "/" + (resultCounts & 0xFFFF)
                + ",more:" + (moreCounts >>> 16) + "/" + (moreCounts & 0xFFFF)
                + ",cache:" + (cacheCounts >>> 16) + "/" + (cacheCounts & 0xFFFF);
    }
}
