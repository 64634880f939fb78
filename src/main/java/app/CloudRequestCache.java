package app;

/**
 * The last pinyin cloud request that was held back, kept so it can be sent on a retry.
 */
class CloudRequestCache {
    String keys;
    int filteredLength;
    String contextWord;
    String extra;
    int sid;
    long time;

    void update(String keys, int filteredLength, String contextWord, String extra, int sid, long time) {
        this.keys = keys;
        this.filteredLength = filteredLength;
        this.contextWord = contextWord;
        this.extra = extra;
        this.sid = sid;
        this.time = time;
    }
}
