package app;

/**
 * Label paired with an index used for sorting. The index starts at 0.
 */
class EmoticonSortEntry {
    final EmojiDataImpl service;
    String label;
    int sortIndex = 0;

    EmoticonSortEntry(EmojiDataImpl service) {
        this.service = service;
    }
}
