package app;

/**
 * One candidate a SearchSession found.
 */
class DecodedCandidate {
    final String word;

    DecodedCandidate(String word) {
        // The word is set once here and never changes.
        this.word = word;
    }
}
