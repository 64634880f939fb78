package app;

import java.util.List;

/**
 * One cached pinyin cloud answer: the candidates returned for an input.
 */
class CacheEntry {
    /**
     * Kept as given; the list is not copied, so later changes by the caller show here.
     */
    private final List<ImeEntry> results;

    CacheEntry(List<ImeEntry> results) {
        this.results = results;
    }

    List<ImeEntry> getResults() {
        return results;
    }
}
