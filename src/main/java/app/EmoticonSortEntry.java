package app;

/**
 * An emoji pack id paired with its new state (0 removes it). The state starts at 0.
 */
class EmoticonSortEntry {
    final EmojiDataImpl service;
    String id;
    int state = 0;

    EmoticonSortEntry(EmojiDataImpl service) {
        this.service = service;
    }
}
