package app;

/**
 * The pinyin cloud request in flight: its keys, the filtered length, the context word, the
 * request id and when it was sent.
 */
class CloudRequestState {
    final PinyinKeyDecoder owner;
    String keys;
    int filteredLength;
    String contextWord;
    int sid;
    long startTime;

    CloudRequestState(PinyinKeyDecoder owner) {
        // Only owner is fixed; the other fields are written for each request.
        this.owner = owner;
    }
}
