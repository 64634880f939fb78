// Stand-in for the mode-1 input engine's dictionary search (that engine is not in the tree): a search finds the typed reading itself.
package app;

import java.util.ArrayList;
import java.util.List;

/**
 * A candidate search of the mode-1 engine over a ComposingBuffer. The engine's own dictionary is
 * not in this tree, so a search finds the prepared text itself (the reading) as its one
 * candidate; next() hands the candidates out from the start index on.
 */
class SearchSession {
    private final List<String> found = new ArrayList<String>();
    private int startIndex;
    private int nextIndex;

    /** The reading is the one candidate whatever the mode (prediction or conversion). */
    void setSearchMode(int searchMode) {
    }

    void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    /** Searches the prepared text between from and to (-1: to its end). */
    void search(ComposingBuffer buffer, int from, int to) {
        found.clear();
        String text = buffer.getText(1);
        // A negative or too large end means the text's end. With text "abcd", from 1 and to -1
        // give "bcd".
        int end = to < 0 || to > text.length() ? text.length() : to;
        // An empty or reversed range yields no candidate.
        if (from >= 0 && from < end) {
            found.add(text.substring(from, end));
        }
        // Each search restarts at the start index. Since there is at most one candidate, any start
        // index other than 0 yields nothing.
        nextIndex = startIndex;
    }

    DecodedCandidate next() {
        if (nextIndex < 0 || nextIndex >= found.size()) {
            return null;
        }
        return new DecodedCandidate(found.get(nextIndex++));
    }
}
