package app;

/**
 * Hands the phrases CandidateLoader reads to the pinyin decoder's custom phrases.
 */
class CloudListener {
    private final PinyinKeyDecoder decoder;

    CloudListener(PinyinKeyDecoder decoder) {
        this.decoder = decoder;
    }

    void onPhrase(String key, String phrase, int category) {
        // A null key or phrase throws NullPointerException; fresh arrays are built for every call.
        decoder.addCustomPhrase(key.toCharArray(), phrase.toCharArray(), category);
    }
}
