package app;

/**
 * One pinyin cloud request: its input, the filtered length, the context word, extra parameters,
 * the request id and when it was made. The cloud decoder posts it to its request thread; the
 * pinyin decoder keeps a held-back request in one for a retry.
 */
class CloudRequestCache {
    String input;
    int length;
    String context;
    String extra;
    int requestId;
    long time;

    /**
     * Overwrites every field, so one object can be reused for each request without leftovers.
     */
    void set(String input, int length, String context, String extra, int requestId, long time) {
        this.input = input;
        this.length = length;
        this.context = context;
        this.extra = extra;
        this.requestId = requestId;
        this.time = time;
    }
}
